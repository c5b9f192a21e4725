/*
 * Exercises the profile screen and the nickname screen of a logged-in landlord against the test
 * server. profile() opens the profile from the home and waits for the twenty tags and the server's
 * copy of the profile. Each test then edits through the views and checks both the server's users
 * row and the account held by AccountManager. Dialog rows are chosen with pick(), photos are
 * copies of a file the server stores, and server data is read or written under the store's lock.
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
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorlatra.app.app.AccountManager;
import com.lorlatra.app.database.DBHelper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import server.Store;

/** The landlord's profile: its fields, avatar and industry, the interest tags, and the nickname. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AccountTestSupport {

    /** The profile from the home, once the server's profile is shown. */
    private MyInformationActivity profile(LandlordMainActivity home) throws Exception {
        // Opens the profile through the home's profile entry button.
        final MyInformationActivity profile = open(home, R.id.btn_entry_profile, MyInformationActivity.class);
        // Twenty tags is the count every test here indexes into, and a non-empty nickname shows
        // the profile has been bound.
        waitUntil(() -> tags(profile).getChildCount() == 20 && text(profile, R.id.editTextNickName).length() > 0);
        // A stored profile shows at once and the server's copy follows: that is waited for.
        settle();
        return profile;
    }

    private static ViewGroup tags(Activity profile) {
        return (ViewGroup) profile.findViewById(R.id.tagContainer);
    }

    private static TextView tag(Activity profile, int index) {
        // Returns the tag view at that index in the container; an index past the last child gives
        // null.
        return (TextView) tags(profile).getChildAt(index);
    }

    /** Picks a row of the bottom dialog shown last (its list). */
    private static void pick(int position) {
        ((ListView) dialog().findViewById(R.id.listView)).performItemClick(null, position, position);
    }

    @Test
    public void profileEditSavesFieldsAvatarAndIndustry() throws Exception {
        final MyInformationActivity profile = profile(home());
        assertEquals("王房东", text(profile, R.id.editTextNickName));
        assertEquals("13800000001", text(profile, R.id.textViewMobile));
        // The seeded user has the second age button and the second marriage button selected.
        assertTrue(profile.findViewById(R.id.btnAge2).isSelected());
        assertTrue(profile.findViewById(R.id.btnMarriage2).isSelected());

        type(profile, R.id.editTextNickName, "王大房东");
        profile.findViewById(R.id.genderFemale).performClick();
        profile.findViewById(R.id.btnAge4).performClick();
        // Waits for three industries in the local database before opening the industry dialog,
        // whose second row is picked next.
        waitUntil(() -> DBHelper.getInstance().getIndustry().size() == 3);
        profile.findViewById(R.id.btnIndustry).performClick();
        pick(1);
        // The chosen industry's name replaces the button text at once, before anything is saved.
        assertEquals("金融", text(profile, R.id.btnIndustry));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        profile.findViewById(R.id.btnEditUserPhoto).performClick();
        pick(1);
        // The avatar dialog's second row starts an activity, and its result is supplied by hand
        // below.
        Intent gallery = shadowOf(profile).getNextStartedActivity();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.jpg");
        synchronized (server.store()) {
            Files.write(photo.toPath(), server.store().file("a3f1c2d4e5b6478899aabbccddeeff01"));
        }
        shadowOf(profile).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // Saving finishes the screen, so waiting for isFinishing waits for the server's reply.
        profile.findViewById(R.id.btnNext).performClick();
        waitUntil(profile::isFinishing);
        JsonObject user = row("users", "id", "1001");
        assertEquals("王大房东", Store.str(user, "nickname"));
        // The female choice is stored as gender 2 and the fourth age button as year 4.
        assertEquals(2, integer(user, "gender"));
        assertEquals(4, integer(user, "year"));
        assertEquals("金融", Store.str(user, "industry_name"));
        synchronized (server.store()) {
            assertTrue(server.store().file(Store.str(user, "photo")).length > 0);
        }
        assertEquals("王大房东", AccountManager.getInstance().getUser().getNickname());
        // The industry at dialog position 1 is kept locally with id "2", next to the saved
        // nickname.
        assertEquals("2", AccountManager.getInstance().getUser().getIndustry_id());
    }

    @Test
    public void tagsAreAtMostEightAndComeBackSelected() throws Exception {
        LandlordMainActivity home = home();
        MyInformationActivity profile = profile(home);
        // Nine taps: the ninth would exceed the limit of eight, so it shows the limit message and
        // stays unselected.
        for (int i = 0; i < 9; i++) {
            tag(profile, i).performClick();
        }
        assertTrue(shows(profile, "标签最多可选中8个"));
        assertFalse(tag(profile, 8).isSelected());
        // Tapping tag 0 again deselects it, leaving tags 1 through 7 selected, seven in all, and
        // their names are collected.
        tag(profile, 0).performClick();
        List<String> chosen = new ArrayList<String>();
        for (int i = 1; i < 8; i++) {
            chosen.add(tag(profile, i).getText().toString());
        }
        profile.findViewById(R.id.btnNext).performClick();
        waitUntil(profile::isFinishing);
        JsonArray saved = row("users", "id", "1001").getAsJsonArray("tags");
        // The server keeps exactly the seven names, in any order, since only membership is
        // checked.
        assertEquals(7, saved.size());
        for (int i = 0; i < saved.size(); i++) {
            assertTrue(chosen.contains(saved.get(i).getAsString()));
        }

        // A reopened profile must select exactly indexes 1 to 7 of the twenty tags.
        profile = profile(home);
        for (int i = 0; i < 20; i++) {
            assertEquals(i >= 1 && i < 8, tag(profile, i).isSelected());
        }
    }

    @Test
    public void storedTagsSelectWholeItemsOnly() throws Exception {
        LandlordMainActivity home = home();
        // Reads the first tag's name, then stores one tag on the server that contains that name
        // between two other characters.
        String name = tag(profile(home), 0).getText().toString();
        synchronized (server.store()) {
            JsonArray tags = new JsonArray();
            tags.add("我" + name + "们");
            server.store().userById("1001").add("tags", tags);
        }
        final MyInformationActivity again = profile(home);
        // Waits until the local database holds the stored string, so the screen has seen it before
        // the check.
        waitUntil(() -> ("我" + name + "们").equals(DBHelper.getInstance().getUserInformationModel("1001").getTags()));
        // A tag is selected only by a whole stored item; a string that merely contains its name
        // selects nothing.
        assertFalse(tag(again, 0).isSelected());
    }

    @Test
    public void leavingAnEditedProfileAsksFirst() throws Exception {
        MyInformationActivity profile = profile(home());
        // Typing a new nickname leaves the profile edited, which is what makes leaving ask first.
        type(profile, R.id.editTextNickName, "王小房东");
        profile.findViewById(R.id.navibar_left_btn).performClick();
        later(300);
        assertTrue(shows(dialog().getWindow().getDecorView(), "是否放弃对内容的编辑？"));
        // While the question is shown, the screen stays open.
        assertFalse(profile.isFinishing());
        // This dialog's cancel button leaves without saving, so the server keeps the old nickname.
        dialog().findViewById(R.id.dialog_cancel_btn).performClick();
        assertTrue(profile.isFinishing());
        assertEquals("王房东", Store.str(row("users", "id", "1001"), "nickname"));
    }

    @Test
    public void nicknameEditRenamesOnTheServerAndHandsTheNameBack() throws Exception {
        final MyInformationEditNickNameActivity edit = open(home(), R.id.btn_entry_nickname, MyInformationEditNickNameActivity.class);
        assertEquals("王房东", text(edit, R.id.editTextNickName));
        // A lone space counts as an empty nickname and is refused with a message.
        type(edit, R.id.editTextNickName, " ");
        edit.findViewById(R.id.btnOK).performClick();
        assertTrue(shows(edit, "请输入昵称"));

        // Surrounding spaces are removed before the name is sent, saved and handed back.
        type(edit, R.id.editTextNickName, "  小王 ");
        edit.findViewById(R.id.btnOK).performClick();
        // The screen waits for the server's answer before it hands the name back.
        assertFalse(edit.isFinishing());
        waitUntil(edit::isFinishing);
        assertEquals("小王", Store.str(row("users", "id", "1001"), "nickname"));
        // The caller gets the trimmed name in the nick_name extra, together with RESULT_OK.
        assertEquals("小王", shadowOf(edit).getResultIntent().getStringExtra("nick_name"));
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("小王", AccountManager.getInstance().getUser().getNickname());
    }
}
