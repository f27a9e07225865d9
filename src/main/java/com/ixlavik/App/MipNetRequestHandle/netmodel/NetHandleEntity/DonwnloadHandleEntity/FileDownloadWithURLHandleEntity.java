/*
 * Streams a download into the file at the path given to the constructor. It first creates missing
 * parent directories, or deletes a file already at that path. It copies the stream in 1024-byte
 * chunks and reports percent progress to the optional listener. Socket failures become
 * MIPException with ERROR_SOCKET, and all other failures become ERROR_OTHER.
 */
package com.ixlavik.App.MipNetRequestHandle.netmodel.NetHandleEntity.DonwnloadHandleEntity;

import com.ixlavik.core.Tools.ExceptionManager.MIPException;
import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseEngine.NetTask.NetTask;
import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseReqeust.baseHandle.DownloadEntityHandle;
import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseReqeust.baseHandle.ProcessEntityHandle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.SocketException;

public class FileDownloadWithURLHandleEntity implements DownloadEntityHandle {

	private String mFilePath;

	public FileDownloadWithURLHandleEntity(String filePath) {
		mFilePath = filePath;
	}

	@Override
	public Object downloadHandler(InputStream in, ProcessEntityHandle onProgressListen) throws Exception {

		long countLenth = 0;
		File file = new File(mFilePath);
		// If a file already exists at the path, it is deleted so nothing from an earlier download
		// stays behind.
		if (file != null && !file.exists()) {
			File path = new File(file.getParent());
			if (path != null && !path.exists()) {
				path.mkdirs();
			}
		} else {
			file.delete();
		}
		FileOutputStream fos = null;
		try {
			if (null != onProgressListen) {
				// Without a listener, or with no known length (0 or -1), no progress is reported.
				countLenth = onProgressListen.getmContentLength();
			}
			fos = new FileOutputStream(file);
			int count = 0;
			byte[] buf = new byte[1024];
			while (true) {
				int numread = in.read(buf);

				if (numread == -1) {
					break;
				}

				fos.write(buf, 0, numread);
				count += numread;
				// For example, 2048 of 8192 bytes gives 0.25 × 100 = 25. When countLenth is 0, the
				// float division gives a non-finite value, but the check below keeps it from being
				// reported.
				int process = (int) (((float) count / countLenth) * 100);
				// 回调，更新ui
				if (null != onProgressListen && countLenth > 0) {
					onProgressListen.onProgress(process);
				}
			}
			if (fos != null) {
				fos.close();
			}
		} catch (SocketException e) {
			e.printStackTrace();
			if (fos != null) {
				fos.close();
			}
			throw new MIPException(NetTask.ERROR_SOCKET,
					(e.toString()));
		} catch (Exception e) {
			e.printStackTrace();
			if (fos != null) {
				fos.close();
			}
			throw new MIPException(
					NetTask.ERROR_OTHER,(e.toString()));
		}

		// Always returns null; the result is the file written at the constructor's path.
		return null;
	}

}
