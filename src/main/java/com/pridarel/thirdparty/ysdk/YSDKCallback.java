/*
 * Maps the SDK's pay and login notifications onto this program's handlers. Pay results become one
 * of the ERROR_CODE values and go to YSDKPay.onPayResult under PAY_TYPE. Login and relation
 * results are forwarded unchanged to the YSDKLogin singleton.
 */
package com.pridarel.thirdparty.ysdk;

import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;

class YSDKCallback implements UserListener, PayListener {
    final static int ERROR_CODE_SUCCESS          = 0;
    final static int ERROR_CODE_ERROR            = -1;
    final static int ERROR_CODE_CANCEL           = -2;    // 用户取消
    final static int ERROR_CODE_UNKNOWN          = -3;    // 支付结果未知(有可能已经支付成功)，请查询订单
    final static int ERROR_CODE_TOKEN_INVALID    = -4;    // 支付token已经失效
    final static int ERROR_CODE_PARAM            = -5;    // 缺少必要的参数或参数不正确

    @Override
    public void OnPayNotify(PayRet ret) {
        if (YSDKPay.getInstance() == null) {
            return;
        }
        int errorCode;
        // A zero ret means the query itself succeeded, so payState decides the code; otherwise
        // flag decides it. For example, ret 0 with payState 1 gives ERROR_CODE_CANCEL (-2), and a
        // non-zero ret with flag 4002 gives ERROR_CODE_PARAM (-5).
        if (ret.ret == 0) {
            // 支付或者发货状态查询成功
            if (ret.payState == 0) {
                // 支付成功，其他状态码都表示支付失败
                errorCode = ERROR_CODE_SUCCESS;
            } else if (ret.payState == -1) {
                // 支付结果未知(有可能已经支付成功)，请查询余额
                errorCode = ERROR_CODE_UNKNOWN;
            } else if (ret.payState == 1) {
                // 用户取消支付
                errorCode = ERROR_CODE_CANCEL;
            } else {
                // Any payState other than 0, -1 and 1 is folded into the generic error.
                errorCode = ERROR_CODE_ERROR;
            }
        } else {
            if (ret.flag == 3100) {
                // token过期，或者token错误，票据过期，请重新拉起登录流程
                errorCode = ERROR_CODE_TOKEN_INVALID;
            } else if (ret.flag == 4001) {
                // 用户取消支付
                errorCode = ERROR_CODE_CANCEL;
            } else if (ret.flag == 4002) {
                // 缺少必要的参数或参数不正确
                errorCode = ERROR_CODE_PARAM;
            } else {
                // Flags not listed above all report ERROR_CODE_ERROR (-1).
                errorCode = ERROR_CODE_ERROR;
            }
        }
        YSDKPay.getInstance().onPayResult(YSDKPay.PAY_TYPE, errorCode);
    }

    @Override
    public void OnWakeupNotify(WakeupRet arg0) {
    }

    @Override
    public void OnLoginNotify(UserLoginRet ret) {
        // getInstance creates the singleton on first use, so this forwards to the same YSDKLogin
        // whose mFrom and platform were set by doLoginReq.
        if (YSDKLogin.getInstance() != null) {
            YSDKLogin.getInstance().OnLoginNotify(ret);
        }
    }

    @Override
    public void OnRelationNotify(UserRelationRet ret) {
        if (YSDKLogin.getInstance() != null) {
            YSDKLogin.getInstance().OnRelationNotify(ret);
        }
    }
}
