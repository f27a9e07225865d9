/*
 * Defines the mailInfoTable schema for mail account settings: incoming and outgoing servers and
 * ports, account name, type and delete flag, all stored as TEXT. It also gives the content URI,
 * the UriMatcher code, and drop and create SQL. Because ports are TEXT, callers must convert them
 * to numbers themselves before opening connections.
 */
package com.ixlavik.App.MipDataUtils.sqlUtils.Table;

import android.content.UriMatcher;
import android.net.Uri;
import android.provider.BaseColumns;

import com.ixlavik.App.MipDataUtils.sqlUtils.Constant_DB;

/**
 * Description <邮件信息表>
 * <p>
 */
public class MailInfoTable implements BaseColumns {
    //表名 （开发者定义，不要用关键字）
    public static final String TABLE_NAME = "mailInfoTable";
    //表里面字段
    public static final String MAIL_OPENID = "openId";
    public static final String MAIL_ACCEPTPORT = "acceptPort";
    public static final String MAIL_ACCEPTSERV = "acceptServ";
    public static final String MAIL_DELFLAG = "delFlag";
    /**
     * The "id" column is a separate value from the auto-incrementing _id primary key; the schema
     * does not enforce its uniqueness.
     */
    public static final String MAIL_ID = "id";
    public static final String MAIL_MAIL = "mail";
    public static final String MAIL_MAILNAME = "mailName";
    public static final String MAIL_MAILTYPE = "mailType";
    public static final String MAIL_PASSWORD = "password";
    public static final String MAIL_SENDPORT = "sendPort";
    public static final String MAIL_SENDSERV = "sendServ";

    //获取数据uri，此uri在contentProvier中
    public static final Uri CONTENT_URI = Uri.parse("content://"
            + Constant_DB.AUTHORITY + "/" + TABLE_NAME);
    /**
     * Code 5, from Constant_DB.MAILDATASET_FLAG.
     */
    public static final int MAILINFO_INFO = Constant_DB.MAILDATASET_FLAG;

    public static void addToUriMatcher(UriMatcher matcher) {
        matcher.addURI(Constant_DB.AUTHORITY, TABLE_NAME, MAILINFO_INFO);
    }

    /**
     * Dropping this table discards every stored account setting for all openIds.
     */
    public static final String DROP_TABLE_SQL =
            "DROP TABLE IF EXISTS " + TABLE_NAME;

    //邮件信息表
    public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS "
            + TABLE_NAME
            + "("
            + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + MAIL_OPENID
            + " TEXT,"
            + MAIL_ACCEPTPORT
            + " TEXT,"
            + MAIL_ACCEPTSERV
            + " TEXT,"
            + MAIL_DELFLAG
            + " TEXT,"
            + MAIL_ID
            + " TEXT,"
            + MAIL_MAIL
            + " TEXT,"
            + MAIL_MAILNAME
            + " TEXT,"
            + MAIL_MAILTYPE
            + " TEXT,"
            + MAIL_PASSWORD
            + " TEXT,"
            + MAIL_SENDPORT
            + " TEXT,"
            + MAIL_SENDSERV
            + " TEXT)";


}
