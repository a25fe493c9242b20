/*
 * Feeds SConfiger server responses shaped as a body holding a globalConfig object whose values are
 * all strings, then reads them back through the typed getters. Each update replaces the whole set,
 * so a key missing from a later response reads as absent. A value that cannot be parsed as the
 * asked type gives the caller's default, or null for a list.
 */
package cn.daldedex.android.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mmkv.MMKV;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The server's config switches that the app follows (feature switches, limits, lists). */
@RunWith(RobolectricTestRunner.class)
public class SConfigerTest {

    @Before
    public void init() {
        // Runs before every test, so MMKV is ready before any config call below.
        MMKV.initialize(RuntimeEnvironment.getApplication());
    }

    private static void serverSends(String globalConfig) {
        // Wraps the fragment in the body shape updateConfig takes; the fragment must itself be
        // valid JSON or Gson throws before SConfiger is reached.
        JsonObject body = JsonParser.parseString("{\"globalConfig\":" + globalConfig + "}").getAsJsonObject();
        SConfiger.updateConfig(body);
    }

    @Test
    public void switchesFromTheServerAreFollowedAndDroppedWhenGone() {
        // The list value is itself a string holding a JSON array of A and B, which getList parses
        // into two elements.
        serverSends("{\"chat_voice_on\":\"true\",\"group_max\":\"50\",\"eventid_black_list\":\"[\\\"A\\\",\\\"B\\\"]\"}");
        assertTrue(SConfiger.getBoolean("chat_voice_on", false));
        assertEquals(Integer.valueOf(50), SConfiger.getInt("group_max", 0));
        assertEquals(List.of("A", "B"), SConfiger.getList("eventid_black_list", String.class));

        // This second response omits chat_voice_on and eventid_black_list, so they read as false
        // and null instead of keeping the first response's values.
        serverSends("{\"group_max\":\"80\"}");
        assertFalse(SConfiger.getBoolean("chat_voice_on", false));
        assertEquals(Integer.valueOf(80), SConfiger.getInt("group_max", 0));
        assertNull(SConfiger.getList("eventid_black_list", String.class));
    }

    @Test
    public void unreadableValuesFallBackToTheDefault() {
        // Three unreadable values: a word where a number is asked, an empty string for a long, and
        // a cut-off array for a list.
        serverSends("{\"group_max\":\"lots\",\"delay\":\"\",\"list\":\"[1,\"}");
        assertEquals(Integer.valueOf(7), SConfiger.getInt("group_max", 7));
        assertEquals(Long.valueOf(9L), SConfiger.getLong("delay", 9L));
        assertNull(SConfiger.getList("list", Integer.class));
        assertEquals("d", SConfiger.getString("missing", "d"));
    }
}
