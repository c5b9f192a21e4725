/*
 * Tests the licence screen reached from the landlord home: a row for each house, a gallery photo
 * uploaded as a house's certificate, the example preview and its back handling, and paging.
 * licences() opens the screen and waits for a row count, while rows() and row() read the house
 * adapter wrapped inside the list's header and footer adapter. Server rows are changed and read
 * under the store's lock, since the server works on its own threads.
 */
package com.lorlatra.fangdong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import server.Store;

/** House licences: a property-certificate photo for each house of the landlord, and the example. */
@RunWith(RobolectricTestRunner.class)
public class LicenceTest extends AccountTestSupport {

    /**
     * Opens the screen from the home's licence entry and waits until the house adapter holds
     * exactly count rows; any other count times the test out.
     */
    private HouseLicenseMgrActivity licences(int count) throws Exception {
        final HouseLicenseMgrActivity licences = open(home(), R.id.btn_entry_licence, HouseLicenseMgrActivity.class);
        waitUntil(() -> rows(licences).getCount() == count);
        return licences;
    }

    private static ListAdapter rows(Activity screen) {
        // The list's adapter is a HeaderViewListAdapter, so unwrapping it counts only houses and
        // leaves out the load-more footer.
        return ((HeaderViewListAdapter) ((ListView) screen.findViewById(R.id.listViewMain)).getAdapter())
                .getWrappedAdapter();
    }

    private static View row(Activity screen, int position) {
        // Builds a new row view on each call, so it reflects the adapter's current data; the
        // checks after the upload call it again for that reason rather than reuse the first view.
        return rows(screen).getView(position, null, (ListView) screen.findViewById(R.id.listViewMain));
    }

    @Test
    public void houseLicenseUploadsAPhotoFromTheGallery() throws Exception {
        final HouseLicenseMgrActivity licences = licences(6);
        View first = row(licences, 0);
        assertEquals("望京  望京花园  2室1厅", ((TextView) first.findViewById(R.id.txt_house_address)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.layout_upload_img).getVisibility());

        // Reports external storage as mounted before the photo dialog opens and its second entry
        // is tapped.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ((ListView) licences.findViewById(R.id.listViewMain)).performItemClick(null, 1, 1);
        ((ListView) dialog().findViewById(R.id.listView)).performItemClick(null, 1, 1);
        // The dialog's second entry starts a gallery pick, which the returned intent's action
        // confirms.
        Intent pick = shadowOf(licences).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // The picked photo is a copy of a file the server already stores, so the upload sends real
        // file content.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "licence.jpg");
        synchronized (server.store()) {
            Files.write(photo.toPath(), server.store().file("a3f1c2d4e5b6478899aabbccddeeff01"));
        }
        shadowOf(licences).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        later(300);
        // Waits on the server row rather than on the screen: the upload is complete once house
        // 2001 holds a certificate key.
        waitUntil(() -> Store.str(row("houses", "id", "2001"), "house_certificate") != null);
        synchronized (server.store()) {
            assertTrue(server.store().file(Store.str(row("houses", "id", "2001"), "house_certificate")).length > 0);
        }
        // The first row is rebuilt until its upload placeholder is gone; after that, its licence
        // image must be shown.
        waitUntil(() -> row(licences, 0).findViewById(R.id.layout_logo_container).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, row(licences, 0).findViewById(R.id.img_house_license).getVisibility());
    }

    @Test
    public void licenseExampleShowsAndCloses() throws Exception {
        HouseLicenseMgrActivity licences = licences(6);
        View example = licences.findViewById(R.id.layout_license_preview);
        licences.findViewById(R.id.navibar_right_btn).performClick();
        assertEquals(View.VISIBLE, example.getVisibility());
        licences.findViewById(R.id.btn_close_dialog).performClick();
        assertEquals(View.GONE, example.getVisibility());

        // Back closes the example first, not the screen.
        licences.findViewById(R.id.navibar_right_btn).performClick();
        // Back is sent while the example is open; it must close the example and leave the screen
        // running.
        licences.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, example.getVisibility());
        assertFalse(licences.isFinishing());
    }

    @Test
    public void loadMoreShowsTheHousesBeyondTheFirstPage() throws Exception {
        synchronized (server.store()) {
            for (int i = 0; i < 6; i++) {
                // Six copies of house 2001, each with a new torch_id, raise the landlord's houses
                // from six to twelve.
                JsonObject house = server.store().find("houses", "id", "2001").deepCopy();
                house.addProperty("torch_id", String.valueOf(2101 + i));
                server.store().table("houses").add(house);
            }
        }
        // The first page holds ten rows; tapping the footer loads the remaining two, for twelve.
        final HouseLicenseMgrActivity licences = licences(10);
        licences.findViewById(R.id.mlistview_footer_content).performClick();
        waitUntil(() -> rows(licences).getCount() == 12);
    }
}
