/*
 * Declares the address-book table's name and content URI, and registers that URI with
 * MIPDBProvider's matcher under ADDRESSINFO_FLAG.
 */
package com.ixlavik.App.MipDataUtils.sqlUtils.Table;

import android.content.UriMatcher;
import android.net.Uri;
import android.provider.BaseColumns;

import com.ixlavik.App.MipDataUtils.sqlUtils.Constant_DB;

/**
 * Description <通讯录信息表>
 * <p>
 */
public class AddressInfoTable implements BaseColumns {
    //表名 （开发者定义，不要用关键字）
    public static final String TABLE_NAME = "addressInfoTable";

    //获取数据uri，此uri在contentProvier中
    public static final Uri CONTENT_URI = Uri.parse("content://"
            + Constant_DB.AUTHORITY + "/" + TABLE_NAME);
    public static final int ADDRESS_INFO = Constant_DB.ADDRESSINFO_FLAG;

    public static void addToUriMatcher(UriMatcher matcher) {
        // Only the bare table path is added, with no row-id pattern.
        matcher.addURI(Constant_DB.AUTHORITY, TABLE_NAME, ADDRESS_INFO);
    }

}
