/*
 * Downloads a file over HTTP into the app's download directory and reports progress to a
 * ProgressBar and an optional TextView through a Handler. It also builds a hint saying whether a
 * downloaded file exists. Progress and pause state live in static fields that every call shares
 * and resets at its start. Calling setPause(true) makes the running loop delete the partial file
 * and return null after its current chunk.
 */
package com.ixlavik.tsahapp.utils;

import android.os.Environment;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixlavik.GlobalState;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

public class FileManager {
    /**
     * Bytes written so far by the current download; the posted runnables read it to update the
     * bar.
     */
    public static int total = 0;
    /**
     * Checked after each chunk of up to 1024 bytes.
     */
    public static boolean isPause = false;

    public static boolean isPause() {
		return isPause;
	}

	public static void setPause(boolean isPause) {
		FileManager.isPause = isPause;
	}

	/**
	 * Returns null when external storage is not mounted, the download is paused or it fails. A file
	 * that already exists is not downloaded again.
	 */
	public static File getFileFromServer(String path, final ProgressBar pb,
			final Handler handler, final TextView textView, String fileName) {
		// Reset so that a new download starts at 0 and a pause set earlier does not stop it.
		total = 0;
		isPause = false;
		File file = null;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			file = new File(GlobalState.DOWNLOAD_FILE_DIR, fileName);
			// An existing file is reported as 100 of 100 and returned without any request.
			if (file.exists()) {
				handler.post(new Runnable() {
					public void run() {
						pb.setMax(100);
						pb.setProgress(100);
						if (textView != null) {
							textView.setText("已下载 " + 100 + "%");
						}
					}
				});

			} else {
				InputStream in = null;
				FileOutputStream fos = null;
				BufferedInputStream bis = null;
				try {
					// Spaces in the URL are percent-encoded so the request is valid.
					path = path.replaceAll(" ", "%20");
					HttpClient httpclient = HttpUtil.getDefaultHttpClient();
					HttpGet httpget = new HttpGet(path);
					HttpResponse response = httpclient.execute(httpget);
					// An error reply (a missing file answers 404) is no download.
					if (response.getStatusLine().getStatusCode() != 200) {
						return null;
					}
					final int contentLength = (int) response.getEntity()
							.getContentLength();
					// The bar's maximum is the byte length, and progress is later set in bytes.
					pb.setMax(contentLength);
					in = response.getEntity().getContent();
					fos = new FileOutputStream(file);
					bis = new BufferedInputStream(in);

					byte[] buf = new byte[1024];
					int len;
					while (((len = bis.read(buf)) != -1)) {
						fos.write(buf, 0, len);
						total += len;
						handler.post(new Runnable() {
							public void run() {
								pb.setProgress(total);
								// Without a known length (-1) no percentage can be shown.
								if (textView != null && contentLength > 0) {
									// Multiplying as long keeps total times 100 from overflowing
									// int. For example, 512 of 2048 bytes gives 51200 / 2048 =
									// 25%.
									textView.setText("已下载 " + total * 100L / contentLength + "%");
								}
							}
						});
						// 暂停时丢弃未下完的文件
						if (isPause) {
							file.delete();
							return null;
						}
					}
					
					
				} catch (Exception e) {
					e.printStackTrace();
					// 下载失败时丢弃未下完的文件
					file.delete();
					return null;
				}finally {
					// Each close is tried on its own, so one failing close does not skip the
					// others; this also runs on the early null returns.
					try {
						if (fos != null) {
							fos.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
					try {
						if (in != null) {
							in.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
					try {
						if (bis != null) {
							bis.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return file;
	}

    /**
     * 返回本地下载文件是否存在的提示
     */
    public static String getDownloadHint(File sourceFile, String fileName) {
        // Only the name decides the hint: the path when the file exists, otherwise a failure
        // message.
        File file = new File(GlobalState.DOWNLOAD_FILE_DIR, fileName);
        if (file.exists()) {
            return "文件已下载到" + file.getPath();

        } else {
            return "下载失败！";
        }
    }
}
