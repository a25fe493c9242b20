/*
 * Sends voice-card analytics events through RingAnalyticsV2: three click events with empty
 * parameter maps, and one exposure event that records whether the card is on.
 */
package cn.syvefen.android.component.home.voiceintro.util;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.util.HashMap;
import java.util.Map;

public class VoiceIntroTrack {

    public static void trackClickHomePage_VoiceCard(){
        RingAnalyticsV2.getInstance().onEvent("clk",
                "HomePage_VoiceCard",
                new HashMap<>());
    }

    public static void trackClickMyVoiceCard_Delete(){
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk",
                "MyVoiceCard_Delete",
                params);
    }
    public static void trackClickMyVoiceCard_Again(){
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk",
                "MyVoiceCard_Again",
                params);
    }

    public static void trackExpoHomePage_VoiceCardExp(boolean isOn){
        Map<String,Object> params = new HashMap<>();
        // Type is recorded as 1 when isOn is true and 0 otherwise.
        params.put("Type",isOn ? 1 : 0);
        RingAnalyticsV2.getInstance().onEvent("exp",
                "HomePage_VoiceCardExp",
                params);
    }
}
