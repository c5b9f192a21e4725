package com.lorlatra.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lorlatra.app.app.AccountManager;
import com.lorlatra.app.app.HouseManager;
import com.lorlatra.app.service.model.HouseDetailResponseData;
import com.lorlatra.fangdong.LandlordMainActivity;
import com.lorlatra.fangdong.R;
import com.lorlatra.fangdong.ServerTestSupport;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.Store;

/** The way into the "my" screens (landlord home → 我的) and the steps the tests of that area share. */
public abstract class MyScreensSupport extends ServerTestSupport {

    @Before
    public void guideAlreadySeen() {
        RuntimeEnvironment.getApplication().getSharedPreferences("cache", Context.MODE_PRIVATE)
                .edit().putBoolean("key_first_start", false).commit();
    }

    /** Logs the seed landlord in and opens 我的 from the landlord home. */
    protected MyActivity openMy() throws Exception {
        logIn("13800000001", "123456");
        return myFromHome();
    }

    /** Opens 我的 from the landlord home as whoever is logged in (a logged-out home asks to log in first). */
    protected static MyActivity myFromHome() {
        LandlordMainActivity home = Robolectric.buildActivity(LandlordMainActivity.class).setup().get();
        shadowOf(home).getNextStartedActivity();
        home.findViewById(R.id.btn_home_my).performClick();
        return next(home, MyActivity.class);
    }

    /** Builds the screen the activity started last, which must be of the given class. */
    protected static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps the entry with this id of the "my" screen and builds the screen it opens. */
    protected static <T extends Activity> T tap(Activity from, int id, Class<T> screen) {
        from.findViewById(id).performClick();
        return next(from, screen);
    }

    /** The rows of a list without a pull list's header and footer. */
    protected static ListAdapter data(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** Taps a row of a list by its list position (the row's own view is built for the tap). */
    protected static void tapRow(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, position);
    }

    /** Opens a house's detail as the detail page does, so it is the house last viewed. */
    protected static void viewHouse(String tid) throws Exception {
        final boolean[] done = new boolean[1];
        HouseManager.getInstance().loadHouseDetail(AccountManager.getInstance().getUserId(), tid,
                new HouseManager.HouseDetailListener() {
                    @Override
                    public void onHouseDetailError(int code, String msg) {
                        done[0] = true;
                    }

                    @Override
                    public void onSuccess(int code, String msg, HouseDetailResponseData data, String method) {
                        done[0] = true;
                    }
                });
        waitUntil(() -> done[0]);
        assertEquals(tid, HouseManager.getInstance().getLastHouseDetail().getId());
    }

    /** How many requests the store holds on this landlord's houses: the rows of his reservation list. */
    protected int reservationsOf(String uid) {
        synchronized (server.store()) {
            int count = 0;
            for (JsonObject bespeak : server.store().table("bespeaks")) {
                JsonObject house = server.store().find("houses", "id", Store.str(bespeak, "torch_id"));
                count += house != null && uid.equals(Store.str(house, "uid")) ? 1 : 0;
            }
            return count;
        }
    }

    /** The rows of a server table, read under the store's lock. */
    protected List<JsonObject> rows(String table) {
        synchronized (server.store()) {
            return new java.util.ArrayList<JsonObject>(server.store().table(table));
        }
    }
}
