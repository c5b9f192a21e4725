/*
 * Stand-in for Tencent XG push's XGPushManager. The device counts as registered and its tags are
 * kept in memory, but no message ever arrives, so no screen is ever opened by a notification.
 */
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

public class XGPushManager {

    private static final Set<String> tags = new LinkedHashSet<String>();

    private XGPushManager() {
    }

    /** The notification that opened the activity; always null, as no message arrives. */
    public static XGPushClickedResult onActivityStarted(Activity activity) {
        return null;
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
