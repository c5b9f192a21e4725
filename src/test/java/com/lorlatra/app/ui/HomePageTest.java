/*
 * Checks the landlord home page against the test server. Banners load into the ViewPager and open
 * articles, the four tiles and the publish button start their screens, and a second back press
 * exits. The unread dot follows the newest stored system message, and a failed banner load hides
 * the pager. Helpers read and write the server's store under its lock and poll for results,
 * because every load is asynchronous. The unread check needs the main looper advanced by 500 ms
 * after the home opens.
 */
package com.lorlatra.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorlatra.app.adapter.ImageAdapter;
import com.lorlatra.app.common.SharedPref;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.SystemMsgModel;
import com.lorlatra.fangdong.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import de.devland.esperandro.Esperandro;
import server.Reply;

/** The app's home page (首页 on the landlord home): banners, the four tiles, the unread dot and publishing. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest extends SearchTestSupport {

    private int banners() {
        // Server request threads share the store, so it is read under its monitor, the same lock
        // addSystemMessage writes under.
        synchronized (server.store()) {
            return server.store().table("banners").size();
        }
    }

    /** Taps a tile (or button) of the home and returns the class of the screen it starts. */
    private static String tapOpens(MainActivity home, int id) {
        home.findViewById(id).performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue, so each tap reads only
        // the screen it started.
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeShowsTheBannersAndTilesAndExitsOnASecondBack() throws Exception {
        logIn("13800000001", "123456");
        MainActivity home = openFromHome(R.id.btn_home_index, MainActivity.class);
        ViewPager pager = (ViewPager) home.findViewById(R.id.view_pager);
        int count = banners();
        // Banners arrive asynchronously. The expected count is the number of banner rows in the
        // store, read before the wait.
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == count);

        ((ImageAdapter) pager.getAdapter()).getView(1, null, pager).performClick();
        SysMessageInfoActivity info = open(home, SysMessageInfoActivity.class);
        assertEquals("2", info.getIntent().getStringExtra("article_id"));
        TextView content = (TextView) info.findViewById(R.id.txt_article_content);
        waitUntil(() -> content.getText().toString().equals("租客按月在线支付房租，租金到账后可随时提现到您的银行卡。"));
        assertEquals("安心收租", ((TextView) info.findViewById(R.id.txt_article_title)).getText().toString());

        assertEquals(SearchHouseActivity.class.getName(), tapOpens(home, R.id.btn_search_house));
        assertEquals(My_MyLookHouse_Activity.class.getName(), tapOpens(home, R.id.btn_house_letout));
        assertEquals(MsgActivity.class.getName(), tapOpens(home, R.id.btn_system_msg));
        assertEquals(MyActivity.class.getName(), tapOpens(home, R.id.btn_my_house));

        // The first back press only warns. The second finishes the home with result code 8000.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
        assertEquals(8000, shadowOf(home).getResultCode());
    }

    @Test
    public void homeHidesTheBannersWhenTheyFailToLoad() throws Exception {
        // gallaryList is answered with failure code 0, so the screen hides both the pager and its
        // indicator.
        server.on("setting.action", "gallaryList", (call, store) -> Reply.fail(0, "服务器繁忙"));
        MainActivity home = openFromHome(R.id.btn_home_index, MainActivity.class);
        View pager = home.findViewById(R.id.view_pager);
        waitUntil(() -> pager.getVisibility() == View.GONE);
        assertEquals(View.GONE, home.findViewById(R.id.icon_indicator).getVisibility());
    }

    /** Adds a system message to the store; the newest is the one with the highest id. */
    private void addSystemMessage(String id) {
        JsonObject message = new JsonObject();
        message.addProperty("id", id);
        message.addProperty("title", "通知" + id);
        // The row is written under the store's lock, so a server thread serving the list never
        // reads the table mid-change.
        synchronized (server.store()) {
            server.store().table("system_messages").add(message);
        }
    }

    /** Opens the home page and waits until its unread check (500 ms after the start) has stored message id. */
    private static MainActivity homeAfterUnreadCheck(String id) throws Exception {
        MainActivity home = openFromHome(R.id.btn_home_index, MainActivity.class);
        // idleFor runs the main looper's tasks due within 500 ms, which starts the unread check.
        // The reply is handled off the main thread, so the cache is then polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitUntil(() -> {
            // The wait ends once the cache holds the given id, so the visibility assertions do not
            // depend on reply timing.
            for (SystemMsgModel message : DBHelper.getInstance().getSystemMsg()) {
                if (id.equals(message.getId())) {
                    return true;
                }
            }
            return false;
        });
        return home;
    }

    @Test
    public void homeUnreadDotShowsWhileTheNewestSystemMessageIsNotOpened() throws Exception {
        logIn("13800000001", "123456");
        addSystemMessage("9001");
        // Storing 9001 as the last seen system message id marks the newest message as seen, so the
        // dot stays hidden.
        Esperandro.getPreferences(SharedPref.class, RuntimeEnvironment.getApplication()).systemMsgId("9001");
        MainActivity home = homeAfterUnreadCheck("9001");
        assertEquals(View.GONE, home.findViewById(R.id.main_msg_prompt_imv01).getVisibility());

        // The newer id 9002 differs from the stored 9001, so the dot shows until the message tile
        // is tapped.
        addSystemMessage("9002");
        MainActivity again = homeAfterUnreadCheck("9002");
        assertEquals(View.VISIBLE, again.findViewById(R.id.main_msg_prompt_imv01).getVisibility());
        again.findViewById(R.id.btn_system_msg).performClick();
        assertEquals(View.GONE, again.findViewById(R.id.main_msg_prompt_imv01).getVisibility());
    }

    @Test
    public void homePublishOpensTheLandlordsHousesOrWithoutANumberTheSimpleShare() throws Exception {
        // Before logIn there is no verified number. The publish tile asks for phone verification
        // first, and the right button opens the simple share.
        MainActivity guest = openFromHome(R.id.btn_home_index, MainActivity.class);
        assertEquals(VerifyPhoneFirstActivity.class.getName(), tapOpens(guest, R.id.btn_house_letout));
        assertEquals(ShareHouseActivity.class.getName(), tapOpens(guest, R.id.navibar_right_btn));

        logIn("13800000001", "123456");
        MainActivity home = openFromHome(R.id.btn_home_index, MainActivity.class);
        // After login the right button reads 发布 and opens the landlord's publish list instead of
        // the share.
        assertEquals("发布", ((TextView) home.findViewById(R.id.navibar_right_btn)).getText().toString());
        assertEquals(UserPublishHouseList2Activity.class.getName(), tapOpens(home, R.id.navibar_right_btn));
    }
}
