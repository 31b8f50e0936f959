package com.huawei.hms.support.api.entity.push;

/** Stand-in for Huawei HMS push 2.x (on no registry): a push token and its return code. */
public class TokenResp {
    private final String token;
    private final String retCode;

    public TokenResp(String token, String retCode) {
        this.token = token;
        this.retCode = retCode;
    }

    public String getToken() {
        return token;
    }

    public String getRetCode() {
        return retCode;
    }
}
