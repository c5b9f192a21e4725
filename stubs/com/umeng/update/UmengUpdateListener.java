/*
 * Stand-in for the Umeng update SDK's UmengUpdateListener: told the result of an update check.
 * status 0 = an update exists, 1 = no update, 2 = not on Wi-Fi, 3 = timed out.
 */
package com.umeng.update;

public interface UmengUpdateListener {

    void onUpdateReturned(int status, UpdateResponse updateInfo);
}
