package cn.syvefen.cpnt_voiceparty.videoparty.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyUserInfoModel;

/**
 * In a video party, a user who takes a seat or switches mode arrives as an IM message whose extras are
 * all text; the room reads the user from them, the medal list coming as JSON text.
 */
public class RingVideoPartyJsonParseUtilTest {

    @Test
    public void seatUserIsReadFromTheMessageTextWithItsMedals() {
        Map<String, String> extras = new HashMap<>();
        extras.put("userId", "31");
        extras.put("signature", "Mia");
        extras.put("seatNo", "2");
        extras.put("role", "1");
        extras.put("onlineShowMedal", "[3,7]");

        RingVideoPartyUserInfoModel user = RingVideoPartyJsonParseUtil.INSTANCE.parseRingVideoPartyInfoModel(extras);

        assertEquals("31", user.getUserId());
        assertEquals("Mia", user.getSignature());
        assertEquals(Integer.valueOf(2), user.getSeatNo());
        assertEquals(Integer.valueOf(1), user.getRole());
        assertEquals(List.of(3, 7), user.getOnlineShowMedal());
    }

    @Test
    public void userWithoutMedalsHasNone() {
        Map<String, String> extras = new HashMap<>();
        extras.put("userId", "32");

        RingVideoPartyUserInfoModel user = RingVideoPartyJsonParseUtil.INSTANCE.parseRingVideoPartyInfoModel(extras);

        assertEquals("32", user.getUserId());
        assertNull(user.getOnlineShowMedal());
    }
}
