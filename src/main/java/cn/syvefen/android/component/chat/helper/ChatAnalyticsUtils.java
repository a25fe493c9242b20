/*
 * Static helpers that send chat analytics events and write a debug log line under the "chatLog"
 * tag. The indicator, exposure and click methods each pass a fixed category string to
 * RingAnalyticsV2 ahead of the event id, then log. The log-only methods write the same line
 * without reporting anything.
 */
package cn.syvefen.android.component.chat.helper;

import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.util.HashMap;

public class ChatAnalyticsUtils {

    private static final String CHAT_NAME = "chatLog";

    /**
     * 处理埋点日志
     */
    private static void logD(String eventId, HashMap<String, Object> params) {
        StringBuilder sb = new StringBuilder(eventId);
        // A null or empty map logs just the id; otherwise the map's toString is appended, so "E1"
        // with {a=1} gives "E1:{a=1}".
        if (params != null && params.size() > 0) {
            sb.append(":").append(params.toString());
        }
        SLogKt.SLogApi.d(CHAT_NAME, sb.toString());
    }

    /**
     * 指标统计
     *
     * @param eventId 埋点id
     */
    public static void onIndicatorsEvent(String eventId, HashMap<String, Object> params) {
        // The "pef" category marks an indicator event.
        RingAnalyticsV2.getInstance().onEvent("pef", eventId, params);
        logD(eventId, params);
    }

    /**
     * 这次曝光（有参数）
     *
     * @param eventId 埋点id
     */
    public static void onExposureEvent(String eventId, HashMap<String, Object> params) {
        RingAnalyticsV2.getInstance().onEvent("exp", eventId, params);
        // This goes through onEventOnlyLog, which calls logD, so the log line matches the other
        // event kinds.
        onEventOnlyLog(eventId, params);
    }

    /**
     * 这次曝光（无参数）
     *
     * @param eventId 埋点id
     */
    public static void onExposureEvent(String eventId) {
        // Passes null params, so the log line holds only the event id.
        onExposureEvent(eventId, null);
    }

    /**
     * 点击
     *
     * @param eventId 埋点id
     * @param params  参数
     */
    public static void onClickEvent(String eventId, HashMap<String, Object> params) {
        RingAnalyticsV2.getInstance().onEvent("clk", eventId, params);
        logD(eventId, params);
    }

    /**
     * 点击，无参数需求
     *
     * @param eventId 埋点id
     */
    public static void onClickEvent(String eventId) {
        onClickEvent(eventId, null);
    }

    /**
     * 仅打印日志，不上报RingAnalyticsV2，无参数
     *
     * @param eventId 埋点id
     */
    public static void onEventOnlyLog(String eventId) {
        onEventOnlyLog(eventId, null);
    }

    /**
     * 仅打印日志，不上报RingAnalyticsV2，携带参数
     *
     * @param eventId 埋点id
     * @param params  参数
     */
    public static void onEventOnlyLog(String eventId, HashMap<String, Object> params) {
        logD(eventId, params);
    }
}
