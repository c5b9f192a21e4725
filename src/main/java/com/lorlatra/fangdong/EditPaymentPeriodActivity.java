/*
 * Lets the user choose how often rent is paid, every 1, 3, 6 or 12 months, and returns the choice
 * to the caller. The "month" extra (default 1) selects the matching button. A tap returns the
 * month count and a text built from the period name, then closes with the exit animation. Back and
 * the left title button close without a result.
 */
package com.lorlatra.fangdong;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.lorlatra.app.util.ActivityTransitionHelper;
import com.lorlatra.fangdong.base.BaseActivity;

import li.zhixiang.lframework.model.EmptyModel;

public class EditPaymentPeriodActivity extends BaseActivity {

	private Button period1Button;

	private Button period3Button;

	private Button period6Button;

	private Button period12Button;

	/**
	 * Holds a real month count (1, 3, 6 or 12), unlike the deposit screen's index; any other value
	 * leaves no button selected.
	 */
	private int selectedMonth = 1;

	@Override
	protected boolean hasDataError() {
		Intent intent = getIntent();
		if (intent != null) {
			selectedMonth = intent.getIntExtra("month", 1);
		}
		return false;
	}
	
	@Override
	protected int getContentLayoutId(View contentView) {
		return R.layout.activity_edit_payment_period;
	}
	
	@Override
	protected String getTitleText() {
		return "租金支付周期";
	}

	@Override
	protected boolean interceptLeftClick() {
		// Returning true tells the base class the click is handled; no result is set, so the
		// caller sees a cancelled result.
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
		// Fields are named by month count while the layout ids are numbered by position:
		// period3Button is btn_pay_period_2, period6Button is btn_pay_period_3 and period12Button
		// is btn_pay_period_4.
		period1Button = (Button) findViewById(R.id.btn_pay_period_1);
		period3Button = (Button) findViewById(R.id.btn_pay_period_2);
		period6Button = (Button) findViewById(R.id.btn_pay_period_3);
		period12Button = (Button) findViewById(R.id.btn_pay_period_4);
	}

	@Override
	protected void initData() {
		period1Button.setOnClickListener(this);
		period3Button.setOnClickListener(this);
		period6Button.setOnClickListener(this);
		period12Button.setOnClickListener(this);
	}

	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.btn_pay_period_1:
			// For example, the second button returns month 3 and a title with the three-month name
			// placed between the fixed text before and after it.
			returnResult(1, "一个月");
			break;
		case R.id.btn_pay_period_2:
			returnResult(3, "三个月");
			break;
		case R.id.btn_pay_period_3:
			returnResult(6, "六个月");
			break;
		case R.id.btn_pay_period_4:
			returnResult(12, "十二个月");
			break;
		default:
			break;
		}
	}

	@Override
	protected void initListeners() {
		if (selectedMonth == 1) {
			period1Button.setSelected(true);
		} else if (selectedMonth == 3) {
			period3Button.setSelected(true);
		} else if (selectedMonth == 6) {
			period6Button.setSelected(true);
		} else if (selectedMonth == 12) {
			period12Button.setSelected(true);
		}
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
	 * Uses the same result keys as the deposit screen, "month" and "title", so a caller reads both
	 * the same way; here "month" is the month count itself.
	 */
	private void returnResult(int month, String period) {
		Intent intent = new Intent();
		intent.putExtra("month", month);
		intent.putExtra("title", "每"+period+"支付一次");
		setResult(RESULT_OK, intent);
		finish();
		new ActivityTransitionHelper().finishTransition(this);
	}
}
