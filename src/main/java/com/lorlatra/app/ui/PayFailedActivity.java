/*
 * Shows the payment-failed layout under the rent payment title; initLayout sets the layout,
 * initData sets the title, and the other hooks are empty.
 */
package com.lorlatra.app.ui;

import android.view.View;

import com.lorlatra.fangdong.R;

/**
 * 支付异常
 */
public class PayFailedActivity extends BaseActivity {

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_pay_failed);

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
