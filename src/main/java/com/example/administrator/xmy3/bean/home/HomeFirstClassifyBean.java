package com.example.administrator.xmy3.bean.home;

import java.util.List;

/**
 * Reply of GetPublicityOne: first-level classes of the home page.
 */
public class HomeFirstClassifyBean {

    private int code;
    private String message;
    /**
     * data is null if the reply had no data object; message is the text to show otherwise.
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
     * The classes.
     */
    public static class DataBean {

        /**
         * Null when the reply has no oneList key, so check it before iterating.
         */
        private List<OneListBean> oneList;

        public List<OneListBean> getOneList() {
            return oneList;
        }

        public void setOneList(List<OneListBean> oneList) {
            this.oneList = oneList;
        }

        /**
         * One class; Icon is a path below the image host.
         */
        public static class OneListBean {

            private int Id;
            private String Name;
            /**
             * Joined to the image host before loading, like HomeAdvertiseBean's Url.
             */
            private String Icon;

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

            public String getIcon() {
                return Icon;
            }

            public void setIcon(String Icon) {
                this.Icon = Icon;
            }
        }
    }
}
