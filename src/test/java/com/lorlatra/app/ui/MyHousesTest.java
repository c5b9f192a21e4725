/*
 * Robolectric tests of the landlord's house list, reached from the landlord home's my-houses
 * button, and of the screens its rows and publish buttons start. openMyHouses logs in, follows the
 * started list screen and waits for the adapter to hold the houses plus two extra entries. The
 * header sits at position 0, so house rows run from 1 to houses. screen() recovers the activity
 * from the ListView's context, letting a test drive both the list and its activity. The tests
 * check row texts, how drafts and other houses open, the rejection screen, the publish gate and
 * the logged-out redirect.
 */
package com.lorlatra.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.lorlatra.app.app.HouseManager;
import com.lorlatra.app.service.model.CheckPublishHouseEnableResponseHttpModel;
import com.lorlatra.app.widget.dialog.MessageDialog;
import com.lorlatra.fangdong.LandlordMainActivity;
import com.lorlatra.fangdong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** My houses (UserPublishHouseList2Activity) from the landlord home, and the screens its rows open. */
@RunWith(RobolectricTestRunner.class)
public class MyHousesTest extends PublishSupport {

    /** The landlord's house list from the home's entry, once loaded (row 0 is the pull header). */
    private ListView openMyHouses(String mobile, String password, final int houses) throws Exception {
        logIn(mobile, password);
        LandlordMainActivity home = open(LandlordMainActivity.class, new Intent());
        click(home, R.id.btn_home_my_houses);
        final UserPublishHouseList2Activity list = follow(home, UserPublishHouseList2Activity.class);
        final ListView rows = (ListView) list.findViewById(R.id.listView);
        // Waiting on houses + 2 covers the pull header and footer: six houses mean eight adapter
        // entries, with rows at positions 1 to 6.
        waitUntil(() -> rows.getAdapter().getCount() == houses + 2);
        return rows;
    }

    /**
     * The ListView was inflated by the list activity, so its context is that activity.
     */
    private static UserPublishHouseList2Activity screen(ListView rows) {
        return (UserPublishHouseList2Activity) rows.getContext();
    }

    @Test
    public void jMyHouses_theLandlordsHousesAreListed() throws Exception {
        ListView rows = openMyHouses("13800000001", "123456", 6);
        // Position 1 is the first house, just below the header.
        assertEquals("望京 望京花园", rowText(rows, 1, R.id.txt_house_place));
        // Position 6 is the last of six houses.
        assertEquals("3900元/月", rowText(rows, 6, R.id.txt_house_rent));
    }

    @Test
    public void jMyHouseOpen_aDraftIsCopiedAndAnyOtherHouseOpensInTheHub() throws Exception {
        logIn("13800000001", "123456");
        set("2006", "status", "3");
        ListView rows = openMyHouses("13800000001", "123456", 6);
        final UserPublishHouseList2Activity list = screen(rows);
        // The sixth house, set to status 3 above, does not open in place: the hub starts on tid
        // 3001. The store then holds 3001 with the same community name, so a copy was made. The
        // wait is needed because the copy goes through the server.
        rows.performItemClick(null, 6, 6);
        waitUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent draft = shadowOf(list).getNextStartedActivity();
        assertEquals(PublishHouseDetailActivity.class.getName(), draft.getComponent().getClassName());
        assertEquals("3001", draft.getStringExtra("tid"));
        assertEquals("中关村小区", house("3001").get("community_name").getAsString());

        // Any other house opens the hub at once with its own tid, 2001 for row 1.
        rows.performItemClick(null, 1, 1);
        assertEquals("2001", shadowOf(list).getNextStartedActivity().getStringExtra("tid"));
    }

    @Test
    public void jMyDraftOpen_aNewDraftOpensItselfAndAddsNoHouse() throws Exception {
        logIn("13800000001", "123456");
        // The brief is given a community through its extras, so sendOneRoomBrief can pass the
        // community check.
        final PublishHouseMainActivity brief = open(PublishHouseMainActivity.class,
                new Intent().putExtra("name", "国贸公寓").putExtra("community", "502"));
        sendOneRoomBrief(brief);
        waitUntil(() -> shadowOf(brief).peekNextStartedActivity() != null);
        String tid = shadowOf(brief).getNextStartedActivity().getStringExtra("tid");
        // The house count is taken after the new draft exists, so a copy made later would raise
        // it.
        int houses = server.store().table("houses").size();

        ListView rows = openMyHouses("13800000001", "123456", 7);
        final UserPublishHouseList2Activity list = screen(rows);
        // With seven houses the new draft is row 7, the last one.
        rows.performItemClick(null, 7, 7);
        waitUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent draft = shadowOf(list).getNextStartedActivity();
        assertEquals(PublishHouseDetailActivity.class.getName(), draft.getComponent().getClassName());
        assertEquals(tid, draft.getStringExtra("tid"));
        // An unchanged house count shows that a draft created by the brief opens itself, unlike
        // the status-3 house, which is copied.
        assertEquals(houses, server.store().table("houses").size());
    }

    @Test
    public void jRejectedReason_aRejectedHouseShowsWhy() throws Exception {
        ListView rows = openMyHouses("13800000001", "123456", 6);
        // Row 4 is a rejected house, and tapping it opens the refusal screen instead of the hub.
        rows.performItemClick(null, 4, 4);
        PublishHouseRefuseActivity refuse = follow(screen(rows), PublishHouseRefuseActivity.class);
        // The title joins community and layout with two spaces.
        assertEquals("望京花园  2室1厅", text(refuse, R.id.title));
        assertEquals("朝阳 望京", text(refuse, R.id.subTitle));
        assertEquals("审核失败原因: 房屋照片不清晰", text(refuse, R.id.refuseInfo));
    }

    @Test
    public void jPublishGate_aLandlordWithNoHouseUnderReviewGoesOnToPickTheCommunity() throws Exception {
        // HouseManager is a singleton that outlives a test, so its publish-enable state is reset
        // to null before the gate is tried.
        HouseManager.getInstance().setPublishEnable((CheckPublishHouseEnableResponseHttpModel) null);
        // The second landlord has two houses and none of them under review.
        ListView rows = openMyHouses("13800000002", "abc123", 2);
        final UserPublishHouseList2Activity list = screen(rows);
        click(list, R.id.btnPublish);
        // The gate answers asynchronously, so the test waits for a started screen.
        waitUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        assertEquals(ShareHouseActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void publishGateStopsALandlordWhoseHouseIsUnderReview() throws Exception {
        // Same reset, so this gate result does not come from a previous test.
        HouseManager.getInstance().setPublishEnable((CheckPublishHouseEnableResponseHttpModel) null);
        UserPublishHouseList2Activity list = screen(openMyHouses("13800000001", "123456", 6));
        // The gate is entered here through publishLayout, not btnPublish.
        click(list, R.id.publishLayout);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您有房源正在审核中，审核通过后再发布新房源"));
        // Besides the dialog, nothing else is started.
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void theHeaderRowOpensNothingAndALoggedOutUserOnlyVerifiesThePhone() throws Exception {
        ListView rows = openMyHouses("13800000001", "123456", 6);
        // Position 0 is the pull header, and tapping it starts no screen.
        rows.performItemClick(null, 0, 0);
        assertNull(shadowOf(screen(rows)).getNextStartedActivity());

        com.lorlatra.app.app.AccountManager.getInstance().logout();
        UserPublishHouseList2Activity loggedOut = open(UserPublishHouseList2Activity.class, new Intent());
        // When no one is logged in, creating the list screen at once starts phone verification
        // with type 0.
        Intent verify = shadowOf(loggedOut).getNextStartedActivity();
        assertEquals(VerifyPhoneFirstActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals(0, verify.getIntExtra("type", -1));
    }
}
