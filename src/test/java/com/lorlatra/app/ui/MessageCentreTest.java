/*
 * Exercises landlord 1001's message centre against the stub server. It covers the paged list
 * headed by the system-notice entry, the row layouts, opening every message type, clearing the
 * list, and taps that arrive from push notifications. Each test opens MsgActivity either from the
 * landlord home or with a push Intent. It then waits until the list adapter, the DBHelper message
 * cache and the server store reach the expected state. The @Before step drops the DBHelper
 * singleton and turns HouseManager off, so cached rows and read flags from one test cannot reach
 * the next.
 */
package com.lorlatra.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorlatra.app.app.HouseManager;
import com.lorlatra.app.common.SharedPref;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.MessageItemModel;
import com.lorlatra.fangdong.CancelContractActivity;
import com.lorlatra.fangdong.CashTicketActivity;
import com.lorlatra.fangdong.GetCashTicketRefuseActivity;
import com.lorlatra.fangdong.LandlordMainActivity;
import com.lorlatra.fangdong.MyAccountRemainActivity;
import com.lorlatra.fangdong.NewSignedHouseActivity;
import com.lorlatra.fangdong.PublishHouseFailureActivity;
import com.lorlatra.fangdong.R;
import com.lorlatra.fangdong.SignedHouseActivity;
import com.tencent.android.tpush.XGPushManager;

import de.devland.esperandro.Esperandro;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Reply;
import server.Store;
import server.StubServer;

/** 消息 from the landlord home: the message centre, its rows, the notices it opens and push taps. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest extends MyScreensSupport {

    /** The screen each seeded message type of landlord 1001 opens. */
    private static final Map<Integer, Class<?>> SCREENS = new HashMap<Integer, Class<?>>();

    /**
     * Each type is put with the given screen; if a type were listed twice, the later put would
     * win.
     */
    private static void screen(Class<?> screen, int... types) {
        for (int type : types) {
            SCREENS.put(type, screen);
        }
    }

    static {
        // Several types share a screen. The open test looks up every opened message's type here,
        // so a seeded type missing from the map makes SCREENS.get return null and the test throw.
        screen(SearchHouseDetailActivity.class, 1, 41);
        screen(PublishHouseFailureActivity.class, 7);
        screen(LandlordMainActivity.class, 8, 33);
        screen(CashTicketActivity.class, 9, 11, 31);
        screen(MyAccountRemainActivity.class, 12, 47);
        screen(SignedHouseActivity.class, 13, 15, 53);
        screen(NewSignedHouseActivity.class, 14, 37, 54);
        screen(CancelContractActivity.class, 16, 23);
        screen(GetCashTicketRefuseActivity.class, 30);
        screen(FlashWebViewActivity.class, 39, 40);
        screen(PublishHouseCheckingActivity.class, 42);
    }

    private MsgActivity msg;
    private ListView list;

    /** The message cache is a singleton that would keep an earlier test's rows and read flags. */
    @Before
    public void freshMessageCache() throws Exception {
        // Reflection reaches DBHelper's private static instance and its openHelper field.
        Field instance = DBHelper.class.getDeclaredField("instance");
        Field openHelper = DBHelper.class.getDeclaredField("openHelper");
        instance.setAccessible(true);
        openHelper.setAccessible(true);
        // Before the first test no instance exists, so there is nothing to close. Otherwise the
        // old helper's database is closed before the singleton is cleared.
        if (instance.get(null) != null) {
            ((SQLiteOpenHelper) openHelper.get(instance.get(null))).close();
            instance.set(null, null);
        }
        // The flag starts false in each test; the notice tests wait for the centre to turn it on
        // and, once the newest notice is seen, back off.
        HouseManager.getInstance().setEnabled(false);
    }

    /** Logs landlord 1001 in, taps 消息 on the home and waits for the first page and the notices. */
    private void openMessages() throws Exception {
        logIn("13800000001", "123456");
        // Eleven rows are the notice entry plus a first page of ten messages, which the list test
        // shows as ids 4022 down to 4013.
        messagesFromHome(11);
    }

    private void messagesFromHome(int rows) throws Exception {
        tapMessagesOnHome();
        // Waits on the list and on notice 3 in the local cache together, so a test can read either
        // one straight away.
        waitUntil(() -> data(list).getCount() == rows && DBHelper.getInstance().getSystemMsgItem("3") != null);
    }

    /** Opens the landlord home and taps 消息, without waiting for the list. */
    private void tapMessagesOnHome() {
        LandlordMainActivity home = Robolectric.buildActivity(LandlordMainActivity.class).setup().get();
        // Any activity the home started while being set up is taken off the queue, so the next
        // read sees only what the tap starts.
        shadowOf(home).getNextStartedActivity();
        msg = tap(home, R.id.btn_home_messages, MsgActivity.class);
        list = (ListView) msg.findViewById(R.id.main_msg_listview);
    }

    private void loadMore(int rows) throws Exception {
        msg.findViewById(R.id.mlistview_footer_content).performClick();
        // The wait fixes the total expected after the footer click asks for the next page.
        waitUntil(() -> data(list).getCount() == rows);
    }

    private View row(int index) {
        return data(list).getView(index, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int shown(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    private MessageItemModel message(int index) {
        // The index is 1-based: message(1) is adapter item 0.
        return (MessageItemModel) data(list).getItem(index - 1);
    }

    private JsonObject stored(String table, String field, String value) {
        // Store reads hold the store's lock, the same lock taken when a test changes the store.
        synchronized (server.store()) {
            return server.store().find(table, field, value);
        }
    }

    private int storedMessagesOf(String uid) {
        synchronized (server.store()) {
            return server.store().findAll("messages", "uid", uid).size();
        }
    }

    private Intent pushTap(String payload) {
        // Builds the Intent a push tap delivers: MsgActivity, with the payload carried as XGPush
        // custom content.
        return new Intent(RuntimeEnvironment.getApplication(), MsgActivity.class)
                .putExtra(XGPushManager.EXTRA_CUSTOM_CONTENT, payload);
    }

    @Test
    public void msgListShowsTheNoticeEntryThenTheMessagesPageByPage() throws Exception {
        openMessages();
        assertEquals("4022", message(1).getMsg_id());
        assertEquals("4013", message(10).getMsg_id());
        assertEquals(View.VISIBLE, msg.findViewById(R.id.navibar_right_img).getVisibility());
        assertEquals(View.GONE, msg.findViewById(R.id.null_notification).getVisibility());

        // Pages of ten give 11 rows, then 21, then all of 1001's stored messages plus the entry.
        // The oldest message, 4001, is message 22.
        loadMore(21);
        loadMore(storedMessagesOf("1001") + 1);
        assertEquals("4001", message(22).getMsg_id());
    }

    @Test
    public void msgOpenOpensEachTypesScreenAndMarksTheMessageRead() throws Exception {
        openMessages();
        loadMore(21);
        // Twenty-three rows hold 22 messages, and the loop opens each of them in turn.
        loadMore(23);
        for (int i = 1; i <= 22; i++) {
            MessageItemModel item = message(i);
            // Message i is tapped at list position i+1.
            tapRow(list, i + 1);
            Intent opened = shadowOf(msg).getNextStartedActivity();
            assertEquals("type " + item.getMsg_type(), SCREENS.get(item.getMsg_type()).getName(),
                    opened.getComponent().getClassName());
            // Screens take the house id as either tid or torch_id. Whichever is set must name a
            // house owned by 1001, except for type 1, whose house belongs to 1601.
            String tid = opened.hasExtra("tid") ? opened.getStringExtra("tid") : opened.getStringExtra("torch_id");
            if (tid != null) {
                String owner = Store.str(stored("houses", "id", tid), "uid");
                assertEquals(item.getMsg_type() == 1 ? "1601" : "1001", owner);
            }
            // A passed bespeak id must belong to the same house id.
            if (opened.hasExtra("torch_bespeak_id")) {
                JsonObject bespeak = stored("bespeaks", "torch_bespeak_id",
                        String.valueOf(opened.getIntExtra("torch_bespeak_id", 0)));
                assertEquals(tid, Store.str(bespeak, "torch_id"));
            }
        }
        // Every message of 1001 must end up read on the server; other users' messages are ignored.
        waitUntil(() -> rows("messages").stream().allMatch(m -> Store.integer(m, "is_read", 0) == 1
                || !"1001".equals(Store.str(m, "uid"))));
        // The first two messages, now read, lose their unread mark in the list.
        assertEquals(View.GONE, shown(row(1), R.id.main_msg_prompt_imv01));
        assertEquals(View.GONE, shown(row(2), R.id.main_msg_prompt_imv01));
    }

    @Test
    public void msgRowsShowEachKindWithItsSenderColourAndMarks() throws Exception {
        openMessages();
        waitUntil(() -> HouseManager.getInstance().isEnabled());
        View notices = row(0);
        // The notice entry shows the newest notice's title with its mark visible.
        assertEquals("系统通知", text(notices, R.id.main_msg_sys_item_tv01));
        assertEquals("春节服务安排", text(notices, R.id.main_msg_sys_item_tv03));
        assertEquals(View.VISIBLE, shown(notices, R.id.main_msg_sys_item_imv02));

        View house = row(1);
        assertEquals("周房东", text(house, R.id.main_msg_recommend_item_tv02));
        assertEquals("望京花园 主卧", text(house, R.id.main_msg_recommend_item_tv03));
        assertEquals("￥3000 元/月", text(house, R.id.main_msg_recommend_date_tv));
        assertEquals("拎包入住", text(house, R.id.my_mycollect_item_02));
        assertEquals(View.GONE, shown(house, R.id.my_mycollect_item_03));
        assertEquals(View.VISIBLE, shown(house, R.id.main_msg_prompt_imv01));

        View request = row(2);
        assertEquals("小陈", text(request, R.id.main_my_user_tv));
        assertEquals("签约申请", text(request, R.id.txt_msg_title));
        assertEquals("望京花园 主卧", text(request, R.id.main_my_user_tv2));
        assertEquals("2025-07-21 09:00", text(request, R.id.main_msg_order_date_tv));
        TextView title = (TextView) request.findViewById(R.id.txt_msg_title);
        // The request row's title is disabled yet selected. The handled request in row 3 shows the
        // same title with 已处理 added.
        assertTrue(!title.isEnabled() && title.isSelected());

        assertEquals("签约申请（已处理）", text(row(3), R.id.txt_msg_title));
        View notice = row(4);
        assertEquals("通知", text(notice, R.id.main_my_user_tv));
        assertEquals("房源审核未通过", text(notice, R.id.txt_msg_title));
        assertEquals(View.GONE, shown(row(10), R.id.main_msg_prompt_imv01));
    }

    @Test
    public void aRecycledRowShowsTheMessageBoundToIt() throws Exception {
        // A type-5 message for 1001 is added to the store before the list loads.
        JsonObject older = new JsonObject();
        older.addProperty("msg_id", "4030");
        older.addProperty("uid", "1001");
        older.addProperty("msg_type", 5);
        older.addProperty("msg_title", "房源提醒");
        older.addProperty("msg", "请更新房源信息");
        older.addProperty("create_time", "2025-07-30 09:00");
        synchronized (server.store()) {
            server.store().table("messages").add(older);
        }
        openMessages();
        // row(2) is passed as the convertView, so the adapter must rebind a view built for another
        // row. The checks expect position 1's own fields, not leftovers from row 2.
        View rebound = data(list).getView(1, row(2), list);
        assertEquals("房源提醒", text(rebound, R.id.txt_msg_title));
        assertEquals("请更新房源信息", text(rebound, R.id.main_msg_order_tv_02));
        assertEquals("2025-07-30 09:00", text(rebound, R.id.main_msg_order_date_tv));
    }

    @Test
    public void aReplyWithoutAPageShowsTheEmptyList() throws Exception {
        logIn("13800000001", "123456");
        // The list call is answered with a bare OK carrying no page, which must show the
        // empty-list views.
        server.on("setting.action", "newUserMessageList", (call, store) -> Reply.ok());
        tapMessagesOnHome();
        waitUntil(() -> msg.findViewById(R.id.null_notification).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, msg.findViewById(R.id.layout_no_data).getVisibility());
    }

    @Test
    public void aRequestAnsweredFromItsMessageReadsHandled() throws Exception {
        openMessages();
        tapRow(list, 3);
        SignedHouseActivity request = next(msg, SignedHouseActivity.class);
        waitUntil(() -> "小陈".equals(text(request.getWindow().getDecorView(), R.id.signedUserName)));
        // Position 3 opened the signing request from bespeak 3002. Refusing with the second reason
        // counts as done once is_contract on that bespeak is no longer 0.
        request.findViewById(R.id.btnRefuse).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_reject_reason_2).performClick();
        waitUntil(() -> Store.integer(stored("bespeaks", "torch_bespeak_id", "3002"), "is_contract", 0) != 0);

        // Reopening the centre reloads the list, and the answered request must now read as
        // handled.
        messagesFromHome(11);
        assertEquals("签约申请（已处理）", text(row(2), R.id.txt_msg_title));
    }

    @Test
    public void aFailedLoadMoreIsTriedAgainWithTheSamePage() throws Exception {
        openMessages();
        // With the server stopped, the footer click must end in a failure toast.
        server.stop();
        msg.findViewById(R.id.mlistview_footer_content).performClick();
        // async-http tries a refused connection three more times, 1.5 s apart, before it fails.
        for (int i = 0; i < 600 && ShadowToast.getTextOfLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertNotNull("the load did not fail", ShadowToast.getTextOfLatestToast());
        // Once the server listens again, the footer must ask for the same page, so message 11 is
        // 4012, the one after 4013.
        server.listen(StubServer.DEFAULT_PORT);

        loadMore(21);
        assertEquals("4012", message(11).getMsg_id());
    }

    @Test
    public void sysNoticesOpenFromTheEntryWhichThenReadsSeen() throws Exception {
        openMessages();
        waitUntil(() -> HouseManager.getInstance().isEnabled());
        tapRow(list, 1);
        SysMsgActivity notices = next(msg, SysMsgActivity.class);
        // Opening the notices stores 3, the newest notice id, as the seen id in SharedPref, and
        // the entry's mark disappears.
        assertEquals("3", Esperandro.getPreferences(SharedPref.class, msg).systemMsgId());
        assertEquals(View.GONE, shown(row(0), R.id.main_msg_sys_item_imv02));

        ListView rows = (ListView) notices.findViewById(R.id.sys_msg_listview);
        waitUntil(() -> rows.getAdapter().getCount() == 3);
        View newest = rows.getAdapter().getView(0, null, rows);
        assertEquals("春节服务安排", text(newest, R.id.main_msg_sys_item_tv01));
        assertEquals("春节期间客服照常在线", text(newest, R.id.main_msg_sys_item_tv03));
        tapRow(rows, 0);
        // Tapping a notice clears that notice's own mark as well.
        assertEquals(View.GONE, shown(rows.getAdapter().getView(0, null, rows), R.id.main_msg_sys_item_imv02));
        SysMessageInfoActivity article = next(notices, SysMessageInfoActivity.class);
        waitUntil(() -> "春节服务安排".equals(text(article.getWindow().getDecorView(), R.id.txt_article_title)));
        assertEquals("春节期间客服照常在线，看房与签约不受影响。",
                text(article.getWindow().getDecorView(), R.id.txt_article_content));

        // The newest notice seen, the entry stays unmarked when the centre opens again.
        HouseManager.getInstance().setEnabled(true);
        messagesFromHome(11);
        waitUntil(() -> !HouseManager.getInstance().isEnabled());
    }

    @Test
    public void msgClearEmptiesTheListAtOnceAndOnTheServer() throws Exception {
        openMessages();
        // After the confirm, the list must drop to the notice entry alone with no wait. The server
        // must then delete 1001's messages and keep 1002's one.
        msg.findViewById(R.id.navibar_right_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn).performClick();

        assertEquals(1, data(list).getCount());
        assertEquals(View.VISIBLE, msg.findViewById(R.id.layout_no_data).getVisibility());
        assertEquals(View.INVISIBLE, msg.findViewById(R.id.navibar_right_img).getVisibility());
        waitUntil(() -> storedMessagesOf("1001") == 0);
        assertEquals(1, storedMessagesOf("1002"));
    }

    @Test
    public void pushOpenRoutesTheTappedNotificationAndMarksItRead() throws Exception {
        logIn("13800000001", "123456");
        // A type 13 push opens SignedHouseActivity straight away, with the payload's tid sent as
        // torch_id and pay_type as payType.
        msg = Robolectric.buildActivity(MsgActivity.class, pushTap(
                "{\"t\":13,\"msg_id\":\"4021\",\"tid\":\"2001\",\"torch_bespeak_id\":3002,\"pay_type\":1,\"is_new\":0}"))
                .setup().get();

        Intent opened = shadowOf(msg).getNextStartedActivity();
        assertEquals(SignedHouseActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(3002, opened.getIntExtra("torch_bespeak_id", 0));
        assertEquals("2001", opened.getStringExtra("torch_id"));
        assertEquals(1, opened.getIntExtra("payType", 0));
        // The message is read in the local cache at once and marked read on the server afterwards.
        assertTrue(DBHelper.getInstance().isMessageItemReaded("4021"));
        waitUntil(() -> Store.integer(stored("messages", "msg_id", "4021"), "is_read", 0) == 1);
    }

    @Test
    public void pushArticlesAndRefusalsOpenTheirPagesOncePerTap() throws Exception {
        logIn("13800000001", "123456");
        Activity tapped = Robolectric.buildActivity(MsgActivity.class,
                pushTap("{\"t\":10,\"action_type\":1,\"article_id\":\"2\"}")).setup().get();
        // Type 10 with action_type 1 opens the article named by article_id. With action_type 2 it
        // views the url through ACTION_VIEW. With action_type 1 and no article_id it only shows a
        // toast.
        assertEquals("2", next(tapped, SysMessageInfoActivity.class).getIntent().getStringExtra("article_id"));

        tapped = Robolectric.buildActivity(MsgActivity.class,
                pushTap("{\"t\":10,\"action_type\":2,\"url\":\"http://127.0.0.1:18080/about.html\"}")).setup().get();
        Intent view = shadowOf(tapped).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1:18080/about.html", view.getDataString());

        Robolectric.buildActivity(MsgActivity.class, pushTap("{\"t\":10,\"action_type\":1}")).setup();
        assertEquals("打开文章失败", ShadowToast.getTextOfLatestToast());

        ActivityController<MsgActivity> refused = Robolectric.buildActivity(
                MsgActivity.class, pushTap("{\"t\":30,\"msg_id\":\"4018\",\"msg\":\"国贸公寓#出租证明不全\"}")).setup();
        Intent refusal = shadowOf(refused.get()).getNextStartedActivity();
        assertEquals("国贸公寓", refusal.getStringExtra("community_name"));
        assertEquals("出租证明不全", refusal.getStringExtra("refuseReason"));
        // Pausing and resuming must not start the refusal page a second time.
        refused.pause().resume();
        assertNull(shadowOf(refused.get()).getNextStartedActivity());
    }

    @Test
    public void msgLoginPromptsThenLoadsTheMessagesOnceLoggedIn() throws Exception {
        tapMessagesOnHome();
        // Without a login the centre shows the login view rather than the no-data view.
        assertEquals(View.VISIBLE, msg.findViewById(R.id.layout_login_view).getVisibility());
        assertEquals(View.GONE, msg.findViewById(R.id.layout_no_data).getVisibility());

        msg.findViewById(R.id.btn_login).performClick();
        Intent verify = shadowOf(msg).getNextStartedActivity();
        assertEquals(VerifyPhoneFirstActivity.class.getName(), verify.getComponent().getClassName());
        logIn("13800000001", "123456");
        // The RESULT_OK is fed back by hand; the centre must then load the first page and stay
        // open.
        shadowOf(msg).receiveResult(verify, Activity.RESULT_OK, null);

        waitUntil(() -> data(list).getCount() == 11);
        assertEquals(View.GONE, msg.findViewById(R.id.null_notification).getVisibility());
        assertFalse(msg.isFinishing());
    }
}
