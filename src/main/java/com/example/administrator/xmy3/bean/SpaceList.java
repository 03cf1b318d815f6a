/*
 * Holds one member entry for a space listing, with counts and int flags, as plain fields behind
 * getters and setters that store values unchanged. It is Serializable and declares no
 * serialVersionUID, so renaming or adding a field changes the computed one and breaks instances
 * serialized before the change.
 */
package com.example.administrator.xmy3.bean;

import java.io.Serializable;

public class SpaceList implements Serializable {
    /**
     * This field is the lowercase type, unlike its capitalised neighbours, yet getType and setType
     * read and write it. A value that was never set reads 0, the first case listed.
     */
    private int type;//type 0：会员动态；1：会员加入
    private int Id;
    private String Name;
    private String Img;
    private int Grade;
    private int Dsje;
    private int GzCount;
    private int FsCount;
    private int CommentCount;
    /**
     * IsGz and IsJb read 0 until their setters run. Under the codes noted on these fields, 0 means
     * not followed and not reported, so a missing value looks the same as that state.
     */
    private int IsGz;//0：未关注；1：关注他；2：他关注我
    private int IsJb;//是否举报过  0否1是
    private int IsSign;//是不是大神

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setId(int Id) {
        this.Id = Id;
    }
    public int getId() {
        return Id;
    }
    public void setName(String Name) {
        this.Name = Name;
    }
    public String getName() {
        return Name;
    }
    public void setImg(String Img) {
        this.Img = Img;
    }
    public String getImg() {
        return Img;
    }
    public void setGrade(int Grade) {
        this.Grade = Grade;
    }
    public int getGrade() {
        return Grade;
    }
    public void setDsje(int Dsje) {
        this.Dsje = Dsje;
    }
    public int getDsje() {
        return Dsje;
    }
    public void setGzCount(int GzCount) {
        this.GzCount = GzCount;
    }
    public int getGzCount() {
        return GzCount;
    }
    public void setFsCount(int FsCount) {
        this.FsCount = FsCount;
    }
    public int getFsCount() {
        return FsCount;
    }
    public void setCommentCount(int CommentCount) {
        this.CommentCount = CommentCount;
    }
    public int getCommentCount() {
        return CommentCount;
    }
    public void setIsGz(int IsGz) {
        this.IsGz = IsGz;
    }
    public int getIsGz() {
        return IsGz;
    }

    public int getIsJb() {
        return IsJb;
    }

    public void setIsJb(int isJb) {
        IsJb = isJb;
    }

    public int getIsSign() {
        return IsSign;
    }

    public void setIsSign(int isSign) {
        IsSign = isSign;
    }
}
