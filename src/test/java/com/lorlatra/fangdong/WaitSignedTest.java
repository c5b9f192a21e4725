/*
 * Opens the monthly signing request on house 2201 and exercises its editable terms: rent through
 * EditMoneyActivity, and contract length and start date through wheel dialogs. It then checks
 * agreeing and refusing, and what each stores in the bespeak and user rows. Editors are started by
 * the test itself, and their results are returned with returnResult. Wheels are looked up in the
 * latest dialog, so a wheel must be fetched after the click that opens its dialog. In these tests
 * a landlord marked is_setting agrees directly, while one without it is sent to the payee page
 * first.
 */
package com.lorlatra.fangdong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lorlatra.app.ui.WithDrawPasswordActivity;
import com.lorlatra.app.widget.wheel.WheelView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * WaitSignedActivity: landlord 1004's monthly signing request 3102 on house 2201 (小陈, ￥4400,
 * paid monthly, one month's deposit, six months from 2025-08-15), opened from the house's requests.
 */
@RunWith(RobolectricTestRunner.class)
public class WaitSignedTest extends ContractTestSupport {

    private WaitSignedActivity open3102() throws Exception {
        Intent intent = tapRequest(home(LANDLORD), "2201", "小陈  签约申请");
        assertEquals(WaitSignedActivity.class.getName(), intent.getComponent().getClassName());
        return open(intent, R.id.signedUserName, "小陈");
    }

    private static WheelView wheel(int id) {
        // Only the most recently shown dialog is searched, so the wheel returned belongs to the
        // dialog opened last.
        return (WheelView) ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** The label of the wheel's current item (the middle of its five rows). */
    private static String label(WheelView wheel) {
        return ((TextView) wheel.getChildAt(2).findViewById(R.id.txt_wheel_item)).getText().toString();
    }

    /** Returns the editor's result to the screen that opened it. */
    private static void returnResult(Activity caller, Intent editorIntent, Activity editor) {
        // Passes both the result code and the result Intent, so the caller sees what the editor
        // chose.
        shadowOf(caller).receiveResult(editorIntent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    @Test
    public void jWaitsignView_showsTheRequestedTermsAsEditable() throws Exception {
        WaitSignedActivity screen = open3102();
        assertEquals("望京  望京花园", text(screen, R.id.title));
        assertEquals("￥4400元", text(screen, R.id.signedMoney));
        assertEquals("每一个月支付一次", text(screen, R.id.rentPaymentPeriod));
        // The deposit line is the rent times the one month of deposit.
        assertEquals("￥4400元(一个月房租)", text(screen, R.id.deposit));
        assertEquals("六个月", text(screen, R.id.contractPeriod));
        assertEquals("2025-08-15", text(screen, R.id.startTime));
        // The arrow marks the terms as editable; it turns invisible once the request is agreed.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.img_arrow_2).getVisibility());
        assertEquals("拒绝签约申请", text(screen, R.id.btnRefuse));
    }

    @Test
    public void jWaitsignEdit_editedTermsGoOutWithTheAgreement() throws Exception {
        synchronized (server.store()) {
            // Marking the landlord as set up lets agreement skip the payee page. The change is
            // made under the store's lock, the same object the server uses through store().
            server.store().userById("1004").addProperty("is_setting", 1);
        }
        final WaitSignedActivity screen = open3102();
        click(screen, R.id.layoutSignedMoney);
        Intent moneyPage = shadowOf(screen).getNextStartedActivity();
        assertEquals(4400, moneyPage.getIntExtra("money", 0));
        EditMoneyActivity money = start(moneyPage);
        type(money, R.id.editTextMoney, "4600");
        click(money, R.id.btnOK);
        // The deposit follows the edited rent: one month of 4600.
        returnResult(screen, moneyPage, money);
        assertEquals("￥4600元", text(screen, R.id.signedMoney));
        assertEquals("4600元(一个月房租)", text(screen, R.id.deposit));

        click(screen, R.id.layoutContractPeriod);
        assertEquals("六个月", label(wheel(R.id.month)));
        // The wheel's items start at one month, so index 11 is twelve months, just as the initial
        // six months sits at index 5.
        wheel(R.id.month).setCurrentItem(11);
        clickInDialog(R.id.dialog_bottom_confirm_btn);
        assertEquals("十二个月", text(screen, R.id.contractPeriod));

        click(screen, R.id.layoutStartTime);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // The year wheel starts at the current year, so index 1 is next year. Month index 2 is
        // March and day index 9 is the 10th, giving March 10 of next year.
        wheel(R.id.year).setCurrentItem(1);
        assertEquals(String.valueOf(year + 1), label(wheel(R.id.year)));
        wheel(R.id.month).setCurrentItem(2);
        wheel(R.id.day).setCurrentItem(9);
        clickInDialog(R.id.dialog_bottom_confirm_btn);
        assertEquals((year + 1) + "-03-10", text(screen, R.id.startTime));

        click(screen, R.id.btnOk);
        waitUntil(() -> "已同意签约，等待支付".equals(text(screen, R.id.btnOk)));
        // Agreeing sends the edited rent, length and start date into the bespeak row, and
        // is_contract becomes 2.
        assertEquals(4600, bespeakField(3102, "bes_money"));
        assertEquals(12, bespeakField(3102, "bes_cycle"));
        assertEquals((year + 1) + "-03-10", row("bespeaks", "torch_bespeak_id", "3102").get("bes_start_date").getAsString());
        assertEquals(2, bespeakField(3102, "is_contract"));
    }

    @Test
    public void jWaitsignEdit_yearWheelStartsThisYearAndAPastDateBecomesToday() throws Exception {
        WaitSignedActivity screen = open3102();
        click(screen, R.id.layoutStartTime);
        Calendar now = Calendar.getInstance();
        // The wheels open on today's date; month labels are zero-padded, day labels are not.
        assertEquals(String.valueOf(now.get(Calendar.YEAR)), label(wheel(R.id.year)));
        assertEquals(String.format("%02d", now.get(Calendar.MONTH) + 1), label(wheel(R.id.month)));
        assertEquals(String.valueOf(now.get(Calendar.DATE)), label(wheel(R.id.day)));

        // January 1 of this year lies in the past unless today is that day. Confirming it replaces
        // the start date with today.
        wheel(R.id.month).setCurrentItem(0);
        wheel(R.id.day).setCurrentItem(0);
        clickInDialog(R.id.dialog_bottom_confirm_btn);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(screen, R.id.startTime));
    }

    @Test
    public void jWaitsignAgree_asksForThePayeeOnceThenAgrees() throws Exception {
        final WaitSignedActivity screen = open3102();
        click(screen, R.id.btnOk);
        Intent passwordPage = shadowOf(screen).getNextStartedActivity();
        assertEquals(WithDrawPasswordActivity.class.getName(), passwordPage.getComponent().getClassName());
        // With no payee set up, the agree click opens the password page and stores nothing yet.
        assertEquals(0, bespeakField(3102, "is_contract"));

        WithDrawPasswordActivity password = start(passwordPage);
        type(password, R.id.edit_withdraw_account, "sun@example.com");
        type(password, R.id.edit_withdraw_password, "2468");
        click(password, R.id.btn_withdraw_ok);
        // A four-digit password is refused with RESULT_CANCELED; the test then retries on the same
        // page with six digits, which goes through.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(password).getResultCode());
        type(password, R.id.edit_withdraw_password, "246810");
        click(password, R.id.btn_withdraw_ok);
        returnResult(screen, passwordPage, password);

        waitUntil(() -> "已同意签约，等待支付".equals(text(screen, R.id.btnOk)));
        // No second password page opens: the payee is asked for once and saved on the landlord's
        // user row.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(2, bespeakField(3102, "is_contract"));
        assertEquals("sun@example.com", row("users", "id", "1004").get("payee").getAsString());
        // Once the request is agreed the arrow is hidden, so the terms no longer look editable.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.img_arrow_2).getVisibility());
    }

    @Test
    public void jWaitsignRefuse_sendsTheReasonAndLocksTheTerms() throws Exception {
        final WaitSignedActivity screen = open3102();
        click(screen, R.id.btnRefuse);
        // The third refusal reason is stored as refuse_type 3 with is_contract 1, and the rent row
        // becomes disabled.
        clickInDialog(R.id.btn_reject_reason_3);
        waitUntil(() -> "已拒绝签约".equals(text(screen, R.id.btnRefuse)));
        assertEquals(View.GONE, screen.findViewById(R.id.btnOk).getVisibility());
        assertEquals(false, screen.findViewById(R.id.layoutSignedMoney).isEnabled());
        assertEquals(1, bespeakField(3102, "is_contract"));
        assertEquals(3, bespeakField(3102, "refuse_type"));
    }
}
