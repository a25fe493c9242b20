/*
 * join(["", "a", "b"], ",") must give ",a,b". An empty first item still counts as an item, so the
 * separator follows it.
 */
package cn.syvefen.lib.basic.utils;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class ListUtilsTest {

    @Test
    public void joinKeepsTheSeparatorAfterAnEmptyFirstItem() {
        assertEquals(",a,b", ListUtils.join(Arrays.asList("", "a", "b"), ","));
    }
}
