/*
 * Mutable holder of the current user's fields, written and read by different screens through plain
 * getters and setters with no checks. Ids and display names are kept side by side: userProvince
 * and userCity hold area ids, while provName and cityName hold the names shown.
 */
package com.ixlavik.tsahapp.models;

/**
 * The logged-in user held in Constants.loginUsersModels: filled by the login reply (userId, account,
 * encrypted password, head image), by the profile query and by the edit screens. An empty userId
 * means nobody is logged in.
 */
public class LoginUsersModels {
    /**
     * Sent as userId in the profile query; a null value drops the key from that request's JSON.
     */
    private String userId;
    private String userAccount;
    /**
     * Write-only: there is no getter, so code outside can set the value but never read it back.
     */
    private String userPassword;
    /**
     * Fields never set stay null. The profile query writes seven of them with optString, which
     * gives "" for a missing key.
     */
    private String userNickName;
    private String userHeadSculpture;
    private String userPhone;
    private String userEmail;
    /**
     * MyInformationActivitys turns a null name into "" before showing it or passing it on.
     */
    private String provName;
    private String cityName;
    /**
     * Passed to the city picker as the AreaModels id, together with provName as its name.
     */
    private String userProvince;
    private String userCity;

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserAccount() {
        return this.userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public String getUserNickName() {
        return this.userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getUserHeadSculpture() {
        return this.userHeadSculpture;
    }

    public void setUserHeadSculpture(String userHeadSculpture) {
        this.userHeadSculpture = userHeadSculpture;
    }

    public String getUserPhone() {
        return this.userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserEmail() {
        return this.userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getProvName() {
        return this.provName;
    }

    public void setProvName(String provName) {
        this.provName = provName;
    }

    public String getCityName() {
        return this.cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getUserProvince() {
        return this.userProvince;
    }

    public void setUserProvince(String userProvince) {
        this.userProvince = userProvince;
    }

    public String getUserCity() {
        return this.userCity;
    }

    public void setUserCity(String userCity) {
        this.userCity = userCity;
    }
}
