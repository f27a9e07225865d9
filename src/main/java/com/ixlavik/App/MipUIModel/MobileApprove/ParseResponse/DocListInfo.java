/*
 * Holds one document entry as thirteen String fields with getters and setters and no other logic.
 * Every value, flags and times included, stays the exact text it was set to, so any comparison or
 * parsing is left to the caller.
 */
package com.ixlavik.App.MipUIModel.MobileApprove.ParseResponse;

import java.io.Serializable;

/**
 * ClassName: DocListInfo
 * Description: Json解析返回值类
 */
public class DocListInfo implements Serializable {

    /**
     * This fixed value decides stream compatibility: changing it makes DocListInfo objects
     * serialized earlier fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 4097970752670160719L;

    private String chongid;

    private String docid;

    private String lockuserid;

    private String title;

    private String createusername;

    /**
     * Kept as text, not boolean, and no value is checked, so what counts as deleted depends on
     * whoever sets it.
     */
    private String isdel;

    private String readauth;

    /**
     * createdatetime and HANDLETIME are plain strings with no date parsing or format check here,
     * so ordering by them as strings is by text, not by time.
     */
    private String createdatetime;

    private String lockstatus;

    /**
     * The only upper-case field, with accessors getHANDLETIME and setHANDLETIME; renaming either
     * the field or the accessors changes the property name that bean-style tools see.
     */
    private String HANDLETIME;

    private String handlestatus;

    private String docurl;

    private String isRead;

    public String getChongid() {
        return chongid;
    }

    public void setChongid(String chongid) {
        this.chongid = chongid;
    }

    public String getDocid() {
        return docid;
    }

    public void setDocid(String docid) {
        this.docid = docid;
    }

    public String getLockuserid() {
        return lockuserid;
    }

    public void setLockuserid(String lockuserid) {
        this.lockuserid = lockuserid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreateusername() {
        return createusername;
    }

    public void setCreateusername(String createusername) {
        this.createusername = createusername;
    }

    public String getIsdel() {
        return isdel;
    }

    public void setIsdel(String isdel) {
        this.isdel = isdel;
    }

    public String getReadauth() {
        return readauth;
    }

    public void setReadauth(String readauth) {
        this.readauth = readauth;
    }

    public String getCreatedatetime() {
        return createdatetime;
    }

    public void setCreatedatetime(String createdatetime) {
        this.createdatetime = createdatetime;
    }

    public String getLockstatus() {
        return lockstatus;
    }

    public void setLockstatus(String lockstatus) {
        this.lockstatus = lockstatus;
    }

    public String getHANDLETIME() {
        return HANDLETIME;
    }

    public void setHANDLETIME(String hANDLETIME) {
        this.HANDLETIME = hANDLETIME;
    }

    public String getHandlestatus() {
        return handlestatus;
    }

    public void setHandlestatus(String handlestatus) {
        this.handlestatus = handlestatus;
    }

    public String getDocurl() {
        return docurl;
    }

    public void setDocurl(String docurl) {
        this.docurl = docurl;
    }

    public String getIsRead() {
        return isRead;
    }

    /**
     * Like every setter here, this stores the reference given, null included, with no check.
     */
    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }


}
