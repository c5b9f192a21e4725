/*
 * Shows text in a short toast, making a new Toast on each call.
 */
package com.lorlatra.app.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

	private ToastUtil() {
		throw new UnsupportedOperationException("cannot be instantiated");
	}

	/**
	 * Shows text in a short toast.
	 */
	public static void show(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
