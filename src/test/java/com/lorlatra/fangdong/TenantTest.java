/*
 * Drives the landlord's tenant-finding and tenant-contact screens under Robolectric, checking both
 * what the screens show and the rows the actions leave on the test server. findTenants and
 * open3102 reach a screen through the app's own navigation: each captures the started Intent with
 * shadowOf and starts it itself, so every test begins from the home screen. tenants unwraps the
 * list's header adapter so that its indexes count data items. tapRow clicks ListView positions,
 * where position 0 is the header row. relayId reads the calls table to build the dial string a
 * call is expected to use.
 */
package com.lorlatra.fangdong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorlatra.app.database.FindTenantModel;
import com.lorlatra.app.ui.SearchHouseDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Finding tenants for a house, recommending it, and the tenants of the contract screens. */
@RunWith(RobolectricTestRunner.class)
public class TenantTest extends ContractTestSupport {

    /** Landlord 1002's published house 2101 (no requests) → its detail → 选租客. */
    private FindTenantActivity findTenants() throws Exception {
        // Logs in as the landlord who published house 2101 and opens that house's detail screen
        // from home.
        Intent detail = openHouse(home("13800000002", "abc123"), "2101");
        SearchHouseDetailActivity house = start(detail);
        // On this detail screen the reserve button starts the tenant finder; the assert below
        // checks the class the started Intent targets.
        click(house, R.id.btn_reserve_house);
        Intent intent = shadowOf(house).getNextStartedActivity();
        assertEquals(FindTenantActivity.class.getName(), intent.getComponent().getClassName());
        final FindTenantActivity screen = start(intent);
        // The list fills asynchronously, so wait for both tenants before any test reads rows.
        waitUntil(() -> tenants(screen).getCount() == 2);
        return screen;
    }

    private static ListAdapter tenants(Activity screen) {
        // The ListView's adapter is a HeaderViewListAdapter. Unwrapping it makes index 0 the first
        // tenant rather than the header.
        return ((HeaderViewListAdapter) ((ListView) screen.findViewById(R.id.listView)).getAdapter()).getWrappedAdapter();
    }

    private static void tapRow(Activity screen, int position) {
        ListView list = (ListView) screen.findViewById(R.id.listView);
        // Takes a ListView position, not an adapter index: position 0 is the header, so the first
        // tenant sits at position 1. getChildAt only finds rows that are currently laid out.
        list.performItemClick(list.getChildAt(position), position, position);
        idle();
    }

    private WaitSignedActivity open3102() throws Exception {
        // Taps the signing-request row of house 2201 and waits for the signer's nickname, as
        // WaitSignedTest does, but without checking the target class.
        return open(tapRequest(home(LANDLORD), "2201", "小陈  签约申请"), R.id.signedUserName, "小陈");
    }

    @Test
    public void jFindtenantList_listsTenantsWhoLookedNearby() throws Exception {
        FindTenantActivity screen = findTenants();
        // A null convertView makes the adapter inflate and bind a fresh row, so the asserts see
        // the current data rather than a stale on-screen view.
        View first = tenants(screen).getView(0, null, null);
        assertEquals("小陈", ((FindTenantModel) tenants(screen).getItem(0)).getUser_nick());
        assertEquals("2025-06-19 09:30 查看过 中关村小区附近 整租 3900元左右 的房屋",
                ((TextView) first.findViewById(R.id.textViewDesc)).getText().toString());
        // The operate icon stays invisible until the house has been recommended to this tenant;
        // the recommend test checks that it turns visible.
        assertEquals(View.INVISIBLE, first.findViewById(R.id.imageViewOperate).getVisibility());
        assertEquals("小张", ((FindTenantModel) tenants(screen).getItem(1)).getUser_nick());

        tapRow(screen, 0);
        // Tapping the header row starts nothing.
        assertNull(shadowOf(screen).getNextStartedActivity());
        tapRow(screen, 1);
        Intent profile = shadowOf(screen).getNextStartedActivity();
        assertEquals(FindTenantUserInformationActivity.class.getName(), profile.getComponent().getClassName());
        // The profile receives the house id as tid and the tenant's user id as uid.
        assertEquals("2101", profile.getStringExtra("tid"));
        assertEquals("1102", profile.getStringExtra("uid"));
    }

    @Test
    public void jRecommend_recommendsTheHouseOnceAndMarksTheRow() throws Exception {
        final FindTenantActivity screen = findTenants();
        tapRow(screen, 1);
        Intent profilePage = shadowOf(screen).getNextStartedActivity();
        final FindTenantUserInformationActivity profile = open(profilePage, R.id.textViewNickName, "小陈");
        // Confirming on the profile recommends house 2101 to the tenant and finishes the profile.
        click(profile, R.id.btnOK);
        waitUntil(() -> profile.isFinishing());
        // The recommendation is stored as a recommends row keyed by the house id, holding the
        // tenant's user id.
        assertEquals("1102", row("recommends", "torch_id", "2101").get("user_id").getAsString());

        // The profile's result is handed back to the list by hand, because these screens were
        // started by the test. On that result the list marks the recommended row.
        shadowOf(screen).receiveResult(profilePage, shadowOf(profile).getResultCode(), null);
        View first = tenants(screen).getView(0, null, null);
        assertEquals(View.VISIBLE, first.findViewById(R.id.imageViewOperate).getVisibility());

        // The tenant now opens as already recommended.
        FindTenantUserInformationActivity again = open(profilePage, R.id.textViewNickName, "小陈");
        // Reopening with the same Intent loads the state again, so the button now shows the
        // already-recommended label and is disabled, which blocks a second recommendation.
        assertEquals("已推荐", text(again, R.id.btnOK));
        assertFalse(again.findViewById(R.id.btnOK).isEnabled());
    }

    @Test
    public void jOpenTenant_jTenantProfile_theProfileCanCallAboutTheHouse() throws Exception {
        WaitSignedActivity screen = open3102();
        // Tapping the tenant block opens the general user profile for uid 1102, not the
        // tenant-finder profile.
        click(screen, R.id.layoutUser);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(OtherUserInformationActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1102", intent.getStringExtra("uid"));

        OtherUserInformationActivity profile = open(intent, R.id.textViewNickName, "小陈");
        assertEquals(View.VISIBLE, profile.findViewById(R.id.btnCertification).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.btnCareer).getVisibility());
        // Certification is shown, career is hidden, and this tenant has two tags.
        assertEquals(2, ((ViewGroup) profile.findViewById(R.id.tagContainer)).getChildCount());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.layoutContact).getVisibility());
        click(profile, R.id.layoutContact);
        Intent call = next(profile);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dial string is the relay number, a comma pause, then the id of the calls row as the
        // extension. relayId also checks that this row belongs to house 2201.
        assertEquals("tel:4005550100," + relayId("15900000002", "2201"), call.getDataString());
    }

    @Test
    public void jCallTenant_callsThroughTheRelayAndRecordsTheCall() throws Exception {
        WaitSignedActivity screen = open3102();
        // Calling from the request screen goes through the same relay as calling from the profile.
        click(screen, R.id.layoutPhone);
        Intent call = next(screen);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4005550100," + relayId("15900000002", "2201"), call.getDataString());
        // The call is also logged in call_records for the house: call_out holds the number the
        // relay dialled, and call_in holds the other party's number.
        assertEquals("15900000002", row("call_records", "tid", "2201").get("call_out").getAsString());
        assertEquals("13800000004", row("call_records", "tid", "2201").get("call_in").getAsString());
    }

    /** The id of the relayed call to this number about the house: the extension the app dials. */
    private String relayId(String callee, String tid) {
        // The relay row is found by the dialled number, and its id becomes the extension after the
        // comma.
        JsonObject relay = row("calls", "callee_no", callee);
        assertEquals(tid, relay.get("tid").getAsString());
        return relay.get("id").getAsString();
    }
}
