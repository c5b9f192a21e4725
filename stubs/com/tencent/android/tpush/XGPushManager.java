/*
 * Stand-in for Tencent XG push's XGPushManager. The device counts as registered and its tags are
 * kept in memory. No message arrives from a server: a tapped notification is the intent it starts
 * its activity with, carrying the sender's custom content under EXTRA_CUSTOM_CONTENT.
 */
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.LinkedHashSet;
import java.util.Set;

public class XGPushManager {

    /** The extra of a tapped notification's intent: the sender's custom content (JSON text). */
    public static final String EXTRA_CUSTOM_CONTENT = "xg_custom_content";

    private static final Set<String> tags = new LinkedHashSet<String>();

    private XGPushManager() {
    }

    /**
     * The notification whose tap started (or reopened) the activity, or null. A tap is delivered
     * once: its payload is taken off the intent.
     */
    public static XGPushClickedResult onActivityStarted(Activity activity) {
        Intent intent = activity.getIntent();
        String custom = intent == null ? null : intent.getStringExtra(EXTRA_CUSTOM_CONTENT);
        if (custom == null) {
            return null;
        }
        intent.removeExtra(EXTRA_CUSTOM_CONTENT);
        return new XGPushClickedResult(custom);
    }

    public static void onActivityStoped(Activity activity) {
    }

    /** Subscribes this device to a tag. */
    public static void setTag(Context context, String tagName) {
        synchronized (tags) {
            tags.add(tagName);
        }
    }

    /** Unsubscribes this device from a tag. */
    public static void deleteTag(Context context, String tagName) {
        synchronized (tags) {
            tags.remove(tagName);
        }
    }
}
