/*
 * Resets a password through an SMS code. Both buttons go through onClickEvent, which first reads
 * the trimmed phone number. The fetch button checks the number, starts the countdown and requests
 * the code through resetPasswordSms. The countdown starts before the reply, so it runs even when
 * sending fails. The submit button checks phone, code and password in that order and shows only
 * the first problem. It then encrypts the password with Encryptor, sends it with the number and
 * code through updatePasswordBySms behind a non-cancelable loading dialog, and finishes with
 * RESULT_OK on success.
 */
package com.lorlatra.app.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lorlatra.app.service.ApiCallback;
import com.lorlatra.app.service.TorchApiClient;
import com.lorlatra.app.service.model.ResponseData;
import com.lorlatra.app.util.Encryptor;
import com.lorlatra.app.widget.CountDownButtonHelper;
import com.lorlatra.fangdong.R;

import li.zhixiang.lframework.utils.PhoneUtils;

/**
 * 找回密码: the number gets a code by SMS (user.action/password_mms), then the code and a new
 * password set the password (user.action/update_password_sms). The new password goes through
 * Encryptor, as the password login sends it. Success returns RESULT_OK.
 */
public class UpdatePasswordActivity extends BaseActivity {

    private EditText phoneEdit;
    private EditText codeEdit;
    private EditText passwordEdit;
    private Button fetchCodeButton;
    private Button submitButton;
    /**
     * Built over the fetch-code button in initViews.
     */
    private CountDownButtonHelper countDownHelper;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_update_password);
    }

    @Override
    protected void initViews() {
        setTitleText("找回密码");
        phoneEdit = (EditText) findViewById(R.id.edit_reset_phone);
        codeEdit = (EditText) findViewById(R.id.edit_reset_code);
        passwordEdit = (EditText) findViewById(R.id.edit_reset_password);
        fetchCodeButton = (Button) findViewById(R.id.btn_reset_fetch_code);
        submitButton = (Button) findViewById(R.id.btn_reset_submit);
        countDownHelper = new CountDownButtonHelper(fetchCodeButton, "获取验证码", 120, 1);
    }

    @Override
    protected void initListeners() {
        fetchCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClickEvent(View v) {
        // Read once for both buttons and trimmed, so surrounding spaces do not fail the number
        // check.
        String phone = phoneEdit.getText().toString().trim();
        if (v.getId() == R.id.btn_reset_fetch_code) {
            if (!PhoneUtils.isMobileNO(phone)) {
                showToast("请填写正确的手机号");
                return;
            }
            // Started before the request, so a failed send still leaves the button counting down.
            countDownHelper.start();
            TorchApiClient.init().resetPasswordSms(phone, new ApiCallback() {
                @Override
                public void onSuccess(int code, ResponseData result) {
                    showToast("验证码已发送");
                }

                @Override
                public void onFailure(int code, String msg, ResponseData result) {
                    showToast(msg);
                }
            });
        } else if (v.getId() == R.id.btn_reset_submit) {
            String code = codeEdit.getText().toString().trim();
            // Unlike the phone number and code, the password is not trimmed: spaces count as part
            // of it, and only an empty entry is refused.
            String password = passwordEdit.getText().toString();
            if (!PhoneUtils.isMobileNO(phone)) {
                showToast("请填写正确的手机号");
            } else if (TextUtils.isEmpty(code)) {
                showToast("请输入验证码");
            } else if (TextUtils.isEmpty(password)) {
                showToast("密码不能为空");
            } else {
                // Not cancelable, so the dialog closes only when one of the callbacks hides it.
                showLoading("正在提交", false);
                // Only the encrypted form of the password's bytes is passed to the request.
                String pwd = new Encryptor().encrypt(password.getBytes());
                TorchApiClient.init().updatePasswordBySms(phone, code, pwd, new ApiCallback() {
                    @Override
                    public void onSuccess(int code, ResponseData result) {
                        hideLoading();
                        showToast("密码已修改，请重新登录");
                        // RESULT_OK tells the caller that the password changed; a failure keeps
                        // the screen open with the server's message.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String msg, ResponseData result) {
                        hideLoading();
                        showToast(msg);
                    }
                });
            }
        }
    }
}
