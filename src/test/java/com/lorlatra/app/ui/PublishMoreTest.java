package com.lorlatra.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lorlatra.fangdong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The "more" editor of the hub: furnishings, decoration, orientation and description. */
@RunWith(RobolectricTestRunner.class)
public class PublishMoreTest extends PublishSupport {

    private PublishHouseEditFamilyFacilitiesActivity openMore() throws Exception {
        PublishHouseDetailActivity hub = openHub("2006");
        ((ListView) hub.findViewById(R.id.listView)).performItemClick(null, 2, 2);
        return follow(hub, PublishHouseEditFamilyFacilitiesActivity.class);
    }

    @Test
    public void jEditMore_furnishingsAreSavedAndShownAgain() throws Exception {
        final PublishHouseEditFamilyFacilitiesActivity more = openMore();
        ((GridView) more.findViewById(R.id.gridViewFurniture)).performItemClick(null, 0, 0);
        ((GridView) more.findViewById(R.id.gridViewMore)).performItemClick(null, 1, 1);
        click(more, R.id.btnJingzhuang);
        click(more, R.id.btnHouseFaceS);
        type(more, R.id.editHouseDesc, "采光好");
        click(more, R.id.btnOK);
        waitUntil(more::isFinishing);

        JsonObject house = house("2006");
        assertEquals(1, house.get("bed_num").getAsInt());
        assertEquals(64, house.get("equipment").getAsInt());
        assertEquals(8, house.get("decorate").getAsInt());
        assertEquals("南", house.get("orientation").getAsString());
        assertEquals("采光好", house.get("summary").getAsString());
        assertEquals(1, house.get("more_over").getAsInt());

        PublishHouseEditFamilyFacilitiesActivity again = openMore();
        assertTrue(((GridView) again.findViewById(R.id.gridViewMore)).isItemChecked(1));
        assertTrue(again.findViewById(R.id.btnJingzhuang).isSelected());
    }
}
