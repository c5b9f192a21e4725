/*
 * Tests phone-and-password login on LoginAccountActivity and the password reset reached from it.
 * open builds the screen with or without a requestCode, which decides whether a successful login
 * returns RESULT_OK to a caller or opens the landlord home. logInOnScreen fills both fields and
 * clicks login. The reset test sends a code and sets a new password with it, then shows that the
 * old password is refused and the new one accepted.
 */
package com.lorlatra.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.lorlatra.app.app.AccountManager;
import com.lorlatra.fangdong.LandlordMainActivity;
import com.lorlatra.fangdong.R;
import com.lorlatra.fangdong.ServerTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** LoginAccountActivity (phone + password) and the password reset it opens. */
@RunWith(RobolectricTestRunner.class)
public class LoginByPasswordTest extends ServerTestSupport {

    private static LoginAccountActivity open(int requestCode) {
        Intent intent = new Intent();
        // A requestCode of 0 means the extra is left out entirely, which is the case of a screen
        // opened without a caller.
        if (requestCode != 0) {
            intent.putExtra("requestCode", requestCode);
        }
        return Robolectric.buildActivity(LoginAccountActivity.class, intent).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        // Fails on a disabled control before clicking. It then idles the main looper, so toasts
        // and posted work are in place before the caller checks them.
        assertTrue(activity.findViewById(id).isEnabled());
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void logInOnScreen(LoginAccountActivity login, String mobile, String password) {
        type(login, R.id.edittext_user_username, mobile);
        type(login, R.id.edittext_user_pwd, password);
        click(login, R.id.button_user_login);
    }

    @Test
    public void jPwdLogin_rightPasswordLogsInAndReturnsOkToTheCaller() throws Exception {
        final LoginAccountActivity login = open(1);
        logInOnScreen(login, "13800000001", "123456");
        waitUntil(() -> login.isFinishing());

        // With requestCode 1 the login must finish with RESULT_OK and leave user 1001 in
        // AccountManager.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("13800000001", AccountManager.getInstance().getUser().getMobile());
        assertEquals("1001", AccountManager.getInstance().getUserId());
    }

    @Test
    public void jPwdLogin_withoutACallerOpensTheLandlordHome() throws Exception {
        final LoginAccountActivity login = open(0);
        logInOnScreen(login, "13800000002", "abc123");
        waitUntil(() -> login.isFinishing());

        ShadowActivity shadow = shadowOf(login);
        // Without a caller the screen finishes with result code 8000 and starts
        // LandlordMainActivity.
        assertEquals(8000, shadow.getResultCode());
        assertEquals(LandlordMainActivity.class.getName(),
                shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(AccountManager.getInstance().hasMobile());
    }

    @Test
    public void jPwdLogin_emptyOrInvalidPhoneAndWrongPasswordAreRefused() throws Exception {
        LoginAccountActivity login = open(1);
        // The first three toasts are read straight after the click with no wait, so these checks
        // must show their toast during the click itself.
        logInOnScreen(login, "", "123456");
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());

        logInOnScreen(login, "16000000001", "123456");
        assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast());

        logInOnScreen(login, "13800000001", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());

        logInOnScreen(login, "13800000001", "654321");
        // This toast is awaited, unlike the three before it, because it comes from the login
        // reply.
        waitUntil(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(login.isFinishing());
        assertFalse(AccountManager.getInstance().hasMobile());
    }

    @Test
    public void jForgotPwd_resetByTextedCodeThenLogInWithTheNewPassword() throws Exception {
        LoginAccountActivity login = open(1);
        click(login, R.id.btn_forgot_password);
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(UpdatePasswordActivity.class.getName(), started.intent.getComponent().getClassName());

        final UpdatePasswordActivity reset = Robolectric.buildActivity(UpdatePasswordActivity.class,
                started.intent).setup().get();
        type(reset, R.id.edit_reset_phone, "13800000002");
        click(reset, R.id.btn_reset_fetch_code);
        waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Once the code is sent, the fetch button must stay disabled.
        assertFalse(reset.findViewById(R.id.btn_reset_fetch_code).isEnabled());

        type(reset, R.id.edit_reset_code, server.sentCode("13800000002"));
        type(reset, R.id.edit_reset_password, "newpass1");
        click(reset, R.id.btn_reset_submit);
        waitUntil(() -> reset.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());

        // The same login screen is reused. The old password must now fail, and logIn with the new
        // password must succeed.
        logInOnScreen(login, "13800000002", "abc123");
        waitUntil(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        logIn("13800000002", "newpass1");
    }
}
