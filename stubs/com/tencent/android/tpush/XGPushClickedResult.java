/*
 * Stand-in for Tencent XG push's XGPushClickedResult: the notification the user tapped, as
 * XGPushManager.onActivityStarted reads it off the activity's intent.
 */
package com.tencent.android.tpush;

public class XGPushClickedResult {

    private String customContent;

    public XGPushClickedResult(String customContent) {
        this.customContent = customContent;
    }

    /** The sender's custom payload (JSON text). */
    public String getCustomContent() {
        return customContent;
    }
}
