/*
 * Holds one index detail record and can be serialized, with every field a string returned exactly
 * as set. Unlike HomePageModels and UniversalModels, no getter runs Html.fromHtml. htmlDesc and
 * the other html fields therefore reach callers with any markup they contain.
 */
package com.ixlavik.tsahapp.models;

import java.io.Serializable;

public class IndexDetailsModels implements Serializable {
    /**
     * The stream check on deserialization compares this value, which is fixed at 1 while the field
     * set may change.
     */
    private static final long serialVersionUID = 1;
    private String classifyId;
    private String classifyName;
    private String htmlDesc;
    private String htmlImage;
    private String htmlName;
    private String htmlUrl;
    private String mouth;
    private String openType;
    private String recId;
    private String remark;
    private String remark1;
    private String remark2;
    private String templateId;

    public String getClassifyName() {
        return this.classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public String getRecId() {
        return this.recId;
    }

    public void setRecId(String recId) {
        this.recId = recId;
    }

    public String getClassifyId() {
        return this.classifyId;
    }

    public void setClassifyId(String classifyId) {
        this.classifyId = classifyId;
    }

    public String getHtmlName() {
        return this.htmlName;
    }

    public void setHtmlName(String htmlName) {
        this.htmlName = htmlName;
    }

    /**
     * Returns the stored description unchanged; a caller that needs plain text must flatten it
     * itself, as the other models' getters do.
     */
    public String getHtmlDesc() {
        return this.htmlDesc;
    }

    public void setHtmlDesc(String htmlDesc) {
        this.htmlDesc = htmlDesc;
    }

    public String getHtmlUrl() {
        return this.htmlUrl;
    }

    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark1() {
        return this.remark1;
    }

    public void setRemark1(String remark1) {
        this.remark1 = remark1;
    }

    public String getRemark2() {
        return this.remark2;
    }

    public void setRemark2(String remark2) {
        this.remark2 = remark2;
    }

    /**
     * The field and accessors use the name mouth as it stands; callers must use getMouth and
     * setMouth.
     */
    public String getMouth() {
        return this.mouth;
    }

    public void setMouth(String mouth) {
        this.mouth = mouth;
    }

    public String getHtmlImage() {
        return this.htmlImage;
    }

    public void setHtmlImage(String htmlImage) {
        this.htmlImage = htmlImage;
    }

    public String getTemplateId() {
        return this.templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getOpenType() {
        return this.openType;
    }

    public void setOpenType(String openType) {
        this.openType = openType;
    }
}
