package cn.syvefen.android.client.component.middle.platform.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Counts shown with a 'k' unit, cut (not rounded) to one tenth. */
public class NumberUtilsTest {
    @Test
    public void countWhoseTenthHasNoExactFloatKeepsItsTenth() {
        assertEquals("1.3k", NumberUtils.getUserhomeNumCount(1300));
    }
}
