/*
 * Stand-in for Shumei's device-fingerprint SDK (com.ishumei.smantifraud), which no package registry
 * here serves. The real SDK collects device traits, sends them to Shumei's servers and receives a
 * device id that the app passes along with its login and user requests. There is no such server
 * here: create() makes a random id for this process and reports it to the registered callback, and
 * getDeviceId() returns it (an empty string before create(), as the real SDK does before it has one).
 */
package com.ishumei.smantifraud;

import android.content.Context;

import java.util.Set;
import java.util.UUID;

public final class SmAntiFraud {

    private static volatile String deviceId = "";
    private static IServerSmidCallback serverSmidCallback;

    private SmAntiFraud() {
    }

    /** Told the device id once it is known, or the error code. */
    public interface IServerSmidCallback {
        void onError(int code);

        void onSuccess(String deviceId);
    }

    /** The settings that create() takes; this stand-in keeps them and sends nothing. */
    public static class SmOption {
        private String organization;
        private String channel;
        private String appId;
        private String publicKey;
        private Set<String> notCollect;

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setPublicKey(String publicKey) {
            this.publicKey = publicKey;
        }

        public void setNotCollect(Set<String> notCollect) {
            this.notCollect = notCollect;
        }
    }

    public static synchronized void registerServerIdCallback(IServerSmidCallback callback) {
        serverSmidCallback = callback;
    }

    public static synchronized boolean create(Context context, SmOption option) {
        if (deviceId.isEmpty()) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
        }
        if (serverSmidCallback != null) {
            serverSmidCallback.onSuccess(deviceId);
        }
        return true;
    }

    public static String getDeviceId() {
        return deviceId;
    }
}
