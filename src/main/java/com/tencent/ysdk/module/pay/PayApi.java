/*
 * Lazily builds one shared front for the module registered as "pay" and forwards each payment call
 * to it unchanged. The module is looked up once, when the instance is first built; if it is
 * missing or does not implement PayInterface, the reference stays null for the instance's whole
 * life, so every call does nothing and getPayProductId returns an empty string.
 */
package com.tencent.ysdk.module.pay;

import com.tencent.ysdk.libware.file.Logger;
import com.tencent.ysdk.module.Module;
import com.tencent.ysdk.module.ModuleManager;

public class PayApi {
    /**
     * Volatile lets threads that skip the lock still see the fully built instance.
     */
    private static volatile PayApi instance;
    /**
     * Written only inside getInstance, before the instance is published; null means no usable pay
     * module.
     */
    private PayInterface payInterfaceImp = null;

    private PayApi() {
    }

    public static PayApi getInstance() {
        if (instance == null) {
            synchronized (PayApi.class) {
                // Rechecked under the lock so two racing threads cannot both build an instance.
                if (instance == null) {
                    PayApi payApi = new PayApi();
                    ModuleManager manager = ModuleManager.getInstance();
                    if (manager != null) {
                        Module module = manager.getModule("pay");
                        if (module != null && (module instanceof PayInterface)) {
                            payApi.payInterfaceImp = (PayInterface) module;
                            Logger.log("YSDK_DOCTOR", "PayApi");
                        }
                    }
                    // Published only after the module is wired in, so lock-free readers never see
                    // a half-set object.
                    instance = payApi;
                }
            }
        }
        return instance;
    }

    /**
     * When no implementation exists the call is dropped and the listener is never invoked.
     */
    public void bugGoods(String str, String str2, boolean z, byte[] bArr, String str3, PayListener payListener) {
        if (this.payInterfaceImp != null) {
            this.payInterfaceImp.bugGoods(str, str2, z, bArr, str3, payListener);
        }
    }

    public void buyGoods(PayBuyGoodsPara payBuyGoodsPara, PayListener payListener) {
        if (this.payInterfaceImp != null) {
            this.payInterfaceImp.buyGoods(payBuyGoodsPara, payListener);
        }
    }

    public void buyGoods(String str, PayItem payItem, String str2, byte[] bArr, boolean z, String str3, String str4, PayListener payListener) {
        if (this.payInterfaceImp != null) {
            this.payInterfaceImp.buyGoods(str, payItem, str2, bArr, z, str3, str4, payListener);
        }
    }

    /**
     * May return null when the pay module was unavailable.
     */
    public PayInterface getPayInterfaceImp() {
        return this.payInterfaceImp;
    }

    public String getPayProductId(boolean z, PayItem payItem, String str, String str2) {
        if (this.payInterfaceImp != null) {
            return this.payInterfaceImp.getPayProductId(z, payItem, str, str2);
        }
        // Callers cannot tell this fallback from an implementation that itself returns an empty
        // string.
        return "";
    }

    public void recharge(String str, String str2, boolean z, byte[] bArr, String str3, PayListener payListener) {
        if (this.payInterfaceImp != null) {
            this.payInterfaceImp.recharge(str, str2, z, bArr, str3, payListener);
        }
    }

    public void setEnv(String str) {
        if (this.payInterfaceImp != null) {
            this.payInterfaceImp.setEnv(str);
        }
    }

    public void setLogEnable(boolean z) {
        if (this.payInterfaceImp != null) {
            this.payInterfaceImp.setLogEnable(z);
        }
    }
}
