package com.lorlatra.app.model;

/**
 * One uploaded file: its local path, its MD5 and the uuid the server gave it (null until the
 * upload succeeds).
 */
public class UploadFile {
	public String filePath;
	public String md5;
	public String uuid;

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
}
