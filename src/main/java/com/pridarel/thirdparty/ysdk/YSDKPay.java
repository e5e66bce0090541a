/*
 * Turns an OrderBean into a goods purchase through PayApi.buyGoods, passing a new YSDKCallback.
 * That callback later hands the mapped result back to onPayResult and on to the program's PayApi.
 * The key read from the order's original JSON is used only to sign the product string built by
 * getProductId.
 */
package com.pridarel.thirdparty.ysdk;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.ysdk.module.pay.PayApi;
import com.tencent.ysdk.module.pay.PayBuyGoodsPara;
import com.tencent.ysdk.module.pay.PayItem;
import com.pridarel.pay.IPayInterface;
import com.pridarel.pay.OrderBean;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class YSDKPay implements IPayInterface {
    private static final String TAG = "YSDKPay";
    static final String PAY_TYPE = "midas";

    private static YSDKPay sInstance;

    public static YSDKPay getInstance() {
        if (sInstance == null) {
            sInstance = new YSDKPay();
        }
        return sInstance;
    }

    @Override
    public void doPayReq(OrderBean order) {
        String dataStr = order.getOriginJsonStr();
        String midasAppKey = "";
        try {
            JSONObject jsonObj = new JSONObject(dataStr);
            // A missing key or bad JSON leaves the empty default, which still enters the
            // signature.
            midasAppKey = jsonObj.getString("midasAppKey");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PayItem item = new PayItem();
        item.id = order.getGoods();
        item.name = order.getSubject();
        item.desc = order.getBody();
        item.price = order.getMoney() / 10;
        item.num = 1;

        // Order id and money are joined by a pipe. This string is both ysdkExt and the
        // app_metadata part of the product string.
        String orderInfo = order.getOrderid() + "|" + order.getMoney();

        PayBuyGoodsPara buyParam = new PayBuyGoodsPara();
        buyParam.zoneId = "1";
        buyParam.ysdkExt = orderInfo;
        buyParam.tokenType = 3;
        buyParam.prodcutId = getProductId(item, midasAppKey, orderInfo);
        buyParam.isCanChange = false; // 是否允许用户选择不同面额的支付
        PayApi.getInstance().buyGoods(buyParam, new YSDKCallback());
    }

    @Override
    public void initCfg(String dataText) {
    }

    @Override
    public void onPayResult(String type, int code) {
        com.pridarel.pay.PayApi.onPayResult(type, code);
    }

    @Override
    public String getType() {
        return PAY_TYPE;
    }

    /**
     * Builds payitem=id*price*num, then goodsmeta=name*desc only when both are non-empty, then
     * app_metadata and appmode=1, and finally appends sig. The five signed parts are sorted as
     * strings before concatenation, so the digest input depends on their values, not on the order
     * they are listed. A skipped goodsmeta still contributes an empty part.
     */
    private String getProductId(PayItem matterDesc, String mpAppKey, String appMetaData) {
        String descripParam = "";
        String nameParam = "";
        String appIDParam = "";
        String appmodeParam = "1";

        descripParam = matterDesc.id + "*" + matterDesc.price + "*" + matterDesc.num;
        String productId = "payitem=" + descripParam;
        if (!TextUtils.isEmpty(matterDesc.name) && !TextUtils.isEmpty(matterDesc.desc)) {
            nameParam = matterDesc.name + "*" + matterDesc.desc;
            productId = productId + "&goodsmeta=" + nameParam;
        } else {
            Log.e(TAG, "bad item name or desc,name:" + matterDesc.name + ";desc:" + matterDesc.desc);
        }
        appIDParam = appMetaData;

        productId = productId + "&app_metadata=" + appIDParam + "&appmode=" + appmodeParam;
        String[] params = new String[5];
        params[0] = descripParam;
        params[1] = nameParam;
        params[2] = appIDParam;
        params[3] = mpAppKey;
        params[4] = appmodeParam;
        Arrays.sort(params);
        String sigSrc = params[0] + params[1] + params[2] + params[3] + params[4];
        String sig = new SHA().Digest(sigSrc);
        productId = productId + "&sig=" + sig;
        return productId;
    }
}
