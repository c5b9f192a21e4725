/*
 * Declares a screen whose lifecycle hooks are all empty, so it sets no layout and loads nothing.
 */
package com.lorlatra.app.ui;

import android.view.View;

/**
 * 已租房源详情
 */
public class MyRentHouseDetailActivity extends BaseActivity {

	@Override
	protected void initLayout() {
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void initListeners() {
	}

	@Override
	public void onClickEvent(View target) {
	}

	@Override
	protected void initData() {
	}
}
