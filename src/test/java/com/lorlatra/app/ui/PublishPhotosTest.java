/*
 * Robolectric tests of the listing's photo screen, reached from the hub's photo button: adding,
 * previewing, deleting and choosing a cover. openPhotos writes a torch_img_list of photos 901, 902
 * and so on into the house row before the hub loads; all of them share the seeded image key. Each
 * test acts on the grid, then waits for the store's list and the grid's adapter to agree. The
 * cover tests build the screen while holding the store's monitor, so that the hub's status reload
 * lands while the cover is being chosen.
 */
package com.lorlatra.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorlatra.app.database.ImageModel;
import com.lorlatra.fangdong.R;

import me.iwf.photopicker.PhotoPickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The listing's photos: UploadHouseImageActivity from the hub's photo button. */
@RunWith(RobolectricTestRunner.class)
public class PublishPhotosTest extends PublishSupport {

    /** The photo screen of house 2006, which has the photos 901, 902... already. */
    private UploadHouseImageActivity openPhotos(int photos) throws Exception {
        // The login comes before the store edit so that the hub opened below finds a session.
        logIn("13800000001", "123456");
        JsonArray list = new JsonArray();
        for (int i = 1; i <= photos; i++) {
            JsonObject image = new JsonObject();
            // Ids run 901, 902, … in order, and the delete and cover tests rely on that order.
            image.addProperty("torch_img_id", "90" + i);
            image.addProperty("img", "a3f1c2d4e5b6478899aabbccddeeff01");
            list.add(image);
        }
        // The list replaces any photos the row had, so the counts below start from exactly photos.
        house("2006").add("torch_img_list", list);
        PublishHouseDetailActivity hub = openHub("2006");
        click(hub, R.id.btn_add_edit_photo);
        return follow(hub, UploadHouseImageActivity.class);
    }

    /**
     * Reads the stored photo ids in list order; index 0 is the cover.
     */
    private static String[] ids(JsonObject house) {
        JsonArray list = house.getAsJsonArray("torch_img_list");
        String[] ids = new String[list.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = list.get(i).getAsJsonObject().get("torch_img_id").getAsString();
        }
        return ids;
    }

    @Test
    public void jPhotosAdd_pickedPhotosAreUploadedAndBoundToTheHouse() throws Exception {
        UploadHouseImageActivity photos = openPhotos(1);
        final GridView grid = (GridView) photos.findViewById(R.id.gridview_allimage);
        // With one photo the grid has two cells, and position 1 is the add cell.
        grid.performItemClick(null, 1, 1);
        Intent request = shadowOf(photos).peekNextStartedActivity();
        PhotoPickerActivity picker = follow(photos, PhotoPickerActivity.class);
        // With one photo present, the picker is asked for at most eight more.
        assertEquals(8, request.getIntExtra(PhotoPickerActivity.EXTRA_MAX_COUNT, 0));
        // The picker started its own gallery screen: the photo goes to the picker first, then the
        // picker's result goes to the photo screen.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo("room"))));
        shadowOf(photos).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle(300);
        waitUntil(() -> house("2006").getAsJsonArray("torch_img_list").size() == 2);
        // Two photos in the store show as three grid cells, because the add cell counts too.
        waitUntil(() -> grid.getAdapter().getCount() == 3);
        String uploaded = house("2006").getAsJsonArray("torch_img_list").get(1).getAsJsonObject().get("img").getAsString();
        assertTrue(server.store().file(uploaded) != null);
    }

    @Test
    public void jPhotosPreview_aTappedPhotoOpensFullScreen() throws Exception {
        UploadHouseImageActivity photos = openPhotos(2);
        ((GridView) photos.findViewById(R.id.gridview_allimage)).performItemClick(null, 1, 1);
        DetailImageActivity preview = follow(photos, DetailImageActivity.class);
        // Tapping position 1 of two photos opens the preview on the second, shown as "2/2".
        assertEquals("2/2", text(preview, R.id.detail_image_count));
    }

    @Test
    public void jPhotosDelete_checkedPhotosAreDeletedAfterConfirming() throws Exception {
        UploadHouseImageActivity photos = openPhotos(3);
        click(photos, R.id.navibar_right_btn);
        click(photos, R.id.menu_delete_img);
        GridView grid = (GridView) photos.findViewById(R.id.gridview_allimage);
        // Positions 0 and 2 are photos 901 and 903, so only 902 should remain.
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 2, 2);
        click(photos, R.id.btn_edit_delete);
        answerDialog(true);
        waitUntil(() -> house("2006").getAsJsonArray("torch_img_list").size() == 1);
        assertEquals("902", ids(house("2006"))[0]);
        waitUntil(() -> grid.getAdapter().getCount() == 2);
    }

    /** The hub opened again asks for the status once more: answered while the cover is chosen, not read yet. */
    private UploadHouseImageActivity chooseTheThirdAsCoverWhileTheStatusReloads() throws Exception {
        // This call only logs in and seeds three photos; its screens are dropped and a second hub
        // is opened below.
        openPhotos(3);
        UploadHouseImageActivity photos;
        // The hub, its photo screen and the cover choice are all made while the store's monitor is
        // held, so set, house and anything else that locks this store waits until the third photo
        // is chosen.
        synchronized (server.store()) {
            PublishHouseDetailActivity hub = open(PublishHouseDetailActivity.class, new Intent().putExtra("tid", "2006"));
            click(hub, R.id.btn_add_edit_photo);
            photos = follow(hub, UploadHouseImageActivity.class);
            click(photos, R.id.navibar_right_btn);
            click(photos, R.id.menu_set_cover);
            ((GridView) photos.findViewById(R.id.gridview_allimage)).performItemClick(null, 2, 2);
        }
        // Real time passes without running the main looper, so the hub's status answer can arrive
        // but stays unread.
        Thread.sleep(300);
        return photos;
    }

    @Test
    public void jPhotosCover_theChosenPhotoComesFirstThoughTheStatusReloadsMeanwhile() throws Exception {
        UploadHouseImageActivity photos = chooseTheThirdAsCoverWhileTheStatusReloads();
        click(photos, R.id.btn_set_house_cover);
        // 903 moves to the front and the old cover 901 follows it.
        waitUntil(() -> "903".equals(ids(house("2006"))[0]));
        assertEquals("901", ids(house("2006"))[1]);
        final GridView grid = (GridView) photos.findViewById(R.id.gridview_allimage);
        // Both the loading dialog closing and the grid's first item changing are awaited, because
        // the save and the grid refresh finish separately.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing()
                && "903".equals(((ImageModel) grid.getAdapter().getItem(0)).getTorch_img_id()));
        assertEquals(View.GONE, photos.findViewById(R.id.layout_set_cover).getVisibility());
    }

    @Test
    public void jPhotosCover_aStatusReadWhileChoosingKeepsTheChoice() throws Exception {
        UploadHouseImageActivity photos = chooseTheThirdAsCoverWhileTheStatusReloads();
        // Here the pending status answer runs before the confirm tap, and the chosen cover must
        // survive it.
        idle(0);
        click(photos, R.id.btn_set_house_cover);
        waitUntil(() -> "903".equals(ids(house("2006"))[0]));
    }
}
