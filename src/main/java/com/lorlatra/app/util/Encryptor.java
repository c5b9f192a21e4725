package com.lorlatra.app.util;

import li.zhixiang.lframework.utils.DigestUtils;

/**
 * Turns the login password into the form sent to the server: its MD5 digest as lowercase hex.
 */
public class Encryptor {

	public String encrypt(byte[] data) {
		return DigestUtils.md5(new String(data));
	}
}
