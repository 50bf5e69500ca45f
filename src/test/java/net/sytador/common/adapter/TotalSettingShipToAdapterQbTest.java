/*
 * Checks that TotalSettingShipToAdapterQb, bound to a nation list whose entries have an empty last
 * field, gives a row to each nation besides its fixed rows.
 */
package net.sytador.common.adapter;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;

import net.sytador.common.jsonentity.SideMenuDataList.SecondDepthData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The setting dialog's ship-to list. */
@RunWith(RobolectricTestRunner.class)
public class TotalSettingShipToAdapterQbTest {

    @Test
    public void listWithoutDisplayOrderShowsEveryNation() {
        // Only the application context is used; no activity is needed because the test reads only
        // the item count.
        TotalSettingShipToAdapterQb adapter = new TotalSettingShipToAdapterQb(ApplicationProvider.getApplicationContext());
        ArrayList<SecondDepthData> list = new ArrayList<>();
        list.add(new SecondDepthData("1", "US", "United States", "Y", ""));
        list.add(new SecondDepthData("2", "KR", "South Korea", "Y", ""));
        adapter.bind(list);
        // ALL, the two nations, and the divider row.
        assertEquals(4, adapter.getItemCount());
    }
}
