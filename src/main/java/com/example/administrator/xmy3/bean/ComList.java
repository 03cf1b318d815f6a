/*
 * Describes one entry with member fields, a time string, a content string and a nested list of
 * PostBar records, all set and read through direct accessors. Every field stays at its default, 0
 * or null, until set. DataBean carries lists of these as comList.
 */
package com.example.administrator.xmy3.bean;

import java.io.Serializable;
import java.util.List;

public class ComList implements Serializable {
    private int Id;
    private int Mid;
    private String Mname;
    private String Mimg;
    private int Mgrade;
    private String Time;
    private String Content;
    /**
     * Unlike the other fields, this name is lowercase. The setter keeps the given reference as it
     * is, so a null or an empty list is stored unchanged, and code that iterates getPostBar must
     * handle null.
     */
    private List<PostBar> postBar;
    private String IsCheck;

    public String getIsCheck() {
        return IsCheck;
    }

    public void setIsCheck(String isCheck) {
        IsCheck = isCheck;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public int getId() {
        return Id;
    }

    public void setMid(int Mid) {
        this.Mid = Mid;
    }

    public int getMid() {
        return Mid;
    }

    public void setMname(String Mname) {
        this.Mname = Mname;
    }

    public String getMname() {
        return Mname;
    }

    public void setMimg(String Mimg) {
        this.Mimg = Mimg;
    }

    public String getMimg() {
        return Mimg;
    }

    public void setMgrade(int Mgrade) {
        this.Mgrade = Mgrade;
    }

    public int getMgrade() {
        return Mgrade;
    }

    public void setTime(String Time) {
        this.Time = Time;
    }

    public String getTime() {
        return Time;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getContent() {
        return Content;
    }

    public void setPostBar(List<PostBar> postBar) {
        this.postBar = postBar;
    }

    public List<PostBar> getPostBar() {
        return postBar;
    }
}
