package com.ixlavik.App.MipUIModel.VedioMonitor.tools;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 视频平台请求体的AES加密（AES/ECB/PKCS5Padding，结果为Base64文本）。
 * The key text is taken as UTF-8 bytes, padded with zeros or cut to 16 bytes.
 */
public class VideoAesUtil {

	public static String encrypt(String content, String key) {
		try {
			byte[] keyBytes = new byte[16];
			byte[] src = key.getBytes("UTF-8");
			System.arraycopy(src, 0, keyBytes, 0, Math.min(src.length, keyBytes.length));
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
			byte[] encrypted = cipher.doFinal(content.getBytes("UTF-8"));
			return Base64.encodeToString(encrypted, Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
