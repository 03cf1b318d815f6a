package com.example.administrator.xmy3.bean;

/**
 * Answer of the WeChat sns/oauth2/access_token call.
 */
public class WXBean {

    /**
     * These names are the WeChat reply keys exactly, underscore and case included; renaming them
     * leaves them null.
     */
    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
