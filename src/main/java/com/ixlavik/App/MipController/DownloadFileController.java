/*
 * Works out where a downloadable file should be stored on the SD card and records that location in
 * the file-path database, returning a HashMap whose "ret" key holds one of the codes below. It
 * first asks DBWrightAndReadUtils for an existing record keyed by openId and fileuiid, and returns
 * FILE_EXIT with that FileInfo if the recorded file is still on disk. Otherwise it checks the card
 * and its free space, then builds a target directory and file name. It inserts a new database row
 * and returns FILE_NOTEXIT with a fresh FileInfo that also carries the download URL; nothing is
 * fetched here.
 */
package com.ixlavik.App.MipController;

import android.content.ContentResolver;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.ixlavik.App.MipConstant.Constant_Mgr;
import com.ixlavik.core.Tools.FileManager.FileInfo;
import com.ixlavik.core.Tools.FileManager.FileUtil;

import java.io.File;
import java.util.HashMap;

/**
 * Description <文件下载管理>
 * <p>
 *
 */
public class DownloadFileController {

    /**
     * Result codes put under the "ret" key of the returned map.
     */
    public static final int FILE_EXIT = 0; // 文件存在
    public static final int FILE_NOTEXIT = 1; // 文件不存在
    public static final int SDCARD_ERROR = 2; // SD卡出错
    public static final int SDCARD_FULL = 3; // SD卡上没有空间


    /**
     * @param activity    上下文
     * @param openId      用户ID
     * @param fileuiid    文件ID
     * @param folderDir   文件夹地址
     * @param mFileTitle  文件名称
     * @param downloadurl 下载地址
     */
    public static HashMap<String, Object> downloadFile(FragmentActivity activity,
                                                       String openId, String fileuiid, String folderDir, String mFileTitle,String downloadurl) {
        // "ret" is set on every return path, but "fileinfo" is set only with FILE_EXIT or
        // FILE_NOTEXIT, so callers must check "ret" before reading it.
        HashMap<String, Object> map =new HashMap<String, Object>();
        // 查找数据库中有没有
        FileInfo info = null;
        ContentResolver res = activity.getContentResolver();
        info = DBWrightAndReadUtils.queryFilePath(res, openId, fileuiid);
        // 查找的本身的SD卡上是否存在
        if (info != null) {
            File file = new File(info.filepath);
            // A record whose file has vanished is deleted here, so the insert further down
            // replaces it rather than adding a second row for the same fileuiid.
            if (file != null && file.exists()) {
                // 文件存在
                map.put("ret", FILE_EXIT);
                map.put("fileinfo", info);
                return map;
            } else {
                // 文件不存在
                DBWrightAndReadUtils.deleteFile(res, openId, fileuiid);
            }
        }
        // SD卡是否存在, compare existed sdcard capacity to avoid copy failure;
        if (!FileUtil.checkSDCard()) {
            // SD 卡错误
            map.put("ret", SDCARD_ERROR);
            // On either storage error the method returns before any directory, file or row is
            // touched.
            Toast.makeText(activity, "sd卡出错！", Toast.LENGTH_LONG).show();
            return map;
        } else if (!FileUtil.isEnoughSpace(-1L)) {
            Toast.makeText(activity, "sd卡已满！", Toast.LENGTH_LONG).show();
            // sd not have enough space
            map.put("ret", SDCARD_FULL);
            return map;
        }

        String filedir;
        // A null or empty folderDir falls back to the root plus openId plus "/files/"; for openId
        // "u1" that is root + "u1/files/". The file name is appended directly, so a
        // caller-supplied folderDir must end with a separator.
        if (folderDir != null && folderDir.length() > 0) {
            filedir = folderDir;
        } else {
            filedir = Constant_Mgr.GETMIP_ROOT_DIR()
                    + openId + "/files/";
        }

        File folder = new File(filedir);
        if (folder != null && !folder.exists()) {
            folder.mkdirs();
        }

        String fileName = mFileTitle;
        if (fileName != null) {
            // getName keeps only the last path segment, so a title of "a/b/report.pdf" becomes
            // "report.pdf" and the file stays inside filedir.
            fileName = new File(fileName).getName();
        }
        // Empty, "." and ".." names cannot name a file in the folder, so they become "temp".
        if (fileName == null || fileName.equals("") || fileName.equals(".") || fileName.equals("..")) {

            fileName = "temp";
        }

        // sd's filename
        String filetype;
        // The type is the text after the last dot: "report.tar.gz" gives "gz", "notes." gives "",
        // and a name with no dot gives "".
        int pos = fileName.lastIndexOf(".");
        if (pos != -1) {
            filetype = fileName.substring(pos + 1, fileName.length());
        } else {
            filetype = "";
        }


        String path = filedir + fileName;
        File file = new File(path);
        // Any file already at the target path is removed, so the new entry starts with no file on
        // disk.
        if (file.exists()) {// 存在删除。。
            file.delete();
        }

        // insert into DB
        DBWrightAndReadUtils.insertFilePath(res, openId, path, fileName,
                mFileTitle, fileuiid, filetype);
        // The download URL goes only into this returned object; it is not passed to
        // insertFilePath.
        FileInfo mFileinfo = new FileInfo();
        mFileinfo.fileuiid = fileuiid;
        mFileinfo.filename = fileName;
        mFileinfo.filepath = path;
        mFileinfo.filetitle = mFileTitle;
        mFileinfo.filetype = filetype;
        mFileinfo.fileDownloadUrl = downloadurl;

        map.put("ret", FILE_NOTEXIT);
        map.put("fileinfo", mFileinfo);
        return map;

    }

}
