/*
 * Declares the file-path table's name and content URI, and registers that URI with MIPDBProvider's
 * matcher under FILEINFO_FLAG.
 */
package com.ixlavik.App.MipDataUtils.sqlUtils.Table;

import android.content.UriMatcher;
import android.net.Uri;
import android.provider.BaseColumns;

import com.ixlavik.App.MipDataUtils.sqlUtils.Constant_DB;

/**
 * Description <文件路径表>
 * <p>
 */
public class FileInfoTable implements BaseColumns {
    //表名 （开发者定义，不要用关键字）
    public static final String TABLE_NAME = "fileInfo";

    //获取数据uri，此uri在contentProvier中
    public static final Uri CONTENT_URI = Uri.parse("content://"
            + Constant_DB.AUTHORITY + "/" + TABLE_NAME);
    public static final int FILE_INFO = Constant_DB.FILEINFO_FLAG;

    public static void addToUriMatcher(UriMatcher matcher) {
        // Only the bare table path is added, with no row-id pattern.
        matcher.addURI(Constant_DB.AUTHORITY, TABLE_NAME, FILE_INFO);
    }

}
