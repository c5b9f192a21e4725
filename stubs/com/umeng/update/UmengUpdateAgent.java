/*
 * Stand-in for the Umeng update SDK's UmengUpdateAgent. There is never an update: the update checks
 * answer status 1, "no update", to the listener set here.
 * Only the members the app calls are here.
 */
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

    private static UmengUpdateListener updateListener;

    private UmengUpdateAgent() {
    }

    /** The listener told the result of the next update check; null removes it. */
    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    /** Whether only the difference to the installed version would be downloaded; nothing is. */
    public static void setDeltaUpdate(boolean delta) {
    }

    /** Whether the checks of update(Context) would wait for Wi-Fi. */
    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    /** Checks in the background as the settings allow: there is no update, so the listener hears status 1. */
    public static void update(Context context) {
        forceUpdate(context);
    }

    /** Checks now, on any network: there is no update, so the listener hears status 1. */
    public static void forceUpdate(Context context) {
        if (updateListener != null) {
            updateListener.onUpdateReturned(1, null);
        }
    }

    /** Would offer the update described; as none is ever reported, there is nothing to show. */
    public static void showUpdateDialog(Context context, UpdateResponse updateInfo) {
    }
}
