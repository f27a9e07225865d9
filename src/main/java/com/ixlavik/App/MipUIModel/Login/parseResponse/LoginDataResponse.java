/*
 * Plain Serializable bean with one getter and setter per field and no logic. Every value, version
 * numbers and flags included, is held as a String. The two module lists are stored and returned as
 * the same references.
 */
package com.ixlavik.App.MipUIModel.Login.parseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 登录返回的用户信息，以及功能模块(module)和首页模块(indexModule)
 */
public class LoginDataResponse implements Serializable {

    /**
     * Fixed at 1; changing it makes objects serialised under the old value fail to deserialise.
     */
    private static final long serialVersionUID = 1L;

    private String deptId;
    private String deptName;
    private String email;
    private String isBindRemind;
    private String mobile;
    private String newAppPath;
    private String newUpdPolicy;
    private String newVersion;
    private String office;
    private String phone;
    private String preVersion;
    private String updateLog;
    private String userName;
    /**
     * null until setModule runs; nothing here supplies an empty list.
     */
    private List<LoginModules> module;
    private List<LonginIndextModule> indexModule;

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIsBindRemind() {
        return isBindRemind;
    }

    public void setIsBindRemind(String isBindRemind) {
        this.isBindRemind = isBindRemind;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNewAppPath() {
        return newAppPath;
    }

    public void setNewAppPath(String newAppPath) {
        this.newAppPath = newAppPath;
    }

    public String getNewUpdPolicy() {
        return newUpdPolicy;
    }

    public void setNewUpdPolicy(String newUpdPolicy) {
        this.newUpdPolicy = newUpdPolicy;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public String getOffice() {
        return office;
    }

    public void setOffice(String office) {
        this.office = office;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPreVersion() {
        return preVersion;
    }

    public void setPreVersion(String preVersion) {
        this.preVersion = preVersion;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show in this object.
     */
    public List<LoginModules> getModule() {
        return module;
    }

    /**
     * Keeps the caller's list rather than a copy, so later changes to that list show here.
     */
    public void setModule(List<LoginModules> module) {
        this.module = module;
    }

    public List<LonginIndextModule> getIndexModule() {
        return indexModule;
    }

    /**
     * As with setModule, the list is kept by reference.
     */
    public void setIndexModule(List<LonginIndextModule> indexModule) {
        this.indexModule = indexModule;
    }

}
