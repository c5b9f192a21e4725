/*
 * Walks the landlord's viewing reservations and the three-tab steward area. The tabs are the house
 * list, the reservation records and the expiring tenancies, whose rows offer a call and a detail
 * screen. Expected counts are read through reservationsOf, and different logins are used to see a
 * filled list and an empty one. Rows are built straight from each list's data adapter, so titles,
 * tenant names and phone numbers are read without scrolling.
 */
package com.lorlatra.app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlatra.app.database.HouseReserveModel;
import com.lorlatra.app.service.TorchApiClient;
import com.lorlatra.fangdong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The landlord's viewing reservations and the steward area with its expiring tenancies. */
@RunWith(RobolectricTestRunner.class)
public class StewardTest extends MyScreensSupport {

    /**
     * Reads the text of the TextView with this id inside row, which may also be a whole window's
     * decor view.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void reserveListShowsTheReservationsOfTheLandlordsHouses() throws Exception {
        My_MyLookHouse_Activity reserves = tap(openMy(), R.id.my_look_house, My_MyLookHouse_Activity.class);
        ListView list = (ListView) reserves.findViewById(R.id.my_mylookhouse_listview);
        int count = reservationsOf("1001");
        // The wait compares with the reservation count for uid 1001, so the fixture may change
        // without breaking it.
        waitUntil(() -> data(list).getCount() == count);
        assertEquals("预约清单", ((TextView) reserves.findViewById(R.id.navibar_title)).getText().toString());
        View row = data(list).getView(0, null, list);
        assertEquals("望京花园 主卧", text(row, R.id.my_mylookhouse_item_title));
        assertEquals("小张 15900000001", text(row, R.id.my_mylookhouse_item_tenant));

        // Row 3 opens the house detail for house 2002, passed as the tid extra.
        tapRow(list, 3);
        Intent detail = shadowOf(reserves).getNextStartedActivity();
        assertEquals(SearchHouseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2002", detail.getStringExtra("tid"));
    }

    @Test
    public void stewardZoneShowsThreeTabsAndLogsIntoTheBackOffice() throws Exception {
        My_MyRent_Activity steward = tap(openMy(), R.id.my_steward, My_MyRent_Activity.class);
        ViewGroup tabs = (ViewGroup) steward.findViewById(R.id.tabs);
        // Three tab views in order: house list, reservation records, expiring reminders. Clicking
        // tab 1 moves the pager to page 1 and selects that tab.
        assertEquals(3, tabs.getChildCount());
        assertEquals("房源列表", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("到期提醒", ((TextView) tabs.getChildAt(2)).getText().toString());
        tabs.getChildAt(1).performClick();
        assertEquals(1, ((ViewPager) steward.findViewById(R.id.pager)).getCurrentItem());
        assertEquals(true, tabs.getChildAt(1).isSelected());

        steward.findViewById(R.id.btn_login_admin).performClick();
        Intent admin = shadowOf(steward).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), admin.getComponent().getClassName());
        // The back-office URL is the API client's base URL plus login.jsp, with the logged-in
        // mobile as name.
        assertEquals(TorchApiClient.init().getBaseUrl() + "login.jsp?name=13800000001", admin.getStringExtra("url"));
        assertEquals("登录后台", admin.getStringExtra("name"));
    }

    @Test
    public void reserveRecordsTabListsTheLandlordsRequestsOrTheEmptyView() throws Exception {
        // Account 13800000004 has requests on its houses; the next login has none, so the empty
        // view shows and the adapter stays at zero.
        logIn("13800000004", "123456");
        ListView list = reserveRecords();
        int count = reservationsOf("1004");
        waitUntil(() -> data(list).getCount() == count);
        View row = data(list).getView(0, null, list);
        assertEquals("望京花园 主卧", text(row, R.id.my_mylookhouse_item_title));
        assertEquals("小张 15900000001", text(row, R.id.my_mylookhouse_item_tenant));

        logIn("13800000002", "abc123"); // no requests on his houses
        ListView none = reserveRecords();
        // null_notification lives in the list's parent, next to the list.
        View empty = ((View) none.getParent()).findViewById(R.id.null_notification);
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, data(none).getCount());
    }

    /** Opens 管家专区 from 我的 as whoever is logged in, on its 预约记录 tab. */
    private static ListView reserveRecords() {
        // Tab 1 shows the reservation records; its list is looked up on the activity after the
        // click.
        My_MyRent_Activity steward = tap(myFromHome(), R.id.my_steward, My_MyRent_Activity.class);
        ((ViewGroup) steward.findViewById(R.id.tabs)).getChildAt(1).performClick();
        return (ListView) steward.findViewById(R.id.listview_reserve_record);
    }

    @Test
    public void expireRemindListsTheSignedTenanciesToOpenOrCall() throws Exception {
        logIn("13800000004", "123456");
        My_MyRent_Activity steward = tap(myFromHome(), R.id.my_steward, My_MyRent_Activity.class);
        ((ViewGroup) steward.findViewById(R.id.tabs)).getChildAt(2).performClick();
        ListView list = (ListView) steward.findViewById(R.id.listview_house_reserved);
        // The one signed tenancy of 13800000004 shows the tenant and the address built from
        // building, unit, room and room type.
        waitUntil(() -> data(list).getCount() == 1);
        View row = data(list).getView(0, null, list);
        assertEquals("小张", text(row, R.id.txt_user_name));
        assertEquals("望京花园 2楼1单元201 次卧", text(row, R.id.txt_reserved_info));

        // The contact button starts ACTION_CALL with a tel: URI of the tenant's phone.
        row.findViewById(R.id.btn_contact_them).performClick();
        Intent call = shadowOf(steward).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:15900000001", call.getDataString());

        // The row body opens MyHouseLetInfoActivity with the HouseReserveModel as the serializable
        // tenantInfo extra, here tid 2202.
        row.findViewById(R.id.mylook2_ll).performClick();
        MyHouseLetInfoActivity info = next(steward, MyHouseLetInfoActivity.class);
        assertEquals("2202", ((HouseReserveModel) info.getIntent().getSerializableExtra("tenantInfo")).getTid());
        assertEquals("望京花园 2号楼1单元201 次卧", text(info.getWindow().getDecorView(), R.id.txt_let_house));
        assertEquals("15900000001", ((TextView) info.findViewById(R.id.txt_let_mobile)).getText().toString());
    }
}
