/*
 * Supplies the context, app name, user, device ids and token the IM module needs, and receives
 * crash reports and trace logs carrying a request id and extras.
 */
package cn.syvefen.imlib.listener;

import android.content.Context;

import java.util.Map;

public interface InitListener {
    Context getIMContext();

    String getAppName();

    String getUserId();

    String getDeviceId();

    String getOldDeviceId();

    /**
     * 提供token
     */
    String getToken();

    /**
     * 错误崩溃上报
     */
    void onCrashReport(Throwable throwable);

    /**
     * IM 日常的上报
     */
    void traceLog(String requestId, String message, Map<String, Object> extra);
}
