/*
 * Carries one entry of a post listing. It holds mostly the same values as the single-post bean,
 * adds State, and drops IsTop, Browsing and Pay. Every member is a plain field whose setter stores
 * the value unchanged and whose getter returns it. Nothing here checks that State, Type or the
 * flags fall within the ranges their comments give. Instances are Serializable, and toString
 * builds a one-line summary.
 */
package com.example.administrator.xmy3.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing the field set changes the computed one, and
 * instances serialized before the change can no longer be read.
 */
public class PostBarList implements Serializable {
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
    private int Dsje;
    private int IsZan;
    private int IsBs;
    /**
     * An entry whose State was never set reads 0, which is also the first listed case, so a
     * missing value cannot be told apart from it.
     */
    private int State;//State: 0：正在举办 1：活动未开始 2活动已结束3活动招募中4活动报名结束
    private int Type;//Type 0：普通  1：黄金周
    private int LookPrice;//LookPrice:查看价格
    private int IsXs;//  IsXs 是否有提问金额
    public int getIsXs() {
        return IsXs;
    }
    public void setIsXs(int isXs) {
        IsXs = isXs;
    }
    public int getType() {
        return Type;
    }
    public void setType(int type) {
        Type = type;
    }
    public int getLookPrice() {
        return LookPrice;
    }
    public void setLookPrice(int lookPrice) {
        LookPrice = lookPrice;
    }
    public int getState() {
        return State;
    }
    public void setState(int state) {
        State = state;
    }
    /**
     * These setters name the parameter exactly like the field, so each one needs this.; without
     * it, the field would keep its default.
     */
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
    public void setName(String Name) {
        this.Name = Name;
    }
    public String getName() {
        return Name;
    }
    public void setContent(String Content) {
        this.Content = Content;
    }
    public String getContent() {
        return Content;
    }
    public void setIsHaveImg(int IsHaveImg) {
        this.IsHaveImg = IsHaveImg;
    }
    public int getIsHaveImg() {
        return IsHaveImg;
    }
    public void setBCount(int BCount) {
        this.BCount = BCount;
    }
    public int getBCount() {
        return BCount;
    }
    public void setZCount(int ZCount) {
        this.ZCount = ZCount;
    }
    public int getZCount() {
        return ZCount;
    }
    public void setPCount(int PCount) {
        this.PCount = PCount;
    }
    public int getPCount() {
        return PCount;
    }
    public void setTime(String Time) {
        this.Time = Time;
    }
    public String getTime() {
        return Time;
    }
    public void setIcon(String Icon) {
        this.Icon = Icon;
    }
    public String getIcon() {
        return Icon;
    }
    public void setDsje(int Dsje) {
        this.Dsje = Dsje;
    }
    public int getDsje() {
        return Dsje;
    }
    public void setIsZan(int IsZan) {
        this.IsZan = IsZan;
    }
    public int getIsZan() {
        return IsZan;
    }
    public void setIsBs(int IsBs) {
        this.IsBs = IsBs;
    }
    public int getIsBs() {
        return IsBs;
    }

    @Override
    public String toString() {
        // Lists Id through IsBs in declaration order. State, Type, LookPrice and IsXs are declared
        // above but are not part of this text, so they do not appear in logged output.
        return "PostBarList{" +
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
                ", Dsje=" + Dsje +
                ", IsZan=" + IsZan +
                ", IsBs=" + IsBs +
                '}';
    }
}
