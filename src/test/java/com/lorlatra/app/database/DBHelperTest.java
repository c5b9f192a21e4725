/*
 * Runs DBHelper's local cache under Robolectric. Before each test, a setup step resets the
 * singleton by reflection. One test stores a house through the helper and writes image rows
 * straight into the SQLite file, to check that reading by id joins only that house's images. The
 * other checks that a message sent again by the server keeps the read flag stored earlier and is
 * not duplicated.
 */
package com.lorlatra.app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The local cache the screens read back. */
@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    /**
     * DBHelper, a singleton, would keep the database of an earlier test (and its rows): it is opened
     * again on this test's files, so each test starts from an empty cache whatever ran before.
     */
    @Before
    public void openTheCacheOnThisTestsFiles() throws Exception {
        // Reflection is needed because instance and openHelper are private. Their names must match
        // DBHelper's fields, or setup fails with NoSuchFieldException before any test runs.
        Field instance = DBHelper.class.getDeclaredField("instance");
        Field openHelper = DBHelper.class.getDeclaredField("openHelper");
        instance.setAccessible(true);
        openHelper.setAccessible(true);
        // The earlier helper is closed before the singleton is cleared, so the database it holds
        // is released. getInstance() in the test then opens the database on this test's files.
        if (instance.get(null) != null) {
            ((SQLiteOpenHelper) openHelper.get(instance.get(null))).close();
            instance.set(null, null);
        }
    }

    @Test
    public void storesAHouseAndReadsItBackWithItsImages() {
        DBHelper db = DBHelper.getInstance();
        HouseDetailModel house = new Gson().fromJson(
                "{\"id\":\"2001\",\"community_name\":\"望京花园\",\"status_new\":3}",
                HouseDetailModel.class);
        db.updateHouse(Arrays.asList(house));
        Context context = RuntimeEnvironment.getApplication();
        // The file name must be the one DBHelper opens. A second connection writes the image rows,
        // because these tests store images through no DBHelper call.
        SQLiteDatabase sql = SQLiteDatabase.openDatabase(
                context.getDatabasePath("fangdong-cache-1").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        sql.execSQL("INSERT INTO IMAGE_MODEL (IMG, HOUSE_DETAIL_ID) VALUES (?, ?)", new Object[]{"u1", "2001"});
        // This row belongs to another house, 2002, and reading house 2001 must leave it out. That
        // is why the expected image count is 1 and not 2.
        sql.execSQL("INSERT INTO IMAGE_MODEL (IMG, HOUSE_DETAIL_ID) VALUES (?, ?)", new Object[]{"u2", "2002"});
        sql.close();

        HouseDetailModel back = db.getHouseDetailModelById("2001");
        assertEquals("望京花园", back.getCommunity_name());
        assertEquals(3, back.getStatus_new().intValue());
        List<ImageModel> images = back.getImgList();
        assertEquals(1, images.size());
        assertEquals("u1", images.get(0).getImg());
    }

    @Test
    public void aMessageKeepsItsReadFlagWhenTheServerSendsItAgain() {
        DBHelper db = DBHelper.getInstance();
        MessageItemModel first = new MessageItemModel("m1");
        first.setUid("1001");
        db.updateMessageItemList(Arrays.asList(first));
        assertFalse(db.isMessageItemReaded("m1"));

        // The message is marked read locally. The copy sent again below carries is_read 0, as the
        // server would send it. The assertions then check that the stored 1 survives and that uid
        // 1001 still has one message.
        first.setIs_read(1);
        db.updateMessageItem(first);
        MessageItemModel again = new MessageItemModel("m1");
        again.setUid("1001");
        again.setIs_read(0);
        db.updateMessageItemList(Arrays.asList(again));

        assertTrue(db.isMessageItemReaded("m1"));
        assertEquals(1, db.getMessageList("1001").size());
    }
}
