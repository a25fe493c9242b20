package cn.syvefen.imlib.msg.transcmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/**
 * A received command's params are read by key; a key the sender left out reads as the default.
 */
public class TransCmdMsgTest {

    @Test
    public void aKeyMissingFromTheParamsReadsAsTheDefault() {
        TransCmdMsg msg = new TransCmdMsg("roomNotice", "{\"roomId\":\"42\"}");

        assertEquals(0, msg.getInt("count"));
        assertEquals(0L, msg.getLong("time"));
        assertFalse(msg.getBoolean("show"));
        assertEquals("", msg.getString("text"));
    }
}
