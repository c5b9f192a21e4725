/*
 * Lets the user choose between an Alipay transfer and a bank-card transfer, then opens
 * GetCashAlipayActivity or GetCashBankActivity. The balance and account holder name read in
 * hasDataError are forwarded unchanged, and each choice is recorded with trackEvent before the
 * next page starts.
 */
package com.lorlatra.fangdong;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.lorlatra.fangdong.base.BaseActivity;
import li.zhixiang.lframework.model.EmptyModel;

/**
 * 
 * @todo 提现 支付宝转账或者银行卡转账
 */
public class GetCashTypeActivity extends BaseActivity {

	private RelativeLayout alipayLayout, bankCardsLayout;

	/**
	 * These defaults stand until hasDataError copies the extras; a missing balance extra also
	 * gives 0.
	 */
	private Integer balance = 0;
	private String accountUserName = "";

	@Override
	protected boolean hasDataError() {
		boolean hasDataError = false;
		Intent intent = this.getIntent();
		if (intent != null) {
			balance = intent.getIntExtra("balance", 0);
			accountUserName = intent.getStringExtra("account_user_name");
		} else {
			// Only a missing launching intent counts as an error.
			hasDataError = true;
		}
		return hasDataError;
	}

	@Override
	protected int getContentLayoutId(View view) {
		return R.layout.activity_get_cash_type;
	}

	@Override
	protected String getTitleText() {
		return "我要提现";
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
		this.alipayLayout = (RelativeLayout) findViewById(R.id.layoutAlipay);
		this.bankCardsLayout = (RelativeLayout) findViewById(R.id.layoutBankCards);
	}

	@Override
	protected void initData() {
		this.alipayLayout.setOnClickListener(this);
		this.bankCardsLayout.setOnClickListener(this);
	}

	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.layoutAlipay:
			trackEvent("trans_alipay");
			Intent intent2 = new Intent(this, GetCashAlipayActivity.class);
			intent2.putExtra("balance", balance);
			// The name extra is added only when it is non-empty. Without it, GetCashBankActivity
			// reads null and leaves its payee field editable.
			if (!TextUtils.isEmpty(accountUserName)) {
				intent2.putExtra("account_user_name", accountUserName);
			}
			this.startActivity(intent2);
			break;
		case R.id.layoutBankCards:
			trackEvent("trans_bank");
			Intent intent3 = new Intent(this, GetCashBankActivity.class);
			intent3.putExtra("balance", balance);
			if (!TextUtils.isEmpty(accountUserName)) {
				intent3.putExtra("account_user_name", accountUserName);
			}
			this.startActivity(intent3);
			break;
		default:
			break;
		}
	}

	@Override
	protected void initListeners() {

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
