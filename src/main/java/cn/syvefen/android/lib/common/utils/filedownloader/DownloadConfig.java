/*
 * Settings for FileDownloader. The Builder takes the context and cache directory, and optionally a
 * size cap. build() passes them to the private constructor, so configs are only made through the
 * Builder. The getters are read each time the downloader opens its cache.
 */
package cn.syvefen.android.lib.common.utils.filedownloader;

import android.content.Context;

import java.io.File;

public class DownloadConfig {

    private Context mContext;
    private File mCacheDir;
    private long mMaxSize;

    public File getCacheDir() {
        return mCacheDir;
    }

    public Context getContext() {
        return mContext;
    }


    public long getMaxSize() {
        return mMaxSize;
    }

    private DownloadConfig(Context context, File cacheDir, long maxSize) {
        this.mContext = context;
        this.mCacheDir = cacheDir;
        this.mMaxSize = maxSize;
    }


    public static class Builder {

        private Context mContext;
        private File mCacheDir;
        /**
         * The default cap is 50 * 1024 * 1024 * 10 = 524,288,000 bytes (500 MiB). That is below
         * the int limit, so the int product does not overflow before it widens to long.
         */
        private long mMaxSize = 50 * 1024 * 1024 * 10;

        public Builder(Context context, File cacheDir) {
            this.mContext = context;
            this.mCacheDir = cacheDir;
        }

        public DownloadConfig build() {
            return new DownloadConfig(mContext, mCacheDir, mMaxSize);
        }

        public Builder setMaxSize(long maxSize) {
            this.mMaxSize = maxSize;
            return this;
        }

    }
}
