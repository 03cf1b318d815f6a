package com.example.administrator.xmy3.bean;

/**
 * Reply of BecomeAgency: the member's own invite code and the code of the member above.
 */
public class BecomeAgencyBean {

    private int code;
    private String message;
    /**
     * This is null until set, so check it before reading the codes.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Invite codes.
     */
    public static class DataBean {

        /**
         * UpInviteCode is the code of the member above, and InviteCode is the member's own. Both
         * are null until set.
         */
        private String UpInviteCode;
        private String InviteCode;

        public String getUpInviteCode() {
            return UpInviteCode;
        }

        public void setUpInviteCode(String UpInviteCode) {
            this.UpInviteCode = UpInviteCode;
        }

        public String getInviteCode() {
            return InviteCode;
        }

        public void setInviteCode(String InviteCode) {
            this.InviteCode = InviteCode;
        }
    }
}
