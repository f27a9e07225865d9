/*
 * Holds column names, the content URI and the UriMatcher code for MobileAproveInfoTable, plus a
 * drop statement; it supplies no create statement of its own.
 */
package com.ixlavik.App.MipDataUtils.sqlUtils.Table;

import android.content.UriMatcher;
import android.net.Uri;
import android.provider.BaseColumns;

import com.ixlavik.App.MipDataUtils.sqlUtils.Constant_DB;

/**
 * Description <审核信息表>
 * <p>
 */
public class MobileAproveInfoTable implements BaseColumns {
    //表名 （开发者定义，不要用关键字）
    public static final String TABLE_NAME = "MobileAproveInfoTable";
    //表里面字段
    public static final String OPENID = "openId";
    public static final String DOCID = "docid";
    public static final String DOCFILENAME = "docfilename";
    public static final String HANDLETYPE = "handletype";
    public static final String TYPE= "type";

    //获取数据uri，此uri在contentProvier中
    public static final Uri CONTENT_URI = Uri.parse("content://"
            + Constant_DB.AUTHORITY + "/" + TABLE_NAME);
    /**
     * Code 10, from Constant_DB.MOBILEAPROVE_FLAG.
     */
    public static final int MOBILEAPROVE_INFO = Constant_DB.MOBILEAPROVE_FLAG;

    public static void addToUriMatcher(UriMatcher matcher) {
        matcher.addURI(Constant_DB.AUTHORITY, TABLE_NAME, MOBILEAPROVE_INFO);
    }

    public static final String DROP_TABLE_SQL = "DROP TABLE IF EXISTS "
            + TABLE_NAME;





}
