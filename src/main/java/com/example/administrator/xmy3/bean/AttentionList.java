/*
 * Carries one entry with an id, member fields and an IsGz int, exposed through plain getters and
 * setters with no checks. DataBean holds lists of this type under both attentionList and fsList,
 * so one shape serves both lists.
 */
package com.example.administrator.xmy3.bean;

import java.io.Serializable;

public class AttentionList implements Serializable {

    private int Id;
    private int Mid;
    private String Mname;
    private String Mimg;
    private int Mgrade;
    private int IsGz;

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

    public void setIsGz(int IsGz) {
        this.IsGz = IsGz;
    }
    public int getIsGz() {
        return IsGz;
    }

}
