package cn.syvefen.lib_input.util;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Links opened from the input board carry their parameters in the query. */
@RunWith(RobolectricTestRunner.class)
public class UrlUtilTest {

    @Test
    public void aMissingValueIsSentEmptyNotAsTheWordNull() {
        assertEquals("appscheme://ul.company.example/smp?startUrl=",
                UrlUtil.buildUrl("appscheme://ul.company.example/smp", Collections.singletonMap("startUrl", null)));
    }
}
