/*
 * Builds the GET query for the game menu endpoint and turns both server replies and transport
 * errors into a MenuListResponse for the caller's callback. buildUrl assembles the command,
 * package name, encoded token, icon version, app id and platform value, logs that text with the
 * token masked, then appends the shared parameters from BaseRequest. handleResponse and
 * handleError both end in the same onResponse call, so a caller reads one response type for
 * success and for failure.
 */
package com.tencent.ysdk.module.immersiveicon.impl.request;

import com.tencent.ysdk.framework.AppContextHolder;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.framework.request.BaseRequest;
import com.tencent.ysdk.framework.request.RequestCallback;
import com.tencent.ysdk.libware.file.Logger;
import com.tencent.ysdk.libware.util.JsonWrapper;
import com.tencent.ysdk.libware.util.UrlUtil;
import com.tencent.ysdk.module.immersiveicon.ImmersiveIconApi;

public class GameMenuRequest extends BaseRequest {

    private String accessToken;
    private ePlatform platform;
    private String openId;
    private RequestCallback callback;

    /**
     * The path passed to the base class selects the endpoint; platform, openId and accessToken are
     * kept for buildUrl. A null callback is allowed, in which case results are dropped.
     */
    public GameMenuRequest(ePlatform platform, String openId, String accessToken, RequestCallback callback) {
        super("/icon/myapp_game_assist_menu");
        this.platform = platform;
        this.openId = openId;
        this.accessToken = accessToken;
        this.callback = callback;
    }

    @Override
    protected String buildUrl() {
        String url = "";
        StringBuilder sb = new StringBuilder();

        sb.append("cmd").append("=").append("get_game_menu");
        sb.append("&").append("pkg_name").append("=").append(UrlUtil.encode(AppContextHolder.getInstance().getApplicationContext().getPackageName()));
        String encodedToken = UrlUtil.encode(accessToken);
        sb.append("&").append("access_token").append("=").append(encodedToken);

        sb.append("&").append("icon_version").append("=").append(ImmersiveIconApi.getInstance().getIconVersion());
        sb.append("&").append("openappid").append("=").append(AppContextHolder.getInstance().getOpenAppId());
        sb.append("&").append("pf").append("=").append(platform.val());

        // the access token is masked in the log output
        String logText = sb.toString();
        // The guard matters because String.replace with an empty target inserts the mask between
        // every character, so an empty token would garble the log. Example: token abc logs as
        // access_token=***.
        if (encodedToken != null && !encodedToken.isEmpty()) {
            logText = logText.replace(encodedToken, "***");
        }
        Logger.debug(logText);

        // Common parameters are appended after logging, so they never appear in the debug line. If
        // building them throws, the method returns the empty url instead of a partial query.
        try {
            sb.append(super.buildCommonParams(platform, openId));
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("YSDK_DOCTOR", "获取URL通用参数异常");
            return url;
        }

        url = getBaseUrl() + "?" + sb.toString();
        return url;
    }

    @Override
    protected void handleResponse(int ret, JsonWrapper json) {
        MenuListResponse menuListResponse = new MenuListResponse();
        menuListResponse.parseResponse(ret, json);
        if (callback != null) {
            callback.onResponse(menuListResponse);
        }
    }

    @Override
    protected void handleError(int errCode, String errMsg) {
        MenuListResponse menuListResponse = new MenuListResponse();
        menuListResponse.parseError(errCode, errMsg);
        if (callback != null) {
            callback.onResponse(menuListResponse);
        }

    }
}
