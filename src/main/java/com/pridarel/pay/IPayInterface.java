package com.pridarel.pay;

public interface IPayInterface {
    void initCfg(String jsonCfg);

    void doPayReq(OrderBean order);

    void onPayResult(String type, int code);

    String getType();
}
