/*
 * Defines the moduleInfoTable schema for function modules: column-name constants, content URI,
 * UriMatcher code, and drop and create SQL. Every column besides the auto-incrementing _id is
 * TEXT. It mirrors IndexModuleTable in meaning but uses different column strings, such as "funid",
 * "funces" and "serachekey", so rows cannot be copied between the two by reusing one class's
 * constants.
 */
package com.ixlavik.App.MipDataUtils.sqlUtils.Table;

import android.content.UriMatcher;
import android.net.Uri;
import android.provider.BaseColumns;

import com.ixlavik.App.MipDataUtils.sqlUtils.Constant_DB;

/**
 * Description <模块信息表>
 * <p>
 */
public class ModuleTable implements BaseColumns {
    //表名 （开发者定义，不要用关键字）
    public static final String TABLE_NAME = "moduleInfoTable";
    //表里面字段
    public static final String OPENID = "openId";
    public static final String FUNID = "funid";
    public static final String FLOWTYPE = "flowtype";
    /**
     * Sort is TEXT, so ordering by it is lexical: "10" sorts before "2".
     */
    public static final String SORT = "sort";
    public static final String FUNCDES = "funces";
    public static final String COUNT = "count";
    public static final String SEARCHKEY = "serachekey";
    public static final String FUNNAME = "funname";
    public static final String FUNCODE = "funcode";
    public static final String SEARCHTYPE = "searchType";
    public static final String TYPE= "type";
    //获取数据uri，此uri在contentProvier中
    public static final Uri CONTENT_URI = Uri.parse("content://"
            + Constant_DB.AUTHORITY + "/" + TABLE_NAME);
    /**
     * Code 2, from Constant_DB.MODULE_FLAG.
     */
    public static final int MODULE_INFO = Constant_DB.MODULE_FLAG;

    public static void addToUriMatcher(UriMatcher matcher) {
        matcher.addURI(Constant_DB.AUTHORITY, TABLE_NAME, MODULE_INFO);
    }

    /**
     * Drop must precede CREATE_TABLE_SQL when rebuilding, since the create is skipped while the
     * table exists.
     */
    public static final String DROP_TABLE_SQL = "DROP TABLE IF EXISTS "
            + TABLE_NAME;

    //模块信息表
    public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS "
            + TABLE_NAME
            + "("
            + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + OPENID
            + " TEXT,"
            + FUNID
            + " TEXT,"
            + FLOWTYPE
            + " TEXT,"
            + SORT
            + " TEXT,"
            + FUNCDES
            + " TEXT,"
            + COUNT
            + " TEXT,"
            + SEARCHKEY
            + " TEXT,"
            + FUNNAME
            + " TEXT,"
            + FUNCODE
            + " TEXT,"
            + SEARCHTYPE
            + " TEXT,"
            + TYPE
            +" TEXT )";



}
