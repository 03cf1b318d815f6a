/*
 * Holds one entry with member fields, a time and content, an image list, a list of CommentBean
 * items, counters, int flags and a boolean all. Every accessor reads or writes its field directly.
 * None of them ties a count to a flag or to a list's size, so those stay consistent only if
 * callers set them together.
 */
package com.example.administrator.xmy3.bean;

import java.io.Serializable;
import java.util.List;

public class ListBean implements Serializable {
    private int Id;
    private int Mid;
    private String Mname;
    private String Mimg;
    private int Mgrade;
    private String Time;
    private String Content;
    private int Mdisplay;
    /**
     * Here Sts is a primitive int and reads 0 when unset, unlike the nullable Integer Sts in
     * AskBean.
     */
    private int Sts;
    private List<ImageBean> Img;
    /**
     * Com holds CommentBean items. The stored list is the caller's own reference, so a null or an
     * empty list passes through unchanged.
     */
    private List<CommentBean> Com;
    private int IsZan;
    private int IsBs;
    private int ZCount;
    private int BCount;
    /**
     * The only boolean field, defaulting to false. Following the JavaBeans pattern, its getter is
     * isAll rather than getAll.
     */
    private boolean all;

    public boolean isAll() {
        return all;
    }

    public void setAll(boolean all) {
        this.all = all;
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

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public int getMdisplay() {
        return Mdisplay;
    }

    public void setMdisplay(int mdisplay) {
        Mdisplay = mdisplay;
    }

    public int getSts() {
        return Sts;
    }

    public void setSts(int sts) {
        Sts = sts;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public List<ImageBean> getImg() {
        return Img;
    }

    public void setImg(List<ImageBean> img) {
        Img = img;
    }

    public List<CommentBean> getCom() {
        return Com;
    }

    public void setCom(List<CommentBean> com) {
        Com = com;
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

    public int getZCount() {
        return ZCount;
    }

    public void setZCount(int ZCount) {
        this.ZCount = ZCount;
    }

    public int getBCount() {
        return BCount;
    }

    public void setBCount(int BCount) {
        this.BCount = BCount;
    }

}
