/*
 * Uploads one file on a background AsyncTask and hands the outcome to a callback on the main
 * thread. The target URL is either the avatar URL or the general URL, and both are read from
 * string resources at construction depending on the SDK level. Each response is decoded by
 * CodecUtils and parsed by Gson, and code "1" means success. Below SDK 23 the uuid is read under
 * the file's local MD5 key; from 23 the first data entry supplies both md5 and uuid. Up to three
 * attempts are made, and the result always holds exactly one UploadFile.
 */
package com.lorlatra.app.upload;

import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlatra.app.app.TorchApplication;
import com.lorlatra.app.http.FormUploader;
import com.lorlatra.app.model.FormFile;
import com.lorlatra.app.model.HBaseResponse;
import com.lorlatra.app.model.UploadFile;
import com.lorlatra.app.util.CodecUtils;
import com.lorlatra.fangdong.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileUploader {

	/**
	 * Created by the first getInstance call and reused afterwards.
	 */
	private static FileUploader instance;

	/**
	 * Chooses both the upload URLs and how the success response is read, so the two must stay in
	 * step.
	 */
	private final int sdkVersion = Build.VERSION.SDK_INT;

	public class UploadResult {
		public List<UploadFile> files;
	}

	public interface UploadCallback {
		public void onUploaded(UploadResult result);
	}

	private String avatarUploadUrl;
	private String fileUploadUrl;

	public FileUploader() {
		if (sdkVersion < 23) {
			avatarUploadUrl = TorchApplication.getInstance().getString(
					R.string.app_file_avatar_upload);
			fileUploadUrl = TorchApplication.getInstance().getString(
					R.string.app_file_upload);
		} else {
			avatarUploadUrl = TorchApplication.getInstance().getString(
					R.string.app_file_avatar_upload_6_0);
			fileUploadUrl = TorchApplication.getInstance().getString(
					R.string.app_file_upload_6_0);
		}
	}

	public static FileUploader getInstance() {
		if (instance == null) {
			instance = new FileUploader();
		}
		return instance;
	}

	@SuppressWarnings("unchecked")
	public void upload(final File imageFile, boolean isAvatar, final UploadCallback callback) {
		final String url = isAvatar ? avatarUploadUrl : fileUploadUrl;
		new AsyncTask<Void, Void, UploadResult>() {
			@Override
			protected UploadResult doInBackground(Void... voids) {
				UploadResult result = new UploadResult();
				result.files = new ArrayList<UploadFile>();
				Map<String, String> params = new HashMap<String, String>();
				UploadFile uploadFile = new UploadFile();
				uploadFile.filePath = imageFile.getAbsolutePath();
				uploadFile.md5 = CodecUtils.fileDigest(imageFile, "MD5");
				FormFile file = new FormFile("file", imageFile.getName(),
						imageFile, null);
				// Up to three attempts. A non-"1" code, a missing key, an empty uuid or empty data
				// each lead to another try; success or an exception ends the loop.
				int retry = 0;
				while (retry < 3) {
					retry++;
					try {
						String data = FormUploader.upload(url, params, file);
						HBaseResponse<Map<String, String>> response;
						Gson gson = new Gson();
						response = gson.fromJson(CodecUtils.decode(data),
								new TypeToken<HBaseResponse<Map<String, String>>>() {
								}.getType());
						if ("1".equals(response.getCode())) {
							//按系统版本区分两种返回格式的处理
							if(sdkVersion<23) {
								// Retrying continues unless the key exists and its uuid is
								// non-empty.
								if (response.getData().containsKey(uploadFile.md5)) {
									uploadFile.uuid = response.getData().get(uploadFile.md5).toString();
									if (uploadFile.uuid!=null && !TextUtils.isEmpty(uploadFile.uuid))
										break;
								}
							}else{
								Map<String,String> fileData = response.getData();
								if(fileData != null && !fileData.isEmpty()){
									// Only the first entry is used; its md5 replaces the locally
									// computed digest before both loops are left.
									for(Map.Entry<String, String> entry:fileData.entrySet()){
										String md5 = entry.getKey();
										String uuid = entry.getValue();
										uploadFile.setMd5(md5);
										uploadFile.setUuid(uuid);
										break;
									}
									break;
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						// An exception stops all attempts at once instead of retrying.
						break;
					}
				}
				// Added even after failure, so callers must check the uuid to tell success from
				// failure.
				result.files.add(uploadFile);
				return result;
			}

			@Override
			protected void onPostExecute(UploadResult result) {
				notifyResult(result);
			}

			protected void notifyResult(UploadResult result) {
				if (callback != null) {
					callback.onUploaded(result);
				}
			}
		}.execute();
	}
}
