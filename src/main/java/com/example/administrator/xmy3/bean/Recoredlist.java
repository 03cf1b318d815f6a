/*
 * Holds one record entry: an id, a double score, a time string and a remark, each stored and
 * returned unchanged by its setter and getter. Unlike the Serializable beans beside it, this class
 * cannot be written with Java serialization.
 */
package com.example.administrator.xmy3.bean;

public class Recoredlist {
    private int Id;
    private double Score;
    private String Time;
    private String Remark;
    public void setId(int Id) {
        this.Id = Id;
    }
    public int getId() {
        return Id;
    }
    public void setScore(double Score) {
        this.Score = Score;
    }
    public double getScore() {
        return Score;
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
