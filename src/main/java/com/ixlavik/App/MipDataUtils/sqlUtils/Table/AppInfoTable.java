/*
 * Defines the appInfoTable schema: column-name constants, its content URI under the shared
 * authority, its UriMatcher code, and drop and create SQL. A provider registers the table through
 * addToUriMatcher and can run DROP_TABLE_SQL then CREATE_TABLE_SQL to rebuild it. The create
 * statement declares no _id column, so queries on this table cannot rely on BaseColumns._ID.
 */
package com.ixlavik.App.MipDataUtils.sqlUtils.Table;

import android.content.UriMatcher;
import android.net.Uri;
import android.provider.BaseColumns;

import com.ixlavik.App.MipDataUtils.sqlUtils.Constant_DB;

/**
 * Description < AppInfoTable>
 * <p>
 */
public class AppInfoTable implements BaseColumns {
    //表名 （开发者定义，不要用关键字）
    public static final String TABLE_NAME = "appInfoTable";
    //表里面字段
    public static final String OPENID = "openId";
    public static final String APPNAME = "appName";
    public static final String APPPACKAGE = "packageName";
    /**
     * Version code, background colour and background spacing are declared as Integer columns; the
     * other columns are TEXT.
     */
    public static final String APPVersionCode = "appVersioncode";
    public static final String APPVersionName = "appVersionname";
    public static final String bgColor = "bgColor";
    public static final String bgSpace = "bgSpace";
    public static final String SHOTCUT = "shortcut";

    //获取数据uri，此uri在contentProvier中
    public static final Uri CONTENT_URI = Uri.parse("content://"
            + Constant_DB.AUTHORITY + "/" + TABLE_NAME);
    /**
     * Code 4, taken from Constant_DB.APPINFO_FLAG.
     */
    public static final int APP_INFO = Constant_DB.APPINFO_FLAG;

    public static void addToUriMatcher(UriMatcher matcher) {
        matcher.addURI(Constant_DB.AUTHORITY, TABLE_NAME, APP_INFO);
    }

    /**
     * Removes the table and its rows; IF EXISTS makes it harmless when the table was never
     * created.
     */
    public static final String DROP_TABLE_SQL = "DROP TABLE IF EXISTS "
            + TABLE_NAME;

    //应用信息表
    public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS "
            + TABLE_NAME
            + "("
            + OPENID
            + " TEXT ,"
            + APPNAME
            + " TEXT ,"
            + APPPACKAGE
            + " TEXT ,"
            + APPVersionName
            + " TEXT ,"
            + APPVersionCode
            + " Integer ,"
            + bgColor
            + " Integer ,"
            + bgSpace
                + " Integer ,"
            + SHOTCUT
            +" TEXT )";



}
