/*
 * Robolectric tests that drive the hub's house-information and qualification editors through their
 * real screens, then read the server's house row to check what was saved. Each test opens the hub
 * with openHub and moves to an editor with follow, which builds the started screen from its own
 * intent so the tid extra arrives. It then types and clicks, and waits until the editor is
 * finishing before reading the store, because saving runs asynchronously. Photo steps go through
 * pickPhoto, which hands a gallery result back and waits until the grid holds one more cell.
 */
package com.lorlatra.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lorlatra.fangdong.LandlordMainActivity;
import com.lorlatra.fangdong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The hub's editors of the house information and the qualification, with their photos. */
@RunWith(RobolectricTestRunner.class)
public class PublishEditorsTest extends PublishSupport {

    /** The house information editor as the hub's first row opens it. */
    private PublishHouseEditHouseInformationActivity openHouseInfo(PublishHouseDetailActivity hub) {
        ((ListView) hub.findViewById(R.id.listView)).performItemClick(null, 0, 0);
        // follow consumes the hub's next started intent and asserts that it targets this editor
        // class, so a row that opened another screen fails here.
        return follow(hub, PublishHouseEditHouseInformationActivity.class);
    }

    /**
     * The two plus taps start from the editor's loaded person count; the first test reads them
     * back as person_num "2".
     */
    private static void fillHouseInfo(PublishHouseEditHouseInformationActivity info) {
        type(info, R.id.editTextHouseArea, "60");
        click(info, R.id.btnPlusPeople);
        click(info, R.id.btnPlusPeople);
        type(info, R.id.editTextHouseFloor, "3");
        type(info, R.id.editTextHouseFloorCount, "18");
        type(info, R.id.et_house_address, "海淀区中关村大街27号");
    }

    @Test
    public void jEditHouseInfo_theSavedInformationMarksTheStepDone() throws Exception {
        PublishHouseDetailActivity hub = openHub("2006");
        final PublishHouseEditHouseInformationActivity info = openHouseInfo(hub);
        fillHouseInfo(info);
        click(info, R.id.btnOK);
        // The store is read only after the editor closes, since the save request completes off the
        // main thread.
        waitUntil(info::isFinishing);
        JsonObject house = house("2006");
        assertEquals("60", house.get("square_now").getAsString());
        assertEquals("2", house.get("person_num").getAsString());
        assertEquals("18", house.get("floor_max").getAsString());

        // A fresh hub reloads the step status; an empty status text on row 0 is how a finished
        // step shows, against "必填" for an unfinished one.
        hub = openHub("2006");
        assertEquals("", rowText((ListView) hub.findViewById(R.id.listView), 0, R.id.houseStatus));
    }

    @Test
    public void jPropertyProofPhotos_uploadedProofIsSavedWithTheInformation() throws Exception {
        PublishHouseEditHouseInformationActivity info = openHouseInfo(openHub("2006"));
        fillHouseInfo(info);
        pickPhoto(info, R.id.gridview_upload_allimage, "proof");
        // With one proof picked, the counter reports room for eight more.
        assertEquals("还可上传8张图片", text(info, R.id.tv_upload_image_number));
        click(info, R.id.btnOK);
        waitUntil(info::isFinishing);
        // certify holds the uploaded file's key, so finding that key in the store's files proves
        // the upload happened before the save.
        String certify = house("2006").get("certify").getAsString();
        assertTrue(server.store().file(certify) != null);
    }

    @Test
    public void jQualification_aCareerLandlordsContractAndProofsAreSaved() throws Exception {
        // This landlord's house list holds a single house, 2301, whose hub has four rows with the
        // qualification step at row 1.
        logIn("13800000005", "123456");
        LandlordMainActivity home = open(LandlordMainActivity.class, new Intent());
        final ListView houses = (ListView) home.findViewById(R.id.listViewMain);
        waitUntil(() -> houses.getAdapter().getCount() == 1);
        houses.performItemClick(null, 0, 0);
        PublishHouseDetailActivity hub = follow(home, PublishHouseDetailActivity.class);
        assertEquals("2301", hub.getIntent().getStringExtra("tid"));
        final ListView rows = (ListView) hub.findViewById(R.id.listView);
        waitUntil(() -> rows.getAdapter().getCount() == 4);
        assertEquals("资质信息", rowText(rows, 1, R.id.title));
        rows.performItemClick(null, 1, 1);
        final PublishHouseEditQualificationActivity qualification =
                follow(hub, PublishHouseEditQualificationActivity.class);

        click(qualification, R.id.btnStartTime);
        // The date dialogs are confirmed with their defaults, so the stored times are compared
        // with the button texts rather than with fixed dates.
        answerDialog(true);
        click(qualification, R.id.btnEndTime);
        answerDialog(true);
        pickPhoto(qualification, R.id.gridView1, "ownership");
        pickPhoto(qualification, R.id.gridView2, "rental");
        pickPhoto(qualification, R.id.gridView3, "identity");
        click(qualification, R.id.btnOK);
        waitUntil(qualification::isFinishing);

        JsonObject house = house("2301");
        assertEquals(text(qualification, R.id.btnStartTime), house.get("contract_starttime").getAsString());
        assertEquals(text(qualification, R.id.btnEndTime), house.get("contract_endtime").getAsString());
        assertTrue(server.store().file(house.get("tcList3").getAsString()) != null);
        // certify_over 1 marks the qualification step done once the contract dates and the three
        // proofs are saved.
        assertEquals(1, house.get("certify_over").getAsInt());
    }

    @Test
    public void jPreviewImages_aProofDeletedInThePreviewLeavesTheEditor() throws Exception {
        // The seeded image key is stored twice, joined by '#', so the editor loads two proofs; the
        // grid then counts 3, two photos plus the add cell.
        String file = "a3f1c2d4e5b6478899aabbccddeeff01";
        PublishHouseEditHouseInformationActivity info = openHouseInfo(openHub("2006", "certify", file + "#" + file));
        GridView grid = (GridView) info.findViewById(R.id.gridview_upload_allimage);
        assertEquals(3, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 1);
        // peek leaves the intent in place for follow; the same intent is still needed to route the
        // preview's result back.
        Intent request = shadowOf(info).peekNextStartedActivity();
        PreviewImageActivity preview = follow(info, PreviewImageActivity.class);
        assertEquals("房屋产权证明", text(preview, R.id.navibar_title));
        clickRight(preview);
        answerDialog(true);
        click(preview, R.id.navibar_left_btn);
        // The back tap is answered after a delay, so 300 ms are run before the preview can be
        // finishing.
        idle(300);
        assertTrue(preview.isFinishing());
        // Robolectric does not deliver results between screens built separately, so the preview's
        // result is handed to the editor by hand; the deleted proof takes the grid from 3 to 2.
        shadowOf(info).receiveResult(request, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        assertEquals(2, grid.getAdapter().getCount());
    }
}
