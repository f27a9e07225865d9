/*
 * Holds one address-book entry, department or person, as plain fields with getters and setters and
 * no logic of their own.
 */
package com.ixlavik.App.MipUIModel.Address.Entity;

/**
 * 通讯录的一项：部门或人员
 */
public class AddressItemEntity {

    /**
     * Ids and counts are kept as Strings; nothing here parses or checks them, and each String
     * stays null until its setter runs.
     */
    private String mPId;
    private String name;
    private String mCurId;
    private String mDepCount;
    private String mPName;
    /**
     * Starts false until setIsDep is called; the entity itself never derives it from the other
     * fields.
     */
    private boolean isDep;
    private String office;
    private String officePhoneNumber;
    private String mobile;
    private String email;
    private boolean arrow;

    public String getmPId() {
        return mPId;
    }

    public void setmPId(String mPId) {
        this.mPId = mPId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getmCurId() {
        return mCurId;
    }

    public void setmCurId(String mCurId) {
        this.mCurId = mCurId;
    }

    public String getmDepCount() {
        return mDepCount;
    }

    public void setmDepCount(String mDepCount) {
        this.mDepCount = mDepCount;
    }

    public String getmPName() {
        return mPName;
    }

    public void setmPName(String mPName) {
        this.mPName = mPName;
    }

    public boolean getIsDep() {
        return isDep;
    }

    public void setIsDep(boolean isDep) {
        this.isDep = isDep;
    }

    public String getOffice() {
        return office;
    }

    public void setOffice(String office) {
        this.office = office;
    }

    public String getOfficePhoneNumber() {
        return officePhoneNumber;
    }

    public void setOfficePhoneNumber(String officePhoneNumber) {
        this.officePhoneNumber = officePhoneNumber;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setArrow(boolean arrow) {
        this.arrow = arrow;
    }
}
