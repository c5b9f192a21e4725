package com.lorlatra.app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lorlatra.app.database.HouseDetailModel;
import com.lorlatra.fangdong.LandlordMainActivity;
import com.lorlatra.fangdong.ServerTestSupport;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Helpers of the home, search, map and detail tests: opening a screen as the app does, reading lists. */
abstract class SearchTestSupport extends ServerTestSupport {

    @Before
    public void guideAlreadySeen() {
        RuntimeEnvironment.getApplication().getSharedPreferences("cache", Context.MODE_PRIVATE)
                .edit().putBoolean("key_first_start", false).commit();
    }

    /** Opens the landlord home, taps the entry and builds the screen it starts. */
    protected static <T extends Activity> T openFromHome(int entryId, Class<T> screen) {
        LandlordMainActivity home = Robolectric.buildActivity(LandlordMainActivity.class).setup().get();
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(entryId).performClick();
        return open(home, screen);
    }

    /** Builds the screen that activity has just started, with its intent. */
    protected static <T extends Activity> T open(Activity activity, Class<T> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The ids of the houses a list shows, in order (header and footer rows left out). */
    protected static List<String> houseIds(ListView list) {
        List<String> ids = new ArrayList<String>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof HouseDetailModel) {
                ids.add(((HouseDetailModel) adapter.getItem(i)).getId());
            }
        }
        return ids;
    }

    /** A house row of the server's store (a live row: read it under the store's lock). */
    protected JsonObject storedHouse(String id) {
        synchronized (server.store()) {
            return server.store().find("houses", "id", id);
        }
    }
}
