package com.pridarel.login;

public abstract class ILoginInterface {
    public abstract void doLoginReq(String jsonArgs);

    public abstract String getType();

    public void doLogoutReq(String jsonArgs) {
        LoginApi.onLogoutResult(String.format("{\"errcode\":0, \"from\":\"%s\"}", getType()));
    }
}
