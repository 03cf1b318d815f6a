package com.example.administrator.xmy3.bean;

import java.io.Serializable;

/**
 * Common reply wrapper: code 0 means success, message is the text shown otherwise, and data holds
 * whatever lists or objects the call returns. Serializable, so it can be put in a Bundle.
 */
public class RootBean implements Serializable {

    private int code;
    private String message;
    /**
     * DataBean must be Serializable too, or serializing this bean with data set throws
     * NotSerializableException.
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
}
