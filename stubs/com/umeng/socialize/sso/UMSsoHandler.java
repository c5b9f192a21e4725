/* Stand-in for the Umeng social SDK's UMSsoHandler: takes a platform's sign-in result; the stand-in signs in nowhere, so there is nothing to finish. */
package com.umeng.socialize.sso;

import android.content.Intent;

public class UMSsoHandler {

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
