/*
 * One home-screen entry from the login reply, held as a Serializable bean of String fields with
 * plain accessors.
 */
package com.ixlavik.App.MipUIModel.Login.parseResponse;

import java.io.Serializable;

/**
 * 登录返回的首页模块
 */
public class LonginIndextModule implements Serializable {

    /**
     * Fixed at 1; changing it makes objects serialised under the old value fail to deserialise.
     */
    private static final long serialVersionUID = 1L;

    private String type;
    /**
     * Held as text; a caller that needs a number must parse it.
     */
    private String count;
    private String flowtype;
    private String funccode;
    private String funcdes;
    private String funcid;
    private String funcname;
    private String searchkeywords;
    private String searchtype;
    /**
     * Held as text, so ordering on it as a String puts "10" before "9"; numeric ordering needs
     * parsing first.
     */
    private String sort;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getFlowtype() {
        return flowtype;
    }

    public void setFlowtype(String flowtype) {
        this.flowtype = flowtype;
    }

    public String getFunccode() {
        return funccode;
    }

    public void setFunccode(String funccode) {
        this.funccode = funccode;
    }

    public String getFuncdes() {
        return funcdes;
    }

    public void setFuncdes(String funcdes) {
        this.funcdes = funcdes;
    }

    public String getFuncid() {
        return funcid;
    }

    public void setFuncid(String funcid) {
        this.funcid = funcid;
    }

    public String getFuncname() {
        return funcname;
    }

    public void setFuncname(String funcname) {
        this.funcname = funcname;
    }

    public String getSearchkeywords() {
        return searchkeywords;
    }

    public void setSearchkeywords(String searchkeywords) {
        this.searchkeywords = searchkeywords;
    }

    public String getSearchtype() {
        return searchtype;
    }

    public void setSearchtype(String searchtype) {
        this.searchtype = searchtype;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

}
