/*
 * Robolectric tests of the house brief screen, PublishHouseMainActivity. A community is picked
 * through SearchCommunityActivity, or handed in directly, and the answer is fed back with
 * receiveResult. Rent, house-type and room buttons are tapped, then next step saves the house on
 * the server and starts the hub, PublishHouseDetailActivity. The tests read the stored house back
 * with house() and compare its fields and the hub's extras. They cover a new brief, editing a
 * saved one in place, refusal without a community, and sending the brief after a logged-out user
 * verifies a phone.
 */
package com.lorlatra.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lorlatra.app.database.HouseDetailModel;
import com.lorlatra.fangdong.LandlordMainActivity;
import com.lorlatra.fangdong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The brief of a house: PublishHouseMainActivity and the community it picks. */
@RunWith(RobolectricTestRunner.class)
public class PublishBriefTest extends PublishSupport {

    @Test
    public void jPublishStart_theBriefMakesADraftThatTheHubOpens() throws Exception {
        logIn("13800000001", "123456");
        LandlordMainActivity home = open(LandlordMainActivity.class, new Intent());
        click(home, R.id.btn_home_publish);
        PublishHouseMainActivity brief = follow(home, PublishHouseMainActivity.class);

        click(brief, R.id.btnCommunity);
        // peek leaves the pick intent in place so it can later serve as the request that
        // receiveResult answers.
        Intent pick = shadowOf(brief).peekNextStartedActivity();
        final SearchCommunityActivity search = follow(brief, SearchCommunityActivity.class);
        type(search, R.id.editTextSearch, "国贸");
        final ListView list = (ListView) search.findViewById(R.id.listViewSearch);
        // The search answer comes back asynchronously, and the test waits until it holds exactly
        // one match.
        waitUntil(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        // Robolectric does not pass results between screens, so the search's result intent is
        // delivered to the brief by hand.
        shadowOf(brief).receiveResult(pick, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        assertEquals("国贸公寓", text(brief, R.id.btnCommunity));

        click(brief, R.id.btnRentType1);
        click(brief, R.id.btnHouseTypeNormal);
        click(brief, R.id.btn_year_rent);
        // Two taps on room_0 and one on room_1 give the 2室1厅 checked below.
        click(brief, R.id.btn_plus_room_0);
        click(brief, R.id.btn_plus_room_0);
        click(brief, R.id.btn_plus_room_1);
        click(brief, R.id.btn_next_step);
        // Saving the brief goes through the server, so the hub starts only later.
        waitUntil(() -> shadowOf(brief).peekNextStartedActivity() != null);
        Intent hub = shadowOf(brief).getNextStartedActivity();
        assertEquals(PublishHouseDetailActivity.class.getName(), hub.getComponent().getClassName());
        JsonObject house = house(hub.getStringExtra("tid"));
        assertEquals("502", house.get("community_id").getAsString());
        assertEquals("2室1厅", house.get("bedroom").getAsString());
        // rentType 1 follows from btnRentType1; new_add marks the hub as opened for a newly made
        // house.
        assertEquals(1, hub.getIntExtra("rentType", 0));
        assertEquals(true, hub.getBooleanExtra("new_add", false));
    }

    @Test
    public void jPublishEditBrief_theSavedBriefIsShownAndChangedInPlace() throws Exception {
        PublishHouseDetailActivity hub = openHub("2006");
        click(hub, R.id.btn_edit_brief);
        final PublishHouseMainActivity brief = follow(hub, PublishHouseMainActivity.class);
        // The saved brief loads asynchronously, so the test waits until the community button shows
        // its name.
        waitUntil(() -> "中关村小区".equals(text(brief, R.id.btnCommunity)));
        // House 2006 starts with 0 living rooms, so one tap on room_1 turns its 1室 into the 1室1厅
        // checked below.
        assertEquals("0间(客厅)", text(brief, R.id.txt_room_content_1));
        assertTrue(brief.findViewById(R.id.btnRentType1).isSelected());
        click(brief, R.id.btn_plus_room_1);
        click(brief, R.id.btn_next_step);
        waitUntil(() -> shadowOf(brief).peekNextStartedActivity() != null);
        // The hub reopens on the same tid 2006, so the brief changed the house in place.
        assertEquals("2006", follow(brief, PublishHouseDetailActivity.class).getIntent().getStringExtra("tid"));
        assertEquals("1室1厅", house("2006").get("bedroom").getAsString());

        LandlordMainActivity home = open(LandlordMainActivity.class, new Intent());
        final ListView list = (ListView) home.findViewById(R.id.listViewMain);
        waitUntil(() -> list.getAdapter().getCount() > 0);
        int row = 0;
        // The home list's order is not fixed, so the loop scans for house 2006's row.
        while (!"2006".equals(((HouseDetailModel) list.getAdapter().getItem(row)).getId())) {
            row++;
        }
        assertEquals("1室1厅  整租", rowText(list, row, R.id.houseDescription));
    }

    @Test
    public void aBriefWithNoCommunityIsRefused() throws Exception {
        logIn("13800000001", "123456");
        int houses = server.store().table("houses").size();
        // Opened with no community extras, the brief is refused at next step.
        PublishHouseMainActivity brief = open(PublishHouseMainActivity.class, new Intent());
        sendOneRoomBrief(brief);
        assertTrue(shows(brief, "请输入小区名称"));
        assertNull(shadowOf(brief).getNextStartedActivity());
        // The refusal happens before anything reaches the server: no screen starts and no house is
        // added.
        assertEquals(houses, server.store().table("houses").size());
    }

    @Test
    public void jVerifyPublish_withoutAnAccountTheBriefIsSentOnceThePhoneIsVerified() throws Exception {
        // No one is logged in, so next step leads to phone verification instead of the hub.
        PublishHouseMainActivity brief = open(PublishHouseMainActivity.class, new Intent());
        click(brief, R.id.btnCommunity);
        // The community is answered directly with a result intent, skipping the search screen.
        shadowOf(brief).receiveResult(shadowOf(brief).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("name", "望京花园").putExtra("community", "501"));
        click(brief, R.id.btnRentType2);
        click(brief, R.id.btnHouseTypeApartment);
        click(brief, R.id.btn_month_rent);
        click(brief, R.id.btn_plus_room_0);
        click(brief, R.id.btn_house_least_type_1);
        click(brief, R.id.btn_next_step);

        VerifyPhoneFirstActivity first = follow(brief, VerifyPhoneFirstActivity.class);
        type(first, R.id.edit_text_phone_number, "13800000002");
        click(first, R.id.btn_next_step);
        waitUntil(() -> shadowOf(first).peekNextStartedActivity() != null);
        final VerifyPhoneSecondActivity second = follow(first, VerifyPhoneSecondActivity.class);
        // The fake server records the code it sends, and the test types that code.
        waitUntil(() -> server.sentCode("13800000002") != null);
        type(second, R.id.edit_text_phone_number, server.sentCode("13800000002"));
        click(second, R.id.btn_next_step);
        waitUntil(() -> shadowOf(second).peekNextStartedActivity() != null);

        // Once the phone is verified, the brief is sent and the hub is started from the second
        // verification screen.
        Intent hub = shadowOf(second).getNextStartedActivity();
        assertEquals(PublishHouseDetailActivity.class.getName(), hub.getComponent().getClassName());
        JsonObject house = house(hub.getStringExtra("tid"));
        // The house belongs to the account of the verified phone, user 1002.
        assertEquals("1002", house.get("uid").getAsString());
        assertEquals(4, house.get("identity").getAsInt());
        assertEquals(2, house.get("pay_type").getAsInt());
    }
}
