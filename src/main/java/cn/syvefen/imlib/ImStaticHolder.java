/*
 * Keeps, in a static field, the InitListener supplied by the host app and routes user id, token,
 * device ids, context, crash reports and trace events through it. Until init is called, each
 * string getter returns an empty string, getContext returns null, and reportCrash and traceLog do
 * nothing. ImManager relies on it for the user id that gates connecting and for its context.
 */
package cn.syvefen.imlib;

import android.content.Context;

import cn.syvefen.imlib.listener.InitListener;
import cn.syvefen.imlib.utils.IMTraceData;

import java.util.Map;

public class ImStaticHolder {

    /**
     * Short codes passed as traceLog's eventType; ImManager's trace calls all pass INDICATORS.
     */
    public static class EventType {
        public static final String INDICATORS = "pef";      // 指标
        public static final String EXPOSURE = "exp";        // 英语单词：exposure。指标上报： 曝光
        public static final String CLICK = "clk";           // 单击事件上报
        public static final String COMMON = "com";          // 公用上报
    }

    private static InitListener sInitListener;

    /**
     * The listener is stored before the im_init trace is sent, so that first event reaches it; a
     * later call replaces the listener.
     */
    public static void init(InitListener initListener) {
        sInitListener = initListener;
        traceLog(EventType.INDICATORS, "im_init", IMTraceData.getTraceLogDataMap());
    }

    public static String getAppName() {
        if (sInitListener == null) return "";
        return sInitListener.getAppName();
    }

    public static String getUserId() {
        if (sInitListener == null) return "";
        return sInitListener.getUserId();
    }

    public static String getToken() {
        if (sInitListener == null) return "";
        return sInitListener.getToken();
    }

    public static String getOldDeviceId() {
        if (sInitListener == null) return "";
        return sInitListener.getOldDeviceId();
    }

    public static String getDeviceId() {
        if (sInitListener == null) return "";
        return sInitListener.getDeviceId();
    }

    public static void reportCrash(Throwable error) {
        if (sInitListener == null) return;
        sInitListener.onCrashReport(error);
    }

    /**
     * Forwards the arguments unchanged, including the empty HashMaps that ImManager passes.
     */
    public static void traceLog(String eventType, String event, Map<String, Object> data) {
        if (sInitListener == null) return;
        sInitListener.traceLog(eventType, event, data);
    }

    public static Context getContext() {
        if (sInitListener == null) return null;
        return sInitListener.getIMContext();
    }
}
