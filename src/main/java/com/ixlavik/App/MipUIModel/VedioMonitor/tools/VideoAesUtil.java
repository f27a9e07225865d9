package com.ixlavik.App.MipUIModel.VedioMonitor.tools;

import com.ixlavik.core.Tools.EncryptManager.AesUtil;

/**
 * 视频平台请求体的AES加密（AesUtil：AES/ECB/PKCS5Padding，结果为Base64文本）。
 * AES-128 takes the key's first 16 characters.
 */
public class VideoAesUtil {

	public static String encrypt(String content, String key) {
		return AesUtil.encrypt(content, key.substring(0, 16));
	}
}
