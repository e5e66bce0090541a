package com.pridarel.pay;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderBean {
    private String originJsonStr;
    private String orderid = "";
    private String goods = "";
    private String subject = "";
    private String body = "";
    private int money = 0;

    public static OrderBean create(String jsonStr) {
        OrderBean order = new OrderBean();
        order.originJsonStr = jsonStr;
        try {
            JSONObject json = new JSONObject(jsonStr);
            order.orderid = json.optString("orderid");
            order.goods = json.optString("goods");
            order.subject = json.optString("subject");
            order.body = json.optString("body");
            order.money = json.optInt("money");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return order;
    }

    public String getOriginJsonStr() {
        return originJsonStr;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getGoods() {
        return goods;
    }

    public String getSubject() {
        return subject;
    }

    public String getBody() {
        return body;
    }

    public int getMoney() {
        return money;
    }
}
