/*
 * Collects a bank-card withdrawal (payee name, card number, branch and a whole-number amount),
 * checks it against the balance passed in by the caller, and forwards it to
 * GetCashConfirmActivity. hasDataError copies balance and account_user_name from the launching
 * intent, and initListeners later shows them, so that order matters. While the card number is
 * typed, a watcher mirrors it in groups of four and looks up a bank name from its first six
 * digits. SelectBankActivity, answered through request code 1, can set the bank name instead. The
 * btnNext button and the title-bar right button both run the same checks in initNavBar.
 */
package com.lorlatra.fangdong;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlatra.app.ui.WebViewActivity;
import com.lorlatra.app.util.NumberUtils;
import com.lorlatra.fangdong.util.BankCardHelper;
import com.lorlatra.fangdong.util.MoneyFormatter;
import com.lorlatra.fangdong.base.BaseActivity;
import li.zhixiang.lframework.model.EmptyModel;

/**
 * 
 * @todo 提现转账到银行卡
 */
public class GetCashBankActivity extends BaseActivity {

    private EditText payeeName;
    private TextView cardNumberView, bankNameView, balanceView, withdrawInfoView;
    private EditText bankCardInput, bankBranchInput, moneyInput;
    private RelativeLayout bankLayout;
    private Button nextButton;
    /**
     * Holds the last six-digit prefix that was looked up, or empty. The watcher repeats the lookup
     * only when the prefix changes, so a bank picked by hand stays while further typing keeps the
     * same first six digits.
     */
    private String bankCodePrefix;// 银行卡前六位

    /**
     * These defaults stand until hasDataError copies the extras. If account_user_name is absent,
     * accountUserName becomes null, which initListeners treats the same as empty.
     */
    private Integer balance = 0;
    private String accountUserName = "";

    @Override
    protected boolean hasDataError() {
        // Only a missing launching intent counts as an error; missing extras just fall back to a
        // balance of 0 and a null name.
        boolean hasDataError = false;
        Intent intent = this.getIntent();
        if (intent != null) {
            balance = intent.getIntExtra("balance", 0);
            accountUserName = intent.getStringExtra("account_user_name");
        } else {
            hasDataError = true;
        }
        return hasDataError;
    }

    @Override
    protected int getContentLayoutId(View view) {
        return R.layout.activity_get_cash_bank;
    }

    @Override
    protected String getTitleText() {
        setRightButton("下一步", 0, 0);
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
        // The right title button shares the checks that btnNext runs, so both paths reach
        // GetCashConfirmActivity only through initNavBar.
        initNavBar();
        return false;
    }

    @Override
    protected void initViews() {
        this.payeeName = (EditText) findViewById(R.id.editTextName);
        this.bankCardInput = (EditText) findViewById(R.id.editTextBankCard);
        this.cardNumberView = (TextView) findViewById(R.id.textViewBankCard);
        this.bankLayout = (RelativeLayout) findViewById(R.id.layoutBank);
        this.bankNameView = (TextView) findViewById(R.id.textViewBank);
        this.bankBranchInput = (EditText) findViewById(R.id.editTextBankInformation);
        this.moneyInput = (EditText) findViewById(R.id.editTextMoney);
        this.balanceView = (TextView) findViewById(R.id.textViewBalance);
        this.withdrawInfoView = (TextView) findViewById(R.id.textViewInformation);
        this.nextButton = (Button) findViewById(R.id.btnNext);
    }

    @Override
    protected void initData() {
        this.withdrawInfoView.setOnClickListener(this);
        this.bankLayout.setOnClickListener(this);
        this.nextButton.setOnClickListener(this);
        bankCardInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field and strips every space, so the lookup and the grouped display
                // both work on the bare digits.
                String text = bankCardInput.getText().toString();
                text = text.replace(" ", "");
                cardNumberView.setText(formatCardNumber(text));
                // With fewer than six characters there is no prefix to look up, so the label falls
                // back to the 请选择银行 placeholder, which initNavBar rejects.
                if (TextUtils.isEmpty(text) || text.length() <= 5) {
                    bankCodePrefix = "";
                    bankNameView.setText("请选择银行");
                } else {
                    // For input 1234567890 the prefix is 123456. The lookup runs only when this
                    // prefix differs from bankCodePrefix, and an empty result shows the
                    // placeholder.
                    String bank = text.substring(0, 6);
                    if (!bank.equals(bankCodePrefix)) {
                        String bankName = BankCardHelper.getBankName(bank);
                        if (TextUtils.isEmpty(bankName))
                            bankName = "请选择银行";
                        bankNameView.setText(bankName);
                        bankCodePrefix = bank;
                    }
                }
            }
        });
    }

    @Override
    public void onClickEvent(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.textViewInformation:
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", this.getResources().getString(R.string.url_txsm));
                intent.putExtra("name", "提现说明");
                this.startActivity(intent);
                break;
            case R.id.layoutBank:
                // Request code 1 is the value handleActivityResult checks before it takes the
                // chosen bank name.
                Intent intent1 = new Intent(this, SelectBankActivity.class);
                startActivityForResult(intent1, 1);
                break;
            case R.id.btnNext:
                trackEvent("next_trans");
                initNavBar();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initListeners() {
        // Needs initViews and hasDataError to have run first. A known account holder name is
        // filled in and locked, so the payee cannot be edited.
        if (!TextUtils.isEmpty(accountUserName)) {
            payeeName.setText(accountUserName);
            payeeName.setEnabled(false);
        }
        balanceView.setText(MoneyFormatter.format(balance));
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
        // Only an OK result with data for request code 1 changes the label; a cancelled pick
        // leaves the bank as it was.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            String bankName = data.getStringExtra("bankName");
            if (!TextUtils.isEmpty(bankName)) {
                bankNameView.setText(bankName);
            } else {
                // Clearing bankCodePrefix makes the next edit of a card with six or more digits
                // repeat the prefix lookup.
                bankCodePrefix = "";
                bankNameView.setText("请选择银行");
            }
        }
        return false;
    }

    // 检测用户输入并进入提现确认页
    private void initNavBar() {
        // The checks run in a fixed order, and each later check is skipped once isError is set, so
        // at most one tip appears. Order: name, card number, branch, amount format, amount above
        // zero, amount within balance, bank chosen, then card validity. Example: with a balance of
        // 500, an amount of 600 passes the format check and stops at the balance tip.
        boolean isError = false;
        String payName = payeeName.getText().toString().trim();
        if (TextUtils.isEmpty(payName)) {
            showTip("请填写收款人姓名");
            isError = true;
        }
        String accountNumber = bankCardInput.getText().toString().trim();
        if (!isError) {
            if (TextUtils.isEmpty(accountNumber)) {
                showTip("请填写收款人储蓄卡卡号");
                isError = true;
            }
        }
        String accountBranch = bankBranchInput.getText().toString().trim();
        if (!isError && TextUtils.isEmpty(accountBranch)) {
            showTip("请填写支行信息");
            isError = true;
        }
        String amount = moneyInput.getText().toString().trim();
        // isDigitsOnly rejects "10.5" and "-3". The empty check comes first, so toInteger
        // only ever sees a string of digits.
        if (!isError && (TextUtils.isEmpty(amount) || !TextUtils.isDigitsOnly(amount) || NumberUtils.toInteger(amount) < 0)) {
            showTip("请填写提现金额");
            isError = true;
        }
        if (!isError && NumberUtils.toInteger(amount) == 0) {
            showTip("提现金额必须大于0");
            isError = true;
        }
        if (!isError && NumberUtils.toInteger(amount) > balance) {
            showTip("可提现金额最多为" + MoneyFormatter.format(balance));
            isError = true;
        }
        // Reads the bank from the label, so the name comes either from the prefix lookup or from
        // SelectBankActivity.
        String bankName = bankNameView.getText().toString().trim();
        if (!isError) {
            if (TextUtils.isEmpty(bankName) || "请选择银行".equals(bankName)) {
                showTip("请选择银行");
                isError = true;
            }
        }
        if (!isError) {
            if (!BankCardHelper.isValidCardNumber(accountNumber)) {
                showTip("请正确填写银行卡号");
                isError = true;
            }
        }
        if (!isError) {
            Intent intent = new Intent(this, GetCashConfirmActivity.class);
            // pay_type 2 is passed on to the withdraw call; GetCashConfirmActivity uses 1 if this
            // extra is missing.
            intent.putExtra("pay_type", 2);
            intent.putExtra("pay_name", payName);
            intent.putExtra("money", Integer.valueOf(amount));
            intent.putExtra("card_no", accountNumber);
            intent.putExtra("bank", bankName);
            intent.putExtra("bank_branch", accountBranch);
            intent.putExtra("name", "转账给:" + payName);
            // Prebuilt display text for the confirm page, for example bank X and card 1234 give
            // X(1234). The card is sent as typed and only trimmed.
            intent.putExtra("account", bankName + "(" + accountNumber + ")");
            startActivity(intent);
        }
    }

    /**
     * Splits the text into groups of four separated by single spaces; the last group holds the 1
     * to 4 leftover characters. num is the group count rounded up: 13 characters 1234567890123
     * give num 4 and 1234 5678 9012 3, while 8 characters give num 2 and no trailing space. Null
     * or empty input returns an empty string.
     */
    public static String formatCardNumber(String accountNo) {
        String returnstr = "";
        if (TextUtils.isEmpty(accountNo)) {
            return returnstr;
        }
        int num = (accountNo.length() % 4) == 0 ? (accountNo.length() / 4) : (accountNo.length() / 4 + 1);
        for (int i = 0; i < num - 1; i++) {
            returnstr = returnstr + accountNo.substring(i * 4, i * 4 + 4) + " ";
        }
        // This loop runs exactly once and appends the final group with no trailing space.
        for (int i = num - 1; i < num; i++) {
            returnstr = returnstr + accountNo.substring(i * 4, accountNo.length());
        }
        return returnstr;
    }
}
