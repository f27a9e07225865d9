/*
 * Exposes the app's local SQLite tables through a ContentProvider. The static block registers each
 * table's URI in one UriMatcher, and getTableName turns a matched URI back into its table name.
 * query, insert, delete and update pass that name and the caller's arguments straight to the
 * database from MIPDatabaseHelper. Adding a table takes both an addToUriMatcher call in the static
 * block and a case in getTableName; without either, that table's URIs throw
 * IllegalArgumentException.
 */
package com.ixlavik.App.MipDataUtils.sqlUtils.SQLCreator;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.ixlavik.App.MipDataUtils.sqlUtils.Constant_DB;
import com.ixlavik.App.MipDataUtils.sqlUtils.Table.AddressInfoTable;
import com.ixlavik.App.MipDataUtils.sqlUtils.Table.AppInfoTable;
import com.ixlavik.App.MipDataUtils.sqlUtils.Table.FileInfoTable;
import com.ixlavik.App.MipDataUtils.sqlUtils.Table.IndexModuleTable;
import com.ixlavik.App.MipDataUtils.sqlUtils.Table.MailAddressTable;
import com.ixlavik.App.MipDataUtils.sqlUtils.Table.MailInfoTable;
import com.ixlavik.App.MipDataUtils.sqlUtils.Table.MailMessageTable;
import com.ixlavik.App.MipDataUtils.sqlUtils.Table.MobileAproveInfoTable;
import com.ixlavik.App.MipDataUtils.sqlUtils.Table.ModuleTable;
import com.ixlavik.App.MipDataUtils.sqlUtils.Table.UserInfoTable;
import com.ixlavik.App.MipDataUtils.sqlUtils.dbHelp.MIPDatabaseHelper;

/**
 * Description <本地数据库的ContentProvider>
 * <p>
 * Serves every table's CONTENT_URI under Constant_DB.AUTHORITY from MIPDatabaseHelper's mip.db.
 * Selections go to SQLiteDatabase unchanged, so a selection may carry its own " order by ...".
 */
public class MIPDBProvider extends ContentProvider {

    /**
     * match returns NO_MATCH for any URI no table registered.
     */
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // Each table registers its TABLE_NAME path under its Constant_DB flag, and getTableName
        // maps the same flags back.
        UserInfoTable.addToUriMatcher(MATCHER);
        ModuleTable.addToUriMatcher(MATCHER);
        IndexModuleTable.addToUriMatcher(MATCHER);
        AppInfoTable.addToUriMatcher(MATCHER);
        MailInfoTable.addToUriMatcher(MATCHER);
        MailMessageTable.addToUriMatcher(MATCHER);
        AddressInfoTable.addToUriMatcher(MATCHER);
        FileInfoTable.addToUriMatcher(MATCHER);
        MailAddressTable.addToUriMatcher(MATCHER);
        MobileAproveInfoTable.addToUriMatcher(MATCHER);
    }

    private MIPDatabaseHelper mHelper;

    @Override
    public boolean onCreate() {
        // Only the helper is constructed here; no database call is made until the first query or
        // write.
        mHelper = new MIPDatabaseHelper(getContext());
        return true;
    }

    /**
     * 根据Uri识别码得到表名
     */
    private String getTableName(Uri uri) {
        // An unregistered URI throws instead of returning null, so every operation below fails
        // fast with the URI in the message.
        switch (MATCHER.match(uri)) {
            case Constant_DB.USERINFO_FLAG:
                return UserInfoTable.TABLE_NAME;
            case Constant_DB.MODULE_FLAG:
                return ModuleTable.TABLE_NAME;
            case Constant_DB.INDEXMODULE_FLAG:
                return IndexModuleTable.TABLE_NAME;
            case Constant_DB.APPINFO_FLAG:
                return AppInfoTable.TABLE_NAME;
            case Constant_DB.MAILDATASET_FLAG:
                return MailInfoTable.TABLE_NAME;
            case Constant_DB.MAILMESSAGEINFO_FLAG:
                return MailMessageTable.TABLE_NAME;
            case Constant_DB.ADDRESSINFO_FLAG:
                return AddressInfoTable.TABLE_NAME;
            case Constant_DB.FILEINFO_FLAG:
                return FileInfoTable.TABLE_NAME;
            case Constant_DB.MAILADDRESS_FLAG:
                return MailAddressTable.TABLE_NAME;
            case Constant_DB.MOBILEAPROVE_FLAG:
                return MobileAproveInfoTable.TABLE_NAME;
            default:
                throw new IllegalArgumentException(Constant_DB.CONTENTPROVIDER_UNKNOW_URI + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = mHelper.getReadableDatabase();
        // groupBy and having are always null; only projection, selection and sortOrder shape the
        // result.
        return db.query(getTableName(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        // Every recognised URI reports the same Constant_DB.CONTENT_TYPE, whatever its table.
        if (MATCHER.match(uri) == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException(Constant_DB.CONTENTPROVIDER_UNRECOGNIZED_URI + uri);
        }
        return Constant_DB.CONTENT_TYPE;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        long rowId = db.insert(getTableName(uri), null, values);
        // SQLiteDatabase.insert returns -1 on failure, which becomes an SQLException here.
        if (rowId < 0) {
            throw new SQLException(Constant_DB.CONTENTPROVIDER_FAILED_INSERT + uri);
        }
        // The new row id is appended to the caller's URI; for example, row 7 inserted through
        // FileInfoTable.CONTENT_URI gives .../fileInfo/7.
        return ContentUris.withAppendedId(uri, rowId);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        // Returns the number of rows removed; a null selection deletes every row of the table.
        return db.delete(getTableName(uri), selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        // Returns the number of rows changed; as with delete, a null selection updates every row.
        return db.update(getTableName(uri), values, selection, selectionArgs);
    }
}
