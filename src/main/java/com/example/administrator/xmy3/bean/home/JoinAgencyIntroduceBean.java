package com.example.administrator.xmy3.bean.home;

/**
 * Reply of GetGoDL: prices of the two ways to become an agency.
 */
public class JoinAgencyIntroduceBean {

    private int code;
    /**
     * data is null if the reply had no data object, so check it before reading the prices.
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
     * Djmoney is the full price; Bufendjmoney the part price, plus Mubiao invited members.
     */
    public static class DataBean {

        /**
         * Both prices are doubles; format them before showing, as 99.0 prints as "99.0".
         */
        private double Djmoney;
        private double Bufendjmoney;
        /**
         * The same target comes back as Mubiao in JoinAgencyProgressBean, next to the count
         * reached so far.
         */
        private int Mubiao;

        public double getDjmoney() {
            return Djmoney;
        }

        public void setDjmoney(double Djmoney) {
            this.Djmoney = Djmoney;
        }

        public double getBufendjmoney() {
            return Bufendjmoney;
        }

        public void setBufendjmoney(double Bufendjmoney) {
            this.Bufendjmoney = Bufendjmoney;
        }

        public int getMubiao() {
            return Mubiao;
        }

        public void setMubiao(int Mubiao) {
            this.Mubiao = Mubiao;
        }
    }
}
