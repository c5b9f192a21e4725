/*
 * Reaches a landlord's profile by two routes, a reservation in 预约清单 and a favourite in 我的收藏; both
 * pass through the house detail page and its landlord avatar. profileFrom is the shared last leg.
 * It waits until HouseManager holds the house detail, then taps the avatar. The call tests check
 * three things: the rows the server stores for a call, the confirm dialog with the dialled service
 * number, and the toast shown when the landlord's tenant_contact flag refuses calls.
 */
package com.lorlatra.app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorlatra.app.app.HouseManager;
import com.lorlatra.app.widget.dialog.MessageDialog;
import com.lorlatra.fangdong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A landlord's profile, opened from a house's detail page, and calling him through the 400 service. */
@RunWith(RobolectricTestRunner.class)
public class LandlordProfileTest extends MyScreensSupport {

    private static String text(LandlordProfileActivity profile, int id) {
        // The cast fails at once if the id does not name a TextView.
        return ((TextView) profile.findViewById(id)).getText().toString();
    }

    /** The house's detail page (opened from a list of 我的) → its landlord's avatar. */
    private static LandlordProfileActivity profileFrom(android.app.Activity list, String tid) throws Exception {
        SearchHouseDetailActivity detail = next(list, SearchHouseDetailActivity.class);
        // Tapping the avatar before the detail for tid is in HouseManager would click on a page
        // without its house.
        waitUntil(() -> HouseManager.getInstance().getHouseDetail(tid) != null);
        detail.findViewById(R.id.img_landlord_avatar).performClick();
        return next(detail, LandlordProfileActivity.class);
    }

    /** 我的 → 我的收藏 → the favourite house 2101 of 李房东 → his profile. */
    private LandlordProfileActivity profileOfFavourite() throws Exception {
        My_MyCollect_Activity collect = tap(openMy(), R.id.my_collect, My_MyCollect_Activity.class);
        ListView list = (ListView) collect.findViewById(R.id.my_mycollect_listview);
        // Two favourites are expected. Row 0 is house 2101, the id handed on to profileFrom.
        waitUntil(() -> data(list).getCount() == 2);
        data(list).getView(0, null, list).performClick();
        return profileFrom(collect, "2101");
    }

    @Test
    public void landlordProfileShowsTheProfileFromTheServer() throws Exception {
        // 我的 → 预约清单 → the reservation of house 2001 → its landlord 王房东.
        My_MyLookHouse_Activity reserves = tap(openMy(), R.id.my_look_house, My_MyLookHouse_Activity.class);
        ListView list = (ListView) reserves.findViewById(R.id.my_mylookhouse_listview);
        // The expected count is read from reservationsOf for user 1001, so the wait matches
        // whatever reservations are stored.
        int count = reservationsOf("1001");
        waitUntil(() -> data(list).getCount() == count);
        // Row 1 is the reservation of house 2001, the id profileFrom then waits for.
        tapRow(list, 1);
        LandlordProfileActivity profile = profileFrom(reserves, "2001");
        // Waiting on the third profile field lets the profile load before the name and the first
        // field are read.
        waitUntil(() -> "互联网".equals(text(profile, R.id.txt_landlord_profile_3)));
        assertEquals("王房东", text(profile, R.id.txt_landlord_username));
        assertEquals("本科", text(profile, R.id.txt_landlord_profile_1));
    }

    @Test
    public void callLandlordDialsTheServiceNumberAfterConfirming() throws Exception {
        LandlordProfileActivity profile = profileOfFavourite();
        profile.findViewById(R.id.btn_phone_call).performClick();
        // Both the call record and the dialog are awaited before the calls row is read, so the
        // checks never see a half-finished request.
        waitUntil(() -> rows("call_records").size() == 1);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
        JsonObject call = rows("calls").get(0);
        assertEquals("13800000002", call.get("callee_no").getAsString());
        assertEquals("2101", call.get("tid").getAsString());

        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn).performClick();
        Intent dial = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        // The dialled URI is the service number, a comma, and the id of the stored call row.
        assertEquals("tel:4005550100," + call.get("id").getAsString(), dial.getDataString());
    }

    @Test
    public void callLandlordIsRefusedWhenHeTakesNoCalls() throws Exception {
        // The change is made under the store's lock, the same lock the tests take when they read
        // the store.
        synchronized (server.store()) {
            server.store().userById("1002").addProperty("tenant_contact", "1");
        }
        LandlordProfileActivity profile = profileOfFavourite();
        profile.findViewById(R.id.btn_phone_call).performClick();
        waitUntil(() -> "房东暂时不想接听电话".equals(ShadowToast.getTextOfLatestToast()));
        // A refused call must add no row to calls.
        assertEquals(0, rows("calls").size());
    }
}
