/* Stand-in for the Umeng social SDK's BaseShareContent: what is shared to one platform; of it, only the link is kept. */
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

public abstract class BaseShareContent {

    private String targetUrl;

    /** The platform this content is for. */
    public abstract SHARE_MEDIA getTargetPlatform();

    public void setShareContent(String shareContent) {
    }

    public void setTitle(String title) {
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setShareMedia(UMImage image) {
    }

    public void setShareImage(UMImage image) {
    }

    public String getTargetUrl() {
        return targetUrl;
    }
}
