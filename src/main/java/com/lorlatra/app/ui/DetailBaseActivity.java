package com.lorlatra.app.ui;

import android.content.DialogInterface;

import com.lorlatra.fangdong.R;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

/**
 * Base of the house detail screen. It reads the launch intent (initFromIntent) before the detail
 * layout is set and the views are bound, holds the share controller, and passes a cancel of the
 * loading dialog to onCancel. A change to the house on the server (off sale, deleted, contract
 * released) ends the screen with RESULT_OK, so the caller reloads its list.
 */
public abstract class DetailBaseActivity extends BaseActivity implements DialogInterface.OnCancelListener {

    /** The Umeng share controller of the detail pages. */
    protected UMSocialService shareController = UMServiceFactory.getUMSocialService("com.umeng.share");

    @Override
    protected void initLayout() {
        initFromIntent();
        setContentView(R.layout.activity_house_detail);
    }

    /** Reads the extras of the launch intent; runs before the layout is set. */
    protected abstract void initFromIntent();

    @Override
    protected void showLoading(String message, boolean cancelable) {
        super.showLoading(message, cancelable);
        loadingDialog.setOnCancelListener(this);
    }

    /** The user cancelled the loading dialog. */
    @Override
    public void onCancel(DialogInterface dialog) {
    }

    /** The house was changed on the server: returns RESULT_OK and closes. */
    protected void onHouseChanged() {
        setResult(RESULT_OK);
        finish();
    }

    /** Ends a reload of the detail: its loading dialog goes away. */
    protected void finishReload() {
        hideLoading();
    }
}
