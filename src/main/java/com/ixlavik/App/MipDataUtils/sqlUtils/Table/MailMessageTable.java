/*
 * Defines the mailMessageTable schema for stored messages: sender, recipients, subject, body,
 * attachment path and status flags, all TEXT behind an auto-incrementing _id. It also gives the
 * content URI, the UriMatcher code, and drop and create SQL. Rows are scoped by openId and mail,
 * so one user can keep several accounts' messages in the one table.
 */
package com.ixlavik.App.MipDataUtils.sqlUtils.Table;

import android.content.UriMatcher;
import android.net.Uri;
import android.provider.BaseColumns;

import com.ixlavik.App.MipDataUtils.sqlUtils.Constant_DB;

/**
 * Description <邮件消息表>
 * <p>
 */
public class MailMessageTable implements BaseColumns {
    //表名 （开发者定义，不要用关键字）
    public static final String TABLE_NAME = "mailMessageTable";
    //表里面字段
    public static final String MAIL_OPENID = "openId";
    public static final String MAIL = "mail";
    /**
     * Together with openId and mail, the message UID identifies a message, but the schema declares
     * no unique constraint, so duplicate inserts are not rejected.
     */
    public static final String MESSAGE_UID = "messageUid";
    public static final String MESSAGE_FROM_NAME = "fromName";
    public static final String MESSAGE_FROM_ADDR = "fromAddr";
    /**
     * sendDate is TEXT, so ordering by it only follows time if the stored format sorts lexically,
     * for example year first.
     */
    public static final String MESSAGE_SEND_DATE = "sendDate";
    public static final String MESSAGE_TO_ADDR = "toAddr";
    public static final String MESSAGE_CC_ADDR = "ccAddr";
    /**
     * The constant name differs from its column string "mailsubject"; code should use the
     * constant, not the name.
     */
    public static final String MESSAGE_SUNJECT = "mailsubject";
    public static final String MESSAGE_CONTENT = "mailContent";
    public static final String MESSAGE_ATTCHPATH = "mailAttchment";
    /**
     * These flags are TEXT columns, so queries must compare against the exact string values
     * written by the code that inserts them.
     */
    public static final String MESSAGE_DELFLAG = "isDel";
    public static final String MESSAGE_SENDFLAG = "isSend";
    public static final String MESSAGE_HASATTCHFLAG = "hasAttchment";
    public static final String MESSAGE_ISNEW = "isNew";
    public static final String MESSAGE_ISREPLY = "isReply";
    public static final String MESSAGE_ISFORWARD = "isForward";
    public static final String MESSAGE_ISCHECKED="isChecked";
    //获取数据uri，此uri在contentProvier中
    public static final Uri CONTENT_URI = Uri.parse("content://"
            + Constant_DB.AUTHORITY + "/" + TABLE_NAME);
    /**
     * Code 6, from Constant_DB.MAILMESSAGEINFO_FLAG.
     */
    public static final int MAILMESSAGE_INFO = Constant_DB.MAILMESSAGEINFO_FLAG;
    /**
     * Same string as Constant_DB.CONTENT_TYPE.
     */
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.ixlavik.vpnconfiguration";

    public static void addToUriMatcher(UriMatcher matcher) {
        matcher.addURI(Constant_DB.AUTHORITY, TABLE_NAME, MAILMESSAGE_INFO);
    }

    public static final String DROP_TABLE_SQL =
            "DROP TABLE IF EXISTS " + TABLE_NAME;


    /**
     * Column order here sets the order of a SELECT * result, so positional cursor reads depend on
     * it.
     */
    public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS "
            + TABLE_NAME
            + "("
            + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + MAIL_OPENID
            + " TEXT,"
            + MAIL
            + " TEXT,"
            + MESSAGE_UID
            + " TEXT,"
            + MESSAGE_FROM_NAME
            + " TEXT,"
            + MESSAGE_FROM_ADDR
            + " TEXT,"
            + MESSAGE_SEND_DATE
            + " TEXT,"
            + MESSAGE_TO_ADDR
            + " TEXT,"
            + MESSAGE_CC_ADDR
            + " TEXT,"
            + MESSAGE_SUNJECT
            + " TEXT,"
            + MESSAGE_CONTENT
            + " TEXT,"
            + MESSAGE_ATTCHPATH
            + " TEXT,"
            + MESSAGE_DELFLAG
            + " TEXT,"
            + MESSAGE_SENDFLAG
            + " TEXT,"
            + MESSAGE_HASATTCHFLAG
            + " TEXT,"
            + MESSAGE_ISNEW
            + " TEXT,"
            + MESSAGE_ISREPLY
            + " TEXT,"
            + MESSAGE_ISFORWARD
            + " TEXT,"
            + MESSAGE_ISCHECKED
            + " TEXT)";


}
