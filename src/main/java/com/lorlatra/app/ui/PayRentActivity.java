/*
 * Shows the rent payment layout with its title; initLayout sets the layout, initData sets the
 * title, and the other BaseActivity hooks are left empty.
 */
package com.lorlatra.app.ui;

import android.view.View;

import com.lorlatra.fangdong.R;

/**
 * 支付页（支付租金）
 */
public class PayRentActivity extends BaseActivity {

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_pay_rent);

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
