/*
 * Shows the rejected result of a 闪电租 payout review. The heading is the community_name extra, the
 * subtitle is blank, and the refuseReason extra appears after a 失败原因 prefix when it is present.
 * Tapping the contact row places a call to customer service with ACTION_CALL, which needs the
 * CALL_PHONE permission.
 */
package com.lorlatra.fangdong;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlatra.fangdong.base.BaseActivity;
import li.zhixiang.lframework.model.EmptyModel;

public class GetCashTicketRefuseActivity extends BaseActivity {

    private TextView titleView, subTitleView, refuseInfoView;
    private LinearLayout contactLayout;

    private String communityName, refuseReason;

    @Override
    protected boolean hasDataError() {
        // Only a missing intent counts as an error; missing extras leave communityName and
        // refuseReason null.
        boolean hasDataError = false;
        Intent intent = this.getIntent();
        if (intent != null) {
            communityName = intent.getStringExtra("community_name");
            refuseReason = intent.getStringExtra("refuseReason");
        } else {
            hasDataError = true;
        }
        return hasDataError;
    }

    @Override
    protected int getContentLayoutId(View view) {
        return R.layout.activity_get_cash_ticket_refuse;
    }

    @Override
    protected String getTitleText() {
        return "闪电租赔付审核结果";
    }

    @Override
    protected boolean interceptLeftClick() {
        return false;
    }

    @Override
    protected boolean interceptKeyBack() {
        return false;
    }

    @Override
    protected boolean interceptRightClick() {
        return false;
    }

    @Override
    protected void initViews() {
        this.titleView = (TextView) findViewById(R.id.title);
        this.subTitleView = (TextView) findViewById(R.id.subTitle);
        this.refuseInfoView = (TextView) findViewById(R.id.refuseInfo);
        this.contactLayout = (LinearLayout) findViewById(R.id.layoutContact);
    }

    @Override
    protected void initData() {
        this.contactLayout.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.layoutContact:
                intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initListeners() {
        titleView.setText(this.communityName);
        // The subtitle is always cleared, whatever the layout holds.
        subTitleView.setText("");
        // An empty or absent reason leaves the line blank, prefix included; reason X shows as
        // 失败原因: X.
        refuseInfoView.setText(TextUtils.isEmpty(refuseReason) ? "" : "失败原因: " + this.refuseReason);
    }

    @Override
    protected void handleEvent(EmptyModel emptyModel) {

    }

    @Override
    protected void onPageResumeHook() {

    }

    @Override
    protected void onStartHook() {

    }

    @Override
    protected void onStopHook() {

    }

    @Override
    protected void onPauseHook() {

    }

    @Override
    protected void onDestroyHook() {

    }

    @Override
    protected boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
