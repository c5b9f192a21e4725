/*
 * Shows the signed-in user's total income and balance and links to the balance detail and
 * withdrawal screens. Account info is first read from the local database in hasDataError, which
 * always returns false. initTipViews then draws it from initListeners, which shows a loading
 * indicator when nothing was stored. Each resume fetches fresh info through AccountApi, and a
 * successful response replaces accountInfo and redraws the two amounts.
 */
package com.lorlatra.fangdong;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlatra.app.app.AccountManager;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.MyAccountInformationModel;
import com.lorlatra.app.service.model.MyAccountResponseData;
import com.lorlatra.fangdong.api.AccountApi;
import com.lorlatra.fangdong.util.MoneyFormatter;
import com.lorlatra.fangdong.base.BaseActivity;
import li.zhixiang.lframework.model.EmptyModel;

public class MyAccountActivity extends BaseActivity {

    private Button cashButton;
    private RelativeLayout allIncomeLayout;
    private TextView incomeText;
    private RelativeLayout balanceLayout;
    private TextView balanceText;
    /**
     * Null until the database or the network supplies it; read by the cash button and by
     * initTipViews.
     */
    private MyAccountInformationModel accountInfo;

    @Override
    protected boolean hasDataError() {
        accountInfo = DBHelper.getInstance().getMyAccountInformation(AccountManager.getInstance().getUserId());
        return false;
    }

    @Override
    protected int getContentLayoutId(View view) {
        return R.layout.activity_my_account;
    }

    @Override
    protected String getTitleText() {
        return "我的账户";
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
        cashButton = (Button) findViewById(R.id.btnCash);
        allIncomeLayout = (RelativeLayout) findViewById(R.id.layoutAllIncome);
        incomeText = (TextView) findViewById(R.id.textViewIncome);
        balanceLayout = (RelativeLayout) findViewById(R.id.layoutAccountBalance);
        balanceText = (TextView) findViewById(R.id.textViewAccountBalance);
    }

    @Override
    protected void initData() {
        cashButton.setOnClickListener(this);
        allIncomeLayout.setOnClickListener(this);
        balanceLayout.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.layoutAccountBalance:// 账户余额
                startActivity(new Intent(this, MyAccountRemainActivity.class));
                break;
            case R.id.btnCash:
                trackEvent("with_draw");
                // account info not loaded yet
                if (accountInfo == null) {
                    break;
                }
                Intent intent = new Intent(this,
                        GetCashTypeActivity.class);
                // Passes the balance and the payee name on to the withdrawal-type screen.
                intent.putExtra("balance", accountInfo.getLeft_money());
                intent.putExtra("account_user_name", accountInfo.getPayee());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initListeners() {
        // Loading is shown only when no stored info exists, and every response path in initNavBar
        // dismisses it.
        if (accountInfo == null) {
            showLoading("请稍后..", false);
        }
        initTipViews();
    }

    @Override
    protected void handleEvent(EmptyModel eventObj) {

    }

    @Override
    protected void onPageResumeHook() {
        // Runs on every resume, so the amounts are fetched again after returning from the balance
        // or withdrawal screens.
        initNavBar();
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
     * 加载账户信息
     */
    private void initNavBar() {
        AccountApi.getInstance().loadAccountInfo(new AccountApi.AccountInfoCallback() {

            @Override
            public void onSuccess(int statusCode, String message, Object data) {
                // Status 1 is the only success code, and any other code shows the server message.
                // A null data model keeps the previous accountInfo.
                if (statusCode == 1) {
                    MyAccountInformationModel model = ((MyAccountResponseData) data).getData();
                    if (model != null) {
                        accountInfo = model;
                        initTipViews();
                    }
                } else {
                    showToast(message);
                }
                dismissLoading();
            }

            @Override
            public void onFailure(int statusCode, String errorMessage) {
                showToast(errorMessage);
                dismissLoading();
            }
        });
    }

    /**
     * 显示累计收入和账户余额
     */
    private void initTipViews() {
        // Without account info, both amounts show a formatted zero instead of staying blank.
        if (accountInfo == null) {
            incomeText.setText(MoneyFormatter.format(Integer.valueOf(0)));
            balanceText.setText(MoneyFormatter.format(Integer.valueOf(0)));
        } else {
            incomeText.setText(MoneyFormatter.format(accountInfo.getAll_income()));
            balanceText.setText(MoneyFormatter.format(accountInfo.getLeft_money()));
        }
    }
}
