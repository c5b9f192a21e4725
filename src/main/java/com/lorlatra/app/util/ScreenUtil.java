package com.lorlatra.app.util;

import android.content.Context;

public class ScreenUtil {

	private ScreenUtil() {
		throw new UnsupportedOperationException("cannot be instantiated");
	}

	/**
	 * Pixels per dp, e.g. 3.0 on a 480 dpi screen.
	 */
	public static float getDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}
}
