/*
 * Robolectric tests of SearchHouseDetailActivity reached three ways. A tenant reaches it through
 * the search list. A landlord reaches it through an intent carrying tid and editmode. A preview
 * adds previewmode to that intent. Each way ends in bound, which waits until the place text is
 * filled so assertions see loaded data. Landlord actions open the more menu, tap a button and
 * confirm the latest dialog. The test then checks that the activity finishes and that the house
 * row in the server store holds the new status. Reads spanning several store calls hold
 * server.store()'s lock.
 */
package com.lorlatra.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorlatra.app.widget.dialog.MessageDialog;
import com.lorlatra.fangdong.PreviewContractActivity;
import com.lorlatra.fangdong.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A house's detail: opened from the search as a tenant sees it, or as its landlord, or as a preview. */
@RunWith(RobolectricTestRunner.class)
public class SearchHouseDetailTest extends SearchTestSupport {

    /** Logs in, opens the search from the home and the detail of the house in that list row. */
    private SearchHouseDetailActivity openFromSearch(String mobile, int row) throws Exception {
        logIn(mobile, "123456");
        SearchHouseActivity search = openFromHome(R.id.btn_home_search, SearchHouseActivity.class);
        final ListView list = (ListView) search.findViewById(R.id.listViewMain);
        // The list fills asynchronously; waiting for all three houses ensures the row position
        // clicked next points at loaded data.
        waitUntil(() -> houseIds(list).size() == 3);
        // Position and id are passed as the same number; in jDetail position 1 opens house 2601,
        // the first house id, so position 0 is not a house row.
        list.performItemClick(null, row, row);
        // open asserts that the started component is the detail screen before building it with
        // that intent.
        return bound(open(search, SearchHouseDetailActivity.class));
    }

    /** Logs in and opens the house as its landlord's screens do (viewings, contracts, review). */
    private SearchHouseDetailActivity openAsLandlord(String tid) throws Exception {
        // This landlord's number reappears as callee_no in the calls row checked by jDetailCall.
        logIn("13800000601", "123456");
        // Without previewmode, this intent gives the detail screen the more menu and the bottom
        // buttons, as jDetail checks.
        Intent intent = new Intent().putExtra("tid", tid).putExtra("editmode", true);
        return bound(Robolectric.buildActivity(SearchHouseDetailActivity.class, intent).setup().get());
    }

    private static SearchHouseDetailActivity bound(final SearchHouseDetailActivity detail) throws Exception {
        // The place text stays empty until the detail has loaded, so a non-empty value is the sign
        // that the screen is bound.
        waitUntil(() -> text(detail, R.id.txt_house_place).length() > 0);
        return detail;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void confirmDialog() {
        // Acts on whatever dialog was shown last, so callers must first tap the button that raises
        // the confirmation.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_confirm_btn).performClick();
    }

    @Test
    public void jDetail() throws Exception {
        SearchHouseDetailActivity detail = openFromSearch("13800000001", 1);
        assertEquals("望京 望京花园", text(detail, R.id.txt_house_place));
        assertEquals("周房东", text(detail, R.id.txt_landlord_name));
        assertTrue(text(detail, R.id.txt_house_rent).startsWith("3000"));
        // Opened as a tenant from the search, the share button shows while the more menu and the
        // bottom buttons stay hidden.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_share).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.btn_detail_more).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.layout_bottom_btns).getVisibility());

        // Its photos open full screen; its map opens the surroundings.
        ViewPager photos = (ViewPager) detail.findViewById(R.id.view_pager_fake);
        // Pages appear in the pager only after the photos load, hence the wait before clicking the
        // first one.
        waitUntil(() -> photos.getChildCount() > 0);
        photos.getChildAt(0).performClick();
        Intent images = shadowOf(detail).getNextStartedActivity();
        assertEquals(DetailImageActivity.class.getName(), images.getComponent().getClassName());
        assertEquals(2, images.getStringArrayListExtra("images").size()); // the cover, then the list
        detail.findViewById(R.id.img_house_map).performClick();
        Intent around = shadowOf(detail).getNextStartedActivity();
        assertEquals(AroundHousesActivity.class.getName(), around.getComponent().getClassName());
        // The latitude travels as a string extra, not a number.
        assertEquals("39.9965", around.getStringExtra("lat"));

        // Back hands the house back to the search.
        detail.findViewById(R.id.navibar_left_btn).performClick();
        // Leaving by the back button sets RESULT_OK with the house's tid in the result intent.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals("2601", shadowOf(detail).getResultIntent().getStringExtra("tid"));

        // The publishing screens preview the landlord's own house: no sharing, no calling.
        Intent preview = new Intent().putExtra("tid", "2001").putExtra("editmode", true).putExtra("previewmode", true);
        // The same bound wait applies to the preview, here of house 2001 with its own landlord.
        detail = bound(Robolectric.buildActivity(SearchHouseDetailActivity.class, preview).setup().get());
        assertEquals("王房东", text(detail, R.id.txt_landlord_name));
        assertEquals(View.GONE, detail.findViewById(R.id.btn_share).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.layout_bottom_btns).getVisibility());

        // Its landlord gets the menu and the call and tenant buttons.
        detail = openAsLandlord("2601");
        // Unlike the tenant view of the same house 2601, the landlord sees both the menu and the
        // bottom buttons.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_detail_more).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_bottom_btns).getVisibility());
    }

    @Test
    public void jDetailCall() throws Exception {
        SearchHouseDetailActivity detail = openAsLandlord("2601");
        detail.findViewById(R.id.btn_phone_call).performClick();
        // The dialog may appear only after an asynchronous step, so the test waits until the
        // latest dialog is a MessageDialog before confirming it.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
        confirmDialog();
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // Holding the store's lock keeps the calls and call_records tables steady while both are
        // read.
        synchronized (server.store()) {
            JsonObject relay = server.store().table("calls").get(0);
            assertEquals("13800000601", relay.get("callee_no").getAsString());
            // The dialled data is tel: with the fixed number 4005550100, then a comma and the id
            // of the row the server added to calls.
            assertEquals("tel:4005550100," + relay.get("id").getAsString(), call.getDataString());
            JsonObject record = server.store().table("call_records").get(0);
            assertEquals("2601", record.get("tid").getAsString());
            assertEquals("1601", record.get("call_in_uid").getAsString());
        }
    }

    @Test
    public void jDetailShare() throws Exception {
        SearchHouseDetailActivity detail = openFromSearch("13800000001", 1);
        detail.findViewById(R.id.btn_share).performClick();
        // Reads the share service registered under com.umeng.share; the click is expected to have
        // set four platforms in this order and a target url built from url_share with tid 2601.
        UMSocialService share = UMServiceFactory.getUMSocialService("com.umeng.share");
        assertEquals(Arrays.asList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QZONE),
                share.getConfig().getPlatforms());
        assertEquals(detail.getString(R.string.url_share, "2601"), share.getShareMedia(SHARE_MEDIA.WEIXIN).getTargetUrl());
    }

    @Test
    public void jDetailOffsale() throws Exception {
        SearchHouseDetailActivity detail = openAsLandlord("2601");
        detail.findViewById(R.id.btn_detail_more).performClick();
        // For house 2601 the menu offers the off-sale button.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_house_off_sale).getVisibility());
        detail.findViewById(R.id.btn_house_off_sale).performClick();
        confirmDialog();
        // The screen finishes only after the server answers, so the test polls isFinishing instead
        // of checking right away.
        waitUntil(detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // After a successful off sale, the stored row holds status 7.
        assertEquals(7, storedHouse("2601").get("status").getAsInt());
    }

    @Test
    public void aRefusedOffSaleKeepsTheDetailOpen() throws Exception {
        SearchHouseDetailActivity detail = openAsLandlord("2601");
        // The stored status is changed under the store's lock before the off sale is requested, so
        // the server's answer is a refusal.
        synchronized (server.store()) {
            storedHouse("2601").addProperty("status", 4); // let meanwhile
        }
        detail.findViewById(R.id.btn_detail_more).performClick();
        detail.findViewById(R.id.btn_house_off_sale).performClick();
        confirmDialog();
        // The refusal shows only as this toast; the test then checks that the screen stays open
        // and that status 4 is untouched.
        waitUntil(() -> "该房源当前不能下架".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(detail.isFinishing());
        assertEquals(4, storedHouse("2601").get("status").getAsInt());
    }

    @Test
    public void jDetailDelete() throws Exception {
        // House 2602 can be deleted; once confirmed, its row leaves the store, so storedHouse
        // returns null.
        SearchHouseDetailActivity detail = openAsLandlord("2602");
        detail.findViewById(R.id.btn_detail_more).performClick();
        detail.findViewById(R.id.btn_delete_house).performClick();
        confirmDialog();
        waitUntil(detail::isFinishing);
        assertNull(storedHouse("2602"));
    }

    @Test
    public void jDetailRelease() throws Exception {
        SearchHouseDetailActivity detail = openAsLandlord("2604");
        detail.findViewById(R.id.btn_detail_more).performClick();
        // For 2604 the delete button is hidden; the update button releases the house again, and
        // the test expects the stored status to become 5.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_delete_house).getVisibility());
        detail.findViewById(R.id.btn_update_houseinfo).performClick();
        confirmDialog();
        waitUntil(detail::isFinishing);
        assertEquals(5, storedHouse("2604").get("status").getAsInt());
    }

    @Test
    public void jDetailContract() throws Exception {
        SearchHouseDetailActivity detail = openAsLandlord("2604");
        detail.findViewById(R.id.btn_detail_more).performClick();
        detail.findViewById(R.id.btn_previewContract).performClick();
        Intent preview = shadowOf(detail).getNextStartedActivity();
        assertEquals(PreviewContractActivity.class.getName(), preview.getComponent().getClassName());
        // The preview intent carries contract 3601 for house 2604 and sets is_send_contract.
        assertEquals(3601, preview.getIntExtra("contract_id", 0));
        assertTrue(preview.getBooleanExtra("is_send_contract", false));

        PreviewContractActivity contract = Robolectric.buildActivity(PreviewContractActivity.class, preview).setup().get();
        // The test waits for the bottom button to show before reading the title and the url loaded
        // into the WebView, which must end with the contract id.
        waitUntil(() -> contract.findViewById(R.id.bottom_btn).getVisibility() == View.VISIBLE);
        assertEquals("房屋出租委托代理合同", text(contract, R.id.navibar_title));
        assertTrue(shadowOf((WebView) contract.findViewById(R.id.webview_contract)).getLastLoadedUrl().endsWith("&id=3601"));
    }
}
