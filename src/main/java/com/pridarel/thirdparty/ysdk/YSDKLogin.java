/*
 * Runs a login for the platform named by the request's from value. It either opens the SDK login
 * or, when the stored login already matches, just refreshes the user info. Because it is a
 * singleton, mFrom and mPlatForm persist between requests and are read again by the notification
 * handlers. Results go to LoginApi.onLoginResult as JSON text: errcode, from and msg on login
 * failure, or the first person's details on success.
 */
package com.pridarel.thirdparty.ysdk;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.user.PersonInfo;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.pridarel.login.ILoginInterface;
import com.pridarel.login.LoginApi;

import org.json.JSONException;
import org.json.JSONObject;

public class YSDKLogin extends ILoginInterface {
    private static YSDKLogin sInstance;

    private String mFrom = "";
    private ePlatform mPlatForm = ePlatform.None;

    public static YSDKLogin getInstance() {
        if (sInstance == null) {
            sInstance = new YSDKLogin();
        }
        return sInstance;
    }

    @Override
    public void doLoginReq(String dataText) {
        boolean forceAuth = false;
        try {
            JSONObject jsonObj = new JSONObject(dataText);
            // If from is missing, getString throws before it is assigned, so mFrom keeps the
            // previous request's value. A missing forceAuth leaves it false.
            mFrom = jsonObj.getString("from");
            forceAuth = jsonObj.getBoolean("forceAuth");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Values other than qq and wechat leave mPlatForm as it was after the previous request.
        if (mFrom.equals("qq")) {
            mPlatForm = ePlatform.QQ;
        } else if (mFrom.equals("wechat")) {
            mPlatForm = ePlatform.WX;
        }

        // 查询本地游戏登陆态是否跟当前选定的登陆账号类型一致, 如果不一致就拉起登陆
        ePlatform localPlatform = getCurrentLoginPlatform();
        // For example, from qq with forceAuth false and a stored QQ record calls queryUserInfo. A
        // stored WX record, or forceAuth true, calls login instead.
        if (forceAuth || localPlatform != mPlatForm) {
            // 强制授权, 拉起登陆框
            YSDKApi.login(mPlatForm);
        } else {
            // 无需拉起授权, 直接拉取个人信息刷新登陆态
            YSDKApi.queryUserInfo(mPlatForm);
        }
    }

    void OnLoginNotify(UserLoginRet ret) {
        if (ret.flag == 0) {
            // 登陆成功, 获取个人信息
            YSDKApi.queryUserInfo(mPlatForm);
        } else {
            // 登陆失败
            LoginApi.onLoginResult(String.format("{ \"errcode\":%d, \"from\":\"%s\", \"msg\":\"%s\" }", ret.flag, mFrom, ret.msg));
        }
    }

    void OnRelationNotify(UserRelationRet ret) {
        // 定位到我们需要的信息
        if (ret.persons != null && ret.persons.size() > 0) {
            PersonInfo person = (PersonInfo) ret.persons.firstElement();
            // nickname has no quotes in the format because JSONObject.quote adds them and escapes
            // the text. gender becomes 1 when it equals 男 and 0 otherwise.
            LoginApi.onLoginResult(String.format("{\"errcode\":%d, \"from\":\"%s\", \"gender\":\"%d\", \"openid\":\"%s\", \"nickname\":%s, \"avatar\":\"%s\"}",
                ret.flag, mFrom, person.gender.equals("男") ? 1 : 0, person.openId, JSONObject.quote(person.nickName), person.pictureMiddle));
        }
    }

    @Override
    public String getType() {
        return "YSDK-" + mFrom;
    }

    private ePlatform getCurrentLoginPlatform() {
        // getLoginRecord fills this object. A flag other than 0 is treated as no stored login.
        UserLoginRet ret = new UserLoginRet();
        YSDKApi.getLoginRecord(ret);
        if (ret.flag == 0) {
            return ePlatform.getEnum(ret.platform);
        }
        return ePlatform.None;
    }
}
