/*
 * Stand-in for the Umeng analytics SDK's MobclickAgent. It records nothing and sends nothing: every
 * call returns at once. Only the members the app calls are here.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    private MobclickAgent() {
    }

    /** Session start of a screen. */
    public static void onResume(Context context) {
    }

    /** Session end of a screen. */
    public static void onPause(Context context) {
    }

    /** Start of a page view named by the caller. */
    public static void onPageStart(String pageName) {
    }

    /** End of the page view started by onPageStart. */
    public static void onPageEnd(String pageName) {
    }

    /** A custom event. */
    public static void onEvent(Context context, String eventId) {
    }

    /** Whether the SDK would log what it records. */
    public static void setDebugMode(boolean debug) {
    }

    /** Whether each activity's time on screen would be tracked on its own. */
    public static void openActivityDurationTrack(boolean track) {
    }
}
