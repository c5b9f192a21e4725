package com.lorlatra.fangdong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.HouseDetailModel;
import com.lorlatra.app.widget.dialog.BottomDialogBuilder;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The contract screens as the app reaches them: the landlord home, a house row, a request of the
 * house; then clicks, typed text, dialogs and the tip bar of the fangdong shell.
 */
public abstract class ContractTestSupport extends ServerTestSupport {

    /** Landlord 1004's houses: 2201 and 2202 published with requests, 2203 ended, 2204 awaiting move-in. */
    protected static final String LANDLORD = "13800000004";

    /**
     * The guide counts as seen. The app's cache starts empty: DBHelper, a singleton, would keep the
     * database of an earlier test, so it is opened again on this test's files.
     */
    @Before
    public void freshApp() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("cache", Context.MODE_PRIVATE)
                .edit().putBoolean("key_first_start", false).commit();
        Field instance = DBHelper.class.getDeclaredField("instance");
        Field openHelper = DBHelper.class.getDeclaredField("openHelper");
        instance.setAccessible(true);
        openHelper.setAccessible(true);
        if (instance.get(null) != null) {
            ((SQLiteOpenHelper) openHelper.get(instance.get(null))).close();
            instance.set(null, null);
        }
    }

    /** Logs the landlord in (password 123456) and opens the home once his houses show. */
    protected LandlordMainActivity home(String mobile) throws Exception {
        return home(mobile, "123456");
    }

    protected LandlordMainActivity home(String mobile, String password) throws Exception {
        logIn(mobile, password);
        LandlordMainActivity home = Robolectric.buildActivity(LandlordMainActivity.class).setup().get();
        final ListView list = (ListView) home.findViewById(R.id.listViewMain);
        waitUntil(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() > 0);
        return home;
    }

    /** Taps the house's row. */
    protected void tapHouse(LandlordMainActivity home, String houseId) {
        ListView list = (ListView) home.findViewById(R.id.listViewMain);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (houseId.equals(((HouseDetailModel) list.getAdapter().getItem(i)).getId())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no row for house " + houseId);
    }

    /** Taps the house's row and returns the screen it starts. */
    protected Intent openHouse(LandlordMainActivity home, String houseId) throws Exception {
        tapHouse(home, houseId);
        return next(home);
    }

    /** Waits for the next screen the activity starts and returns it. */
    protected static Intent next(Activity activity) throws Exception {
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps the published house, then the row of its request list that contains text; returns the screen it starts. */
    protected Intent tapRequest(LandlordMainActivity home, String houseId, String text) throws Exception {
        tapHouse(home, houseId);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof BottomDialogBuilder
                && ShadowDialog.getLatestDialog().isShowing());
        ListView rows = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (String.valueOf(rows.getAdapter().getItem(i)).contains(text)) {
                rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, i);
                return shadowOf(home).getNextStartedActivity();
            }
        }
        throw new AssertionError("no request row with " + text);
    }

    /** Builds the screen the intent names, as the system would start it. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T start(Intent intent) throws Exception {
        assertNotNull("no screen was started", intent);
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Starts the screen and waits until the view with textId shows the text (its data has come). */
    protected static <T extends Activity> T open(Intent intent, int textId, String expected) throws Exception {
        final T screen = start(intent);
        waitUntil(() -> expected.equals(text(screen, textId)));
        return screen;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Taps the nav bar's back button. */
    protected static void back(Activity activity) {
        click(activity, R.id.navibar_left_btn);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
    }

    /** Opens the screen's "more" menu with the nav bar's right button. */
    protected static void openMenu(Activity activity) {
        click(activity, R.id.navibar_right_btn);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_drop_menu).getVisibility());
    }

    /** Clicks a view of the dialog shown last (a MessageDialog's dialog_confirm_btn, a reason...). */
    protected static void clickInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        idle();
    }

    /** The text of the tip bar the shell showed last, or "" when none shows. */
    protected static String tip(Activity activity) {
        ViewGroup shell = (ViewGroup) activity.findViewById(R.id.main_top_menu).getParent();
        for (int i = shell.getChildCount() - 1; i >= 0; i--) {
            View child = shell.getChildAt(i);
            if (child instanceof RelativeLayout && child.getId() == View.NO_ID && ((ViewGroup) child).getChildCount() > 0
                    && ((ViewGroup) child).getChildAt(0) instanceof TextView) {
                ViewGroup tips = (ViewGroup) child;
                return ((TextView) tips.getChildAt(tips.getChildCount() - 1)).getText().toString();
            }
        }
        return "";
    }

    /** A row of the stand-in server's store, read under its lock. */
    protected JsonObject row(String table, String field, String value) {
        synchronized (server.store()) {
            JsonObject row = server.store().find(table, field, value);
            return row == null ? null : row.deepCopy();
        }
    }

    protected int bespeakField(int bespeakId, String field) {
        return row("bespeaks", "torch_bespeak_id", String.valueOf(bespeakId)).get(field).getAsInt();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
