/*
 * Plain Serializable bean for one mail account, one getter and setter per field. All values, ports
 * included, are Strings with no parsing or checks here, so a port such as "993" must be converted
 * by whoever opens the connection.
 */
package com.ixlavik.App.MipUIModel.MyEmail.Entity;

import java.io.Serializable;

/**
 * 邮件帐户：收信协议、收发服务器与端口、邮箱地址、密码和名称 (mailInfoTable 的一行)
 */
public class MailData implements Serializable {

    /**
     * Fixed at 1; changing it makes objects serialised under the old value fail to deserialise.
     */
    private static final long serialVersionUID = 1L;
    // 所属用户
    private String            openId;
    // 帐户编号
    private String            id;
    // 邮箱地址，也是登录名
    private String            mail;
    // 显示名称
    private String            mailName;
    // 密码
    private String            password;
    // 收信协议: imap 或 pop3
    private String            mailType;
    // 收信服务器
    private String            acceptServ;
    // 收信端口
    private String            acceptPort;
    // 发信服务器
    private String            sendServ;
    // 发信端口
    private String            sendPort;
    // 删除标志
    private String            delFlag;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getMailName() {
        return mailName;
    }

    public void setMailName(String mailName) {
        this.mailName = mailName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMailType() {
        return mailType;
    }

    /**
     * Stores any text given; this bean does not limit the value to imap or pop3.
     */
    public void setMailType(String mailType) {
        this.mailType = mailType;
    }

    public String getAcceptServ() {
        return acceptServ;
    }

    public void setAcceptServ(String acceptServ) {
        this.acceptServ = acceptServ;
    }

    public String getAcceptPort() {
        return acceptPort;
    }

    /**
     * Text, not a number; an empty or non-numeric value passes through unchecked.
     */
    public void setAcceptPort(String acceptPort) {
        this.acceptPort = acceptPort;
    }

    public String getSendServ() {
        return sendServ;
    }

    public void setSendServ(String sendServ) {
        this.sendServ = sendServ;
    }

    public String getSendPort() {
        return sendPort;
    }

    public void setSendPort(String sendPort) {
        this.sendPort = sendPort;
    }

    public String getDelFlag() {
        return delFlag;
    }

    /**
     * Stored as given; no value is checked or interpreted here.
     */
    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }
}
