package cn.syvefen.imlib.utils;

import cn.syvefen.imlib.ImStaticHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * The common fields every IM trace event carries (time, thread, network state), plus the event's
 * own key/value pairs.
 */
public class IMTraceData {

    public static Map<String, Object> getTraceLogDataMap(String... keyValues) {
        Map<String, Object> data = new HashMap<>();
        data.put("time", System.currentTimeMillis());
        data.put("thread", Thread.currentThread().getName());
        data.put("netConnected", NetUtils.isNetworkConnected(ImStaticHolder.getContext()));
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            data.put(keyValues[i], keyValues[i + 1]);
        }
        return data;
    }
}
