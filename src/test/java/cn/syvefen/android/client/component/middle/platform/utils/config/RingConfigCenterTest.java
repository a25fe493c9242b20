/*
 * Checks that RingConfigCenter.getObj parses the JSON stored under a key into SkinConfig. It also
 * checks that a missing key gives null and writes nothing to standard error.
 */
package cn.syvefen.android.client.component.middle.platform.utils.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.daldedex.android.config.SConfiger;
import cn.syvefen.android.middle.skin.SkinConfig;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The config center's objects (the tab bar skin reads its SkinConfig at every start): JSON in, object out. */
@RunWith(RobolectricTestRunner.class)
public class RingConfigCenterTest {
    @Test
    public void readsAnObjectFromItsJsonAndAKeyWithoutValueAsNullWithoutAnError() {
        // The JSON's activityStatus of 2 is expected back from getSkinType(), and its end of 2
        // from getEnd() as a Long.
        SConfiger.putString("ugc_common_activity_time_config", "{\"start\":1,\"end\":2,\"activityStatus\":2}");
        SkinConfig skin = RingConfigCenter.INSTANCE.getObj(SkinConfig.class, "ugc_common_activity_time_config");
        assertEquals(2, skin.getSkinType());
        assertEquals(Long.valueOf(2), skin.getEnd());

        // Standard error is captured for the lookup of a key with no value, and the finally block
        // puts it back even if the assertion fails.
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setErr(new PrintStream(printed));
        try {
            assertNull(RingConfigCenter.INSTANCE.getObj(SkinConfig.class, "ugc_no_such_config"));
        } finally {
            System.setErr(err);
        }
        // An empty capture means the missing key caused no printed error or stack trace.
        assertEquals("", printed.toString());
    }
}
