package com.ixlavik.core.Tools.FileManager;

import android.os.Environment;
import android.os.StatFs;

/**
 * Description: SD卡检查
 */
public class FileUtil {

    public static boolean checkSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * True when the SD card has more than size bytes free; a size below 0 (unknown) asks only for
     * some free space.
     */
    public static boolean isEnoughSpace(long size) {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long available = statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
        return available > Math.max(size, 0);
    }
}
