package com.lorlatra.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lorlatra.fangdong.R;

/**
 * 设置收款账户和提现密码: asked for before a landlord's first agreement to a signing request.
 * Returns RESULT_OK with the extras "account" (the account the rent is paid to) and "password"
 * (the six-digit withdrawal password); the signing screen sends both with the agreement.
 */
public class WithDrawPasswordActivity extends BaseActivity {

    private EditText accountEdit;
    private EditText passwordEdit;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_with_draw_password);
    }

    @Override
    protected void initViews() {
        setTitleText("设置收款账户");
        accountEdit = (EditText) findViewById(R.id.edit_withdraw_account);
        passwordEdit = (EditText) findViewById(R.id.edit_withdraw_password);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.btn_withdraw_ok).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClickEvent(View v) {
        String account = accountEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString();
        if (account.length() == 0) {
            showToast("请填写收款账户");
        } else if (!password.matches("\\d{6}")) {
            showToast("请设置6位数字提现密码");
        } else {
            Intent data = new Intent();
            data.putExtra("account", account);
            data.putExtra("password", password);
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
