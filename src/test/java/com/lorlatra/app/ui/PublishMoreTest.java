/*
 * Robolectric tests of the hub's "more" editor and of the screens behind its configuration,
 * property description and contact buttons. Each test reaches its screen from a freshly opened hub
 * for house 2006, makes choices, saves, waits for the screen to finish or for a field to appear in
 * the store, and checks the stored values. Most tests then reopen the screen to prove that it
 * restores those choices from the store. The last test checks that a pending change keeps the back
 * button asking after a cancelled dialog.
 */
package com.lorlatra.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lorlatra.fangdong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The "more" editor of the hub, its configuration, property description and contact: furnishings, decoration, orientation and description. */
@RunWith(RobolectricTestRunner.class)
public class PublishMoreTest extends PublishSupport {

    private PublishHouseEditFamilyFacilitiesActivity openMore() throws Exception {
        PublishHouseDetailActivity hub = openHub("2006");
        ((ListView) hub.findViewById(R.id.listView)).performItemClick(null, 2, 2);
        // The "more" step is the hub's third row, position 2.
        return follow(hub, PublishHouseEditFamilyFacilitiesActivity.class);
    }

    @Test
    public void jEditMore_furnishingsAreSavedAndShownAgain() throws Exception {
        final PublishHouseEditFamilyFacilitiesActivity more = openMore();
        ((GridView) more.findViewById(R.id.gridViewFurniture)).performItemClick(null, 0, 0);
        ((GridView) more.findViewById(R.id.gridViewMore)).performItemClick(null, 1, 1);
        // The decoration button is stored as decorate 8 and the south-facing button as orientation
        // "南", as the assertions below read.
        click(more, R.id.btnJingzhuang);
        click(more, R.id.btnHouseFaceS);
        type(more, R.id.editHouseDesc, "采光好");
        click(more, R.id.btnOK);
        waitUntil(more::isFinishing);

        JsonObject house = house("2006");
        // Furniture cell 0 saves bed_num 1, and extra cell 1 saves the equipment value 64.
        assertEquals(1, house.get("bed_num").getAsInt());
        assertEquals(64, house.get("equipment").getAsInt());
        assertEquals(8, house.get("decorate").getAsInt());
        assertEquals("南", house.get("orientation").getAsString());
        assertEquals("采光好", house.get("summary").getAsString());
        assertEquals(1, house.get("more_over").getAsInt());

        // A second editor, opened from a new hub, must restore cell 1 as checked and the
        // decoration button as selected from the saved row.
        PublishHouseEditFamilyFacilitiesActivity again = openMore();
        assertTrue(((GridView) again.findViewById(R.id.gridViewMore)).isItemChecked(1));
        assertTrue(again.findViewById(R.id.btnJingzhuang).isSelected());
    }

    private HouseConfigActivity openConfig() throws Exception {
        PublishHouseDetailActivity hub = openHub("2006");
        click(hub, R.id.btn_house_config);
        return follow(hub, HouseConfigActivity.class);
    }

    private UploadPropertyCardActivity openCard() throws Exception {
        HouseConfigActivity config = openConfig();
        // Saving the configuration goes on to the property card screen, so the description screen
        // is reached only through the configuration.
        click(config, R.id.btn_save_config);
        return follow(config, UploadPropertyCardActivity.class);
    }

    @Test
    public void jHouseConfig_tickedFurnishingsAreSavedBeforeTheNextStep() throws Exception {
        HouseConfigActivity config = openConfig();
        ListView rows = (ListView) config.findViewById(R.id.listview_house_config);
        // Ticking rows 2 and 17 saves the same bed_num 1 and equipment 64 that the "more" editor's
        // two cells produce.
        rows.performItemClick(null, 2, 2);
        rows.performItemClick(null, 17, 17);
        click(config, R.id.btn_save_config);
        // The wifi field's appearance in the row is taken as the sign that the save has reached
        // the store.
        waitUntil(() -> house("2006").has("wifi"));
        assertEquals(1, house("2006").get("bed_num").getAsInt());
        assertEquals(64, house("2006").get("equipment").getAsInt());
        assertEquals("2006", follow(config, UploadPropertyCardActivity.class).getIntent().getStringExtra("tid"));

        rows = (ListView) openConfig().findViewById(R.id.listview_house_config);
        // A fresh getView of each row reads its checkbox state from the reloaded data, not from
        // views built earlier.
        assertTrue(rows.getAdapter().getView(2, null, rows).findViewById(R.id.checkbox_all).isSelected());
        assertTrue(rows.getAdapter().getView(17, null, rows).findViewById(R.id.checkbox_all).isSelected());
    }

    @Test
    public void jPropertyDesc_theDescriptionIsSavedAndTheHubComesBack() throws Exception {
        final UploadPropertyCardActivity card = openCard();
        type(card, R.id.edit_house_desc, "房产证在办理中");
        click(card, R.id.btn_done);
        waitUntil(card::isFinishing);
        assertEquals("房产证在办理中", house("2006").get("house_certificate_descibe").getAsString());
        // Finishing the card starts the hub again rather than only closing.
        assertEquals(PublishHouseDetailActivity.class.getName(),
                shadowOf(card).getNextStartedActivity().getComponent().getClassName());
        assertEquals("房产证在办理中", text(openCard(), R.id.edit_house_desc));
    }

    @Test
    public void jContactIdentity_thePickedIdentityAndInviteCodeAreSaved() throws Exception {
        PublishHouseDetailActivity hub = openHub("2006");
        click(hub, R.id.btn_my_id_set);
        final MyIdSetActivity contact = follow(hub, MyIdSetActivity.class);
        click(contact, R.id.btn_my_id_type);
        // peek leaves the intent for follow; it is kept so that the picker's result can be routed
        // back by hand.
        Intent request = shadowOf(contact).peekNextStartedActivity();
        MyIDSelectActivity select = follow(contact, MyIDSelectActivity.class);
        ((ListView) select.findViewById(R.id.listView)).performItemClick(null, 2, 2);
        shadowOf(contact).receiveResult(request, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        // Row 2 of the picker labels the button with this identity and is stored as identity 4.
        assertEquals("转租客（和业主签约）", text(contact, R.id.btn_my_id_type));
        type(contact, R.id.btn_my_id_invite, "A1B2");
        click(contact, R.id.btn_save_next);
        waitUntil(contact::isFinishing);
        assertEquals(4, house("2006").get("identity").getAsInt());
        assertEquals("A1B2", house("2006").get("invite_code").getAsString());

        hub = openHub("2006");
        click(hub, R.id.btn_my_id_set);
        MyIdSetActivity again = follow(hub, MyIdSetActivity.class);
        assertEquals("转租客（和业主签约）", text(again, R.id.btn_my_id_type));
        assertEquals("A1B2", text(again, R.id.btn_my_id_invite));
        click(again, R.id.btn_my_id_type);
        select = follow(again, MyIDSelectActivity.class);
        // The reopened picker checks the saved identity's row, position 2.
        assertEquals(2, ((ListView) select.findViewById(R.id.listView)).getCheckedItemPosition());
    }

    @Test
    public void aTickedFurnishingStillAsksOnTheSecondBackAfterCancel() throws Exception {
        set("2006", "renter_note", "限女生");
        PublishHouseEditFamilyFacilitiesActivity more = openMore();
        ((GridView) more.findViewById(R.id.gridViewFurniture)).performItemClick(null, 0, 0);
        click(more, R.id.navibar_left_btn);
        // The back tap is answered after a delay, so 300 ms are run before the dialog is answered.
        idle(300);
        answerDialog(false);
        click(more, R.id.navibar_left_btn);
        idle(300);
        // After the cancel, the second back tap must show the dialog again instead of closing the
        // editor.
        assertFalse(more.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
