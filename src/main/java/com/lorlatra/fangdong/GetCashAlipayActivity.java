/*
 * Collects a payee name, Alipay account and withdrawal amount, checks them against the balance
 * passed in the intent, and opens GetCashConfirmActivity with the values. The title bar's right
 * button and the in-page next button both run the same checks in initNavBar. When an account
 * holder name is supplied, it is filled in and cannot be edited.
 */
package com.lorlatra.fangdong;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorlatra.app.ui.WebViewActivity;
import com.lorlatra.app.util.NumberUtils;
import com.lorlatra.fangdong.base.BaseActivity;
import com.lorlatra.fangdong.util.MoneyFormatter;

import li.zhixiang.lframework.model.EmptyModel;

/**
 * 我要提现--支付宝
 */
public class GetCashAlipayActivity extends BaseActivity {

    private EditText nameInput;//收款人姓名
    private EditText alipayInput;//支付宝账号
    private EditText moneyInput;//提现金额
    private TextView balanceView;//可提现金额
    private TextView infoView;//提现说明
    private Button nextButton;//下一步

    /**
     * Maximum amount that can be withdrawn, from the "balance" extra; it is 0 when the extra is
     * absent, so any positive amount is then rejected.
     */
    private Integer balance=0;
    private String accountUserName="";

    @Override
    protected boolean hasDataError() {
        boolean error=false;
        Intent intent = this.getIntent();
        if(intent!=null){
            balance=intent.getIntExtra("balance",0);
            accountUserName=intent.getStringExtra("account_user_name");
        }else{
            error=true;
        }
        return error;
    }

    @Override
    protected int getContentLayoutId(View inflatedView) {
        return R.layout.activity_get_cash_alipay;
    }

    @Override
    protected String getTitleText() {
        // Adding the right button here is a side effect of building the title; its clicks arrive
        // in interceptRightClick.
        setRightButton("下一步",0,0);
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
        this.trackEvent("next_trans");
        this.initNavBar();
        return false;
    }

    @Override
    protected void initViews() {
        nameInput= (EditText) findViewById(R.id.editTextName);
        alipayInput= (EditText) findViewById(R.id.editTextAlipay);
        moneyInput= (EditText) findViewById(R.id.editTextMoney);
        balanceView= (TextView) findViewById(R.id.textViewBalance);
        infoView= (TextView) findViewById(R.id.textViewInformation);
        nextButton= (Button) findViewById(R.id.btnNext);
    }
    @Override
    protected void initData() {
        nextButton.setOnClickListener(this);
        infoView.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.textViewInformation:
                Intent webIntent=new Intent(context,WebViewActivity.class);
                webIntent.putExtra("url",getResources().getString(R.string.url_txsm));
                webIntent.putExtra("name","提现说明");
                startActivity(webIntent);
                break;
            case R.id.btnNext:
                //点击下一步开启验证
                this.trackEvent("next_trans");
                this.initNavBar();
                break;
        }
    }

    @Override
    protected void initListeners() {
        // A name supplied by the caller is locked so the payee name matches the account holder.
        if(!TextUtils.isEmpty(accountUserName)){
            nameInput.setText(accountUserName);
            nameInput.setEnabled(false);
        }
        balanceView.setText(MoneyFormatter.format(balance));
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
     * 提现申请
     */
    private void initNavBar() {
        String name=nameInput.getText().toString().trim();
        if(TextUtils.isEmpty(name)){
            showTip("请填写收款人姓名");
            return;
        }
        String accountNo=alipayInput.getText().toString().trim();
        if(TextUtils.isEmpty(accountNo)){
            showTip("请填写收款人支付宝帐号");
            return;
        }
        String moneyString=moneyInput.getText().toString().trim();
        // isDigitsOnly rejects signs and decimals, so "-5" and "12.5" both show the fill-in
        // message rather than reaching the amount checks.
        if(TextUtils.isEmpty(moneyString)||!TextUtils.isDigitsOnly(moneyString)||NumberUtils.toInteger(moneyString)<0){
            showTip("请填写提现金额");
            return;
        }
        if (NumberUtils.toInteger(moneyString) == 0) {
            showTip("提现金额必须大于0");
            return;
        }
        // Compared in the same whole units as balance; e.g. balance 500 and input 600 shows the
        // maximum, formatted by MoneyFormatter.
        if (NumberUtils.toInteger(moneyString) > balance) {
            showTip("可提现金额最多为" + MoneyFormatter.format(balance));
            return;
        }
        //校验支付宝帐号格式
        if(!MoneyFormatter.isEmail(accountNo)&&!MoneyFormatter.isMobile(accountNo)){
            showTip("请正确填写支付宝帐号");
            return;
        }
        // pay_type 1 with the fixed bank label marks an Alipay transfer; the name extra carries a
        // display label, and both card_no and account carry the account number.
        Intent intent = new Intent(this, GetCashConfirmActivity.class);
        intent.putExtra("pay_type", 1);
        intent.putExtra("pay_name", name);
        intent.putExtra("money", Integer.valueOf(moneyString));
        intent.putExtra("card_no", accountNo);
        intent.putExtra("bank", "支付宝");
        intent.putExtra("name","转账给:"+ name);
        intent.putExtra("account",accountNo);
        startActivity(intent);
    }
}
