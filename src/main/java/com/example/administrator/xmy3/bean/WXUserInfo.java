package com.example.administrator.xmy3.bean;

import java.io.Serializable;

/**
 * Answer of the WeChat sns/userinfo call. Serializable, as it is sent in a broadcast Intent.
 */
public class WXUserInfo implements Serializable {

    /**
     * Only these three keys of the WeChat reply are read. The names must stay as WeChat spells
     * them, or the fields stay null.
     */
    private String nickname;
    private String headimgurl;
    private String unionid;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
