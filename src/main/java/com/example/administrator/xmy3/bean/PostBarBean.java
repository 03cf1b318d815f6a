/*
 * Holds the data of one post as plain mutable fields, each with one getter and one setter and no
 * logic between them, so a getter returns exactly what its setter last stored. Flags and counts
 * are ints rather than booleans. A field that was never set reads 0 if it is an int and null if it
 * is a String. The class is Serializable, and toString writes every field on one line for logging.
 */
package com.example.administrator.xmy3.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class's structure.
 * Adding, removing or renaming a field changes that value, and an instance written before the
 * change then fails to deserialize.
 */
public class PostBarBean implements Serializable {
    /**
     * Most setters below assign by bare name, as in Type = type. This reaches the field only
     * because the parameter's name differs in case; if both had the same spelling, the parameter
     * would shadow the field.
     */
    private int Type;
    private int Id;
    private int Mid;
    private String Mname;
    private String Mimg;
    private int Mgrade;
    private String Name;
    private String Content;
    private int IsHaveImg;
    private int BCount;
    private int ZCount;
    private int PCount;
    private String Time;
    private String Icon;
    private int IsTop;
    private int Dsje;
    private int IsZan;

//    是否隐藏自己获得赏金(0正常1隐藏)
    private int IsBs;
//    是否设置浏览价格(0不设置1设置)
    private int Browsing;
//    浏览价格
    private int LookPrice;
//    是否已经付过该价格
    private int Pay;
    //是否有提问金额
    private int IsXs;
    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getMid() {
        return Mid;
    }

    public void setMid(int mid) {
        Mid = mid;
    }

    public String getMname() {
        return Mname;
    }

    public void setMname(String mname) {
        Mname = mname;
    }

    public String getMimg() {
        return Mimg;
    }

    public void setMimg(String mimg) {
        Mimg = mimg;
    }

    public int getMgrade() {
        return Mgrade;
    }

    public void setMgrade(int mgrade) {
        Mgrade = mgrade;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public int getIsHaveImg() {
        return IsHaveImg;
    }

    public void setIsHaveImg(int isHaveImg) {
        IsHaveImg = isHaveImg;
    }

    public int getBCount() {
        return BCount;
    }

    /**
     * The parameter has the field's exact name, so this. is required. A bare BCount = BCount would
     * assign the parameter to itself and leave the field at 0.
     */
    public void setBCount(int BCount) {
        this.BCount = BCount;
    }

    public int getZCount() {
        return ZCount;
    }

    public void setZCount(int ZCount) {
        this.ZCount = ZCount;
    }

    public int getPCount() {
        return PCount;
    }

    public void setPCount(int PCount) {
        this.PCount = PCount;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public int getIsTop() {
        return IsTop;
    }

    public void setIsTop(int isTop) {
        IsTop = isTop;
    }

    public int getDsje() {
        return Dsje;
    }

    public void setDsje(int dsje) {
        Dsje = dsje;
    }

    public int getIsZan() {
        return IsZan;
    }

    public void setIsZan(int isZan) {
        IsZan = isZan;
    }

    public int getIsBs() {
        return IsBs;
    }

    public void setIsBs(int isBs) {
        IsBs = isBs;
    }

    public int getBrowsing() {
        return Browsing;
    }

    public void setBrowsing(int browsing) {
        Browsing = browsing;
    }

    public int getLookPrice() {
        return LookPrice;
    }

    public void setLookPrice(int lookPrice) {
        LookPrice = lookPrice;
    }

    public int getPay() {
        return Pay;
    }

    public void setPay(int pay) {
        Pay = pay;
    }

    public int getIsXs() {
        return IsXs;
    }

    public void setIsXs(int isXs) {
        IsXs = isXs;
    }

    @Override
    public String toString() {
        // Type is printed after IsBs, not in declaration order. A String field that was never set
        // prints as null inside the quotes, for example Mname='null'.
        return "PostBarBean{" +
                "Id=" + Id +
                ", Mid=" + Mid +
                ", Mname='" + Mname + '\'' +
                ", Mimg='" + Mimg + '\'' +
                ", Mgrade=" + Mgrade +
                ", Name='" + Name + '\'' +
                ", Content='" + Content + '\'' +
                ", IsHaveImg=" + IsHaveImg +
                ", BCount=" + BCount +
                ", ZCount=" + ZCount +
                ", PCount=" + PCount +
                ", Time='" + Time + '\'' +
                ", Icon='" + Icon + '\'' +
                ", IsTop=" + IsTop +
                ", Dsje=" + Dsje +
                ", IsZan=" + IsZan +
                ", IsBs=" + IsBs +
                ", Type=" + Type +
                ", Browsing=" + Browsing +
                ", LookPrice=" + LookPrice +
                ", Pay=" + Pay +
                ", IsXs=" + IsXs +
                '}';
    }
}
