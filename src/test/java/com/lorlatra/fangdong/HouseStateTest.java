/*
 * Opens each kind of house row on the landlord home and checks the screen it leads to: openHouse
 * taps the row and returns the started intent, whose class names the screen for the house's state,
 * and open builds that screen and waits until one field shows loaded data before the other texts
 * are checked. Tests that act (ending a contract, editing terms, deleting a house) go through the
 * nav bar's menu and the confirm dialog, then read the server store's rows or the extras of the
 * next intent.
 */
package com.lorlatra.fangdong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lorlatra.app.ui.PublishHouseCheckingActivity;
import com.lorlatra.app.ui.PublishHouseDetailActivity;
import com.lorlatra.app.ui.SearchHouseDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The screens a house row of the landlord home opens by the house's state. */
@RunWith(RobolectricTestRunner.class)
public class HouseStateTest extends ContractTestSupport {

    /**
     * The seed landlord whose houses cover the let (2002), checking (2003), review-failed (2004),
     * taken-off (2005) and unpublished (2006) states.
     */
    private static final String WANG = "13800000001";

    @Test
    public void jSignedDetailView_aLetHouseShowsItsContractAndPayment() throws Exception {
        Intent intent = openHouse(home(WANG), "2002");
        assertEquals(SignedDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The tenant's name is the field waited on, so the other texts are read after the contract
        // data has come.
        SignedDetailActivity screen = open(intent, R.id.signedUserName, "小陈");
        assertEquals("国贸  国贸公寓", text(screen, R.id.title));
        assertEquals("￥6200/月", text(screen, R.id.houseMoney));
        assertEquals("￥6200元", text(screen, R.id.signedMoney));
        assertEquals("三个月", text(screen, R.id.rentPaymentPeriod));
        assertEquals("￥6200元(一个月房租)", text(screen, R.id.deposit));
        assertEquals("十二个月", text(screen, R.id.contractPeriod));
        assertEquals("2025-05-10", text(screen, R.id.startTime));
        assertEquals("2025-05-08", text(screen, R.id.payTime));
        // 24800 equals three months' rent of 6200 plus the 6200 deposit.
        assertEquals("￥24800元", text(screen, R.id.money));
    }

    @Test
    public void jTerminate_endsTheLetContract() throws Exception {
        final SignedDetailActivity screen = open(openHouse(home(WANG), "2002"), R.id.signedUserName, "小陈");
        openMenu(screen);
        click(screen, R.id.btnTerminateContract);
        clickInDialog(R.id.dialog_confirm_btn);
        // The screen finishes after the termination, and the store then holds contract 3004 at
        // is_contract 7 and house 2002 at status_new 5.
        waitUntil(() -> screen.isFinishing());
        assertEquals(7, bespeakField(3004, "is_contract"));
        assertEquals(5, row("houses", "id", "2002").get("status_new").getAsInt());
    }

    @Test
    public void jWaitconfirmView_showsTheContractAwaitingMoveIn() throws Exception {
        Intent intent = openHouse(home(LANDLORD), "2204");
        // Landlord 13800000004's house 2204 awaits move-in and opens the screen that waits for the
        // tenant's confirmation.
        assertEquals(WaitTenantConfirmActivity.class.getName(), intent.getComponent().getClassName());
        WaitTenantConfirmActivity screen = open(intent, R.id.signedUserName, "小陈");
        assertEquals("￥3800元", text(screen, R.id.signedMoney));
        assertEquals("每三个月支付一次", text(screen, R.id.rentPaymentPeriod));
        assertEquals("￥3800元(一个月房租)", text(screen, R.id.deposit));
        assertEquals("十二个月", text(screen, R.id.contractPeriod));
        assertEquals("2025-09-01", text(screen, R.id.startTime));
    }

    @Test
    public void jWaitconfirmEdit_okSendsTheEditedTerms() throws Exception {
        final WaitTenantConfirmActivity screen = open(openHouse(home(LANDLORD), "2204"), R.id.signedUserName, "小陈");
        click(screen, R.id.layoutRentPaymentPeriod);
        Intent periodPage = shadowOf(screen).getNextStartedActivity();
        EditPaymentPeriodActivity period = start(periodPage);
        click(period, R.id.btn_pay_period_3);
        // Robolectric does not pass a result between activities built apart, so the picker's
        // result code and intent are handed to the contract screen by hand.
        shadowOf(screen).receiveResult(periodPage, shadowOf(period).getResultCode(), shadowOf(period).getResultIntent());
        // The picker's btn_pay_period_3 sets payment every six months, later stored as
        // pay_num_bespeak 6.
        assertEquals("每六个月支付一次", text(screen, R.id.rentPaymentPeriod));

        click(screen, R.id.layoutDeposit);
        Intent depositPage = shadowOf(screen).getNextStartedActivity();
        EditDepositActivity deposit = start(depositPage);
        click(deposit, R.id.btn_pay_period_1);
        shadowOf(screen).receiveResult(depositPage, shadowOf(deposit).getResultCode(), shadowOf(deposit).getResultIntent());
        // btn_pay_period_1 on the deposit page sets no deposit, later stored as
        // deposit_num_bespeak 0.
        assertEquals("￥0元(无押金)", text(screen, R.id.deposit));

        click(screen, R.id.btnOk);
        // The tip 修改成功 is waited on before the store is read, so the rows below already hold the
        // edited terms.
        waitUntil(() -> "修改成功".equals(tip(screen)));
        assertEquals(6, bespeakField(3106, "pay_num_bespeak"));
        assertEquals(0, bespeakField(3106, "deposit_num_bespeak"));
        assertEquals(6, bespeakField(3106, "is_contract"));
        back(screen);
        // getBooleanExtra defaults to false here, so this passes only if leaving the screen put
        // status_changed true in its result.
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("status_changed", false));
    }

    @Test
    public void jCancelView_showsWhenTheTenantEndedTheContract() throws Exception {
        Intent intent = openHouse(home(LANDLORD), "2203");
        assertEquals(CancelContractActivity.class.getName(), intent.getComponent().getClassName());
        CancelContractActivity screen = open(intent, R.id.signedUserName, "小张");
        assertEquals("已于2025-06-30，单方面解除合同", text(screen, R.id.terminationInfo));
        assertEquals("合同到期时间：2025-12-31", text(screen, R.id.contractExpirationTime));
        assertEquals("￥3600/月", text(screen, R.id.houseMoney));
    }

    @Test
    public void jCancelRepublish_jOpenHouse_publishAgainOrSeeTheHouse() throws Exception {
        CancelContractActivity screen = open(openHouse(home(LANDLORD), "2203"), R.id.signedUserName, "小张");
        click(screen, R.id.btnPublishHouse);
        Intent publish = shadowOf(screen).getNextStartedActivity();
        assertEquals(PublishHouseDetailActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals("2203", publish.getStringExtra("tid"));
        assertEquals(1, publish.getIntExtra("is_again", 0));

        click(screen, R.id.layoutHouseInformation);
        Intent house = shadowOf(screen).getNextStartedActivity();
        assertEquals(SearchHouseDetailActivity.class.getName(), house.getComponent().getClassName());
        assertEquals("2203", house.getStringExtra("tid"));
        // The default given is true, so this passes only when the intent carries is_new set to
        // false.
        assertFalse(house.getBooleanExtra("is_new", true));
    }

    @Test
    public void jOffhouseView_showsWhyAndWhenTheHouseWentOff() throws Exception {
        Intent intent = openHouse(home(WANG), "2005");
        assertEquals(OffHouseActivity.class.getName(), intent.getComponent().getClassName());
        // The off-house title is waited on as the sign that the screen's data has loaded.
        OffHouseActivity screen = open(intent, R.id.offHouseTitle, "房源已下架");
        assertEquals("房源信息与实际不符", text(screen, R.id.offHouseMessage));
        assertEquals("房源下架时间：2025-06-01", text(screen, R.id.offHouseTime));
    }

    @Test
    public void jOffhouseRepublish_opensPublishingAgain() throws Exception {
        OffHouseActivity screen = open(openHouse(home(WANG), "2005"), R.id.offHouseTitle, "房源已下架");
        openMenu(screen);
        // Republishing from the menu starts publishing with is_again 1, as republishing an ended
        // house does.
        click(screen, R.id.btn_republish_house);
        Intent publish = shadowOf(screen).getNextStartedActivity();
        assertEquals(PublishHouseDetailActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals("2005", publish.getStringExtra("tid"));
        assertEquals(1, publish.getIntExtra("is_again", 0));
    }

    @Test
    public void jAuditfailView_showsWhyTheReviewFailed() throws Exception {
        Intent intent = openHouse(home(WANG), "2004");
        assertEquals(PublishHouseFailureActivity.class.getName(), intent.getComponent().getClassName());
        PublishHouseFailureActivity screen = open(intent, R.id.refuseInfo, "审核失败原因: 房屋照片不清晰");
        assertEquals("点击右上角 [more] 选择【修改房源】即可对房源进行修改", text(screen, R.id.noticeModify));
        assertEquals("望京  望京花园", text(screen, R.id.title));
    }

    @Test
    public void jAuditfailSupport_callsTheSupportLine() throws Exception {
        PublishHouseFailureActivity screen = open(openHouse(home(WANG), "2004"), R.id.refuseInfo, "审核失败原因: 房屋照片不清晰");
        // The support row starts ACTION_CALL straight away, not a dialer.
        click(screen, R.id.layoutContact);
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4005550123", call.getDataString());
    }

    @Test
    public void jDeleteHouse_deletesTheHouseAndGoesHome() throws Exception {
        final PublishHouseFailureActivity screen = open(openHouse(home(WANG), "2004"), R.id.refuseInfo, "审核失败原因: 房屋照片不清晰");
        openMenu(screen);
        click(screen, R.id.btn_delete_house);
        clickInDialog(R.id.dialog_confirm_btn);
        // Deleting finishes the screen and starts the home with FLAG_ACTIVITY_CLEAR_TOP; row
        // returns null once the store no longer holds house 2004.
        waitUntil(() -> screen.isFinishing());
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(LandlordMainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertNull(row("houses", "id", "2004"));
    }

    @Test
    public void houseRows_openTheScreenOfTheirState() throws Exception {
        LandlordMainActivity home = home(WANG);
        // One home serves three taps: openHouse takes each started intent off the queue, so each
        // tap returns its own intent.
        Intent unpublished = openHouse(home, "2006");
        assertEquals(PublishHouseDetailActivity.class.getName(), unpublished.getComponent().getClassName());
        assertEquals("2006", unpublished.getStringExtra("tid"));
        Intent failed = openHouse(home, "2004");
        // A review-failed house opens with torch_id and payType 1; the default of 0 means the
        // extra must have been set.
        assertEquals("2004", failed.getStringExtra("torch_id"));
        assertEquals(1, failed.getIntExtra("payType", 0));
        Intent checking = openHouse(home, "2003");
        assertEquals(PublishHouseCheckingActivity.class.getName(), checking.getComponent().getClassName());
        assertEquals("2003", checking.getStringExtra("torch_id"));
    }

    @Test
    public void houseRows_aPublishedHouseWithoutRequestsOpensItsDetail() throws Exception {
        // Landlord 13800000002 logs in with abc123, not the 123456 the one-argument home uses.
        LandlordMainActivity home = home("13800000002", "abc123");
        Intent detail = openHouse(home, "2101");
        // House 2101 is published but has no requests, so the tap opens its detail directly
        // instead of the request dialog that tapRequest waits for.
        assertEquals(SearchHouseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2101", detail.getStringExtra("tid"));
        // The default of false means editmode must have been set true for this to pass.
        assertTrue(detail.getBooleanExtra("editmode", false));
    }

}
