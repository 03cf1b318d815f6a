package com.example.administrator.xmy3.bean;

/**
 * Reply of GetIsMember: membership state, invite codes and balance.
 */
public class MyInfoIsMemberBean {

    /**
     * data is null if the reply had no data object, so check it before reading the fields.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * IsMember is stored with MyApplication.saveIsMember.
     */
    public static class DataBean {

        /**
         * The field names are the reply's keys, capitals included; a renamed field is no longer
         * filled and keeps 0 or null.
         */
        private int IsMember;
        private String InviteCode;
        private String UpInviteCode;
        /**
         * A double, so sums can show float rounding, e.g. 0.1 + 0.2 gives 0.30000000000000004;
         * format it before showing.
         */
        private double Money;

        public int getIsMember() {
            return IsMember;
        }

        public void setIsMember(int IsMember) {
            this.IsMember = IsMember;
        }

        public String getInviteCode() {
            return InviteCode;
        }

        public void setInviteCode(String InviteCode) {
            this.InviteCode = InviteCode;
        }

        public String getUpInviteCode() {
            return UpInviteCode;
        }

        public void setUpInviteCode(String UpInviteCode) {
            this.UpInviteCode = UpInviteCode;
        }

        public double getMoney() {
            return Money;
        }

        public void setMoney(double Money) {
            this.Money = Money;
        }
    }
}
