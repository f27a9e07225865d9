/*
 * Read-only row of the points history; integral defaults to 0 and createDate to null when nothing
 * fills them. getCreateDate returns the stored Date itself, so changing that object changes the
 * row.
 */
package com.ixlavik.tsahapp.models;

import java.io.Serializable;
import java.util.Date;

/**
 * One row of the queryUserIntegral reply: what the points were given for, how many (negative
 * when spent) and when.
 */
public class MyIntegralModels implements Serializable {
    private static final long serialVersionUID = 1;
    private String typeName;
    private int integral;
    private Date createDate;

    public String getTypeName() {
        return this.typeName;
    }

    public int getIntegral() {
        return this.integral;
    }

    public Date getCreateDate() {
        return this.createDate;
    }
}
