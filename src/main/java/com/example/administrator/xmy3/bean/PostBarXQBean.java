package com.example.administrator.xmy3.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of one post with its poster's member fields and pictures.
 */
public class PostBarXQBean implements Serializable {

    /**
     * The field names are the reply's keys; a missing key leaves 0 or null. No serialVersionUID is
     * declared, so adding or removing a field changes the computed one, and older serialized
     * copies then fail to read.
     */
    private int Mid;
    private String Mname;
    private String Mimg;
    private int Mgrade;
    private String Name;
    private String Content;
    private String Icon;
    private String Time;
    private int Dsje;
    /**
     * 0 for an ordinary post.
     */
    private int Type;
    private int IsBs;
    private int IsZan;
    /**
     * ImageBean must be Serializable too, or serializing this bean with a non-empty list throws
     * NotSerializableException. The list is null when the reply has no Img key.
     */
    private List<ImageBean> Img;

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

    public int getMgrade() {
        return Mgrade;
    }

    public void setMgrade(int Mgrade) {
        this.Mgrade = Mgrade;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String Icon) {
        this.Icon = Icon;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String Time) {
        this.Time = Time;
    }

    public int getDsje() {
        return Dsje;
    }

    public void setDsje(int Dsje) {
        this.Dsje = Dsje;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public int getIsBs() {
        return IsBs;
    }

    public void setIsBs(int IsBs) {
        this.IsBs = IsBs;
    }

    public int getIsZan() {
        return IsZan;
    }

    public void setIsZan(int IsZan) {
        this.IsZan = IsZan;
    }

    public List<ImageBean> getImg() {
        return Img;
    }

    public void setImg(List<ImageBean> Img) {
        this.Img = Img;
    }
}
