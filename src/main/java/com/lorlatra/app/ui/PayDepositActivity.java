/*
 * Lets the user choose a deposit and returns it to the caller as an activity result. The "paytype"
 * extra picks one of two screens: 2 is an amount screen (no deposit or a typed custom amount,
 * returned as "money"), and 1 is a month-count screen (zero to three months' rent, returned as
 * "deposit_num"). initLayout fixes payType first, and each later hook checks it so it only touches
 * views that exist in the chosen layout. Option buttons, the save button, the toolbar back action
 * and the back key all finish with RESULT_OK.
 */
package com.lorlatra.app.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlatra.app.util.ActivityTransitionHelper;
import com.lorlatra.fangdong.R;

/**
 * 支付押金
 */
public class PayDepositActivity extends BaseActivity {

    /**
     * 2 selects the amount screen and 1 the month-count screen. Without extras it stays 0, and any
     * value other than 1 or 2 finishes the activity; the later hooks' payType checks then skip all
     * view work.
     */
    private int payType;

    private RelativeLayout depositTwoLayout;
    private RelativeLayout depositThreeLayout;
    private TextView depositThreeText;
    private TextView saveView;
    private RelativeLayout inputLayout;
    private EditText depositInput;

    private RelativeLayout yearLayout1;
    private RelativeLayout yearLayout2;
    private RelativeLayout yearLayout3;
    private RelativeLayout yearLayout4;
    private TextView yearText1;
    private TextView yearText2;
    private TextView yearText3;
    private TextView yearText4;

    /**
     * depositMoney is the amount returned as "money" on screen 2; depositNum (0 to 3) is returned
     * as "deposit_num" on screen 1; price is the monthly rent, used only to build the screen-1
     * labels.
     */
    private int depositMoney;
    private int depositNum;
    private int price;

    @Override
    protected void initLayout() {
        if(getIntent().getExtras() != null){
            payType = getIntent().getIntExtra("paytype", 0);
            if (payType == 2) {
                setContentView(R.layout.activity_pay_deposit);
            } else if (payType == 1){
                setContentView(R.layout.activity_pay_deposit_year);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void initViews() {
        if(payType == 2){
            depositTwoLayout = (RelativeLayout) findViewById(R.id.btn_pay_deposit_2);
            depositThreeLayout = (RelativeLayout) findViewById(
                    R.id.btn_pay_deposit_3);
            depositThreeText = (TextView) findViewById(R.id.txt_pay_deposit_3);
            inputLayout = (RelativeLayout) findViewById(R.id.rl_fill_depoit);
            saveView = (TextView) findViewById(R.id.tv_save);

            depositInput = (EditText) findViewById(R.id.et_depoit);
            // The save view is marked selected whenever the input holds any text; validation
            // happens only when save is tapped.
            depositInput.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                        int count) {
                    if (s.length() > 0) {
                        saveView.setSelected(true);
                    } else {
                        saveView.setSelected(false);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                        int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        } else if(payType == 1){
            yearLayout1 = (RelativeLayout) findViewById(R.id.btn_pay_deposit_year_1);
            yearLayout2 = (RelativeLayout) findViewById(
                    R.id.btn_pay_deposit_year_2);
            yearLayout3 = (RelativeLayout) findViewById(
                    R.id.btn_pay_deposit_year_3);
            yearLayout4 = (RelativeLayout) findViewById(
                    R.id.btn_pay_deposit_year_4);

            yearText1 = (TextView) findViewById(R.id.txt_pay_deposit_1);
            yearText2 = (TextView) findViewById(R.id.txt_pay_deposit_2);
            yearText3 = (TextView) findViewById(R.id.txt_pay_deposit_3);
            yearText4 = (TextView) findViewById(R.id.txt_pay_deposit_4);
        }
    }

    @Override
    protected void initListeners() {
        if(payType == 2){
            depositTwoLayout.setOnClickListener(this);
            depositThreeLayout.setOnClickListener(this);
            saveView.setOnClickListener(this);
        } else if(payType == 1){
            yearLayout1.setOnClickListener(this);
            yearLayout2.setOnClickListener(this);
            yearLayout3.setOnClickListener(this);
            yearLayout4.setOnClickListener(this);
        }
    }

    @Override
    public void onClickEvent(View event) {
        switch (event.getId()) {
        // No deposit: sets the amount to 0 and returns at once.
        case R.id.btn_pay_deposit_2://无押金
            depositMoney = 0;
            finishWithMoney(2);
            break;
        case R.id.btn_pay_deposit_3://自定义
            // Only the first tap, while the label is still visible, swaps in the input field;
            // later taps do nothing.
            if (depositThreeText.getVisibility() ==  View.VISIBLE) {
                showInputField();
            }
            break;
        // Save runs the validation in finishWithMoney(3) and stays open on bad input.
        case R.id.tv_save://确定
            finishWithMoney(3);
            break;
        case R.id.btn_pay_deposit_year_1:
            // The four month-count buttons return depositNum 0, 1, 2 or 3 respectively.
            depositNum = 0;
            finishWithDepositNum(1);
            break;
        case R.id.btn_pay_deposit_year_2:
            depositNum = 1;
            finishWithDepositNum(2);
            break;
        case R.id.btn_pay_deposit_year_3:
            depositNum = 2;
            finishWithDepositNum(3);
            break;
        case R.id.btn_pay_deposit_year_4:
            depositNum = 3;
            finishWithDepositNum(4);
            break;
        default:
            break;
        }
    }

    /**
     * Clears any earlier entry, deselects the no-deposit option so only the custom choice looks
     * active, and focuses the field before raising the keyboard.
     */
    private void showInputField() {
        depositThreeText.setVisibility(View.GONE);
        inputLayout.setVisibility(View.VISIBLE);
        depositInput.setText("");
        saveView.setSelected(false);
        depositTwoLayout.setSelected(false);
        depositInput.requestFocus();
        showSoftKeyboard(depositInput);
    }

    @Override
    protected void initData() {
        setTitleText("押金支付金额");
        if (getIntent() != null) {
            if(payType == 2){
                // Default -1 preselects nothing. A value of 0 preselects no deposit; a positive
                // value, for example 500, opens the input already showing "500", with save marked
                // selected.
                depositMoney = getIntent().getIntExtra("depoit_money", -1);
                if (depositMoney == 0) {//无押金
                    depositTwoLayout.setSelected(true);
                } else if (depositMoney > 0) {//自定义
                    depositThreeText.setVisibility(View.GONE);
                    inputLayout.setVisibility(View.VISIBLE);
                    depositInput.setText(depositMoney + "");
                    saveView.setSelected(true);

                    // The keyboard request is made 800 ms later on the UI thread.
                    depositInput.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showSoftKeyboard(depositInput);
                        }
                    }, 800);
                }
            } else if(payType == 1){
                depositNum = getIntent().getIntExtra("deposit_num",0);
                price = getIntent().getIntExtra("price",0);

                // Exactly one row is selected when depositNum is 0 to 3; any other value selects
                // none.
                yearLayout1.setSelected(depositNum == 0);
                yearLayout2.setSelected(depositNum == 1);
                yearLayout3.setSelected(depositNum == 2);
                yearLayout4.setSelected(depositNum == 3);

                // With price 0 the labels show no amounts; for example price 1500 gives 1500, 3000
                // and 4500 yuan for one, two and three months. A negative price leaves the
                // layout's own text.
                if (price == 0) {
                    yearText1.setText("无押金");
                    yearText2.setText("押金：一个月房租");
                    yearText3.setText("押金：两个月房租");
                    yearText4.setText("押金：三个月房租");
                } else if (price > 0) {
                    yearText1.setText("无押金");
                    yearText2.setText("押金：一个月房租(" + price + "元)");
                    yearText3.setText("押金：两个月房租(" + price * 2 + "元)");
                    yearText4.setText("押金：三个月房租(" + price * 3 + "元)");
                }
            }
        } else {
            // Without an intent, the screen falls back to no deposit or to the first month option.
            if(payType == 2){
                depositMoney = 0;
                depositTwoLayout.setSelected(true);
            } else if(payType == 1){
                depositNum = 0;
                yearLayout1.setSelected(true);
            }
        }
    }

    /**
     * Type 2 returns the current depositMoney (0 after the no-deposit tap); type 3 returns the
     * typed amount.
     */
    private void finishWithMoney(int type) {
        Intent intent = new Intent();
        if (type == 2) {//无押金
            intent.putExtra("money", depositMoney);
        } else if (type == 3) {//自定义押金支付
            try {
                String depositText = depositInput.getText().toString().trim();
                // Empty, negative and zero input show a toast and keep the screen open.
                // Non-numeric input, or a value beyond int range, throws, shows a toast and returns.
                // Only a positive value replaces depositMoney.
                if (TextUtils.isEmpty(depositText)) {
                    showToast("请填写自定义押金");
                    return;
                } else {
                    // The text is trimmed first, so " 80 " is parsed as 80.
                    int depositInputMoney = Integer.valueOf(depositText);
                    if (depositInputMoney < 0) {
                        showToast("自定义押金不能为负数");
                        return;
                    }
                    if (depositInputMoney == 0) {
                        showToast("自定义押金不能为0");
                        return;
                    }

                    depositMoney = depositInputMoney;
                    intent.putExtra("money", depositMoney);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                showToast("请填写正确的自定义押金");
                return;
            }
        }
        // The result is set before finish so the caller receives it; the transition helper then
        // runs the closing animation.
        setResult(RESULT_OK, intent);
        finish();
        new ActivityTransitionHelper().finishTransition(this);
    }

    /**
     * Every type puts the same extra, so the result depends only on depositNum, which the click
     * handler sets before calling.
     */
    private void finishWithDepositNum(int type){
        Intent intent = new Intent();
        if (type == 1) {//押金支付类型一
            intent.putExtra("deposit_num", depositNum);
        } else if (type == 2) {//押金支付类型二
            intent.putExtra("deposit_num", depositNum);
        } else if (type == 3) {//押金支付类型三
            intent.putExtra("deposit_num", depositNum);
        } else if (type == 4) {//押金支付类型四
            intent.putExtra("deposit_num", depositNum);
        }
        setResult(RESULT_OK, intent);
        finish();
        new ActivityTransitionHelper().finishTransition(this);
    }

    @Override
    public void goBack() {
        // Records the current selection and finishes; super.goBack then also runs.
        finishWithSelection();
        super.goBack();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key records the selection here; the method returns false for every key and
        // never calls super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithSelection();
        }
        return false;
    }

    /**
     * Returns whatever is currently held, not the visible input. Text typed but not saved is
     * dropped, and a screen opened without "depoit_money" and left unchanged returns money -1.
     */
    private void finishWithSelection(){
        Intent intent = new Intent();
        if(payType == 2){
            intent.putExtra("money", depositMoney);
        } else if(payType == 1){
            intent.putExtra("deposit_num", depositNum);
        }
        setResult(RESULT_OK, intent);
        finish();
        new ActivityTransitionHelper().finishTransition(this);
    }

    /**
     * 调用系统输入法
     *
     * @param editText 编辑框
     */
    public void showSoftKeyboard(EditText editText) {
        // Asks the system input method service to show the keyboard for the given field.
        InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);
    }
}
