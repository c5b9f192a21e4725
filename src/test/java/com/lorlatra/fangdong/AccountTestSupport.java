package com.lorlatra.fangdong;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.Store;

/** Helpers of the landlord-account tests: the home, the next screen, typing, and what a screen or the server shows. */
public abstract class AccountTestSupport extends ServerTestSupport {

    @Before
    public void guideAlreadySeen() {
        RuntimeEnvironment.getApplication().getSharedPreferences("cache", Context.MODE_PRIVATE)
                .edit().putBoolean("key_first_start", false).commit();
    }

    /** Logs the seed landlord in and opens the landlord home. */
    protected LandlordMainActivity home() throws Exception {
        logIn("13800000001", "123456");
        return Robolectric.buildActivity(LandlordMainActivity.class).setup().get();
    }

    /** Clicks the view and builds the screen it starts, which must be of that class. */
    protected static <T extends Activity> T open(Activity from, int viewId, Class<T> screen) {
        from.findViewById(viewId).performClick();
        return next(from, screen);
    }

    /** Builds the screen that from started last, which must be of that class. */
    protected static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Lets the main looper's clock run, for the nav buttons' 200 ms and other delays. */
    protected static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** True when a TextView under root shows exactly this text (a tip bar included). */
    protected static boolean shows(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    protected static boolean shows(Activity screen, String text) {
        return shows(screen.getWindow().getDecorView(), text);
    }

    /** The dialog shown last, or null. */
    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** A copy of the server's row, read under the store's lock. */
    protected JsonObject row(String table, String field, String value) {
        synchronized (server.store()) {
            JsonObject row = server.store().find(table, field, value);
            return row == null ? null : row.deepCopy();
        }
    }

    protected List<JsonObject> rows(String table, String field, String value) {
        synchronized (server.store()) {
            return server.store().findAll(table, field, value);
        }
    }

    protected static int integer(JsonObject row, String field) {
        return Store.integer(row, field, -1);
    }
}
