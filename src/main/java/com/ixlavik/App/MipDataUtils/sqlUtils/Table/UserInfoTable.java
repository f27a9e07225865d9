/*
 * Defines the userInfoTable schema for the signed-in user's profile and update data: contact
 * details, department, version fields and update policy. It also gives the content URI, the
 * UriMatcher code, and drop and create SQL. Every column besides the auto-incrementing _id is
 * TEXT, including version numbers and the bind-remind flag. Comparing newversion and preversion in
 * SQL therefore compares strings, so "10" is less than "9" unless the caller parses them.
 */
package com.ixlavik.App.MipDataUtils.sqlUtils.Table;

import android.content.UriMatcher;
import android.net.Uri;
import android.provider.BaseColumns;

import com.ixlavik.App.MipDataUtils.sqlUtils.Constant_DB;

/**
 * Description <用户信息表>
 * <p>
 */
public class UserInfoTable implements BaseColumns {
    //表名 （开发者定义，不要用关键字）
    public static final String TABLE_NAME = "userInfoTable";
    //表里面字段
    public static final String OPENID = "openId";
    public static final String OFFICE = "office";
    public static final String DEPTNAME = "deptName";
    public static final String PHONE = "phone";
    /**
     * Column string is "updatalog", differing from the constant name.
     */
    public static final String UPDATELOG = "updatalog";
    public static final String NEWUPDPOLICY = "newupdpolicy";
    public static final String ISBINDREMIND="isBindRemind";
    /**
     * Column string is "newapppath"; use the constant rather than retyping the name.
     */
    public static final String NEWSAPPATH="newapppath";
    public static final String EMAIL="email";
    public static final String NEWVERSION="newversion";
    public static final String USERNAME="userName";
    public static final String DEPID="deptId";
    public static final String MOBILE="mobile";
    public static final String PREVERSION="preversion";
    public static final String PASSWORD="password";

    //获取数据uri，此uri在contentProvier中
    public static final Uri CONTENT_URI = Uri.parse("content://"
            + Constant_DB.AUTHORITY + "/" + TABLE_NAME);
    /**
     * Code 1, from Constant_DB.USERINFO_FLAG.
     */
    public static final int USERINFO_INFO = Constant_DB.USERINFO_FLAG;

    public static void addToUriMatcher(UriMatcher matcher) {
        matcher.addURI(Constant_DB.AUTHORITY, TABLE_NAME, USERINFO_INFO);
    }

    /**
     * IF EXISTS lets this run on a database where the table was never created.
     */
    public static final String DROP_TABLE_SQL = "DROP TABLE IF EXISTS "
            + TABLE_NAME;

    //用户信息表
    public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS "
            + TABLE_NAME
            + "("
            + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + OPENID
            + " TEXT,"
            + OFFICE
            + " TEXT,"
            + DEPTNAME
            + " TEXT,"
            + PHONE
            + " TEXT,"
            + UPDATELOG
            + " TEXT,"
            + NEWUPDPOLICY
            + " TEXT,"
            + ISBINDREMIND
            + " TEXT,"
            + NEWSAPPATH
            + " TEXT,"
            + EMAIL
            + " TEXT,"
            + NEWVERSION
            + " TEXT,"
            + USERNAME
            + " TEXT,"
            + DEPID
            + " TEXT,"
            + MOBILE
            + " TEXT,"
            + PREVERSION
            + " TEXT,"
            + PASSWORD
            +" TEXT )";



}
