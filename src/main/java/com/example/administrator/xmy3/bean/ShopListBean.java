package com.example.administrator.xmy3.bean;

import java.io.Serializable;

/**
 * One nearby shop.
 */
public class ShopListBean implements Serializable {

    /**
     * The field names are the reply's keys. Id stays 0 and the strings stay null when their keys
     * are missing.
     */
    private int Id;
    private String Name;
    private String Img;
    private String Address;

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

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }
}
