/*
 * Shows the payment-complete layout with the rent payment title; initLayout sets the layout,
 * initData sets the title, and the other BaseActivity hooks do nothing.
 */
package com.lorlatra.app.ui;

import android.view.View;

import com.lorlatra.fangdong.R;

/**
 * 支付完成
 */
public class PayCompleteActivity extends BaseActivity {

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_pay_complete);

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onClickEvent(View event) {

    }

    @Override
    protected void initData() {
        setTitleText("支付租金");

    }
}
