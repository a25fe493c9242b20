/*
 * Offers shorthand wrappers that send analytics events through RingAnalyticsV2. The click,
 * exposure and performance variants fix the type to "clk", "exp" or "pef". Varargs callers pass
 * alternating keys and values, which the private onEvent turns into a map, while map and
 * JSONObject callers are passed straight through.
 */
package cn.syvefen.android.client.component.middle.platform.utils.track;

import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.lib.basic.utils.EmptyUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import logging.Logger2;


/**
 * 通用埋点类
 *
 */
public class LYBTrack {
    public static String GENDER = "gender";

    /**
     * Gives "1" when DataCenter.isMan() is true, else "0".
     */
    public static String getGender() {
        return DataCenter.isMan() ? "1" : "0";
    }

    public static void onClickEvent(String eventName, String... props) {
        onEvent("clk", eventName, props);
    }

    // props 为键值交替排列的参数
    private static void onEvent(String pageType, String eventName, String... props) {
        Map<String, Object> parmas = new HashMap<>();
        try {
            // Pairs are read only from a non-empty array of even length; an odd count drops every
            // pair, e.g. ("a","1","b") sends an empty map.
            if (!EmptyUtils.arrayIsEmpty(props) && (props.length % 2 == 0)) {
                for (int i = 0; i < props.length; i++) {
                    // The index advances twice per pass, here and in the loop header, so keys sit
                    // at even and values at odd positions; empty keys are skipped and values go
                    // through getTextIfNull.
                    String key = props[i++];
                    String value = props[i];
                    if (!EmptyUtils.textIsEmpty(key)) {
                        parmas.put(key, EmptyUtils.getTextIfNull(value));
                    }
                }
            }
        } catch (Exception e) {
            Logger2.d(" onEvent", e);
        }
        // Sent even if pairing threw, carrying whatever pairs were added before the exception.
        RingAnalyticsV2.getInstance().onEvent(pageType, eventName, parmas);
        String message = "eventId : " + eventName + "  params: " + parmas;
    }

    public static void onExpoEvent(String eventName, String... props) {
        onEvent("exp", eventName, props);
    }

    public static void onPerfEvent(String eventName, String... props) {
        onEvent("pef", eventName, props);
    }

    public static void onClickEvent(String eventName, Map<String, Object> map) {
        onEvent("clk", eventName, map);
    }

    public static void onExpoEvent(String eventName, Map<String, Object> map) {
        onEvent("exp", eventName, map);
    }

    public static void onPerfEvent(String eventName, Map<String, Object> map) {
        onEvent("pef", eventName, map);
    }

    public static void onEvent(String click, String trialClick, JSONObject jsonObject) {
        RingAnalyticsV2.getInstance().onEvent(click, trialClick, jsonObject);
    }

    public static void onEvent(String click, String trialClick, Map<String, Object> parmas) {
        RingAnalyticsV2.getInstance().onEvent(click, trialClick, parmas);
    }
}
