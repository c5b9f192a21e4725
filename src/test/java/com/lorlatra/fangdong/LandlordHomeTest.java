/*
 * Drives the landlord home screen under Robolectric against the test server that ServerTestSupport
 * starts. It covers two states: logged in, where the house list fills from the server, and logged
 * out, where the screen starts phone verification and shows its login panel. Each test sets the
 * preferences first and only then builds the activity. Because the server answers on other
 * threads, each test polls with waitUntil until the screen reflects the reply.
 */
package com.lorlatra.fangdong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlatra.app.database.HouseDetailModel;
import com.lorlatra.app.ui.LoginAccountActivity;
import com.lorlatra.app.ui.VerifyPhoneFirstActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Landlord home: the logged-in landlord's houses from the server; a logged-out user logs in first. */
@RunWith(RobolectricTestRunner.class)
public class LandlordHomeTest extends ServerTestSupport {

    @Before
    public void guideAlreadySeen() {
        // Uses commit rather than apply, so the flag is already stored when a test builds its
        // activity, and every test starts past the first-start state.
        RuntimeEnvironment.getApplication().getSharedPreferences("cache", Context.MODE_PRIVATE)
                .edit().putBoolean("key_first_start", false).commit();
    }

    private static String text(View row, int id) {
        // Throws if the id is missing from the row or is not a TextView, which fails the test at
        // that check.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void landlordHomeShowsTheLandlordsHousesWithStatusLabels() throws Exception {
        // Logs in before the home is built; the other test shows that a home built while logged
        // out starts the login flow instead of loading houses.
        logIn("13800000001", "123456");
        LandlordMainActivity home = Robolectric.buildActivity(LandlordMainActivity.class).setup().get();
        final ListView list = (ListView) home.findViewById(R.id.listViewMain);
        // Waits for six rows and a visible list together; waitUntil gives up after 200 polls
        // spaced 25 ms apart, about five seconds.
        waitUntil(() -> list.getAdapter().getCount() == 6 && list.getVisibility() == View.VISIBLE);

        // Rows are keyed by house id so the checks hold whatever order the server returns the
        // houses in.
        Map<String, View> rows = new HashMap<String, View>();
        for (int i = 0; i < 6; i++) {
            HouseDetailModel house = (HouseDetailModel) list.getAdapter().getItem(i);
            // A null convertView makes the adapter build a fresh row for each position.
            rows.put(house.getId(), list.getAdapter().getView(i, null, list));
        }
        // House 2001 carries an empty status label, while each of the other five houses shows its
        // own label.
        assertEquals("", text(rows.get("2001"), R.id.status));
        assertEquals("已出租", text(rows.get("2002"), R.id.status));
        assertEquals("审核中", text(rows.get("2003"), R.id.status));
        assertEquals("审核失败", text(rows.get("2004"), R.id.status));
        assertEquals("已下架", text(rows.get("2005"), R.id.status));
        assertEquals("未发布", text(rows.get("2006"), R.id.status));
        assertEquals("望京 望京花园", text(rows.get("2001"), R.id.communityName));
        // The count of unhandled messages for house 2001 is shown in the text, and the next check
        // requires that view to be visible.
        assertEquals("您有2条未处理消息", text(rows.get("2001"), R.id.unhandle_message));
        assertEquals(View.VISIBLE, rows.get("2001").findViewById(R.id.unhandle_message).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.layout_login).getVisibility());
    }

    @Test
    public void landlordHomeSendsALoggedOutUserToLogIn() throws Exception {
        LandlordMainActivity home = Robolectric.buildActivity(LandlordMainActivity.class).setup().get();
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(VerifyPhoneFirstActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_login).getVisibility());

        // The prompt's password login returns to the home instead of opening another one.
        home.findViewById(R.id.btn_login_account).performClick();
        Intent accountLogin = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginAccountActivity.class.getName(), accountLogin.getComponent().getClassName());
        // The login intent must carry a requestCode extra other than 0, which is also the default
        // read when the extra is absent.
        assertNotEquals(0, accountLogin.getIntExtra("requestCode", 0));

        // Once logged in, the login screen reports OK and the houses load.
        logIn("13800000002", "abc123");
        // The second account is logged in first and only then is the OK result delivered, so the
        // reload that follows finds two houses.
        shadowOf(home).receiveResult(accountLogin, Activity.RESULT_OK, null);
        final ListView list = (ListView) home.findViewById(R.id.listViewMain);
        waitUntil(() -> list.getAdapter().getCount() == 2 && list.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.layout_login).getVisibility());
    }
}
