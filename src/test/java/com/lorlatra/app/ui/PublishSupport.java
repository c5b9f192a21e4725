package com.lorlatra.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorlatra.app.app.AccountManager;
import com.lorlatra.fangdong.R;
import com.lorlatra.fangdong.ServerTestSupport;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Helpers of the publish tests: opening screens as the app does, clicks, typed text, the store. */
public abstract class PublishSupport extends ServerTestSupport {

    @Before
    public void guideAlreadySeen() {
        RuntimeEnvironment.getApplication().getSharedPreferences("cache", Context.MODE_PRIVATE)
                .edit().putBoolean("key_first_start", false).commit();
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen the activity started last, checked to be of this type, built with its intent. */
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** Runs the main looper; ms > 0 also lets that much time pass (the bases' delayed clicks). */
    protected static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle(0);
    }

    /** Fills the brief as a whole flat of one room let by the year, and sends it. */
    protected static void sendOneRoomBrief(Activity brief) {
        click(brief, R.id.btnRentType1);
        click(brief, R.id.btnHouseTypeNormal);
        click(brief, R.id.btn_year_rent);
        click(brief, R.id.btn_plus_room_0);
        click(brief, R.id.btn_next_step);
    }

    /** A tap on the nav bar's right button, which the fangdong base answers 200 ms later. */
    protected static void clickRight(Activity activity) {
        click(activity, R.id.navibar_right_btn);
        idle(300);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** True when a shown TextView of the screen (tips included) reads exactly this text. */
    protected static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    protected static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the confirm (right) or cancel (left) button of the dialog shown last. */
    protected static void answerDialog(boolean confirm) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        View button = dialog.findViewById(confirm ? R.id.dialog_confirm_btn : R.id.dialog_cancel_btn);
        if (button == null) {
            button = dialog.findViewById(confirm ? R.id.dialog_bottom_confirm_btn : R.id.dialog_bottom_cancel_btn);
        }
        button.performClick();
        idle(0);
    }

    /** The text of a view in row position of the list. */
    protected static String rowText(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    /** Logs the landlord in and opens the publish hub of his house, as his house list does; waits for its rows. */
    protected PublishHouseDetailActivity openHub(String tid, String... marks) throws Exception {
        if (!AccountManager.getInstance().hasMobile()) {
            logIn("13800000001", "123456");
        }
        set(tid, marks);
        final PublishHouseDetailActivity hub = open(PublishHouseDetailActivity.class,
                new Intent().putExtra("tid", tid));
        // The hub shows its loading dialog until the status and the details are in.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        return hub;
    }

    /** Sets fields of a house in the server's store: name, value, name, value... (numbers as numbers). */
    protected void set(String tid, String... fields) {
        synchronized (server.store()) {
            JsonObject row = server.store().find("houses", "id", tid);
            for (int i = 0; i + 1 < fields.length; i += 2) {
                if (fields[i + 1].matches("-?\\d+")) {
                    row.addProperty(fields[i], Integer.parseInt(fields[i + 1]));
                } else {
                    row.addProperty(fields[i], fields[i + 1]);
                }
            }
        }
    }

    /** A photo file (the seed's small JPEG) as the gallery hands it back. */
    protected File photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".jpg");
        Files.write(file.toPath(), server.store().file("a3f1c2d4e5b6478899aabbccddeeff01"));
        return file;
    }

    /**
     * Taps the add cell of an image grid, picks "从相片选择" and hands the photo back as the gallery
     * does; waits until the grid shows one more image.
     */
    protected void pickPhoto(Activity screen, int gridId, String name) throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        final GridView grid = (GridView) screen.findViewById(gridId);
        final int before = grid.getAdapter().getCount();
        grid.performItemClick(null, before - 1, before - 1);
        ListView menu = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        menu.performItemClick(null, 1, 1);
        Intent gallery = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo(name))));
        idle(300);
        waitUntil(() -> grid.getAdapter().getCount() == before + 1);
    }

    /** A row of the server's houses table. */
    protected JsonObject house(String id) {
        synchronized (server.store()) {
            return server.store().find("houses", "id", id);
        }
    }
}
