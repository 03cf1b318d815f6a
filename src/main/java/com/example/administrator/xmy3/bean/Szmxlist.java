/*
 * Holds one entry of a detail list: an id, a double price, a time string and a remark, passed
 * through its getters and setters unchanged. It does not implement Serializable, so Java
 * serialization of an instance throws NotSerializableException.
 */
package com.example.administrator.xmy3.bean;

public class Szmxlist {
    private int Id;
    private double Price;
    private String Time;
    private String Remark;
    public void setId(int Id) {
        this.Id = Id;
    }
    public int getId() {
        return Id;
    }
    public void setPrice(double Price) {
        this.Price = Price;
    }
    public double getPrice() {
        return Price;
    }
    public void setTime(String Time) {
        this.Time = Time;
    }
    public String getTime() {
        return Time;
    }
    public void setRemark(String Remark) {
        this.Remark = Remark;
    }
    public String getRemark() {
        return Remark;
    }
}
