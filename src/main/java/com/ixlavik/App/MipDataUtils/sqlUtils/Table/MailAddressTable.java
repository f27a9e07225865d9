/*
 * Defines the mailaAddressTable schema for mail contacts: four TEXT columns plus an
 * auto-incrementing _id, the content URI, the UriMatcher code, and drop and create SQL. IF NOT
 * EXISTS and IF EXISTS let both statements run whether or not the table is present.
 */
package com.ixlavik.App.MipDataUtils.sqlUtils.Table;

import android.content.UriMatcher;
import android.net.Uri;
import android.provider.BaseColumns;

import com.ixlavik.App.MipDataUtils.sqlUtils.Constant_DB;

/**
 * Description <邮件联系人信息表>
 * <p>
 */
public class MailAddressTable implements BaseColumns {
    //表名 （开发者定义，不要用关键字）
    public static final String TABLE_NAME = "mailaAddressTable";
    //表里面字段
    public static final String MAIL_OPENID = "openId";
    /**
     * Holds the user's own mail address, so one openId can keep separate contact sets per account.
     */
    public static final String MAIL_MY = "my_mail";
    public static final String MAIL_UNIQUE = "mail_unique";
    public static final String MAIL_ADDRESS = "mail_address";
    //获取数据uri，此uri在contentProvier中
    public static final Uri CONTENT_URI = Uri.parse("content://"
            + Constant_DB.AUTHORITY + "/" + TABLE_NAME);
    /**
     * Code 9, from Constant_DB.MAILADDRESS_FLAG.
     */
    public static final int MAILADDRESS_INFO = Constant_DB.MAILADDRESS_FLAG;
    /**
     * Same string as Constant_DB.CONTENT_TYPE.
     */
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.ixlavik.vpnconfiguration";

    public static void addToUriMatcher(UriMatcher matcher) {
        matcher.addURI(Constant_DB.AUTHORITY, TABLE_NAME, MAILADDRESS_INFO);
    }

    public static final String DROP_TABLE_SQL =
            "DROP TABLE IF EXISTS " + TABLE_NAME;

    //邮件联系人信息表
    public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS "
            + TABLE_NAME
            + "("
            + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + MAIL_OPENID
            + " TEXT,"
            + MAIL_MY
            + " TEXT,"
            + MAIL_UNIQUE
            + " TEXT,"
            + MAIL_ADDRESS
            + " TEXT)";


}
