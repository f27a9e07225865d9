/*
 * Builds an ACTION_VIEW intent for a local file and picks its MIME type by matching the
 * lower-cased path against the ending arrays in order. It then hands the intent to whichever app
 * the system offers. getMimeType walks ENDINGS and TYPES as parallel arrays, so the first array
 * holding a matching ending decides the type.
 */
package com.ixlavik.core.Tools.Utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.ixlavik.tsahapp.R;

import java.io.File;

/**
 * Description: 用其他应用打开文件，按文件结尾（R.array.fileEnding*）选择类型
 */
public class OpenFilesTool {

    /**
     * Index i here belongs with TYPES[i], so adding or reordering an entry in one array needs the
     * same change in the other. When two arrays list the same ending, the earlier array wins.
     */
    private static final int[] ENDINGS = {R.array.fileEndingImage, R.array.fileEndingAudio,
            R.array.fileEndingVideo, R.array.fileEndingPackage, R.array.fileEndingWebText,
            R.array.fileEndingText, R.array.fileEndingWord, R.array.fileEndingWps,
            R.array.fileEndingExcel, R.array.fileEndingPPT, R.array.fileEndingPdf};

    private static final String[] TYPES = {"image/*", "audio/*", "video/*",
            "application/vnd.android.package-archive", "text/html", "text/plain", "application/msword",
            "application/vnd.ms-works", "application/vnd.ms-excel", "application/vnd.ms-powerpoint",
            "application/pdf"};

    /**
     * Opens the file with ACTION_VIEW; an ending no array lists opens as any type.
     */
    public static void openFile(Context context, String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the call work from a context that is not an Activity, such as the
        // application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(new File(filePath)), getMimeType(context, filePath));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "没有可以打开此文件的应用！", Toast.LENGTH_SHORT).show();
        }
    }

    private static String getMimeType(Context context, String filePath) {
        // Only the path is lower-cased, so an ending written with capitals in the resource arrays
        // never matches.
        String name = filePath.toLowerCase();
        for (int i = 0; i < ENDINGS.length; i++) {
            for (String ending : context.getResources().getStringArray(ENDINGS[i])) {
                if (name.endsWith(ending)) {
                    return TYPES[i];
                }
            }
        }
        return "*/*";
    }
}
