/*
 * Defines the indemoduleInfoTable schema used for home-page modules: column-name constants,
 * content URI, UriMatcher code, and drop and create SQL. Rows get an auto-incrementing _id, and
 * every other column is TEXT. Because count and sort are stored as text, SQL ordering on sort
 * compares strings, so "10" comes before "9" unless values are padded or cast.
 */
package com.ixlavik.App.MipDataUtils.sqlUtils.Table;

import android.content.UriMatcher;
import android.net.Uri;
import android.provider.BaseColumns;

import com.ixlavik.App.MipDataUtils.sqlUtils.Constant_DB;

/**
 * Description <首页模块信息表>
 * <p>
 */
public class IndexModuleTable implements BaseColumns {
    //表名 （开发者定义，不要用关键字）
    public static final String TABLE_NAME = "indemoduleInfoTable";
    //表里面字段
    public static final String OPENID = "openId";
    /**
     * Several column strings here, such as "funcid", "funcdes" and "searchkeywords", differ from
     * the matching ModuleTable strings, so cursor lookups must use this class's constants.
     */
    public static final String COUNT = "count";
    public static final String FUNCID = "funcid";
    public static final String FUNCCODE = "funccode";
    public static final String FUNCNAME = "funcname";
    public static final String SORT = "sort";
    public static final String FLOWTYPE = "flowtype";
    public static final String SEARCHKEY = "searchkeywords";
    public static final String SEARCHTYPE = "searchtype";
    public static final String FUNCDES = "funcdes";
    public static final String TYPE= "type";

    //获取数据uri，此uri在contentProvier中
    public static final Uri CONTENT_URI = Uri.parse("content://"
            + Constant_DB.AUTHORITY + "/" + TABLE_NAME);
    /**
     * Code 3, from Constant_DB.INDEXMODULE_FLAG.
     */
    public static final int INDEXMODUEL_INFO = Constant_DB.INDEXMODULE_FLAG;

    public static void addToUriMatcher(UriMatcher matcher) {
        matcher.addURI(Constant_DB.AUTHORITY, TABLE_NAME, INDEXMODUEL_INFO);
    }

    /**
     * IF EXISTS keeps the drop from failing on a fresh database.
     */
    public static final String DROP_TABLE_SQL = "DROP TABLE IF EXISTS "
            + TABLE_NAME;

    //首页模块信息表
    public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS "
            + TABLE_NAME
            + "("
            + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + OPENID
            + " TEXT,"
            + COUNT
            + " TEXT,"
            + FUNCID
            + " TEXT,"
            + FUNCCODE
            + " TEXT,"
            + FUNCNAME
            + " TEXT,"
            + SORT
            + " TEXT,"
            + FLOWTYPE
            + " TEXT,"
            + SEARCHKEY
            + " TEXT,"
            + SEARCHTYPE
            + " TEXT,"
            + FUNCDES
            + " TEXT,"
            + TYPE
            +" TEXT )";



}
