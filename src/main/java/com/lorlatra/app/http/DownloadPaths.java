/*
 * Builds download locations by joining the app_file_download string resource with a file path or
 * id.
 */
package com.lorlatra.app.http;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorlatra.fangdong.R;

import java.io.File;

public class DownloadPaths {

	/**
	 * 拼接下载文件的路径
	 */
	public static String getDownloadPath(Context c, String path, 
			SharedPreferences shared){
		// The shared argument is not read. The result is the resource root, a separator, then
		// path.
		String rootPath = c.getResources().getString(R.string.app_file_download);
		return rootPath + File.separator + path;
	}
	
	/**
	 * 完成图片的路径封装，成为一个真是的下载地址
	 */
	public static String getDownloadUrl(Context c, String no){
		// Both null and the literal text "null" get a fixed loopback URL.
		if(no == null || "null".equalsIgnoreCase(no)){
			return "http://127.0.0.1";
		}
		String url = c.getResources().getString(R.string.app_file_download);
		// The id is appended directly, with no separator added.
		return url + no;
	}
	
}
