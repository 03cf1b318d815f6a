package com.example.administrator.xmy3.bean.home;

/**
 * Reply of GetAdMsg: the home advertising picture.
 */
public class HomeAdvertiseBean {

    private int code;
    /**
     * data is null if the reply had no data object, so check it before reading Url.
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
     * Url is the picture path below the image host.
     */
    public static class DataBean {

        /**
         * A path only, so the image host goes in front of it before it is loaded.
         */
        private String Url;

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }
    }
}
