/*
 * Walks through the SMS-code login and sign-up. The phone screen asks for a code, the code screen
 * checks it, and for a new number a second instance of the code screen takes the nickname. Each
 * next activity is built by hand from the Intent the previous screen recorded, and results are fed
 * back with receiveResult. server.sentCode supplies the code the server issued, and AccountManager
 * shows who ended up logged in.
 */
package com.lorlatra.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorlatra.app.app.AccountManager;
import com.lorlatra.app.widget.dialog.MessageDialog;
import com.lorlatra.fangdong.R;
import com.lorlatra.fangdong.ServerTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** VerifyPhoneFirstActivity → VerifyPhoneSecondActivity: log in or sign up by SMS code. */
@RunWith(RobolectricTestRunner.class)
public class LoginByCodeTest extends ServerTestSupport {

    /**
     * The phone field id is shared across the steps, so this types the number on the first screen,
     * the code on the second and the nickname on the nickname step.
     */
    private static void type(Activity activity, String text) {
        ((EditText) activity.findViewById(R.id.edit_text_phone_number)).setText(text);
    }

    private static Button next(Activity activity) {
        return (Button) activity.findViewById(R.id.btn_next_step);
    }

    private static void clickNext(Activity activity) {
        // Asserting enabled first makes a test fail at the click itself if the button is still
        // disabled.
        assertTrue(next(activity).isEnabled());
        next(activity).performClick();
        // Idling the main looper runs the work the click posted before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first screen as the settings page opens it (no extras); the number typed in. */
    private static VerifyPhoneFirstActivity openFirst(String phone) {
        VerifyPhoneFirstActivity first = Robolectric.buildActivity(VerifyPhoneFirstActivity.class,
                new Intent()).setup().get();
        type(first, phone);
        return first;
    }

    /**
     * The code step the first screen opens for the number, once the sendVcode reply has set it
     * up ("立即使用" for a number with an account, the policy hidden for a new one).
     */
    private VerifyPhoneSecondActivity openCodeStep(VerifyPhoneFirstActivity first) throws Exception {
        clickNext(first);
        // The first screen starts the code step for a result; the recorded Intent is replayed into
        // a newly built activity.
        ShadowActivity.IntentForResult started = shadowOf(first).getNextStartedActivityForResult();
        assertEquals(VerifyPhoneSecondActivity.class.getName(), started.intent.getComponent().getClassName());
        final VerifyPhoneSecondActivity second = Robolectric.buildActivity(VerifyPhoneSecondActivity.class,
                started.intent).setup().get();
        // Either sign ends the wait, because which one appears depends on whether the number has
        // an account; the tests for each number then check which one appeared.
        waitUntil(() -> "立即使用".equals(next(second).getText().toString())
                || second.findViewById(R.id.text_policy).getVisibility() == View.GONE);
        return second;
    }

    @Test
    public void jVerifyPhone_numberWithAnAccountLogsInWithTheTextedCode() throws Exception {
        VerifyPhoneFirstActivity first = openFirst("13800000001");
        final VerifyPhoneSecondActivity second = openCodeStep(first);
        assertEquals("立即使用", next(second).getText().toString());

        // The code typed is the one the server recorded as sent to this number.
        type(second, server.sentCode("13800000001"));
        clickNext(second);
        waitUntil(() -> second.isFinishing());

        assertEquals(Activity.RESULT_OK, shadowOf(second).getResultCode());
        assertEquals("1001", AccountManager.getInstance().getUserId());
        assertTrue(AccountManager.getInstance().hasMobile());
        // The result goes back up the chain.
        shadowOf(first).receiveResult(second.getIntent(), Activity.RESULT_OK, null);
        assertTrue(first.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(first).getResultCode());
    }

    @Test
    public void jVerifyPhone_newNumberChoosesANicknameAndIsCreated() throws Exception {
        VerifyPhoneFirstActivity first = openFirst("13912345678");
        final VerifyPhoneSecondActivity second = openCodeStep(first);

        type(second, server.sentCode("13912345678"));
        clickNext(second);
        // peek leaves the Intent queued for the get on the next line.
        waitUntil(() -> shadowOf(second).peekNextStartedActivityForResult() != null);
        Intent nickStep = shadowOf(second).getNextStartedActivityForResult().intent;
        assertTrue(nickStep.getBooleanExtra("fill_nick_name", false));

        // The nickname step is the same activity class, told apart by the fill_nick_name extra.
        final VerifyPhoneSecondActivity nick = Robolectric.buildActivity(VerifyPhoneSecondActivity.class,
                nickStep).setup().get();
        type(nick, "新房东");
        clickNext(nick);
        waitUntil(() -> nick.isFinishing());

        assertEquals(Activity.RESULT_OK, shadowOf(nick).getResultCode());
        JsonObject created = server.store().userByMobile("13912345678");
        assertEquals("新房东", created.get("nickname").getAsString());
        assertEquals(created.get("id").getAsString(), AccountManager.getInstance().getUserId());
        assertEquals("新房东", AccountManager.getInstance().getUser().getNickname());
        // RESULT_OK from the nickname step is handed to the code step, which must pass it on as
        // its own result.
        shadowOf(second).receiveResult(nickStep, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(second).getResultCode());
    }

    @Test
    public void jVerifyPhone_policyLinkOpensThePolicyPage() throws Exception {
        VerifyPhoneSecondActivity second = openCodeStep(openFirst("13800000001"));
        TextView policy = (TextView) second.findViewById(R.id.text_policy);
        assertEquals(View.VISIBLE, policy.getVisibility());
        // The policy text must carry exactly one ClickableSpan, and calling its onClick is how the
        // test taps the link.
        ClickableSpan[] links = ((Spannable) policy.getText()).getSpans(0, policy.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(policy);

        Intent started = shadowOf(second).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        assertEquals("服务协议及隐私政策", ((TextView) page.findViewById(R.id.navibar_title)).getText().toString());
        // The web view must load the URL held in the url_policy_server string resource.
        assertEquals(page.getString(R.string.url_policy_server),
                shadowOf((WebView) page.findViewById(R.id.webview_layout)).getLastLoadedUrl());
    }

    @Test
    public void jVerifyPhone_wrongCodeIsRefused() throws Exception {
        final VerifyPhoneSecondActivity second = openCodeStep(openFirst("13800000001"));
        String sent = server.sentCode("13800000001");
        // Picks a code that cannot match the one sent: 111111 if the sent code is 000000,
        // otherwise 000000.
        type(second, "000000".equals(sent) ? "111111" : "000000");
        clickNext(second);
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(second.isFinishing());
        assertFalse(AccountManager.getInstance().hasMobile());
    }

    @Test
    public void jVerifyPhone_emptyOrInvalidPhoneCannotGoOn() {
        // The same screen is checked four times in turn. An empty number, ten digits and a number
        // starting with 160 keep the button disabled; 13800000001 enables it.
        VerifyPhoneFirstActivity first = openFirst("");
        assertFalse(next(first).isEnabled());
        type(first, "1380000000");
        assertFalse(next(first).isEnabled());
        type(first, "16000000001");
        assertFalse(next(first).isEnabled());
        type(first, "13800000001");
        assertTrue(next(first).isEnabled());
        // No code may have been sent for the rejected number.
        assertNull(server.sentCode("16000000001"));
    }

    @Test
    public void jVerifyPhone_bannedNumberGetsTheBannedDialog() throws Exception {
        final VerifyPhoneSecondActivity second = openCodeStep(openFirst("13800000099"));
        type(second, server.sentCode("13800000099"));
        clickNext(second);
        // Waits for a MessageDialog that is actually showing, not merely the latest dialog
        // created.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog
                && ShadowDialog.getLatestDialog().isShowing());

        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString();
        // The message is passed to assertTrue so a failure prints the text shown.
        assertTrue(message, message.contains("400-555-0100"));
        assertFalse(AccountManager.getInstance().hasMobile());
        dialog.findViewById(R.id.dialog_confirm_btn).performClick();
        // Confirming only dismisses the dialog: the code screen stays open and no mobile is bound.
        assertFalse(dialog.isShowing());
        assertFalse(second.isFinishing());
    }
}
