package com.example.administrator.xmy3.bean.home;

import java.util.List;

/**
 * Reply of GetTjNews: today's recommended news.
 */
public class HomeRecommendListBean {

    private int code;
    /**
     * data is null if the reply had no data object, so check it before reading the rows.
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
     * The news rows.
     */
    public static class DataBean {

        /**
         * Null when the reply has no newsList key, so check it before iterating.
         */
        private List<NewsListBean> newsList;

        public List<NewsListBean> getNewsList() {
            return newsList;
        }

        public void setNewsList(List<NewsListBean> newsList) {
            this.newsList = newsList;
        }

        /**
         * One news row. Isfx 0 is free, 2 is paid; IsFf is non-zero once bought or tipped.
         */
        public static class NewsListBean {

            private int Id;
            private String Name;
            private String Time;
            private String Img;
            private int Browsing;
            /**
             * Price of a paid row; passed on as the double extra "Total".
             */
            private double Price;
            /**
             * Tip total.
             */
            private int Je;
            /**
             * The class comment gives meanings only for 0 and 2. Compare against those values and
             * no others.
             */
            private int Isfx;
            /**
             * Test for non-zero rather than for 1, as the class comment states only zero and
             * non-zero.
             */
            private int IsFf;
            private int IsXs;

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getTime() {
                return Time;
            }

            public void setTime(String Time) {
                this.Time = Time;
            }

            public String getImg() {
                return Img;
            }

            public void setImg(String Img) {
                this.Img = Img;
            }

            public int getBrowsing() {
                return Browsing;
            }

            public void setBrowsing(int Browsing) {
                this.Browsing = Browsing;
            }

            public double getPrice() {
                return Price;
            }

            /**
             * Keep the type double. If "Total" were put as an extra of another type,
             * getDoubleExtra would return its default instead.
             */
            public void setPrice(double Price) {
                this.Price = Price;
            }

            public int getJe() {
                return Je;
            }

            public void setJe(int Je) {
                this.Je = Je;
            }

            public int getIsfx() {
                return Isfx;
            }

            public void setIsfx(int Isfx) {
                this.Isfx = Isfx;
            }

            public int getIsFf() {
                return IsFf;
            }

            public void setIsFf(int IsFf) {
                this.IsFf = IsFf;
            }

            public int getIsXs() {
                return IsXs;
            }

            public void setIsXs(int IsXs) {
                this.IsXs = IsXs;
            }
        }
    }
}
