package com.example.administrator.xmy3.bean;

import java.io.Serializable;

/**
 * One picture of a post or question; Img is its address.
 */
public class ImageBean implements Serializable {

    /**
     * Passed to Glide as is, both in the picture grid and in the full-screen viewer.
     */
    private String Img;

    public String getImg() {
        return Img;
    }

    public void setImg(String Img) {
        this.Img = Img;
    }
}
