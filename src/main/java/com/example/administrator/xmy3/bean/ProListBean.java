package com.example.administrator.xmy3.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One answer written by a member, with the question (problem) it answers.
 */
public class ProListBean implements Serializable {

    /**
     * The field names are the reply's keys, capitals included; only problem is lower-case, as the
     * reply spells it.
     */
    private int Mid;
    private String Mname;
    private String Mimg;
    private String Time;
    private String Content;
    /**
     * May be null or empty, so check it before reading get(0). Its elements are Serializable, so
     * the bean can be serialized.
     */
    private List<ProblemBean> problem;

    public int getMid() {
        return Mid;
    }

    public void setMid(int Mid) {
        this.Mid = Mid;
    }

    public String getMname() {
        return Mname;
    }

    public void setMname(String Mname) {
        this.Mname = Mname;
    }

    public String getMimg() {
        return Mimg;
    }

    public void setMimg(String Mimg) {
        this.Mimg = Mimg;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String Time) {
        this.Time = Time;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public List<ProblemBean> getProblem() {
        return problem;
    }

    public void setProblem(List<ProblemBean> problem) {
        this.problem = problem;
    }
}
