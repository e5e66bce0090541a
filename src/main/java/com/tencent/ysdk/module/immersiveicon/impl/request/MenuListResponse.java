/*
 * Parses the game menu reply into a list of ImmersiveIconItem entries. parseBody first lets the
 * base class read the common fields, and only when retCode is zero walks data.menu_list; each
 * element yields one item with an optional description, jump url and red-point details. Parsing is
 * best effort: missing keys leave fields at their defaults, and any exception stops the loop but
 * keeps the items already added.
 */
package com.tencent.ysdk.module.immersiveicon.impl.request;

import android.text.TextUtils;

import com.tencent.ysdk.framework.request.BaseResponse;
import com.tencent.ysdk.libware.file.Logger;
import com.tencent.ysdk.libware.util.JsonWrapper;
import com.tencent.ysdk.module.immersiveicon.impl.ImmersiveIconItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MenuListResponse extends BaseResponse {

    private final String DATA_KEY = "data";
    private final String MENU_LIST_KEY = "menu_list";
    private final String DESC_KEY = "desc";
    private final String JMP_URL_KEY = "jmp_url";

    /**
     * Filled in parse order by parseMenuList. It stays empty when retCode is non-zero, when data
     * is absent or when the first element fails.
     */
    public List menuList = new ArrayList();

    public MenuListResponse() {
    }

    private void parseMenuList(JsonWrapper jsonWrapper) {
        try {
            if (!jsonWrapper.has(DATA_KEY)) {
                Logger.warn("YSDK IMMERSIVE ICON", jsonWrapper.toString());
                return;
            } else {
                JsonWrapper dataJson = new JsonWrapper(jsonWrapper.getJSONObject(DATA_KEY));

                if (dataJson.has(MENU_LIST_KEY)) {
                    // The value is read as a string and parsed again, which accepts menu_list sent
                    // either as a JSON array or as a string holding one.
                    JSONArray array = new JSONArray(dataJson.getString(MENU_LIST_KEY));
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject menuJson = array.getJSONObject(i);
                        if (menuJson != null) {
                            ImmersiveIconItem item = new ImmersiveIconItem();

                            if (menuJson.has(DESC_KEY)) {
                                item.setDesc(menuJson.getString(DESC_KEY));
                            }

                            if (menuJson.has(JMP_URL_KEY)) {
                                item.setJumpUrl(menuJson.getString(JMP_URL_KEY));
                            }

                            if (menuJson.has("red_point")) {
                                JSONObject redPoint = menuJson.getJSONObject("red_point");
                                if (redPoint.has("has_red")) {
                                    // Any positive count marks the item: has_red 2 gives true,
                                    // while 0 or a negative value gives false.
                                    int hasRed = redPoint.getInt("has_red");
                                    item.setHasRed(hasRed > 0);
                                }

                                // The red point id and last_ts are stored only for marked items
                                // and only when non-empty, so an unmarked item keeps neither even
                                // if the server sends them.
                                if (item.hasRed()) {
                                    if (redPoint.has("id")) {
                                        String id = redPoint.getString("id");
                                        if (!TextUtils.isEmpty(id)) {
                                            item.setRedPointId(id);
                                        }
                                    }
                                    if (redPoint.has("last_ts")) {
                                        String lastTs = redPoint.getString("last_ts");
                                        if (!TextUtils.isEmpty(lastTs)) {
                                            item.setLastTs(lastTs);
                                        }
                                    }
                                }
                            }
                            menuList.add(item);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A failure here ends parsing of the rest of the list; items added before it stay in
            // menuList.
            e.printStackTrace();
        }
    }

    @Override
    public void parseBody(JsonWrapper jsonWrapper) {
        // parseCommon sets retCode, which decides below whether the body is parsed at all.
        super.parseCommon(jsonWrapper);
        if (retCode == 0) {
            parseMenuList(jsonWrapper);
        } else {
            Logger.warn("YSDK ICON", jsonWrapper.toString());
        }
    }
}
