/*
 * Receives log text in three forms: plain, with a map of tracking fields, and debug.
 */
package com.quarolor.slplayer.player;

import java.util.Map;

public interface LogEvent {
    void onLog(final String log);

    void onTrackingLog(String log, Map<String, Object> trackingLogs);

    void onDebugLog(String log);
}
