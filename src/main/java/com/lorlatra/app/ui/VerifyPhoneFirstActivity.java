/*
 * Collects and checks a phone number as the first step of a two-step verification. The next button
 * is enabled only while PhoneUtils.isMobileNO accepts the text. Pressing it starts
 * VerifyPhoneSecondActivity for a result, passing the phone and the type. Type 0 is plain
 * verification. Type 1 is the house-publishing path: it uses another layout, records tracking
 * events, and forwards the "torchid" and "model" extras. An OK or CANCELED result from the second
 * step is passed back to this screen's caller, and this screen closes too.
 */
package com.lorlatra.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.lorlatra.app.database.HouseBriefModel;
import com.lorlatra.fangdong.R;

import li.zhixiang.lframework.utils.PhoneUtils;

public class VerifyPhoneFirstActivity extends BaseActivity {
    private EditText phoneEditText;

    private Button nextButton;

    private int requestCode;

    private int type;
    
    private String torchId;
    
    private HouseBriefModel model;

    @Override
    public void onCreate(Bundle saveInstanceState) {
        // Read before super.onCreate so both values are already set once the base class starts its
        // creation work. initLayout branches on type.
        requestCode = getIntent().getIntExtra("requestCode", 0);
        type = getIntent().getIntExtra("type", 0);
        super.onCreate(saveInstanceState);
    }

    @Override
    protected void initLayout() {
        // Any type other than 0 or 1 gets no layout here.
        if (type == 0) {
            setContentView(R.layout.activity_verify_phone_first);
        } else if (type == 1) {
            setContentView(R.layout.activity_publish_house_phone_first);
            Intent intent = getIntent();
            // torchId and model are only filled in type 1. Otherwise they stay null and are never
            // forwarded.
            if (intent != null) {
                torchId = intent.getStringExtra("torchid");
                model = (HouseBriefModel) intent
                        .getSerializableExtra("model");
            }

            trackEvent("filnum_page");
        }
    }

    @Override
    protected void initViews() {
        phoneEditText = (EditText) findViewById(R.id.edit_text_phone_number);
        nextButton = (Button) findViewById(R.id.btn_next_step);

        // Stays disabled until isMobileNO accepts the text. afterTextChanged also runs for a
        // number prefilled in initData.
        nextButton.setEnabled(false);
    }

    @Override
    protected void initListeners() {
        nextButton.setOnClickListener(this);

        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                nextButton.setEnabled(PhoneUtils.isMobileNO(s.toString()));
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.btn_next_step:
                Intent intent = new Intent(this, VerifyPhoneSecondActivity.class);
                // The button can only be pressed while isMobileNO accepts the field, so the number
                // sent is that checked text.
                intent.putExtra("phone", phoneEditText.getText().toString());
                intent.putExtra("type", type);
                // Each publishing extra is forwarded only if present, so the second step can
                // publish the house after login.
                if (type == 1) {
                    if (null != torchId)
                        intent.putExtra("torchid", torchId);
                    if (null != model)
                        intent.putExtra("model", model);
                }
                // Reuses the request code this screen got from its caller (0 if none was given).
                // onActivityResult does not check it.
                startActivityForResult(intent, requestCode);
                trackEvent("numb_next");
                break;

        }
    }

    @Override
    protected void initData() {
        // Any non-zero type gets the fill-in-number title.
        if (type == 0) {
            setTitleText("验证手机");
        } else {
            setTitleText("填写手机号码");
        }

        // Any exception while reading the device number is ignored and leaves the field empty. The
        // user can still type a number.
        try {
            String phoneNum = PhoneUtils.getPhoneNumber(this);
            if (!TextUtils.isEmpty(phoneNum)) {
                phoneEditText.setText(phoneNum);
                phoneEditText.setSelection(phoneNum.length());
            }
        } catch (Exception e) {
        }

        // 展示输入法
        phoneEditText.requestFocus();
        // Toggles the soft keyboard half a second after the field has asked for focus.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) phoneEditText
                        .getContext().getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0,
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 500);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // OK is passed up without data. CANCELED is passed up with the child's data, which can
        // carry "error_msg". Any other result code leaves this screen open.
        if (resultCode == RESULT_OK) {
            setResult(resultCode);
            finish();
        } else if (resultCode == RESULT_CANCELED) {
            setResult(resultCode, data);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
