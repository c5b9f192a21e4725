package com.lorlatra.fangdong;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.lorlatra.app.ui.BaseActivity;

/**
 * Shown once a listing ("tid") has been published: tells the landlord it awaits review and leads
 * back to the home screen (the nav bar's back, the back key and the button alike).
 */
public class PublishHouseFinishActivity extends BaseActivity {

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_publish_house_finish);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.publish_finish_home_btn).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setTitleText(getString(R.string.publish_finish_title));
    }

    @Override
    public void onClickEvent(View v) {
        if (v.getId() == R.id.publish_finish_home_btn) {
            goBack();
        }
    }

    @Override
    public void goBack() {
        Intent intent = new Intent(context, LandlordMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
