/*
 * Stores the string "seven" under "count" in the "basic_sp_test" store, then reads it with getInt.
 * The default 7 must come back instead of an exception. The test runs under TestMartianApp as its
 * application.
 */
package cn.syvefen.lib.basic.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.syvefen.lib.basic.app.TestMartianApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class BasicSPUtilsTest {

    @Test
    public void getIntGivesTheDefaultWhenTheStoredValueIsNotAnInt() {
        BasicSPUtils sp = new BasicSPUtils("basic_sp_test");
        sp.put("count", "seven");
        assertEquals(7, sp.getInt("count", 7));
    }
}
