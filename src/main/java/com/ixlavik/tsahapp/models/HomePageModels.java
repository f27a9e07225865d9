/*
 * Holds one home-page picture entry and can be serialized, with all fields stored as strings
 * exactly as set. getPictureDesc and getSpeakDesc pass the stored text through Html.fromHtml and
 * return plain text. Every other getter returns the raw value. The setters never convert anything,
 * so the markup is kept until it is read.
 */
package com.ixlavik.tsahapp.models;

import android.text.Html;

import java.io.Serializable;

public class HomePageModels implements Serializable {
    /**
     * Deserialization compares this value with the one stored in the data. It stays 1 across field
     * changes unless it is edited here.
     */
    private static final long serialVersionUID = 1;
    private String animationUrl;
    private String openType;
    private String openUrl;
    private String pictureDesc;
    private String pictureId;
    private String pictureIndex;
    private String pictureUrlSmall;
    private String speakDesc;
    private String title;

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Parses the stored HTML with Html.fromHtml and flattens it to plain text, so tags are
     * dropped: "<b>A</b>&amp;B" reads back as "A&B". The setter keeps the raw markup.
     */
    public String getPictureDesc() {
        return new StringBuilder().append(Html.fromHtml(this.pictureDesc)).toString();
    }

    public void setPictureDesc(String pictureDesc) {
        this.pictureDesc = pictureDesc;
    }

    public String getPictureUrlSmall() {
        return this.pictureUrlSmall;
    }

    public void setPictureUrlSmall(String pictureUrlSmall) {
        this.pictureUrlSmall = pictureUrlSmall;
    }

    public String getSpeakDesc() {
        // This works like getPictureDesc: HTML tags are dropped and entities decoded on every
        // read, while the field keeps the original markup.
        return new StringBuilder().append(Html.fromHtml(this.speakDesc)).toString();
    }

    public void setSpeakDesc(String speakDesc) {
        this.speakDesc = speakDesc;
    }

    public String getAnimationUrl() {
        return this.animationUrl;
    }

    public void setAnimationUrl(String animationUrl) {
        this.animationUrl = animationUrl;
    }

    public String getPictureIndex() {
        return this.pictureIndex;
    }

    public void setPictureIndex(String pictureIndex) {
        this.pictureIndex = pictureIndex;
    }

    public String getPictureId() {
        return this.pictureId;
    }

    public void setPictureId(String pictureId) {
        this.pictureId = pictureId;
    }

    public String getOpenType() {
        return this.openType;
    }

    public void setOpenType(String openType) {
        this.openType = openType;
    }

    public String getOpenUrl() {
        return this.openUrl;
    }

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }
}
