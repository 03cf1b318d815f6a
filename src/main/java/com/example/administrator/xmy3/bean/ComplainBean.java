package com.example.administrator.xmy3.bean;

/**
 * One complaint reason shown in the complaint list; select marks the chosen one.
 */
public class ComplainBean {

    private String name;
    /**
     * This is false until set. The adapter checks the box and colours the text from it.
     */
    private boolean select;

    public ComplainBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
