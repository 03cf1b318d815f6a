package com.example.administrator.xmy3.bean.home;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of GetNClassList as read by the home page: the class labels.
 */
public class HomeLableBean {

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
     * The labels.
     */
    public static class DataBean {

        /**
         * Null when the reply has no classList key, so check it before iterating or splitting it
         * into pages.
         */
        private List<ClassListBean> classList;

        public List<ClassListBean> getClassList() {
            return classList;
        }

        public void setClassList(List<ClassListBean> classList) {
            this.classList = classList;
        }

        /**
         * One label. Serializable, as pages of labels go to fragments in a Bundle.
         */
        public static class ClassListBean implements Serializable {

            /**
             * Every field here is a primitive or a String, so the label serializes as it is. No
             * serialVersionUID is declared, so a change of fields changes the computed one.
             */
            private int Id;
            private String Name;
            private String Img;
            private int Type;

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

            public String getImg() {
                return Img;
            }

            public void setImg(String Img) {
                this.Img = Img;
            }

            public int getType() {
                return Type;
            }

            public void setType(int Type) {
                this.Type = Type;
            }
        }
    }
}
