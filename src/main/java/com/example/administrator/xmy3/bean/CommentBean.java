/*
 * Holds a content string and a time together with two parallel groups of member fields: a plain
 * group (MId, Mname, Mimg, Mgrade) and one prefixed with B. Each is read and written through
 * direct accessors. Ints default to 0 and strings to null, so an unset B group reads as id 0 with
 * a null name and image. ListBean keeps these in its Com list.
 */
package com.example.administrator.xmy3.bean;

import java.io.Serializable;

public class CommentBean implements Serializable {
    /**
     * Spelled MId with a capital I, so its accessors are getMId and setMId, not getMid as in the
     * other beans.
     */
    private int MId;
    private String Mname;
    private String Mimg;
    private int Mgrade;
    private String Content;
    private String Time;
    private int BMid;
    private String BMname;
    private String BMimg;
    private int BMgrade;

    public void setMId(int MId){
        this.MId = MId;
    }
    public int getMId(){
        return MId;
    }

    public void setMname(String Mname){
        this.Mname = Mname;
    }
    public String getMname(){
        return Mname;
    }

    public void setMimg(String Mimg){
        this.Mimg = Mimg;
    }
    public String getMimg(){
        return Mimg;
    }

    public void setMgrade(int Mgrade){
        this.Mgrade = Mgrade;
    }
    public int getMgrade(){
        return Mgrade;
    }

    public void setContent(String Content){
        this.Content = Content;
    }
    public String getContent(){
        return Content;
    }

    public void setTime(String Time){
        this.Time = Time;
    }
    public String getTime(){
        return Time;
    }

    public void setBMname(String BMname){
        this.BMname = BMname;
    }
    public String getBMname(){
        return BMname;
    }

    public void setBMimg(String BMimg){
        this.BMimg = BMimg;
    }
    public String getBMimg(){
        return BMimg;
    }

    public void setBMgrade(int BMgrade){
        this.BMgrade = BMgrade;
    }
    public int getBMgrade(){
        return BMgrade;
    }

    public int getBMid() {
        return BMid;
    }

    public void setBMid(int BMid) {
        this.BMid = BMid;
    }
}
