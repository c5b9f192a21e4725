package com.lorlatra.app.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

import li.zhixiang.lframework.http.ContentCipher;

/**
 * File digests and the decoding of upload replies.
 */
public class CodecUtils {

	private CodecUtils() {
		throw new UnsupportedOperationException("cannot be instantiated");
	}

	/**
	 * The digest of the file's bytes as lowercase hex, e.g. algorithm "MD5" gives 32 chars. A file
	 * that cannot be read or an unknown algorithm gives null.
	 */
	public static String fileDigest(File file, String algorithm) {
		InputStream in = null;
		try {
			MessageDigest digest = MessageDigest.getInstance(algorithm);
			in = new FileInputStream(file);
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) != -1) {
				digest.update(buffer, 0, count);
			}
			StringBuilder hex = new StringBuilder();
			for (byte b : digest.digest()) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Decodes a reply body of the upload server; the same cipher as the API bodies.
	 */
	public static String decode(String body) throws Exception {
		return ContentCipher.decrypt(body);
	}
}
