/*
 * Describes one entry with an id, a Name, a State int and member fields, all read and written
 * directly with no checks. ComList holds these in its postBar list. Each int starts at 0 and each
 * string at null until its setter runs.
 */
package com.example.administrator.xmy3.bean;

import java.io.Serializable;

public class PostBar implements Serializable {
    private int Id;
    private int Mid;
    private String Mname;
    private String Mimg;
    private int Mgrade;
    /**
     * State defaults to 0, so an entry whose State was never set cannot be told apart from one
     * explicitly set to 0.
     */
    private int State;
    private String Name;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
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

    public void setState(int State) {
        this.State = State;
    }
    public int getState() {
        return State;
    }

}
