/*
 * Sends one hand-built multipart/form-data POST: every text field first, then one file part
 * labelled image/jpeg, then the closing boundary. The file bytes come from disk when FormFile has
 * a File, otherwise from its byte array. A 200 or 201 response returns the body as a string. A
 * 400, 401, 404 or 500 throws HttpResponseException. Any other status returns null.
 */
package com.lorlatra.app.http;

import android.os.Build;

import com.lorlatra.app.error.HttpResponseException;
import com.lorlatra.app.model.FormFile;

import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class FormUploader {

	private static boolean enabled = false;
	
	public static String upload(String url, Map<String,String> params, FormFile file) throws HttpResponseException, IOException {
		// Parts are split on this fixed boundary, so it must not occur inside any field value or
		// file content.
		String BOUNDARY = "---7d4a6d158c9"; //数据分隔线
        URL url0 = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) url0.openConnection();
        conn.setReadTimeout(30*1000);
        conn.setConnectTimeout(30*1000);
        conn.setDoInput(true);
        conn.setDoOutput(true);
        conn.setUseCaches(false);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Connection", "Keep-Alive");
        conn.setRequestProperty("Charset", "UTF-8");
        conn.setRequestProperty("Content-Type", "multipart/form-data" + "; boundary=" + BOUNDARY);
        // On API levels above 13 this replaces the earlier Keep-Alive value of Connection with
        // close.
        if (Build.VERSION.SDK != null && Build.VERSION.SDK_INT > 13) {
             conn.setRequestProperty("Connection", "close");
        }

        StringBuilder sb = new StringBuilder();
        // Each field becomes "--boundary", CRLF, a Content-Disposition line with the field name, a
        // blank line, the value, then CRLF.
        for(Map.Entry<String,String> entry : params.entrySet()){
        	sb.append("--");
        	sb.append(BOUNDARY);
        	sb.append("\r\n");
            sb.append("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + "\r\n" + "\r\n");
            sb.append(entry.getValue());
            sb.append("\r\n");
        }

        DataOutputStream outStream = new DataOutputStream(conn.getOutputStream());

        // getBytes uses the platform default charset for field names and values.
        outStream.write(sb.toString().getBytes());
        String fileName = file.getFilename();
        fileName = new String(fileName.getBytes("utf-8"), "utf-8");
        String desc = 	"Content-Disposition: form-data;name=\""+ file.getFormName() +"\";filename=\""
        				+ fileName + "\"\r\n";
        StringBuilder describer = new StringBuilder();
		describer.append("--").append(BOUNDARY).append("\r\n")
		.append(desc)
		.append("Content-Type: image/jpeg\r\n\r\n");
		outStream.write(describer.toString().getBytes());

		// Without a File, getData must return a non-null array, or the call below fails.
		if(file.getFile() != null){
			FileInputStream in = new FileInputStream(file.getFile());
			try {
			int bytes = 0;
			byte[] bufferOut = new byte[1024];
			// The file is copied in chunks of up to 1024 bytes and flushed after each chunk.
			while ((bytes = in.read(bufferOut)) != -1) {
				outStream.write(bufferOut, 0, bytes);
				outStream.flush();
			}
			} finally {
				in.close();
			}
			outStream.write("\r\n".getBytes());
		}else{
			outStream.write(file.getData(),0,file.getData().length);
			outStream.write("\r\n".getBytes());
		}
        StringBuilder stringBuilder = new StringBuilder();
        // "--" after the boundary marks the end of the whole body.
        stringBuilder.append("--").append(BOUNDARY).append("--").append("\r\n");
        byte[] end_data = stringBuilder.toString().getBytes();
        outStream.write(end_data);
        outStream.flush();

        // Reading the status code completes the request and waits for the server's reply.
        int responseCode = conn.getResponseCode();
        if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_CREATED) {
             // 从返回的输入流读取响应信息
             InputStream in2 = conn.getInputStream();
             int ch;
             StringBuilder sb2 = new StringBuilder();
             // One byte is read at a time and each byte becomes one char, so a multi-byte UTF-8
             // character shows up as several chars.
             while( (ch = in2.read()) != -1){
                     sb2.append((char)ch);
             }
             outStream.close();
             conn.disconnect();
             return sb2.toString();
        } else if(responseCode == HttpURLConnection.HTTP_BAD_REQUEST || responseCode == HttpURLConnection.HTTP_UNAUTHORIZED
                || responseCode == HttpURLConnection.HTTP_NOT_FOUND || responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR){
        	InputStream in2 = conn.getErrorStream();
            int ch;
            StringBuilder sb2 = new StringBuilder();
            // getErrorStream can return null, so the loop checks for that before reading.
            while( in2 != null && (ch = in2.read()) != -1){
                    sb2.append((char)ch);
            }
            outStream.close();
            conn.disconnect();
        	
            throw new HttpResponseException();
        }
        return null;
	}
}
