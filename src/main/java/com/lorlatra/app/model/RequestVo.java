/*
 * Plain holder for one request's settings: an int URL key, POST flag, context, parameter map and
 * response parser.
 */
package com.lorlatra.app.model;

import android.content.Context;

import com.lorlatra.app.parser.ResponseParser;

import java.util.HashMap;

public class RequestVo {
	public int requestUrl;
	public boolean isPost;//是否采用post方式
	public Context context;
	public HashMap<String, Object> requestDataMap;// 请求参数
	public ResponseParser<?> parser;
}
