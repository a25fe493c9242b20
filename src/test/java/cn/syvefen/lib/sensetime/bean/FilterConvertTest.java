/*
 * Checks how remote filter entries convert into the panel's FilterParams. remote() builds a
 * RemoteFilterParams with fixed names, URLs and subtype 7, plus an ext holding the strength text
 * and an oldId. The tests convert it with remoteFilterParams2FilterParams and check each mapped
 * field. The last test also converts back with filterParams2RemoteFilterParams and forward again,
 * and the key fields must match.
 */
package cn.syvefen.lib.sensetime.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The camera's filters arrive as remote resources: how one becomes the filter the panel shows and applies. */
@RunWith(RobolectricTestRunner.class)
public class FilterConvertTest {

    /**
     * concentration goes into ext as text and is parsed on conversion. oldId and quickApply let
     * each test choose which id wins and whether quick apply is on.
     */
    private static RemoteFilterParams remote(int id, String concentration, int oldId, int quickApply) {
        RemoteFilterParams remote = new RemoteFilterParams();
        remote.setId(id);
        remote.setName("胶片");
        remote.nameEn = "film";
        remote.imageUrl = "https://cdn.example/film.png";
        remote.backgroundUrl = "https://cdn.example/film_lut.png";
        remote.setSourceUrl("https://cdn.example/film.zip");
        remote.enableQuickApply = quickApply;
        remote.subTypeId = 7;
        remote.ext = new FilterExt();
        remote.ext.concentration = concentration;
        remote.ext.oldId = oldId;
        return remote;
    }

    @Test
    public void aRemoteFilterBecomesThePanelsFilterWithItsStrength() {
        // With oldId 0 the remote id 301 becomes resID, "0.6" becomes a level of 0.6, and
        // quickApply 1 becomes true.
        FilterParams filter = FilterConvert.remoteFilterParams2FilterParams(remote(301, "0.6", 0, 1));

        assertEquals("胶片", filter.nameCN);
        assertEquals("film", filter.nameEN);
        assertEquals("https://cdn.example/film_lut.png", filter.filterLutUrl);
        assertEquals("https://cdn.example/film.zip", filter.filterResourceUrl);
        assertEquals(301, filter.resID);
        assertEquals(7, filter.filterType);
        // The level is compared within 1e-6 because "0.6" parsed to a float is not exactly 0.6.
        assertEquals(0.6f, filter.leavel, 1e-6f);
        assertTrue(filter.enableQuickApply);
    }

    @Test
    public void anOldIdWinsAndAnUnreadableStrengthIsFull() {
        // oldId 12 is non-zero and replaces 301 as resID. "strong" doesn't parse, so the level is
        // 1. quickApply 2 maps to false.
        FilterParams filter = FilterConvert.remoteFilterParams2FilterParams(remote(301, "strong", 12, 2));

        assertEquals(12, filter.resID);
        // A delta of 0 is used because the fallback level is exactly 1.
        assertEquals(1f, filter.leavel, 0f);
        assertFalse(filter.enableQuickApply);
        // A null remote entry converts to null rather than throwing.
        assertNull(FilterConvert.remoteFilterParams2FilterParams(null));
    }

    @Test
    public void aFilterSurvivesTheWayBackToARemoteEntry() {
        FilterParams filter = FilterConvert.remoteFilterParams2FilterParams(remote(301, "0.6", 0, 1));

        // Round trip: FilterParams to a remote entry and back, starting from the 301 / "0.6" / 1
        // case.
        FilterParams again = FilterConvert.remoteFilterParams2FilterParams(FilterConvert.filterParams2RemoteFilterParams(filter));

        assertEquals(filter.nameCN, again.nameCN);
        assertEquals(filter.filterLutUrl, again.filterLutUrl);
        assertEquals(filter.resID, again.resID);
        assertEquals(filter.leavel, again.leavel, 1e-6f);
        // Quick apply survives the round trip, so the reverse conversion writes back a value the
        // forward one reads as true.
        assertTrue(again.enableQuickApply);
    }
}
