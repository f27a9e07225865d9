/*
 * Read-only row with no setters: collectId, classifyId and quotaId are kept as text beside
 * classifyName and createDate. A field never filled stays null. Being Serializable, a row can be
 * put in an Intent extra.
 */
package com.ixlavik.tsahapp.models;

import java.io.Serializable;

/**
 * One row of the queryUserCollect reply: an indicator the user follows. createDate is shown as
 * the server sends it.
 */
public class MyAttentionModels implements Serializable {
    private static final long serialVersionUID = 1;
    private String collectId;
    private String classifyId;
    private String quotaId;
    private String classifyName;
    private String createDate;

    public String getCollectId() {
        return this.collectId;
    }

    public String getClassifyId() {
        return this.classifyId;
    }

    public String getQuotaId() {
        return this.quotaId;
    }

    public String getClassifyName() {
        return this.classifyName;
    }

    public String getCreateDate() {
        return this.createDate;
    }
}
