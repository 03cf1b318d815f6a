package com.example.administrator.xmy3.bean;

import java.io.Serializable;

/**
 * One class (label) entry.
 */
public class ClassListBean implements Serializable {

    /**
     * The class is Serializable, so an entry can travel as an Intent extra to the news or video
     * screen that Type picks.
     */
    private int Id;
    private String Name;
    private String Img;
    /**
     * 1 opens the class's news list, anything else the video screen.
     */
    private int Type;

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

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }
}
