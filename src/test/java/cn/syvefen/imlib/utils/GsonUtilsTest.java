package cn.syvefen.imlib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * A push's extMap JSON is read into a map: plain values stay as the strings they read as, nested
 * objects and arrays are kept as values.
 */
public class GsonUtilsTest {

    @Test
    public void nestedObjectsAndArraysAreKeptBesidePlainValues() {
        HashMap<String, Object> map = GsonUtils.stringToMapObj(
                "{\"recJump\":true,\"recId\":12345,\"recPageId\":\"p1\",\"ext\":{\"source\":\"push\"},\"tags\":[\"a\"]}");

        assertNotNull(map);
        assertEquals("true", map.get("recJump"));
        assertEquals("12345", map.get("recId"));
        assertEquals("p1", map.get("recPageId"));
        assertEquals("push", ((Map<?, ?>) map.get("ext")).get("source"));
        assertEquals(List.of("a"), map.get("tags"));
    }
}
