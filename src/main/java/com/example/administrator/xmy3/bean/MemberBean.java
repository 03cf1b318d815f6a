package com.example.administrator.xmy3.bean;

import java.io.Serializable;

/**
 * A member. The logged-in user is stored as this (see MyApplication.saveMyUserInfo); the same
 * type also carries member-message rows (Price, PayPsd, Code) and banner rows (Imgs, Type, Path).
 */
public class MemberBean implements Serializable {

    /**
     * Fields that a row kind does not use stay at Java defaults: 0 for Id, Price, Type, IsZan and
     * Total, and null for the text fields. Know which kind of row this is before reading them.
     */
    private int Id;
    private String Name;
    private String Img;
    /**
     * Address of the member's uploaded code image; empty when none is set.
     */
    private String Code;
    /**
     * Balance of the member.
     */
    private double Price;
    /**
     * "0" when no pay password has been set.
     */
    private String PayPsd;
    /**
     * Banner picture address.
     */
    private String Imgs;
    /**
     * Banner kind: 1 opens a news page, anything else a video.
     */
    private int Type;
    /**
     * Video address of a banner row.
     */
    private String Path;
    private int IsZan;
    private String Time;
    private int Total;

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

    public String getImg() {
        return Img;
    }

    public void setImg(String Img) {
        this.Img = Img;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double Price) {
        this.Price = Price;
    }

    /**
     * Compare this with the text "0", not with a number, as the field is a String.
     */
    public String getPayPsd() {
        return PayPsd;
    }

    public void setPayPsd(String PayPsd) {
        this.PayPsd = PayPsd;
    }

    public String getImgs() {
        return Imgs;
    }

    public void setImgs(String Imgs) {
        this.Imgs = Imgs;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public String getPath() {
        return Path;
    }

    public void setPath(String Path) {
        this.Path = Path;
    }

    public int getIsZan() {
        return IsZan;
    }

    public void setIsZan(int IsZan) {
        this.IsZan = IsZan;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String Time) {
        this.Time = Time;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }
}
