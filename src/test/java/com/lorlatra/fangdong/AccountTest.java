/*
 * Covers the landlord's money screens. They are the account overview, the balance movements with
 * their filter, the Alipay and bank-card withdrawal forms, bank selection and the
 * password-confirmed submit. Helpers build the route step by step: account waits for the 3,600.00
 * balance, withdrawType opens the type screen from it, and bankForm and confirm go further. The
 * movement and bank lists carry extra header or footer views, so rowsOf unwraps the
 * HeaderViewListAdapter and rows are built from the wrapped adapter. performItemClick counts the
 * header, which is why bank row 2 is clicked at position 3. Server effects are checked in the
 * store's accounts and account_records tables.
 */
package com.lorlatra.fangdong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Reply;

/** The landlord's account: overview, movements, and withdrawals to Alipay or a bank card. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AccountTestSupport {

    /** The account screen from the home, once the server's figures are shown. */
    private MyAccountActivity account() throws Exception {
        final MyAccountActivity account = open(home(), R.id.btn_entry_account, MyAccountActivity.class);
        // The balance text is the sign that the server's figures have arrived, and every helper
        // starting from account relies on this wait.
        waitUntil(() -> text(account, R.id.textViewAccountBalance).equals("3,600.00"));
        return account;
    }

    private static ListAdapter rowsOf(Activity screen, int listId) {
        // ListView wraps its adapter in HeaderViewListAdapter when it has header or footer views,
        // so this cast fails on a list without them.
        return ((HeaderViewListAdapter) ((ListView) screen.findViewById(listId)).getAdapter()).getWrappedAdapter();
    }

    private static String rowText(ListAdapter rows, int position, int id, ListView parent) {
        // Builds a fresh view for position of the wrapped rows and reads the TextView id inside
        // it.
        return ((TextView) rows.getView(position, null, parent).findViewById(id)).getText().toString();
    }

    @Test
    public void accountOverview() throws Exception {
        MyAccountActivity account = account();
        assertEquals("12,800.00", text(account, R.id.textViewIncome));

        open(account, R.id.layoutAccountBalance, MyAccountRemainActivity.class);
        account.findViewById(R.id.btnCash).performClick();
        Intent withdraw = shadowOf(account).getNextStartedActivity();
        assertEquals(GetCashTypeActivity.class.getName(), withdraw.getComponent().getClassName());
        // The withdrawal intent carries the balance as an int, 3600 for 3,600.00, and the holder
        // name the form later shows.
        assertEquals(3600, withdraw.getIntExtra("balance", 0));
        assertEquals("王房东", withdraw.getStringExtra("account_user_name"));
    }

    @Test
    public void balanceHistoryAllIncomeAndWithdrawals() throws Exception {
        final MyAccountRemainActivity remain = open(account(), R.id.layoutAccountBalance, MyAccountRemainActivity.class);
        final ListView list = (ListView) remain.findViewById(R.id.listView);
        final ListAdapter rows = rowsOf(remain, R.id.listView);
        // Four movements come back unfiltered, newest first.
        waitUntil(() -> rows.getCount() == 4);
        // Newest first: a rent movement, with its address in a 14 dp grey span.
        assertEquals("+1,000.00", rowText(rows, 0, R.id.money, list));
        assertEquals("余额：3,600.00", rowText(rows, 0, R.id.remainMoney, list));
        Spanned title = (Spanned) ((TextView) rows.getView(0, null, list).findViewById(R.id.title)).getText();
        AbsoluteSizeSpan span = title.getSpans(0, title.length(), AbsoluteSizeSpan.class)[0];
        // The span size is in pixels, 14 dp times density cut to an int: 14 at density 1.0, 21 at
        // 1.5.
        assertEquals((int) (14 * remain.getResources().getDisplayMetrics().density), span.getSize());
        assertEquals("奖金收入", rowText(rows, 1, R.id.title, list));

        TextView titleView = (TextView) remain.findViewById(R.id.navibar_title);
        // Tapping the nav title shows the filter panel. Choosing 收入 reloads three rows, retitles
        // the bar and hides the panel; the withdrawal filter then leaves the one -1,000.00
        // cash-out, so 3 + 1 make the four rows.
        titleView.performClick();
        assertEquals(View.VISIBLE, remain.findViewById(R.id.layoutFilter).getVisibility());
        remain.findViewById(R.id.layoutIncome).performClick();
        waitUntil(() -> rows.getCount() == 3);
        assertEquals("收入", titleView.getText().toString());
        assertEquals(View.GONE, remain.findViewById(R.id.layoutFilter).getVisibility());

        titleView.performClick();
        remain.findViewById(R.id.layoutGetCash).performClick();
        waitUntil(() -> rows.getCount() == 1);
        assertEquals("提取现金", rowText(rows, 0, R.id.title, list));
        assertEquals("-1,000.00", rowText(rows, 0, R.id.money, list));
    }

    @Test
    public void aFilterThatBringsNoListShowsNoneOfTheLastFiltersRecords() throws Exception {
        final MyAccountRemainActivity remain = open(account(), R.id.layoutAccountBalance, MyAccountRemainActivity.class);
        final ListAdapter rows = rowsOf(remain, R.id.listView);
        waitUntil(() -> rows.getCount() == 4);
        // After the first load the server answers accountBalance with an empty success, so the
        // income filter gets no list. The screen shows layout_no_data and hides the list rather
        // than keep the four old rows.
        server.on("newuser.action", "accountBalance", (call, store) -> Reply.ok());
        remain.findViewById(R.id.navibar_title).performClick();
        remain.findViewById(R.id.layoutIncome).performClick();
        waitUntil(() -> remain.findViewById(R.id.layout_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, remain.findViewById(R.id.listView).getVisibility());
    }

    /** The withdrawal type screen, reached from the account. */
    private GetCashTypeActivity withdrawType() throws Exception {
        return open(account(), R.id.btnCash, GetCashTypeActivity.class);
    }

    @Test
    public void withdrawToAlipay() throws Exception {
        GetCashAlipayActivity form = open(withdrawType(), R.id.layoutAlipay, GetCashAlipayActivity.class);
        // The name is filled from the account and cannot be edited, and the balance is shown
        // formatted.
        assertEquals("王房东", text(form, R.id.editTextName));
        assertFalse(form.findViewById(R.id.editTextName).isEnabled());
        assertEquals("3,600.00", text(form, R.id.textViewBalance));
        type(form, R.id.editTextAlipay, "wang@example.com");
        type(form, R.id.editTextMoney, "600");

        GetCashConfirmActivity confirm = open(form, R.id.btnNext, GetCashConfirmActivity.class);
        // pay_type 1 and bank 支付宝 mark an Alipay withdrawal; the confirm shows the payee and
        // formats 600 as 600.00.
        assertEquals(1, confirm.getIntent().getIntExtra("pay_type", 0));
        assertEquals("支付宝", confirm.getIntent().getStringExtra("bank"));
        assertEquals("转账给:王房东", text(confirm, R.id.textViewName));
        assertEquals("wang@example.com", text(confirm, R.id.textViewAccount));
        assertEquals("600.00", text(confirm, R.id.textViewMoney));
    }

    /** The bank-card form, reached from the account. */
    private GetCashBankActivity bankForm() throws Exception {
        return open(withdrawType(), R.id.layoutBankCards, GetCashBankActivity.class);
    }

    @Test
    public void withdrawToBankCard() throws Exception {
        GetCashBankActivity form = bankForm();
        type(form, R.id.editTextBankCard, "6217001234567890122");
        // The typed number is echoed in groups of four, 19 digits as 4+4+4+4+3, and the bank name
        // is filled in from the number.
        assertEquals("6217 0012 3456 7890 122", text(form, R.id.textViewBankCard));
        assertEquals("中国建设银行", text(form, R.id.textViewBank));
        type(form, R.id.editTextBankInformation, "望京支行");
        type(form, R.id.editTextMoney, "3600");

        // The nav bar's right button does what btnNext does.
        form.findViewById(R.id.navibar_right_btn).performClick();
        // Advances 300 ms before the confirm screen is taken; pay_type 2 marks a card, and the
        // account reads bank name with the number in brackets.
        later(300);
        GetCashConfirmActivity confirm = next(form, GetCashConfirmActivity.class);
        assertEquals(2, confirm.getIntent().getIntExtra("pay_type", 0));
        assertEquals("望京支行", confirm.getIntent().getStringExtra("bank_branch"));
        assertEquals("中国建设银行(6217001234567890122)", text(confirm, R.id.textViewAccount));
        assertEquals("3,600.00", text(confirm, R.id.textViewMoney));
    }

    @Test
    public void selectBank() throws Exception {
        GetCashBankActivity form = bankForm();
        form.findViewById(R.id.layoutBank).performClick();
        // The pick intent is kept so the bank list's result can be handed back to the form with
        // receiveResult.
        Intent pick = shadowOf(form).peekNextStartedActivity();
        final SelectBankActivity banks = next(form, SelectBankActivity.class);
        final ListView list = (ListView) banks.findViewById(R.id.listView);
        waitUntil(() -> rowsOf(banks, R.id.listView).getCount() == 3);
        assertEquals("招商银行", rowText(rowsOf(banks, R.id.listView), 2, R.id.textViewBankName, list));

        // ListView position 3 is wrapped row 2, 招商银行, because one header comes before the rows.
        list.performItemClick(null, 3, 3);
        assertTrue(banks.isFinishing());
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(banks).getResultIntent());
        assertEquals("招商银行", text(form, R.id.textViewBank));
    }

    /** The confirm screen of an Alipay withdrawal of money yuan. */
    private GetCashConfirmActivity confirm(String money) throws Exception {
        GetCashAlipayActivity form = open(withdrawType(), R.id.layoutAlipay, GetCashAlipayActivity.class);
        type(form, R.id.editTextAlipay, "13800000001");
        type(form, R.id.editTextMoney, money);
        return open(form, R.id.btnNext, GetCashConfirmActivity.class);
    }

    /** Opens the password dialog and types the password into it. */
    private static void enterPassword(GetCashConfirmActivity confirm, String password) {
        // btnNext on the confirm screen opens the password dialog; the password is set straight
        // into its editText.
        confirm.findViewById(R.id.btnNext).performClick();
        Dialog passwordDialog = dialog();
        assertTrue(passwordDialog.isShowing());
        ((TextView) passwordDialog.findViewById(R.id.editText)).setText(password);
        assertEquals("*", ((TextView) passwordDialog.findViewById(R.id.textView6)).getText().toString());
    }

    @Test
    public void withdrawSubmitLowersTheBalanceAndShowsInTheMovements() throws Exception {
        final GetCashConfirmActivity confirm = confirm("600");
        enterPassword(confirm, "123456");
        // The success dialog proves the server took 600 off: 3600 - 600 leaves 3000 in left_money,
        // and the newest account_records entry is type 2 with money 600.
        waitUntil(() -> dialog() != null && shows(dialog().getWindow().getDecorView(), "已成功转出600元"));
        assertEquals(3000, integer(row("accounts", "uid", "1001"), "left_money"));
        List<JsonObject> records = rows("account_records", "uid", "1001");
        JsonObject withdrawal = records.get(records.size() - 1);
        assertEquals(2, integer(withdrawal, "type"));
        assertEquals(600, integer(withdrawal, "money"));

        // After 3 s the account opens again over the screens it started, with the new balance.
        later(3000);
        // After the 3 s the confirm finishes and starts the account with CLEAR_TOP; it reloads
        // 3,000.00, and the movements grow from four to five with -600.00 first.
        assertTrue(confirm.isFinishing());
        Intent again = shadowOf(confirm).peekNextStartedActivity();
        assertTrue((again.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        final MyAccountActivity account = next(confirm, MyAccountActivity.class);
        waitUntil(() -> text(account, R.id.textViewAccountBalance).equals("3,000.00"));
        final MyAccountRemainActivity remain = open(account, R.id.layoutAccountBalance, MyAccountRemainActivity.class);
        waitUntil(() -> rowsOf(remain, R.id.listView).getCount() == 5);
        ListView list = (ListView) remain.findViewById(R.id.listView);
        assertEquals("-600.00", rowText(rowsOf(remain, R.id.listView), 0, R.id.money, list));
    }

    @Test
    public void wrongWithdrawPasswordOffersToEnterItAgain() throws Exception {
        GetCashConfirmActivity confirm = confirm("600");
        enterPassword(confirm, "000000");
        // A wrong password brings an error dialog that also offers customer service. Confirming it
        // closes it, and the password dialog is shown again.
        waitUntil(() -> dialog() != null && shows(dialog().getWindow().getDecorView(), "提现密码错误"));
        Dialog error = dialog();
        assertTrue(shows(error.getWindow().getDecorView(), "联系客服"));
        error.findViewById(R.id.dialog_confirm_btn).performClick();
        assertFalse(error.isShowing());
        assertNotNull(dialog().findViewById(R.id.editText));
        // The failed attempt leaves the stored balance at 3600.
        assertEquals(3600, integer(row("accounts", "uid", "1001"), "left_money"));
    }

    @Test
    public void withdrawalOverTheBalanceOrWithoutACardIsRefused() throws Exception {
        GetCashAlipayActivity alipay = open(withdrawType(), R.id.layoutAlipay, GetCashAlipayActivity.class);
        type(alipay, R.id.editTextAlipay, "13800000001");
        // 3601 is one yuan over the 3,600.00 balance and is refused with the maximum shown.
        type(alipay, R.id.editTextMoney, "3601");
        alipay.findViewById(R.id.btnNext).performClick();
        assertTrue(shows(alipay, "可提现金额最多为3,600.00"));
        // An amount past the int range is over the balance too.
        type(alipay, R.id.editTextMoney, "99999999999");
        alipay.findViewById(R.id.btnNext).performClick();
        assertTrue(shows(alipay, "可提现金额最多为3,600.00"));
        type(alipay, R.id.editTextMoney, "100");
        // With a valid amount, wang fails the Alipay account check; after these refusals no screen
        // was started.
        type(alipay, R.id.editTextAlipay, "wang");
        alipay.findViewById(R.id.btnNext).performClick();
        assertTrue(shows(alipay, "请正确填写支付宝帐号"));
        assertEquals(null, shadowOf(alipay).getNextStartedActivity());

        GetCashBankActivity bank = bankForm();
        type(bank, R.id.editTextBankInformation, "望京支行");
        type(bank, R.id.editTextMoney, "100");
        // An empty card number is refused first, before the amount is looked at.
        bank.findViewById(R.id.btnNext).performClick();
        assertTrue(shows(bank, "请填写收款人储蓄卡卡号"));
        // A number with a wrong check digit is refused too.
        type(bank, R.id.editTextBankCard, "6217001234567890123");
        bank.findViewById(R.id.btnNext).performClick();
        assertTrue(shows(bank, "请正确填写银行卡号"));
        // The valid card passes, so the oversized amount is what is refused next, and no confirm
        // screen starts.
        type(bank, R.id.editTextBankCard, "6217001234567890122");
        type(bank, R.id.editTextMoney, "99999999999");
        bank.findViewById(R.id.btnNext).performClick();
        assertTrue(shows(bank, "可提现金额最多为3,600.00"));
        assertEquals(null, shadowOf(bank).getNextStartedActivity());
    }
}
