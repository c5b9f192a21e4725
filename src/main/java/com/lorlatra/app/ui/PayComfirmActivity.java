/*
 * Shows the rent payment confirmation layout with a fixed title; initLayout sets the layout,
 * initData sets the title, and the remaining BaseActivity hooks are empty.
 */
package com.lorlatra.app.ui;

import android.view.View;

import com.lorlatra.fangdong.R;

/**
 * 确认支付
 */
public class PayComfirmActivity extends BaseActivity {

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_pay_comfirm);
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
