// Stand-in for the Volcengine TTSDK (com.pandora.*), which no registry serves and whose player is native.
// The VOD settings: cache folder and size.
package com.pandora.common.env.config;

import android.content.Context;

public class VodConfig {
    public final String cacheDirPath;
    public final long maxCacheSize;

    private VodConfig(Builder builder) {
        cacheDirPath = builder.cacheDirPath;
        maxCacheSize = builder.maxCacheSize;
    }

    public static class Builder {
        private String cacheDirPath;
        private long maxCacheSize;

        public Builder(Context context) {
        }

        public Builder setCacheDirPath(String cacheDirPath) {
            this.cacheDirPath = cacheDirPath;
            return this;
        }

        public Builder setMaxCacheSize(long maxCacheSize) {
            this.maxCacheSize = maxCacheSize;
            return this;
        }

        public VodConfig build() {
            return new VodConfig(this);
        }
    }
}
