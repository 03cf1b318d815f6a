package com.example.administrator.xmy3.bean;

/**
 * Reply of HuoQuTixianZhanghu: the saved withdrawal account.
 */
public class PayAccountBean {

    private int code;
    /**
     * data is null if the reply had no data object, so check it before reading the account.
     */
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
     * Account, holder name and phone.
     */
    public static class DataBean {

        /**
         * The field names are the reply's keys, capitals included. A key missing from the reply
         * leaves its field null.
         */
        private String PayAccount;
        private String RealName;
        private String Telephone;

        public String getPayAccount() {
            return PayAccount;
        }

        public void setPayAccount(String PayAccount) {
            this.PayAccount = PayAccount;
        }

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public String getTelephone() {
            return Telephone;
        }

        public void setTelephone(String Telephone) {
            this.Telephone = Telephone;
        }
    }
}
