/*
 * Lets the user change their nickname. The field is prefilled with the account's current nickname,
 * or a default name when that is empty, and gets focus with the keyboard open. The confirm button
 * trims the input and rejects an empty value with a tip; otherwise it sends the name through
 * NickNameApi. Only a successful update closes the screen, returning the new name as the result.
 */
package com.lorlatra.fangdong;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lorlatra.app.app.AccountManager;
import com.lorlatra.fangdong.api.NickNameApi;
import com.lorlatra.fangdong.base.BaseActivity;

import li.zhixiang.lframework.model.EmptyModel;
import li.zhixiang.lframework.utils.KeyBoardUtils;

public class MyInformationEditNickNameActivity extends BaseActivity {
    private EditText nickNameEdit;
    private Button confirmButton;
    private String nickName = "";

    @Override
    protected boolean hasDataError() {
        boolean result = false;
        // Used here only to read the current nickname for the field, and it always returns false.
        nickName = AccountManager.getInstance().getUser().getNickname();
        if (TextUtils.isEmpty(nickName)) {
            nickName = "星辰用户";
        }
        return result;
    }

    @Override
    protected int getContentLayoutId(View rootView) {
        return R.layout.activity_my_information_edit_nickname;
    }

    @Override
    protected String getTitleText() {
        return "修改昵称";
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
        nickNameEdit = (EditText) findViewById(R.id.editTextNickName);
        confirmButton = (Button) findViewById(R.id.btnOK);
    }

    @Override
    protected void initData() {
        this.confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.btnOK:
                initNavBar();
                break;
        }
    }

    @Override
    protected void initListeners() {
        nickNameEdit.setText(nickName);
        nickNameEdit.requestFocus();
        // Opens the soft keyboard on the prefilled field so the user can type at once.
        KeyBoardUtils.openKeybord(nickNameEdit, context);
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

    private void initNavBar() {
        // The trimmed text is kept in nickName, which the success callback returns. A value made
        // only of spaces counts as empty.
        nickName = nickNameEdit.getText().toString().trim();
        if(TextUtils.isEmpty(nickName)){
            showTip("请输入昵称");
        } else {
            //请求更新昵称
            NickNameApi.getInstance().updateNickName(nickName,
                    new NickNameApi.NickNameCallback() {
                        @Override
                        public void onSuccess(int httpStatus,
                                              String message, Object response) {
                            Intent data = new Intent();
                            // Once the server took it, the caller receives the trimmed name
                            // under the key "nick_name" together with RESULT_OK.
                            data.putExtra("nick_name", nickName);
                            setResult(RESULT_OK, data);
                            finish();
                        }

                        @Override
                        public void onFailure(int httpStatus,
                                              String message) {
                            // On failure the server's message is shown and the screen stays open
                            // for another try.
                            showTip(message);
                        }
                    });
        }
    }
}
