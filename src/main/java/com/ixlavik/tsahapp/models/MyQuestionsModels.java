/*
 * Holds one question and its reply, and can be serialized: who asked, what was asked and when, and
 * the reply text and reply date. The dates are kept as strings and never parsed here. flag is the
 * one int field, so it reads 0 until set, while every string field reads null until set.
 */
package com.ixlavik.tsahapp.models;

import java.io.Serializable;

public class MyQuestionsModels implements Serializable {
    private static final long serialVersionUID = 1;
    private int flag;
    private String problemDate1;
    private String problemDesc;
    private String problemId;
    private String problemUser;
    private String replyDate1;
    private String replyDesc;
    private String userName;

    /**
     * Returns 0 for an instance whose flag was never set, because int fields default to 0.
     */
    public int getFlag() {
        return this.flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * Returns the date exactly as stored; the model neither parses nor formats it.
     */
    public String getProblemDate1() {
        return this.problemDate1;
    }

    public void setProblemDate1(String problemDate1) {
        this.problemDate1 = problemDate1;
    }

    public String getProblemDesc() {
        return this.problemDesc;
    }

    public void setProblemDesc(String problemDesc) {
        this.problemDesc = problemDesc;
    }

    public String getReplyDate1() {
        return this.replyDate1;
    }

    public void setReplyDate1(String replyDate1) {
        this.replyDate1 = replyDate1;
    }

    public String getReplyDesc() {
        return this.replyDesc;
    }

    public void setReplyDesc(String replyDesc) {
        this.replyDesc = replyDesc;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getProblemId() {
        return this.problemId;
    }

    public void setProblemId(String problemId) {
        this.problemId = problemId;
    }

    public String getProblemUser() {
        return this.problemUser;
    }

    public void setProblemUser(String problemUser) {
        this.problemUser = problemUser;
    }
}
