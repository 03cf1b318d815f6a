/*
 * Holds one record of member fields, counts, a price, an image list and text, each with a getter
 * and setter that read or assign the field directly and do no checks. It is Serializable and has
 * only the implicit no-argument constructor. Until a setter runs, every int or double is 0 and
 * every reference is null. DataBean carries lists of these under problemList.
 */
package com.example.administrator.xmy3.bean;

import java.io.Serializable;
import java.util.List;

public class AskBean implements Serializable {
    private int Id;
    private String Name;
    private int Mid;
    private String Mname;
    private String Mimg;
    private int Mgrade;
    private int PCount;
    private String Time;
    private String ProblemReplys;
    private double Price;
    private int Dsrs;
    private double Dssts;
    /**
     * Nothing here keeps IsHaveImg in step with Imgs, so callers that change one must set the
     * other too.
     */
    private int IsHaveImg;
    /**
     * The setter stores the caller's list reference and the getter hands back that same reference,
     * so edits made through either side change what the bean holds. A null list stays null.
     */
    private List<ImageBean> Imgs;
    private int Browsing;
    private String Content;
    private String Icon;
    private int State;
    /**
     * Unlike State, Sts is a boxed Integer and can be null. getSts returns null until setSts is
     * called, and unboxing that null into an int throws NullPointerException.
     */
    private Integer Sts;

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public Integer getSts() {
        return Sts;
    }

    public void setSts(Integer sts) {
        Sts = sts;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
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

    public String getProblemReplys() {
        return ProblemReplys;
    }

    public void setProblemReplys(String problemReplys) {
        ProblemReplys = problemReplys;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public int getDsrs() {
        return Dsrs;
    }

    public void setDsrs(int dsrs) {
        Dsrs = dsrs;
    }

    public double getDssts() {
        return Dssts;
    }

    public void setDssts(double dssts) {
        Dssts = dssts;
    }

    public int getIsHaveImg() {
        return IsHaveImg;
    }

    public void setIsHaveImg(int isHaveImg) {
        IsHaveImg = isHaveImg;
    }

    public List<ImageBean> getImgs() {
        return Imgs;
    }

    public void setImgs(List<ImageBean> imgs) {
        Imgs = imgs;
    }

    public int getBrowsing() {
        return Browsing;
    }

    public void setBrowsing(int browsing) {
        Browsing = browsing;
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
}
