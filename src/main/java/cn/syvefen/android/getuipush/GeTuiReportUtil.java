/*
 * Builds small JSON payloads for two push-related events and uploads them through RingAnalyticsV2
 * as "exp" events. If building the JSON fails, the stack trace is printed and the event is not
 * sent.
 */
package cn.syvefen.android.getuipush;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import org.json.JSONException;
import org.json.JSONObject;

public class GeTuiReportUtil {
    public static void reportMsgReceive(String msgId) {
        try {
            JSONObject object = new JSONObject();
            // pushType is always "getui" for arrival events.
            object.put("pushType", "getui");
            object.put("msgId", msgId);
            RingAnalyticsV2.getInstance().onEventAndUpload("exp", "App_Third_PushMsgArrive", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportPullActive(String pullType, int wakeType) {
        try {
            JSONObject object = new JSONObject();
            object.put("pullType", pullType);
            // wakeType is stored as a JSON number, while pullType is stored as the given string.
            object.put("wakeType", wakeType);
            RingAnalyticsV2.getInstance().onEventAndUpload("exp", "App_Third_BackgroundPullAlive", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
