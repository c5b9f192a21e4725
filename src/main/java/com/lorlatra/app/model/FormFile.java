package com.lorlatra.app.model;

import java.io.File;

/**
 * One file part of a multipart form: the form field name, the file name sent with it, and its
 * content, either a file on disk or bytes in memory. FormUploader sends the file when it is set,
 * otherwise the bytes.
 */
public class FormFile {
	private String formName;
	private String filename;
	private File file;
	private byte[] data;

	public FormFile(String formName, String filename, File file, byte[] data) {
		this.formName = formName;
		this.filename = filename;
		this.file = file;
		this.data = data;
	}

	public String getFormName() {
		return formName;
	}

	public String getFilename() {
		return filename;
	}

	public File getFile() {
		return file;
	}

	public byte[] getData() {
		return data;
	}
}
