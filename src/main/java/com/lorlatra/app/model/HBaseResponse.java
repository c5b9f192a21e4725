package com.lorlatra.app.model;

/**
 * Gson model of the upload server's reply: code "1" means success, and data holds the payload
 * (for an upload, a map from the file's MD5 to its uuid).
 */
public class HBaseResponse<T> {
	private String code;
	private T data;

	public String getCode() {
		return code;
	}

	public T getData() {
		return data;
	}
}
