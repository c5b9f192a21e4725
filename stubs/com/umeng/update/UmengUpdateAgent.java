/*
 * Stand-in for the Umeng update SDK's UmengUpdateAgent. There is never an update: the update checks
 * (added with the screens that call them) answer status 1, "no update", to the listener set here.
 * Only the members the app calls are here.
 */
package com.umeng.update;

public class UmengUpdateAgent {

    private static UmengUpdateListener updateListener;

    private UmengUpdateAgent() {
    }

    /** The listener told the result of the next update check; null removes it. */
    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }
}
