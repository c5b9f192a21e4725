/*
 * Lets the user choose how often rent is paid and returns the choice as an activity result.
 * initData reads the current selection, monthly rent, loan flag and pay type from the intent, then
 * refreshUi marks the selected row, writes labels with totals and shows or hides rows. A tap on
 * one of the five rows finishes with that row's number as "index" and its label text as "title".
 * The view fields must be set in initViews before initData calls refreshUi.
 */
package com.lorlatra.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlatra.app.util.ActivityTransitionHelper;
import com.lorlatra.fangdong.R;

/**
 * 选择支付周期
 */
public class PaymentPeriodActivity extends BaseActivity {

    private RelativeLayout periodLayout1;
    private RelativeLayout periodLayout2;
    private RelativeLayout periodLayout3;
    private RelativeLayout periodLayout4;
    private RelativeLayout periodLayout5;
    private TextView periodText1;
    private TextView periodText2;
    private TextView periodText3;
    private TextView periodText4;
    private TextView periodText5;
    private int payType;
    private int isLoan;
    /**
     * Compared in refreshUi as a month count (1, 3, 6, 12 or 2); the default -1 matches no row, so
     * nothing is preselected.
     */
    private int index = -1;
    private int price;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_payment_period);
    }

    @Override
    protected void initViews() {
        periodLayout1 = (RelativeLayout) findViewById(R.id.btn_pay_period_1);
        periodLayout2 = (RelativeLayout) findViewById(R.id.btn_pay_period_2);
        periodLayout3 = (RelativeLayout) findViewById(R.id.btn_pay_period_3);
        periodLayout4 = (RelativeLayout) findViewById(R.id.btn_pay_period_4);
        periodLayout5 = (RelativeLayout) findViewById(R.id.btn_pay_period_5);

        periodText1 = (TextView) findViewById(R.id.txt_pay_period_1);
        periodText2 = (TextView) findViewById(R.id.txt_pay_period_2);
        periodText3 = (TextView) findViewById(R.id.txt_pay_period_3);
        periodText4 = (TextView) findViewById(R.id.txt_pay_period_4);
        periodText5 = (TextView) findViewById(R.id.txt_pay_period_5);
    }

    @Override
    protected void initListeners() {
        periodLayout1.setOnClickListener(this);
        periodLayout2.setOnClickListener(this);
        periodLayout3.setOnClickListener(this);
        periodLayout4.setOnClickListener(this);
        periodLayout5.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View event) {
        // The label text is read at click time, so the returned title includes the amount shown by
        // refreshUi.
        if (event.getId() == R.id.btn_pay_period_1) {
            finishWithPeriod(1, periodText1.getText().toString());
        } else if (event.getId() == R.id.btn_pay_period_2) {
            finishWithPeriod(2, periodText2.getText().toString());
        } else if (event.getId() == R.id.btn_pay_period_3) {
            finishWithPeriod(3, periodText3.getText().toString());
        } else if (event.getId() == R.id.btn_pay_period_4) {
            finishWithPeriod(4, periodText4.getText().toString());
        } else if (event.getId() == R.id.btn_pay_period_5) {
            finishWithPeriod(5, periodText5.getText().toString());
        }
    }

    @Override
    protected void initData() {
        setTitleText("租金支付周期");
        index = getIntent().getIntExtra("index", -1);
        // The monthly rent comes from the "money" extra; when it is missing the default 0 still
        // takes the priced branch and shows "(0元)".
        price = getIntent().getIntExtra("money", 0);
        isLoan = getIntent().getIntExtra("is_loan", -1);
        payType = getIntent().getIntExtra("pay_type", -1);
        refreshUi();
    }

    private void refreshUi() {
        // Each row is selected when index equals its month count: rows 1 to 5 stand for 1, 3, 6,
        // 12 and 2 months, so index 6 selects row 3.
        periodLayout1.setSelected(index == 1);
        periodLayout2.setSelected(index == 3);
        periodLayout3.setSelected(index == 6);
        periodLayout4.setSelected(index == 12);
        periodLayout5.setSelected(index == 2);

        if (price < 0) {
            periodText1.setText("每一个月支付一次");
            periodText2.setText("每三个月支付一次");
            periodText3.setText("每六个月支付一次");
            periodText4.setText("每十二个月支付一次");
            periodText5.setText("每两个月支付一次");
        } else {
            // Each total is price times the row's months; for example price 2000 gives 6000 for
            // three months and 24000 for twelve.
            periodText1.setText(String.format("每一个月支付一次 (%d元)", new Object[]{price}));
            periodText2.setText(String.format("每三个月支付一次 (%d元)", new Object[]{price * 3}));
            periodText3.setText(String.format("每六个月支付一次 (%d元)", new Object[]{price * 6}));
            periodText4.setText(String.format("每十二个月支付一次 (%d元)", new Object[]{price * 12}));
            periodText5.setText(String.format("每两个月支付一次 (%d元)", new Object[]{price * 2}));
        }

        // A loan, or pay_type 2, shows the 6- and 12-month rows and hides the 2-month row;
        // otherwise the reverse. Rows 1 and 2 are never changed here.
        if (isLoan == 1 || payType == 2) {
            periodLayout3.setVisibility(View.VISIBLE);
            periodLayout4.setVisibility(View.VISIBLE);
            periodLayout5.setVisibility(View.GONE);
        } else {
            periodLayout3.setVisibility(View.GONE);
            periodLayout4.setVisibility(View.GONE);
            periodLayout5.setVisibility(View.VISIBLE);
        }
    }

    /**
     * id is the row number, not the month count: the two-month row returns index 5.
     */
    private void finishWithPeriod(int id, String periodName) {
        Intent intent = new Intent();
        intent.putExtra("index", id);
        intent.putExtra("title", periodName);
        setResult(RESULT_OK, intent);
        finish();
        new ActivityTransitionHelper().finishTransition(this);
    }
}
