package com.quarolor.slplayer.player;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quarolor.slplayer.extra.MediaCommonConfig;

import java.util.Map;

/**
 * Entry point of the player kit: holds the app's identity, the host's support object (link
 * headers, logging and tracking), the media config from the config center, and whether the video
 * engine's licence loaded.
 */
public class SLPlayerKit {

    /** What the host app provides to the players. */
    public interface ISLPlayerKitSupport {
        Map<String, String> linkHeader();

        void printDebugLog(String message);

        void printLog(String message);

        void trackingLog(String eventName, Map<String, Object> params);
    }

    /** Told by the video engine setup whether its licence loaded or updated. */
    public interface IInnerCallBack {
        void callLoadStatus(String licensePath, boolean success);

        void callUpdateStatus(String licensePath, boolean success);
    }

    private static volatile SLPlayerKit instance;

    private String appId;
    private String appName;
    private String channel;
    private volatile ISLPlayerKitSupport supportKit;
    private volatile MediaCommonConfig mediaCommonConfig;
    private volatile boolean initStatus;

    private final LogEvent logEvent = new LogEvent() {
        @Override
        public void onLog(String log) {
            SLPlayerKit.this.log(log);
        }

        @Override
        public void onTrackingLog(String log, Map<String, Object> trackingLogs) {
            track(log, trackingLogs);
        }

        @Override
        public void onDebugLog(String log) {
            ISLPlayerKitSupport support = supportKit;
            if (support != null) {
                support.printDebugLog(log);
            }
        }
    };

    private final IInnerCallBack innerCallBack = new IInnerCallBack() {
        @Override
        public void callLoadStatus(String licensePath, boolean success) {
            initStatus = success;
            log("license load " + licensePath + " success:" + success);
        }

        @Override
        public void callUpdateStatus(String licensePath, boolean success) {
            if (success) {
                initStatus = true;
            }
            log("license update " + licensePath + " success:" + success);
        }
    };

    public static SLPlayerKit getInstance() {
        if (instance == null) {
            synchronized (SLPlayerKit.class) {
                if (instance == null) {
                    instance = new SLPlayerKit();
                }
            }
        }
        return instance;
    }

    public void preInit(String appId, String appName, String channel) {
        this.appId = appId;
        this.appName = appName;
        this.channel = channel;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getChannel() {
        return channel;
    }

    /** True once the video engine reported its licence loaded. */
    public boolean getInitStatus() {
        return initStatus;
    }

    public IInnerCallBack getInnerCallBack() {
        return innerCallBack;
    }

    public void setSLPlayerKitSupport(ISLPlayerKitSupport support) {
        this.supportKit = support;
    }

    public ISLPlayerKitSupport getSupportKit() {
        return supportKit;
    }

    /** The config center's JSON; an empty or unreadable value leaves no config. */
    public void setMediaCommonConfig(String json) {
        if (TextUtils.isEmpty(json)) {
            mediaCommonConfig = null;
            return;
        }
        try {
            mediaCommonConfig = new Gson().fromJson(json, MediaCommonConfig.class);
        } catch (Exception e) {
            mediaCommonConfig = null;
            log("media common config unreadable: " + e.getMessage());
        }
        log("media common config: " + mediaCommonConfig);
    }

    public MediaCommonConfig getMediaCommonConfig() {
        return mediaCommonConfig;
    }

    /**
     * Applies the configured decoding to the options: when this device's model is listed under a
     * decode setting, hardware decoding is used only if that setting is "hard".
     */
    public void illegalOption(PlayerOptions option) {
        MediaCommonConfig config = mediaCommonConfig;
        if (option == null || config == null || config.deviceSetting == null || config.deviceSetting.decode == null) {
            return;
        }
        String model = new MediaCommonConfig.MediaDeviceSetting().deviceModel;
        for (MediaCommonConfig.MediaDecodeSetting setting : config.deviceSetting.decode) {
            if (setting != null && setting.devices != null && setting.devices.contains(model)) {
                option.setMediaCodecUsable(setting.getCodeType());
                return;
            }
        }
    }

    public void log(String message) {
        ISLPlayerKitSupport support = supportKit;
        if (support != null) {
            support.printLog(message);
        }
    }

    public LogEvent reportLog() {
        return logEvent;
    }

    public void track(String eventName, Map<String, Object> params) {
        ISLPlayerKitSupport support = supportKit;
        if (support != null) {
            support.trackingLog(eventName, params);
        }
    }
}
