/*
 * Sends one voice-match performance event, reading the room and peer ids from the `VoiceRtcEngine`
 * singleton and the user id from `DataCenter`.
 */
package cn.syvefen.android.component.tracks;

import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.util.HashMap;
import java.util.Map;

public class VoiceChatEventUtilsV2 {

    public static void trackConnectedSuccessfully_Perf() {
        Map<String, Object> map = new HashMap<>();
        // These values are read when the method runs, so they reflect the engine's current
        // channel.
        map.put("roomID", VoiceRtcEngine.getInstance().getChannelId());
        map.put("UID", DataCenter.getUserId());
        map.put("TUID", VoiceRtcEngine.getInstance().getToUserId());
        RingAnalyticsV2.getInstance().onEvent("pef", "VoiceMatching_ConnectedSuccessfully", map);
    }
}
