/*
 * Edits a single whole-number price that must be at least 1. The current value arrives as the
 * "money" extra, is put in the input and the keyboard is opened. The OK button validates the
 * input: a valid value goes back as "money" with RESULT_OK, otherwise a tip is shown and the
 * screen stays open.
 */
package com.lorlatra.fangdong;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lorlatra.app.util.ActivityTransitionHelper;
import com.lorlatra.app.util.NumberUtils;
import com.lorlatra.fangdong.base.BaseActivity;

import li.zhixiang.lframework.model.EmptyModel;
import li.zhixiang.lframework.utils.KeyBoardUtils;

public class EditMoneyActivity extends BaseActivity {

	private EditText moneyInput;
	
	private Button okButton;
	
	/**
	 * Starts from the intent value and is overwritten with the parsed input on each OK press, even
	 * when the check that follows fails.
	 */
	private int money = 0;
	
	@Override
	protected boolean hasDataError() {
		Intent intent = getIntent();
		if (intent != null) {
			money = intent.getIntExtra("money", 0);
		}
		return false;
	}

	@Override
	protected int getContentLayoutId(View contentView) {
		return R.layout.activity_edit_money;
	}

	@Override
	protected String getTitleText() {
		return "修改价格";
	}

	@Override
	protected boolean interceptLeftClick() {
		// Back and the left title button close without setting a result, so the caller gets the
		// default cancelled result.
		finish();
		new ActivityTransitionHelper().finishTransition(this);
		return true;
	}

	@Override
	protected boolean interceptKeyBack() {
		finish();
		new ActivityTransitionHelper().finishTransition(this);
		return true;
	}

	@Override
	protected boolean interceptRightClick() {
		return false;
	}

	@Override
	protected void initViews() {
		moneyInput = (EditText) findViewById(R.id.editTextMoney);
		okButton = (Button) findViewById(R.id.btnOK);
	}

	@Override
	protected void initData() {
		okButton.setOnClickListener(this);
	}

	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.btnOK:
			initNavBar();
			break;
		default:
			break;
		}
	}

	@Override
	protected void initListeners() {
		moneyInput.setText(String.valueOf(money));
		// Opening the keyboard lets the user type straight away.
		KeyBoardUtils.openKeybord(moneyInput, context);
	}

	@Override
	protected void handleEvent(EmptyModel event) {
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
	
	/**
	 * Rejects empty text first, then parses with NumberUtils.toInteger and rejects values below 1.
	 * For example "0" shows the must-be-greater-than-zero tip, while "2500" is returned as 2500.
	 */
	private void initNavBar() {
		if (TextUtils.isEmpty(moneyInput.getText().toString())) {
			showTip("价格不能为空");
		} else {
			money = NumberUtils.toInteger(moneyInput.getText().toString());
			if (money < 1) {
				showTip("价格必须大于0");
			} else {
				Intent intent = new Intent();
				intent.putExtra("money", money);
				setResult(RESULT_OK, intent);
				finish();
				new ActivityTransitionHelper().finishTransition(this);
			}
		}
	}

}
