/*
 * Drives the cash-ticket screens against the server: tickets(count) logs the seed landlord in,
 * builds the list with no extras and waits for count data rows, and tap and entries step from a
 * row to the screen it starts. Rows are read through the wrapped adapter, so counts and positions
 * skip the list's header and footer. Tests that check the server's side read its store's rows
 * afterwards, and seed changes are made under the store's lock before any screen loads.
 */
package com.lorlatra.fangdong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Cash tickets: the list, one ticket's entries, the payout claim and a refused claim. */
@RunWith(RobolectricTestRunner.class)
public class CashTicketTest extends AccountTestSupport {

    /** The cash tickets of the seed landlord, opened as the messages screen opens them (no extras). */
    private CashTicketActivity tickets(int count) throws Exception {
        logIn("13800000001", "123456");
        final CashTicketActivity tickets = Robolectric.buildActivity(CashTicketActivity.class).setup().get();
        // Only data rows are counted, so callers pass the count the seed data gives (2) or a full
        // first page (20).
        waitUntil(() -> rows(tickets).getCount() == count);
        return tickets;
    }

    private static ListAdapter rows(Activity screen) {
        // The ListView wraps its data adapter in a HeaderViewListAdapter because it carries a
        // header and a footer; the wrapped adapter's position 0 is the first ticket.
        return ((HeaderViewListAdapter) ((ListView) screen.findViewById(R.id.listViewMain)).getAdapter())
                .getWrappedAdapter();
    }

    private static View row(Activity screen, int position) {
        // Passing null as convertView builds a fresh row view on each call, so a row read before a
        // reload keeps its old texts; tests read the row again after each change.
        return rows(screen).getView(position, null, (ListView) screen.findViewById(R.id.listViewMain));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the ticket at position (0 = first) and builds the screen it opens. */
    private static <T extends Activity> T tap(CashTicketActivity tickets, int position, Class<T> screen) {
        ((ListView) tickets.findViewById(R.id.listViewMain)).performItemClick(null, position + 1, position + 1);
        // The click above uses position + 1 because ListView position 0 is the header;
        // tap(tickets, 1, ...) clicks ListView position 2, the second ticket.
        return next(tickets, screen);
    }

    /** The entries of the first ticket (7001: two entries and the claim button). */
    private CashTicketInformationActivity entries() throws Exception {
        final CashTicketInformationActivity entries = tap(tickets(2), 0, CashTicketInformationActivity.class);
        waitUntil(() -> rows(entries).getCount() == 3);
        return entries;
    }

    @Test
    public void cashTickets() throws Exception {
        CashTicketActivity tickets = tickets(2);
        View first = row(tickets, 0);
        assertEquals("500元", text(first, R.id.txt_cash_ticket_price));
        assertEquals("望京花园", text(first, R.id.cash_ticket_name));
        assertEquals("内含2张", text(first, R.id.txt_cash_ticket_condition_desc));
        assertEquals("有效期至 2025-12-31", text(first, R.id.txt_cash_ticket_time));
        assertEquals(View.GONE, tickets.findViewById(R.id.layoutNoData).getVisibility());
    }

    @Test
    public void tappingTheListHeaderOpensNothing() throws Exception {
        CashTicketActivity tickets = tickets(2);
        ((ListView) tickets.findViewById(R.id.listViewMain)).performItemClick(null, 0, 0);
        // ListView position 0 is the header, so the click above starts no screen.
        assertEquals(null, shadowOf(tickets).getNextStartedActivity());
    }

    @Test
    public void ticketEntries() throws Exception {
        CashTicketInformationActivity entries = entries();
        assertEquals("望京花园", ((TextView) entries.findViewById(R.id.navibar_title)).getText().toString());
        // The coupon_id extra shows that the tap passed the first ticket's id, 7001, to the
        // entries screen.
        assertEquals("7001", entries.getIntent().getStringExtra("coupon_id"));
        View used = row(entries, 0);
        assertEquals("300元", text(used, R.id.txt_cash_ticket_price));
        assertEquals("已领用", text(used, R.id.txt_cash_ticket_status));
        assertEquals("闪电租赔付券", text(used, R.id.cashTicketType));
        View frozen = row(entries, 1);
        assertEquals("冻结中", text(frozen, R.id.txt_cash_ticket_status));
        assertFalse(frozen.findViewById(R.id.layout_cash_ticket_container).isEnabled());
        Button claim = (Button) row(entries, 2).findViewById(R.id.btnOperate);
        assertEquals("申请赔付", claim.getText().toString());
        assertTrue(claim.isEnabled());
    }

    @Test
    public void ticketClaimIsUnderReviewAndTheEntriesReload() throws Exception {
        final CashTicketInformationActivity entries = entries();
        row(entries, 2).findViewById(R.id.btnOperate).performClick();
        waitUntil(() -> dialog() != null && shows(dialog().getWindow().getDecorView(), "你已成功申请闪电租赔付"));
        // The store is read only once the success dialog shows, and by then ticket 7001 must have
        // pay_type 1.
        assertEquals(1, integer(row("cash_tickets", "coupon_id", "7001"), "pay_type"));

        dialog().findViewById(R.id.dialog_confirm_btn).performClick();
        // The reload keeps the page size: both entries come back, and the button shows the review.
        waitUntil(() -> rows(entries).getCount() == 3
                && "赔付审核中".equals(text(row(entries, 2), R.id.btnOperate)));
        assertFalse(row(entries, 2).findViewById(R.id.btnOperate).isEnabled());
    }

    @Test
    public void ticketRefusedShowsTheReasonAndCallsSupport() throws Exception {
        // Position 1 is the second ticket, whose claim was refused, so its tap opens the refusal
        // screen instead of the entries.
        GetCashTicketRefuseActivity refused = tap(tickets(2), 1, GetCashTicketRefuseActivity.class);
        assertEquals("国贸公寓", text(refused, R.id.title));
        assertEquals("失败原因: 出租证明不全", text(refused, R.id.refuseInfo));
        // The contact row starts ACTION_CALL to the support number, not a dialer.
        refused.findViewById(R.id.layoutContact).performClick();
        Intent call = shadowOf(refused).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
    }

    @Test
    public void loadMoreShowsTheNextPageOfTickets() throws Exception {
        // The copies are added under the store's lock so no request reads the table while it
        // grows.
        synchronized (server.store()) {
            for (int i = 0; i < 21; i++) {
                JsonObject ticket = server.store().find("cash_tickets", "coupon_id", "7001").deepCopy();
                // The copies of ticket 7001 get coupon ids 8000 to 8020: 2 seed tickets plus 21
                // copies make 23.
                ticket.addProperty("coupon_id", String.valueOf(8000 + i));
                server.store().table("cash_tickets").add(ticket);
            }
        }
        // The first load stops at 20 rows, leaving 3 for the next page.
        final CashTicketActivity tickets = tickets(20);
        tickets.findViewById(R.id.mlistview_footer_content).performClick();
        // 20 + 3 = 23 rows after the footer click; index 22 is the last copy added, 8000 + 20 =
        // 8020.
        waitUntil(() -> rows(tickets).getCount() == 23);
        assertEquals("8020", ((li.zhixiang.lframework.database_dao.CashTicket) rows(tickets).getItem(22)).getCoupon_id());
    }

    @Test
    public void networkErrorsReachTheScreenInFront() throws Exception {
        logIn("13800000001", "123456");
        // Stopping the server after logIn makes the list's first request fail, which shows the
        // timeout toast.
        server.stop();
        ActivityController<CashTicketActivity> controller = Robolectric.buildActivity(CashTicketActivity.class).setup();
        waitUntil(() -> controller.get().getString(R.string.request_status_message_net_time_out_error)
                .equals(ShadowToast.getTextOfLatestToast()));
        // Pausing the first screen leaves the next one in front, the one the no-network dialog has
        // to reach.
        controller.pause();

        // With no network, the dialog offers the wireless settings.
        shadowOf((ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // With no active network the new screen's request shows the check-connection dialog, whose
        // confirm button opens the wireless settings.
        CashTicketActivity tickets = Robolectric.buildActivity(CashTicketActivity.class).setup().get();
        waitUntil(() -> dialog() != null && shows(dialog().getWindow().getDecorView(), tickets.getString(R.string.check_connection)));
        dialog().findViewById(R.id.dialog_confirm_btn).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(tickets).getNextStartedActivity().getAction());
    }
}
