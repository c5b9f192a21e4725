/*
 * Password login screen. Tapping login checks that the username is non-empty and matches the phone
 * pattern and that the password is non-empty. It then encrypts the password with Encryptor and
 * hands both to AccountManager.login, with this activity as callback. On success it resets account
 * state and then either returns RESULT_OK to a caller that passed a non-zero requestCode extra or
 * opens LandlordMainActivity. Focus changes on the two fields switch their PacmanView icons on and
 * off.
 */
package com.lorlatra.app.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lorlatra.app.app.AccountManager;
import com.lorlatra.app.app.AccountStateReset;
import com.lorlatra.app.util.Encryptor;
import com.lorlatra.app.widget.PacmanView;
import com.lorlatra.fangdong.LandlordMainActivity;
import com.lorlatra.fangdong.R;

/**
 * 密码登录
 */
public class LoginAccountActivity extends BaseActivity implements View.OnClickListener,
        View.OnFocusChangeListener, AccountManager.LoginCallback {

    private EditText usernameEdit;
    private EditText passwordEdit;
    private Button loginButton;
    private Button forgotPasswordButton;
    private PacmanView usernameIcon;
    private PacmanView passwordIcon;
    /**
     * Set from the Intent in initData. A non-zero value means the launcher expects a result; zero,
     * which is also the default when the extra is absent, means go on to the main screen.
     */
    private int requestCode = 0;

    /**
     * 是否验证有效的手机号
     */
    public static boolean isValidPhone(String str) {
        // matches() tests the whole string, so only 11 digits pass: a 1, then 3, 4, 5, 7 or 8,
        // then nine digits. An 11-digit string starting 12 fails, as does one with a twelfth digit
        // or a space.
        if (TextUtils.isEmpty(str)) return false;
        String regex = "[1][34578]\\d{9}";
        return str.matches(regex);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_user_login);
    }

    @Override
    protected void initViews() {
        setTitleText("登录");
        usernameEdit = (EditText) findViewById(R.id.edittext_user_username);
        usernameEdit.setOnFocusChangeListener(this);
        passwordEdit = (EditText) findViewById(R.id.edittext_user_pwd);
        passwordEdit.setOnFocusChangeListener(this);
        usernameIcon = (PacmanView) findViewById(R.id.login_name_icon);
        passwordIcon = (PacmanView) findViewById(R.id.login_pwd_icon);
        loginButton = (Button) findViewById(R.id.button_user_login);
        loginButton.setOnClickListener(this);
        forgotPasswordButton = (Button) findViewById(R.id.btn_forgot_password);
        forgotPasswordButton.setOnClickListener(this);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void onClickEvent(View v) {
        // Checks run in order and stop at the first failure, moving focus to that field: empty
        // username, then phone format, then empty password.
        if (v.getId() == R.id.button_user_login) {
            String username = usernameEdit.getText().toString();
            String password = passwordEdit.getText().toString();
            if ("".equals(username) || username == null) {
                showToast("用户名不能为空");
                if (usernameEdit != null) usernameEdit.requestFocus();
                return;
            } else if (!isValidPhone(username)) {
                showToast("请填写正确的手机号");
                if (usernameEdit != null) usernameEdit.requestFocus();
                return;
            } else if ("".equals(password) || password == null) {
                showToast("密码不能为空");
                if (passwordEdit != null) passwordEdit.requestFocus();
                return;
            } else {
                // The plain password is turned into bytes and encrypted, and only the encrypted
                // form is passed to login.
                Encryptor en = new Encryptor();
                String pwd = en.encrypt(password.getBytes());
                login(username, pwd);
            }
        } else if (R.id.btn_forgot_password == v.getId()) {
            // 找回密码
            Intent intent = new Intent(context, UpdatePasswordActivity.class);
            startActivityForResult(intent, 0);
        }
    }

    @Override
    protected void initData() {
        requestCode = getIntent().getIntExtra("requestCode", 0);
    }

    /**
     * The loading indicator stays up until onSuccess or onError hides it.
     */
    public void login(String username, String password) {
        showLoading("登录中", false);
        AccountManager.getInstance().login(username, password, this);
    }

    public void onLoginSuccess() {
        // A non-zero requestCode returns RESULT_OK and closes. Otherwise LandlordMainActivity
        // starts and this screen finishes with result 8000, the code MainActivity sets when left
        // by a second back press.
        if (requestCode != 0) {
            setResult(RESULT_OK);
            finish();
        } else {
            Intent intent = new Intent(this,
                    LandlordMainActivity.class);
            startActivityForResult(intent, 0);
            setResult(8000);
            finish();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v.getId() == R.id.edittext_user_username) {
            if (hasFocus) {
                usernameIcon.activate();
            } else {
                usernameIcon.deactivate();
            }
        } else if (v.getId() == R.id.edittext_user_pwd) {
            if (hasFocus) {
                passwordIcon.activate();
            } else {
                passwordIcon.deactivate();
            }
        }
    }

    @Override
    public void onError(int code, String msg) {
        showToast(msg);
        hideLoading();
    }

    @Override
    public void onSuccess(int code, String msg) {
        // AccountStateReset.reset runs before onLoginSuccess, so it happens before this screen
        // closes or the main screen opens.
        hideLoading();
        AccountStateReset.getInstance().reset();
        onLoginSuccess();
    }
}
