/*
 * Lets the user pick one of four deposit levels: none, or one, two or three times the monthly
 * rent. The caller passes the current choice as "month" (an index from 0 to 3) and the rent as
 * "money". initListeners marks the matching button and writes the amounts into the labels. A tap
 * returns the index and the button's label with a currency sign in front, then closes with the
 * exit transition.
 */
package com.lorlatra.fangdong;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.lorlatra.app.util.ActivityTransitionHelper;
import com.lorlatra.fangdong.base.BaseActivity;

import li.zhixiang.lframework.model.EmptyModel;

public class EditDepositActivity extends BaseActivity {

	private Button period1Button;

	private Button period2Button;

	private Button period3Button;

	private Button period4Button;

	/**
	 * Index of the chosen button from 0 to 3, not a month count; any other value leaves no button
	 * selected.
	 */
	private int selectedMonth = 0;
	
	/**
	 * Monthly rent that the labels multiply, e.g. 1500 gives 1500, 3000 and 4500 for buttons two
	 * to four.
	 */
	private int money = 0;

	@Override
	protected boolean hasDataError() {
		Intent intent = getIntent();
		if (intent != null) {
			selectedMonth = intent.getIntExtra("month", 0);
			money = intent.getIntExtra("money", 0);
		}
		return false;
	}
	
	@Override
	protected int getContentLayoutId(View contentView) {
		return R.layout.activity_edit_deposit;
	}
	
	@Override
	protected String getTitleText() {
		return "押金支付金额";
	}

	@Override
	protected boolean interceptLeftClick() {
		// Back and the left title button both close without setting a result, so the caller gets
		// the default cancelled result; returning true tells the base class the event is handled.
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
		period1Button = (Button) findViewById(R.id.btn_pay_period_1);
		period2Button = (Button) findViewById(R.id.btn_pay_period_2);
		period3Button = (Button) findViewById(R.id.btn_pay_period_3);
		period4Button = (Button) findViewById(R.id.btn_pay_period_4);
	}

	@Override
	protected void initData() {
		period1Button.setOnClickListener(this);
		period2Button.setOnClickListener(this);
		period3Button.setOnClickListener(this);
		period4Button.setOnClickListener(this);
	}

	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.btn_pay_period_1:
			// The returned title is the label written in initListeners, so it carries the computed
			// amount, e.g. the currency sign followed by the 3000 two-month label when money is
			// 1500.
			returnResult(0, "￥"+period1Button.getText().toString());
			break;
		case R.id.btn_pay_period_2:
			returnResult(1, "￥"+period2Button.getText().toString());
			break;
		case R.id.btn_pay_period_3:
			returnResult(2, "￥"+period3Button.getText().toString());
			break;
		case R.id.btn_pay_period_4:
			returnResult(3, "￥"+period4Button.getText().toString());
			break;
		default:
			break;
		}
	}

	@Override
	protected void initListeners() {
		if (selectedMonth == 0) {
			period1Button.setSelected(true);
		} else if (selectedMonth == 1) {
			period2Button.setSelected(true);
		} else if (selectedMonth == 2) {
			period3Button.setSelected(true);
		} else if (selectedMonth == 3) {
			period4Button.setSelected(true);
		}
		
		period1Button.setText("0元(无押金)");
		period2Button.setText("押金："+money+"元(一个月房租)");
		period3Button.setText("押金："+(money*2)+"元(两个月房租)");
		period4Button.setText("押金："+(money*3)+"元(三个月房租)");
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
	 * Result extras are "month" for the index and "title" for the display text; finishTransition
	 * runs after finish to play the exit animation.
	 */
	private void returnResult(int month, String title) {
		Intent intent = new Intent();
		intent.putExtra("month", month);
		intent.putExtra("title", title);
		setResult(RESULT_OK, intent);
		finish();
		new ActivityTransitionHelper().finishTransition(this);
	}
}
