/*
 * Serializable bean describing one module entry: its type, search keywords and count, function
 * name and code, search type, id, sort value, description and flow type. Every field is a String,
 * count and sort included, so code that orders or totals modules must parse them and deal with
 * null or non-numeric text itself. The accessors only store and return values, with no checks.
 */
package com.ixlavik.App.MipUIModel.Login.parseResponse;

import java.io.Serializable;

public class LoginModules implements Serializable {

    /**
     * Fixed version ID; changing it makes copies serialized under the old value fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Module type as text; null until set.
     */
    private String            type;
    // 获取搜索的关键字
    private String            searchKeywords;
    // 获取搜索的数量
    private String            count;
    // 获取搜索的显示名称
    private String            funcName;
    // 模块编码
    private String            funcCode;
    // 搜索的搜索类型
    private String            searchType;
    // 对模块编码关系
    private String            funcId;
    // 获取模块的显示位置
    private String            sort;
    // 获取模块描述
    private String            funcDes;
    
    //流程接口使用，用来区分是审批还是发文起草的审批
    private String            flowType;


    public String getFuncId() {
        return funcId;
    }

    public void setFuncId(String funcId) {
        this.funcId = funcId;
    }

    public String getFlowType() {
        return flowType;
    }

    public void setFlowType(String flowType) {
        this.flowType = flowType;
    }

    /**
     * Returned as text, so a plain string comparison puts "10" before "9"; numeric ordering needs
     * parsing first.
     */
    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getFuncDes() {
        return funcDes;
    }

    public void setFuncDes(String funcDes) {
        this.funcDes = funcDes;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getSearchKeywords() {
        return searchKeywords;
    }

    public void setSearchKeywords(String searchKeywords) {
        this.searchKeywords = searchKeywords;
    }

    public String getFuncName() {
        return funcName;
    }

    public void setFuncName(String funcName) {
        this.funcName = funcName;
    }

    public String getFuncCode() {
        return funcCode;
    }

    public void setFuncCode(String funcCode) {
        this.funcCode = funcCode;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
