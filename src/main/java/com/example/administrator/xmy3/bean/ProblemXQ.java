/*
 * Holds the details of one question as plain fields behind getters and setters that store and
 * return values unchanged. These include the author's Mid, Mname, Mimg and Mgrade, a price,
 * counts, and a list of images. It is Serializable, so writing an instance also writes the image
 * list.
 */
package com.example.administrator.xmy3.bean;

import java.io.Serializable;
import java.util.List;

public class ProblemXQ implements Serializable {
    private int Id;
    private String Name;
    private int Price;
    private int Dsrs;
    private int Dssts;
    private int Mid;
    private String Mname;
    private String Mimg;
    private int Mgrade;
    private String Time;
    /**
     * getImg and setImg pass this list reference itself with no copy, so a caller's changes to the
     * returned list are seen through the bean. An unset list reads null, not empty. When the bean
     * is serialized, the list and every ImageBean in it must be Serializable, or writeObject
     * throws NotSerializableException.
     */
    private List<ImageBean> Img;
    private int Sts;
    private String Icon;
    private String Content;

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

    public void setPrice(int Price) {
        this.Price = Price;
    }
    public int getPrice() {
        return Price;
    }

    public void setDsrs(int Dsrs) {
        this.Dsrs = Dsrs;
    }
    public int getDsrs() {
        return Dsrs;
    }

    public void setDssts(int Dssts) {
        this.Dssts = Dssts;
    }
    public int getDssts() {
        return Dssts;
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

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public List<ImageBean> getImg() {
        return Img;
    }

    public void setImg(List<ImageBean> img) {
        Img = img;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public int getSts() {
        return Sts;
    }

    public void setSts(int sts) {
        Sts = sts;
    }
}
