/*
 * Shared constants for the app's SQLite database and content provider. They cover the database
 * file name and schema version, the integer codes each table class registers with a UriMatcher,
 * error-message prefixes, a MIME type string, and the authority every table's CONTENT_URI is built
 * from.
 */
package com.ixlavik.App.MipDataUtils.sqlUtils;

/**
 * Description <数据库常量>
 * <p>
 */
public class Constant_DB {

    //数据库名字
    public static final String DATABASE_NAME = "mip.db";

    // 版本号
    public static final int DATABASE_VERSION = 3;


//************************************字段******************************
    public static final int USERINFO_FLAG = 1;//用户信息表对应的Uri 识别码
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.ixlavik.vpnconfiguration";
    /**
     * These codes are what UriMatcher.match returns, so each one must stay distinct for the
     * provider to tell tables apart.
     */
    public static final int MODULE_FLAG =2;//模块信息表对应的Uri 识别码
    public static final int INDEXMODULE_FLAG =3;//首页模块表对应的Uri 识别码
    public static final int APPINFO_FLAG = 4;//应用信息表对应的Uri 识别码
    public static final int MAILDATASET_FLAG = 5;//邮件信息表对应的Uri 识别码
    public static final int MAILMESSAGEINFO_FLAG = 6;//邮件信息集合表对应的Uri 识别码
    public static final int ADDRESSINFO_FLAG=7;//最近联系人表对于的Uri识别码
    public static final int FILEINFO_FLAG=8;//文件路径表对于的Uri识别码
    public static final int MAILADDRESS_FLAG=9;//邮件地址表对于的Uri识别码
    public static final int MOBILEAPROVE_FLAG=10;//审核表对于的Uri识别码
    /**
     * Message prefixes for provider errors, meant to be followed by a table name or URI.
     */
    public static final String CONTENTPROVIDER_FAILED_INSERT = "Failed to insert row into ";
    public static final String CONTENTPROVIDER_UNKNOW_URI = "Unknow URI:";
    public static final String CONTENTPROVIDER_UNRECOGNIZED_URI = "Unrecognized URI:";

    /**
     * Changing this string changes every table's CONTENT_URI and every matcher pattern at once.
     */
    public static final String AUTHORITY = "com.ixlavik.App.MipDataUtils.sqlUtils.SQLCreator.MIPDBProvider";


}
