/*
 * Sends home requests from any WebView to one static HomeListener, normally set by the Activity.
 */
package com.lorlatra.app.media;

import android.webkit.WebView;

/**
 * 通过一个静态的HomeListener连接Activity与各个WebView，
 * WebView调用goHome时由该监听器处理回到首页的操作。
 */
public class WebViewNavigator {
	private static HomeListener flashWebViewListener;
	
	public static void setFlashWebViewListener(
			HomeListener flashWebViewListener) {
		WebViewNavigator.flashWebViewListener = flashWebViewListener;
	}

	public static void goHome(WebView view) {
		// The listener must be set first, or this throws a NullPointerException. Neither the view
		// nor params is read.
		flashWebViewListener.onGoHome();
	}
	
	public static void goHome(WebView view, int params) {
		flashWebViewListener.onGoHome();
	}

	/**
	 * 回到首页的回调，WebViewNavigator不直接操作WebView
	 */
	public interface HomeListener {
		public void onGoHome();
	}
}
