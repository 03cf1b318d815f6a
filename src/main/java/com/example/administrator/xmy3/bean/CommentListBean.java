package com.example.administrator.xmy3.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Comments (answers) of a post or question: num is the total count, list the rows.
 */
public class CommentListBean implements Serializable {

    /**
     * num is set apart from list, so it can differ from the number of rows held.
     */
    private int num;
    private List<ListBean> list;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }
}
