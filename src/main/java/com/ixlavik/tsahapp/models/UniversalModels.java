/*
 * Holds one classification list entry and can be serialized; ClassifyListViewAdapter uses it for
 * each row. getSpeakDesc flattens its stored HTML to plain text, and every other getter returns
 * the raw string. The adapter compares isCollect with "0" and "1" and loads openUrl as the row
 * image. It also passes openTypeUrl, classifyName, speakDesc and classifyId to the detail screen.
 */
package com.ixlavik.tsahapp.models;

import android.text.Html;

import java.io.Serializable;

public class UniversalModels implements Serializable {
    private static final long serialVersionUID = 1;
    private String classifyId;
    private String classifyName;
    private String comnfrom;
    private String isCollect;
    private String lastDate;
    private String openType;
    private String openTypeUrl;
    private String openUrl;
    private String pageId;
    private String speakDesc;

    /**
     * The adapter expects "0" or "1" here. It calls equals on the returned value, so the field has
     * to be set before a row is bound.
     */
    public String getIsCollect() {
        return this.isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public String getComnfrom() {
        return this.comnfrom;
    }

    public void setComnfrom(String comnfrom) {
        this.comnfrom = comnfrom;
    }

    public String getLastDate() {
        return this.lastDate;
    }

    public void setLastDate(String lastDate) {
        this.lastDate = lastDate;
    }

    public String getSpeakDesc() {
        // The text is parsed again with Html.fromHtml on every call, so the result is plain text
        // and the stored value keeps its markup.
        return new StringBuilder().append(Html.fromHtml(this.speakDesc)).toString();
    }

    public void setSpeakDesc(String speakDesc) {
        this.speakDesc = speakDesc;
    }

    public String getOpenTypeUrl() {
        return this.openTypeUrl;
    }

    public void setOpenTypeUrl(String openTypeUrl) {
        this.openTypeUrl = openTypeUrl;
    }

    public String getClassifyId() {
        return this.classifyId;
    }

    public void setClassifyId(String classifyId) {
        this.classifyId = classifyId;
    }

    public String getOpenType() {
        return this.openType;
    }

    public void setOpenType(String openType) {
        this.openType = openType;
    }

    public String getPageId() {
        return this.pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    /**
     * This is the image address the adapter loads, which is distinct from openTypeUrl; that other
     * value is sent to the detail screen under the extra name "openUrl".
     */
    public String getOpenUrl() {
        return this.openUrl;
    }

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }

    public String getClassifyName() {
        return this.classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }
}
