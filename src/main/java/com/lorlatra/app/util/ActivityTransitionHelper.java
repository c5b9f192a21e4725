package com.lorlatra.app.util;

import android.app.Activity;

/**
 * The animations used when a picker screen opens and when it closes.
 */
public class ActivityTransitionHelper {

	/**
	 * Call right after startActivity/startActivityForResult: the new screen fades in.
	 */
	public void applyTransition(Activity activity) {
		activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	/**
	 * Call right after finish(): the closing screen fades out.
	 */
	public void finishTransition(Activity activity) {
		activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
}
