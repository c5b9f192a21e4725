package com.lorlatra.app.ui;

import android.view.View;

import com.lorlatra.fangdong.R;

/**
 * 分享成功: the notice shown after a house was shared through the one-page form.
 */
public class HousePromptActivity extends BaseActivity {

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_house_prompt);
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void initListeners() {
	}

	@Override
	protected void initData() {
		setTitleText(getString(R.string.publish_prompt_title));
	}

	@Override
	public void onClickEvent(View v) {
	}
}
