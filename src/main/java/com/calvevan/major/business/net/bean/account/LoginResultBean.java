package com.calvevan.major.business.net.bean.account;

/** The server's answer to a sign-in: the session token and the user it belongs to. */
public class LoginResultBean {
    private int code;
    private String token;
    private String userId;

    public LoginResultBean() {
    }

    public LoginResultBean(int code, String userId) {
        this.code = code;
        this.userId = userId;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
