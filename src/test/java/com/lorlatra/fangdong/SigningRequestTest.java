/*
 * Tests NewSignedHouseActivity for monthly request 3101 on house 2201, and the contract preview
 * that screen opens. open3101() reaches the screen in a state named by its title and dismisses the
 * landlord-data prompt that each bind shows. setContractState() changes the request's state on the
 * server before the screen is opened. The tests cover the shown request, the identity check,
 * agreeing with and without valid landlord data, input filters, refusal, republishing after
 * termination, and previewing and mailing the contract. After each action they check the server's
 * rows.
 */
package com.lorlatra.fangdong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.lorlatra.app.app.AccountManager;
import com.lorlatra.app.ui.PublishHouseDetailActivity;
import com.lorlatra.app.ui.WithDrawPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * NewSignedHouseActivity: landlord 1004's new signing request 3101 on house 2201, opened from the
 * house's request list; and the contract it previews.
 */
@RunWith(RobolectricTestRunner.class)
public class SigningRequestTest extends ContractTestSupport {

    /**
     * Opens request 3101 once its data is bound, in the state that gives the title; the identity
     * check that runs on every bind then asks for the landlord's data, and its dialog is closed.
     */
    private NewSignedHouseActivity open3101(String title) throws Exception {
        // Taps the request row under house 2201 on the landlord's home.
        Intent intent = tapRequest(home(LANDLORD), "2201", "小张  签约申请");
        assertEquals(NewSignedHouseActivity.class.getName(), intent.getComponent().getClassName());
        // The intent carries the request id and pay type 1, which marks a monthly request.
        assertEquals(3101, intent.getIntExtra("torch_bespeak_id", 0));
        assertEquals(1, intent.getIntExtra("payType", 0));
        // Returns once the title view reads the given title, which is how each test selects the
        // state it expects.
        NewSignedHouseActivity screen = open(intent, R.id.navibar_title, title);
        // The prompt appears after a delay, so the test waits for a dialog that has a message
        // view.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_message) != null);
        assertEquals("请您填写正确的出租人信息~", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.tv_message)).getText().toString());
        // Confirming closes the prompt so that the screen itself takes the following clicks.
        clickInDialog(R.id.btn_confirm);
        return screen;
    }

    private void setContractState(int state) {
        // Runs under the store's lock and before open3101, so the screen loads the changed state.
        synchronized (server.store()) {
            server.store().find("bespeaks", "torch_bespeak_id", "3101").addProperty("is_contract", state);
        }
    }

    private static void fillLandlord(Activity screen, String idNo) {
        // Fills the landlord's name and identity number, the two fields the agree checks read
        // first.
        type(screen, R.id.et_fd_name, "王建国");
        type(screen, R.id.et_fd_id_no, idNo);
    }

    @Test
    public void jSignView_showsTheRequestWithBothParties() throws Exception {
        NewSignedHouseActivity screen = open3101("签约申请");
        assertEquals("望京  望京花园", text(screen, R.id.title));
        assertEquals("￥4500/月", text(screen, R.id.houseMoney));
        assertEquals("小张", text(screen, R.id.signedUserName));
        assertEquals("张伟", text(screen, R.id.rent_name));
        assertEquals("4500元/月", text(screen, R.id.rent_money));
        assertEquals("4500元", text(screen, R.id.deposit_money));
        assertEquals("同意签约申请", text(screen, R.id.btnOk));
        // The landlord's mobile and the house address come prefilled from the server's data.
        assertEquals("13800000004", text(screen, R.id.et_fd_mobile));
        assertEquals("朝阳区望京街10号", text(screen, R.id.et_houseAddress));
    }

    @Test
    public void jSignCertcheck_showsTheLandlordsCheckedIdentity() throws Exception {
        final NewSignedHouseActivity screen = open3101("签约申请");
        fillLandlord(screen, "110105197001013456");
        // This button starts the identity check for the typed name and number.
        click(screen, R.id.btn_find_month_pay);
        waitUntil(() -> screen.findViewById(R.id.layout_cert_info).getVisibility() == View.VISIBLE);
        assertEquals("实名认证：通过", text(screen, R.id.tv_cert_info_01));
        assertEquals("姓名：王建国", text(screen, R.id.tv_cert_info_02));
        // Of the 18 characters, the first six and last four stay visible and the eight between
        // show as stars.
        assertEquals("身份证号：110105********3456", text(screen, R.id.tv_cert_info_03));
        // Once the check passes, its button is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.btn_find_month_pay).getVisibility());
    }

    @Test
    public void jSignAgree_firstAgreementAsksForThePayeeThenSendsTheLandlordsData() throws Exception {
        final NewSignedHouseActivity screen = open3101("签约申请");
        fillLandlord(screen, "110105197001013456");
        // A first agreement with no payee set opens the payee page before anything is sent.
        click(screen, R.id.btnOk);

        Intent passwordPage = shadowOf(screen).getNextStartedActivity();
        assertEquals(WithDrawPasswordActivity.class.getName(), passwordPage.getComponent().getClassName());
        WithDrawPasswordActivity password = start(passwordPage);
        type(password, R.id.edit_withdraw_account, "wang@example.com");
        type(password, R.id.edit_withdraw_password, "135790");
        click(password, R.id.btn_withdraw_ok);
        shadowOf(screen).receiveResult(passwordPage, shadowOf(password).getResultCode(),
                shadowOf(password).getResultIntent());

        // After the payee result comes back, the landlord's data is sent and the request is
        // agreed.
        waitUntil(() -> "等待支付".equals(text(screen, R.id.navibar_title)));
        assertEquals("等待租客支付租金", text(screen, R.id.btnRefuse));
        assertEquals(2, bespeakField(3101, "is_contract"));
        // The landlord's name and address are saved on the request row, while the payee and the
        // is_setting flag go to user 1004's row.
        assertEquals("王建国", row("bespeaks", "torch_bespeak_id", "3101").get("fd_name").getAsString());
        assertEquals("朝阳区望京街10号", row("bespeaks", "torch_bespeak_id", "3101").get("fd_address").getAsString());
        assertEquals("wang@example.com", row("users", "id", "1004").get("payee").getAsString());
        assertEquals(1, row("users", "id", "1004").get("is_setting").getAsInt());
    }

    @Test
    public void jSignAgree_landlordDataIsCheckedBeforeAnythingIsSent() throws Exception {
        NewSignedHouseActivity screen = open3101("签约申请");
        // The checks run in order: with the number filled and the name empty, the name message
        // comes first.
        type(screen, R.id.et_fd_id_no, "110105197001013456");
        click(screen, R.id.btnOk);
        assertEquals("请填写你的姓名", tip(screen));

        // A number of 17 digits, one short, gives the identity number message.
        fillLandlord(screen, "11010519700101345");
        click(screen, R.id.btnOk);
        assertEquals("请正确填写你的身份证号码", tip(screen));

        fillLandlord(screen, "110105197001013456");
        // A seven-digit mobile is refused with the mobile message.
        type(screen, R.id.et_fd_mobile, "1380000");
        click(screen, R.id.btnOk);
        assertEquals("请正确填写出租人的电话号码", tip(screen));

        // No page is started and the request keeps state 0, so nothing was sent.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(0, bespeakField(3101, "is_contract"));
    }

    @Test
    public void jSignAgree_idFieldKeepsDigitsAndOneFinalLetter() throws Exception {
        NewSignedHouseActivity screen = open3101("签约申请");
        // Hyphens and spaces are dropped from the number, leaving only digits.
        type(screen, R.id.et_fd_id_no, "1101-0519 7001");
        assertEquals("110105197001", text(screen, R.id.et_fd_id_no));
        // A final '#' is dropped.
        type(screen, R.id.et_fd_id_no, "11010519700101345#");
        assertEquals("11010519700101345", text(screen, R.id.et_fd_id_no));
        // A final X is kept.
        type(screen, R.id.et_fd_id_no, "11010519700101345X");
        assertEquals("11010519700101345X", text(screen, R.id.et_fd_id_no));
        // Latin letters, digits and spaces are dropped from the name, and only the Chinese
        // characters remain.
        type(screen, R.id.et_fd_name, "王a建 国1");
        assertEquals("王建国", text(screen, R.id.et_fd_name));
    }

    @Test
    public void jSignRefuse_sendsTheReasonAndShowsTheRefusal() throws Exception {
        final NewSignedHouseActivity screen = open3101("签约申请");
        click(screen, R.id.btnRefuse);
        // The second reason button is stored as refuse_type 2, and the request as is_contract 1.
        clickInDialog(R.id.btn_reject_reason_2);
        waitUntil(() -> "已拒绝签约".equals(text(screen, R.id.navibar_title)));
        assertEquals(View.GONE, screen.findViewById(R.id.btnOk).getVisibility());
        assertEquals(1, bespeakField(3101, "is_contract"));
        assertEquals(2, bespeakField(3101, "refuse_type"));
    }

    @Test
    public void jSignRepublish_aTerminatedContractOffersToPublishAgain() throws Exception {
        // State 7, together with is_rent 1 and a cancel date, gives the terminated-house title.
        setContractState(7);
        synchronized (server.store()) {
            server.store().find("bespeaks", "torch_bespeak_id", "3101").addProperty("is_rent", 1);
            server.store().find("bespeaks", "torch_bespeak_id", "3101").addProperty("cancel_date", "2025-09-30");
        }
        NewSignedHouseActivity screen = open3101("已解约房屋");
        assertEquals("租客已解约", text(screen, R.id.btnRefuse));
        assertEquals("租客解约时间: 2025-09-30", text(screen, R.id.textViewCancelContract));

        // The republish button sits in the screen's menu, so the menu is opened first.
        openMenu(screen);
        click(screen, R.id.btnRepublish);
        Intent publish = shadowOf(screen).getNextStartedActivity();
        assertEquals(PublishHouseDetailActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals("2201", publish.getStringExtra("tid"));
        // The publish screen gets the house id in tid and is_again set to 1.
        assertEquals(1, publish.getIntExtra("is_again", 0));
    }

    @Test
    public void jSignPreview_jContractPreview_showsTheLeaseOfThisRequest() throws Exception {
        NewSignedHouseActivity screen = open3101("签约申请");
        click(screen, R.id.textViewPreviewContract);
        Intent preview = shadowOf(screen).getNextStartedActivity();
        assertEquals(3101, preview.getIntExtra("contract_id", 0));
        // is_send_contract defaults to true when absent, so reading false proves the request set
        // it.
        assertFalse(preview.getBooleanExtra("is_send_contract", true));

        final PreviewContractActivity contract = start(preview);
        waitUntil(() -> "房屋租赁合同".equals(text(contract, R.id.navibar_title)));
        // Robolectric's WebView shadow records the last address that was loaded.
        String url = shadowOf((WebView) contract.findViewById(R.id.webview_contract)).getLastLoadedUrl();
        // The address is the local server's contract page, with the landlord id, the current
        // token, type 20 and the request id.
        assertEquals("http://127.0.0.1:18080/contract.action?user_id=1004&user_token="
                + AccountManager.getInstance().getUserToken() + "&type=20&id=3101", url);
        // A preview that is not for sending shows no bottom bar.
        assertEquals(View.GONE, contract.findViewById(R.id.bottom_btn).getVisibility());
    }

    @Test
    public void jContractSend_mailsTheContractOfALetHouse() throws Exception {
        // State 5 opens the request as a let house, whose menu offers the contract preview.
        setContractState(5);
        NewSignedHouseActivity screen = open3101("已出租房屋");
        openMenu(screen);
        click(screen, R.id.btnPreviewContract);
        final PreviewContractActivity contract = start(shadowOf(screen).getNextStartedActivity());
        // The send bar appears once the contract has loaded.
        waitUntil(() -> contract.findViewById(R.id.bottom_btn).getVisibility() == View.VISIBLE);

        click(contract, R.id.btnSend);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_email)).setText("wang@");
        // An incomplete mail address keeps the dialog's send button disabled.
        assertFalse(dialog.findViewById(R.id.btnSend).isEnabled());
        ((EditText) dialog.findViewById(R.id.et_email)).setText("wang@example.com");
        clickInDialog(R.id.btnSend);
        waitUntil(() -> "发送合同成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server records the mailed contract under the request id, together with the address
        // it was sent to.
        assertEquals("wang@example.com", row("sent_contracts", "bespeak_id", "3101").get("email").getAsString());
    }
}
