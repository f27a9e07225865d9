/*
 * Plain holder for three string values of an index classification entry, a classify id, an
 * indicator name and a quota id. It is not Serializable, so it cannot be put into an Intent as a
 * Serializable extra.
 */
package com.ixlavik.tsahapp.models;

public class IndexClassifyModels {
    private String classifyId;
    private String indicatorName;
    private String quotaId;

    public String getClassifyId() {
        return this.classifyId;
    }

    public void setClassifyId(String classifyId) {
        this.classifyId = classifyId;
    }

    public String getIndicatorName() {
        return this.indicatorName;
    }

    public void setIndicatorName(String indicatorName) {
        this.indicatorName = indicatorName;
    }

    public String getQuotaId() {
        return this.quotaId;
    }

    public void setQuotaId(String quotaId) {
        this.quotaId = quotaId;
    }
}
