/*
 * Stand-in for the Umeng social SDK's SocializeConfig: the platforms offered in the share panel.
 * The stand-in signs in nowhere, so no SSO handler is ever waiting for a result.
 */
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SocializeConfig {

    private final List<SHARE_MEDIA> platforms = new ArrayList<SHARE_MEDIA>(Arrays.asList(SHARE_MEDIA.values()));

    public void setPlatforms(SHARE_MEDIA... platforms) {
        this.platforms.clear();
        this.platforms.addAll(Arrays.asList(platforms));
    }

    public List<SHARE_MEDIA> getPlatforms() {
        return platforms;
    }

    /** The handler waiting for the sign-in result of this request code; always null here. */
    public UMSsoHandler getSsoHandler(int requestCode) {
        return null;
    }
}
