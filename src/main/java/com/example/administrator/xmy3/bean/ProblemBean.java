package com.example.administrator.xmy3.bean;

import java.io.Serializable;

/**
 * Question an answer belongs to.
 */
public class ProblemBean implements Serializable {

    /**
     * The field names are the reply's keys; Id stays 0 and Name null if they are missing.
     */
    private int Id;
    private String Name;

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
}
