package com.example.administrator.xmy3.bean.home;

import java.util.List;

/**
 * Reply of GetPublicityTwo: second-level classes under one first-level class.
 */
public class HomeSecondClassifyBean {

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
         * Same key name as in HomeFirstClassifyBean, but these rows carry Type, Url and Details
         * too, so the two classes are not interchangeable.
         */
        private List<OneListBean> oneList;

        public List<OneListBean> getOneList() {
            return oneList;
        }

        public void setOneList(List<OneListBean> oneList) {
            this.oneList = oneList;
        }

        /**
         * One class. Type 0 opens Url in a web page; otherwise Details (HTML) is shown.
         */
        public static class OneListBean {

            private int Id;
            private String Name;
            private String Icon;
            /**
             * When Type is 0 only Url is used, otherwise only Details, so don't rely on the unused
             * one being set.
             */
            private int Type;
            private String Url;
            /**
             * HTML text, shown as markup rather than as plain text.
             */
            private String Details;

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

            public int getType() {
                return Type;
            }

            public void setType(int Type) {
                this.Type = Type;
            }

            public String getUrl() {
                return Url;
            }

            public void setUrl(String Url) {
                this.Url = Url;
            }

            public String getDetails() {
                return Details;
            }

            public void setDetails(String Details) {
                this.Details = Details;
            }
        }
    }
}
