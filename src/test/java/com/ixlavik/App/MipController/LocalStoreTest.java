package com.ixlavik.App.MipController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;

import com.ixlavik.App.MipDataUtils.sqlUtils.Table.MailInfoTable;
import com.ixlavik.App.MipDataUtils.sqlUtils.Table.MailMessageTable;
import com.ixlavik.App.MipUIModel.Address.Entity.AddressItemEntity;
import com.ixlavik.App.MipUIModel.MyEmail.Entity.MailData;
import com.ixlavik.core.Tools.AppPackageManager.AppInfo;
import com.ixlavik.core.Tools.EncryptManager.AesUtil;
import com.ixlavik.core.Tools.FileManager.FileInfo;
import com.ixlavik.core.Tools.Utils.Constant_Core;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** DBWrightAndReadUtils and DownloadFileController through MIPDBProvider (mip.db). */
@RunWith(RobolectricTestRunner.class)
public class LocalStoreTest {

    private FragmentActivity activity;
    private ContentResolver resolver;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        resolver = activity.getContentResolver();
    }

    @Test
    public void addressGoesInAndComesOutUnderItsParent() {
        AddressItemEntity person = new AddressItemEntity();
        person.setName("李四");
        person.setmCurId("u2");
        person.setMobile("13900000001");
        DBWrightAndReadUtils.insertAddress(resolver, "zhangsan", person);
        AddressItemEntity dept = new AddressItemEntity();
        dept.setName("综合处");
        dept.setmPId("root");
        dept.setIsDep(true);
        dept.setmDepCount("5");
        DBWrightAndReadUtils.insertListAddress(activity, "zhangsan", Arrays.asList(dept));

        // No parent id is stored as "root", so both come back under the root.
        List<AddressItemEntity> root = DBWrightAndReadUtils.queryAddress(resolver, "zhangsan", "");
        assertEquals(2, root.size());
        assertEquals("13900000001", root.get(0).getMobile());
        assertTrue(!root.get(0).getIsDep() && root.get(1).getIsDep());
        assertEquals("5", root.get(1).getmDepCount());
        assertEquals(0, DBWrightAndReadUtils.queryAddress(resolver, "lisi", null).size());
        DBWrightAndReadUtils.deleteAddress(resolver, "zhangsan", null);
        assertEquals(0, DBWrightAndReadUtils.queryAddress(resolver, "zhangsan", null).size());
    }

    @Test
    public void appShortcutIsStoredOnceAndListedWhileInstalled() {
        DBWrightAndReadUtils.insertAppInfo(resolver, "zhangsan", app(activity.getPackageName()));
        DBWrightAndReadUtils.insertAppInfo(resolver, "zhangsan", app(activity.getPackageName()));
        DBWrightAndReadUtils.insertAppInfo(resolver, "zhangsan", app("com.example.gone"));
        assertEquals(1, DBWrightAndReadUtils.queryAppInfos(activity, "zhangsan", false).size());
        assertEquals(0, DBWrightAndReadUtils.queryAppInfos(activity, "zhangsan", true).size());

        DBWrightAndReadUtils.updateAppInfo(resolver, "zhangsan", activity.getPackageName(), true, 2, 7);
        List<AppInfo> shortcuts = DBWrightAndReadUtils.queryAppInfos(activity, "zhangsan", true);
        assertEquals(1, shortcuts.size());
        assertEquals(2, shortcuts.get(0).getBgSpace());
        assertEquals(7, shortcuts.get(0).getBgColorRes());
        DBWrightAndReadUtils.deleteAppInfo(resolver, "zhangsan", activity.getPackageName());
        assertEquals(0, DBWrightAndReadUtils.queryAppInfos(activity, "zhangsan", true).size());
    }

    @Test
    public void fileRecordIsKeptWhileItsFileExists() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 50, 50);
        HashMap<String, Object> first = DownloadFileController.downloadFile(activity, "zhangsan", "f1", null,
                "docs/月报.pdf", "http://127.0.0.1/files/report.pdf");
        assertEquals(DownloadFileController.FILE_NOTEXIT, first.get("ret"));
        FileInfo info = (FileInfo) first.get("fileinfo");
        assertTrue(info.filepath.endsWith("/mip/zhangsan/files/月报.pdf"));
        assertEquals("pdf", DBWrightAndReadUtils.queryFilePath(resolver, "zhangsan", "f1").filetype);

        assertTrue(new File(info.filepath).createNewFile());
        HashMap<String, Object> second = DownloadFileController.downloadFile(activity, "zhangsan", "f1", null, "x", "");
        assertEquals(DownloadFileController.FILE_EXIT, second.get("ret"));
        assertEquals(info.filepath, ((FileInfo) second.get("fileinfo")).filepath);

        // The file gone: the stale record is replaced, not doubled.
        new File(info.filepath).delete();
        DownloadFileController.downloadFile(activity, "zhangsan", "f1", null, "月报2.pdf", "");
        assertTrue(DBWrightAndReadUtils.getFilePath(resolver, "zhangsan", "f1").endsWith("月报2.pdf"));
        DBWrightAndReadUtils.deleteFile(resolver, "zhangsan", "f1");
        assertEquals(null, DBWrightAndReadUtils.queryFilePath(resolver, "zhangsan", "f1"));
    }

    @Test
    public void noCardOrAFullCardStopsTheDownloadWithAToast() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertEquals(DownloadFileController.SDCARD_ERROR,
                DownloadFileController.downloadFile(activity, "zhangsan", "f2", null, "a.pdf", "").get("ret"));
        assertEquals("sd卡出错！", ShadowToast.getTextOfLatestToast());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 0, 0);
        assertEquals(DownloadFileController.SDCARD_FULL,
                DownloadFileController.downloadFile(activity, "zhangsan", "f2", null, "a.pdf", "").get("ret"));
        assertEquals("sd卡已满！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void providerPassesSelectionsWithTheirOrderByAndInsertGivesTheRowId() {
        ArrayList<HashMap<String, String>> mails = new ArrayList<HashMap<String, String>>();
        for (String[] row : new String[][]{{"7", "2016-03-02 10:00"}, {"9", "2016-03-03 10:00"}, {"8", "2016-03-01 10:00"}}) {
            HashMap<String, String> mail = new HashMap<String, String>();
            mail.put("mail", "zs@example.com");
            mail.put("messageUid", row[0]);
            mail.put("sendDate", row[1]);
            mail.put("hasAttchment", "false");
            mail.put("delFlag", "false");
            mails.add(mail);
        }
        DBWrightAndReadUtils.insertMailList(resolver, "zhangsan", mails, "zs@example.com");
        Cursor cursor = resolver.query(MailMessageTable.CONTENT_URI, null, null, null, null);
        assertEquals(3, cursor.getCount());
        cursor.close();
        // "... order by sendDate asc" rides in the selection: the latest is the newest mail, not the last row.
        assertEquals("9", DBWrightAndReadUtils.queryMailLatestId(resolver, "zhangsan", "zs@example.com"));
        assertTrue(DBWrightAndReadUtils.isMailExit(resolver, "zhangsan", "zs@example.com", "8"));
        // A keyword in the subject, the sender's address and name finds the mail once.
        HashMap<String, String> bob = new HashMap<String, String>();
        for (String[] pair : new String[][]{{"mail", "zs@example.com"}, {"messageUid", "10"}, {"subject", "Bob 周报"},
                {"fromAddr", "bob@example.com"}, {"fromName", "Bob"}, {"sendFlag", ""}, {"delFlag", "false"}, {"hasAttchment", "false"}}) {
            bob.put(pair[0], pair[1]);
        }
        DBWrightAndReadUtils.insertMailList(resolver, "zhangsan", new ArrayList<HashMap<String, String>>(Arrays.asList(bob)), "zs@example.com");
        assertEquals(1, DBWrightAndReadUtils.queryMailListByAll(resolver, "zhangsan", 0, "zs@example.com", "bob").size());

        MailData account = new MailData();
        account.setOpenId("zhangsan");
        account.setMail("zs@example.com");
        account.setPassword("mailpass");
        assertEquals(1, DBWrightAndReadUtils.insertMailInfoTable(resolver, account));
        assertEquals(2, DBWrightAndReadUtils.insertMailInfoTable(resolver, account));
        assertEquals("zs@example.com", DBWrightAndReadUtils.queryMailInfoTable(resolver, "zhangsan").getMail());
        // The mail password is kept encrypted like the login password, and read back as typed.
        cursor = resolver.query(MailInfoTable.CONTENT_URI, null, null, null, null);
        cursor.moveToFirst();
        assertEquals(AesUtil.encrypt("mailpass", Constant_Core.MOA_deviceKey), cursor.getString(cursor.getColumnIndex("password")));
        cursor.close();
        assertEquals("mailpass", DBWrightAndReadUtils.queryMailInfoTable(resolver, "zhangsan").getPassword());
    }

    private static AppInfo app(String packageName) {
        AppInfo app = new AppInfo();
        app.setAppName("app");
        app.setPackageName(packageName);
        return app;
    }
}
