package com.lorlatra.app.util;

import android.os.Environment;

import java.io.File;

/**
 * Folders on external storage for the app's images. Both paths end with a separator, so a file
 * name can be appended directly; the folders are created when this class loads.
 */
public class StorageUtil {

	private static final String ROOT_DIR = Environment.getExternalStorageDirectory().getPath() + "/torch/";

	/** 压缩后待上传的图片 */
	public static final String IMAGE_DIR = ROOT_DIR + "image/";

	/** 临时图片，如头像 */
	public static final String IMAGE_CACHE_DIR = ROOT_DIR + "cache/";

	static {
		new File(IMAGE_DIR).mkdirs();
		new File(IMAGE_CACHE_DIR).mkdirs();
	}

	private StorageUtil() {
		throw new UnsupportedOperationException("cannot be instantiated");
	}

	/**
	 * Path in IMAGE_DIR for a processed copy of the named source image. A nanoTime prefix keeps
	 * copies of two sources with the same name apart.
	 */
	public static String newImagePath(String sourceName) {
		return IMAGE_DIR + System.nanoTime() + "_" + sourceName;
	}

	/**
	 * True when external storage is mounted and writable.
	 */
	public static boolean isSdCardAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
