// Stand-in for the Volcengine TTSDK (com.pandora.*), which no registry serves and whose player is native.
// The SDK settings Env.init takes: app identity, licence and VOD settings.
package com.pandora.common.env.config;

import android.content.Context;

import com.pandora.ttlicense2.LicenseManager;

public class Config {
    public final Context context;
    public final String appId, appName, appVersion, appChannel, licenseUri;
    public final boolean log;
    public final LicenseManager.Callback licenseCallback;
    public final VodConfig vodConfig;

    private Config(Builder b) {
        context = b.context;
        appId = b.appId;
        appName = b.appName;
        appVersion = b.appVersion;
        appChannel = b.appChannel;
        licenseUri = b.licenseUri;
        log = b.log;
        licenseCallback = b.licenseCallback;
        vodConfig = b.vodConfig;
    }

    public static class Builder {
        private Context context;
        private String appId, appName, appVersion, appChannel, licenseUri;
        private boolean log;
        private LicenseManager.Callback licenseCallback;
        private VodConfig vodConfig;

        public Builder setApplicationContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setAppID(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder setAppChannel(String appChannel) {
            this.appChannel = appChannel;
            return this;
        }

        public Builder setLicenseUri(String licenseUri) {
            this.licenseUri = licenseUri;
            return this;
        }

        /** Whether the SDK logs (name inferred; the app's build calls it with true). */
        public Builder openLog(boolean log) {
            this.log = log;
            return this;
        }

        public Builder setLicenseCallback(LicenseManager.Callback licenseCallback) {
            this.licenseCallback = licenseCallback;
            return this;
        }

        public Builder setVodConfig(VodConfig vodConfig) {
            this.vodConfig = vodConfig;
            return this;
        }

        public Config build() {
            return new Config(this);
        }
    }
}
