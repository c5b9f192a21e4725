/*
 * Covers the signing request shown by SignedHouseActivity for a house let by the day, reached from
 * the landlord's request list for house 2202. open3104() taps the request, checks the intent's
 * screen and pay type, and waits until the request is bound. The tests then check the by-day
 * layout, agreeing once the payee is set, and refusing, each reading the request's state back from
 * the server.
 */
package com.lorlatra.fangdong;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.lorlatra.app.ui.WebViewActivity;
import com.lorlatra.app.ui.WithDrawPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * SignedHouseActivity: 小张's signing request 3104 for 20 days of landlord 1004's house 2202, let by
 * the day, opened from the house's requests.
 */
@RunWith(RobolectricTestRunner.class)
public class SignedHouseTest extends ContractTestSupport {

    private SignedHouseActivity open3104() throws Exception {
        // Taps the request row with this label under house 2202 on the landlord's home and returns
        // the intent that the tap started.
        Intent intent = tapRequest(home(LANDLORD), "2202", "小张  签约申请");
        assertEquals(SignedHouseActivity.class.getName(), intent.getComponent().getClassName());
        // Pay type 2 marks this by-day request; the monthly request in SigningRequestTest carries
        // 1.
        assertEquals(2, intent.getIntExtra("payType", 0));
        // Returns once the tenant name view shows the expected name, meaning the request's data is
        // bound.
        return open(intent, R.id.signedUserName, "小张");
    }

    @Test
    public void jSignedView_showsTheStayByTheDayAndTheRentRules() throws Exception {
        SignedHouseActivity screen = open3104();
        // The by-day information block is shown in place of the other block.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.month_layoutInformation).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.layoutInformation).getVisibility());
        assertEquals("￥3000/30天", text(screen, R.id.houseMoney));
        assertEquals("2025-08-01", text(screen, R.id.liveTime));
        assertEquals("2025-08-20", text(screen, R.id.leaveTime));
        assertEquals("20天", text(screen, R.id.rentDays));
        assertEquals("3000元/14天×20天=2200元", text(screen, R.id.totalMoney));
        assertEquals("签约申请", text(screen, R.id.navibar_title));

        TextView agreement = (TextView) screen.findViewById(R.id.textViewAgreement);
        // The agreement text must hold exactly one clickable span.
        ClickableSpan[] links = ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        // The span is clicked directly, and it must start the web page with the rent rules address
        // from the app's resources.
        links[0].onClick(agreement);
        Intent rules = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals(screen.getString(R.string.url_rent_rule), rules.getStringExtra("url"));
    }

    @Test
    public void jSignedAgree_agreesOnceThePayeeIsSet() throws Exception {
        final SignedHouseActivity screen = open3104();
        // Agreeing with no payee set starts the payee and password page first.
        click(screen, R.id.btnOk);
        Intent passwordPage = shadowOf(screen).getNextStartedActivity();
        assertEquals(WithDrawPasswordActivity.class.getName(), passwordPage.getComponent().getClassName());
        WithDrawPasswordActivity password = start(passwordPage);
        type(password, R.id.edit_withdraw_account, "sun@example.com");
        type(password, R.id.edit_withdraw_password, "246810");
        click(password, R.id.btn_withdraw_ok);
        // Passes the page's own result code and intent back to the request screen, as finishing
        // the page would.
        shadowOf(screen).receiveResult(passwordPage, shadowOf(password).getResultCode(),
                shadowOf(password).getResultIntent());

        // The title changes only after the server has taken the agreement.
        waitUntil(() -> "等待支付".equals(text(screen, R.id.navibar_title)));
        assertEquals("已同意签约，等待支付", text(screen, R.id.btnRefuse));
        // An agreed request reads is_contract 2 on the server.
        assertEquals(2, bespeakField(3104, "is_contract"));
    }

    @Test
    public void jSignedRefuse_aRequestByTheDayReadsRefused() throws Exception {
        final SignedHouseActivity screen = open3104();
        click(screen, R.id.btnRefuse);
        // Refusing this by-day request leaves is_contract 3, while the monthly request refused in
        // SigningRequestTest reads 1.
        clickInDialog(R.id.btn_reject_reason_2);
        waitUntil(() -> "已拒绝签约".equals(text(screen, R.id.navibar_title)));
        assertEquals(View.GONE, screen.findViewById(R.id.btnOk).getVisibility());
        assertEquals(3, bespeakField(3104, "is_contract"));
    }
}
