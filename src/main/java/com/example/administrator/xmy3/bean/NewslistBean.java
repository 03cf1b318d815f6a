/*
 * Holds one entry with an id, name, time, an Img string, grade, Browsing, Price, ZCount and
 * several int flags, plus an InviteCode string. Each field is reached through direct getters and
 * setters. It is Serializable, and DataBean carries a list of it as Newslist.
 */
package com.example.administrator.xmy3.bean;

import java.io.Serializable;

public class NewslistBean implements Serializable {

    /**
     * Builds a one-line description from 14 of the 15 fields in declaration order, quoting the
     * three String fields. For a Name of "abc" and a null Time, it yields Name='abc' and
     * Time='null'. InviteCode is not included, so it never appears in this output.
     */
    @Override
    public String toString() {
        return "NewslistBean{" +
                "Id=" + Id +
                ", Name='" + Name + '\'' +
                ", Time='" + Time + '\'' +
                ", Img='" + Img + '\'' +
                ", Grade=" + Grade +
                ", Browsing=" + Browsing +
                ", Price=" + Price +
                ", ZCount=" + ZCount +
                ", IsZan=" + IsZan +
                ", IsXs=" + IsXs +
                ", Isfx=" + Isfx +
                ", dsrs=" + dsrs +
                ", IsFf=" + IsFf +
                ", Je=" + Je +
                '}';
    }

    private int Id;
    private String Name;
    private String Time;
    private String Img;
    private int Grade;
    private int Browsing;
    /**
     * Price and Je are ints here, whereas AskBean keeps Price as a double, so this field cannot
     * hold a fractional amount.
     */
    private int Price;
    private int ZCount;
    private int IsZan;
    private int IsXs;
    private int Isfx;
    private int dsrs;
    private int IsFf;
    private int Je;
    /**
     * Declared after the fields that toString covers and set on its own. It is null until
     * setInviteCode runs.
     */
    private String InviteCode;

    public String getInviteCode() {
        return InviteCode;
    }

    public void setInviteCode(String inviteCode) {
        InviteCode = inviteCode;
    }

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

    public String getTime() {
        return Time;
    }

    public void setTime(String Time) {
        this.Time = Time;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String Img) {
        this.Img = Img;
    }

    public int getGrade() {
        return Grade;
    }

    public void setGrade(int Grade) {
        this.Grade = Grade;
    }

    public int getBrowsing() {
        return Browsing;
    }

    public void setBrowsing(int Browsing) {
        this.Browsing = Browsing;
    }

    public int getPrice() {
        return Price;
    }

    public void setPrice(int Price) {
        this.Price = Price;
    }

    public int getZCount() {
        return ZCount;
    }

    public void setZCount(int ZCount) {
        this.ZCount = ZCount;
    }

    public int getIsZan() {
        return IsZan;
    }

    public void setIsZan(int IsZan) {
        this.IsZan = IsZan;
    }

    public int getIsXs() {
        return IsXs;
    }

    public void setIsXs(int IsXs) {
        this.IsXs = IsXs;
    }

    public int getIsfx() {
        return Isfx;
    }

    public void setIsfx(int Isfx) {
        this.Isfx = Isfx;
    }

    public int getDsrs() {
        return dsrs;
    }

    public void setDsrs(int dsrs) {
        this.dsrs = dsrs;
    }

    public int getIsFf() {
        return IsFf;
    }

    public void setIsFf(int IsFf) {
        this.IsFf = IsFf;
    }

    public int getJe() {
        return Je;
    }

    public void setJe(int Je) {
        this.Je = Je;
    }
}
