/*
 * Holds the load options for GlideImageLoader, copied from a Builder when build() runs. Defaults
 * are AUTOMATIC disk caching, NORMAL priority, memory cache in use, neither GIF nor bitmap
 * decoding, and no placeholder or error image (0). Round corners, circle cropping, an explicit
 * size and custom targets are fixed to off or null here. The Builder itself is kept, so getBuilder
 * can hand it back for a tweaked copy.
 */
package com.quarolor.ringglide.config;

import android.graphics.Bitmap;
import android.util.Size;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.ViewTarget;

/**
 * GlideImageLoader 的加载配置，由 Builder 创建；getBuilder() 返回创建它的 Builder 以便改几项后再 build。
 */
public class GlideImageLoadConfig {

    /** 磁盘缓存策略 */
    public enum DiskCache {
        /**
         * Each constant wraps the Glide DiskCacheStrategy of the same name, and getStrategy
         * returns it for the request.
         */
        NONE(DiskCacheStrategy.NONE),
        ALL(DiskCacheStrategy.ALL),
        DATA(DiskCacheStrategy.DATA),
        RESOURCE(DiskCacheStrategy.RESOURCE),
        AUTOMATIC(DiskCacheStrategy.AUTOMATIC);

        private final DiskCacheStrategy strategy;

        DiskCache(DiskCacheStrategy strategy) {
            this.strategy = strategy;
        }

        public DiskCacheStrategy getStrategy() {
            return strategy;
        }
    }

    /** 加载优先级 */
    public enum LoadPriority {
        /**
         * Each constant maps one-to-one to the Glide Priority of the same name.
         */
        LOW(Priority.LOW),
        NORMAL(Priority.NORMAL),
        HIGH(Priority.HIGH),
        IMMEDIATE(Priority.IMMEDIATE);

        private final Priority priority;

        LoadPriority(Priority priority) {
            this.priority = priority;
        }

        public Priority getPriority() {
            return priority;
        }
    }

    private final Builder builder;
    private final DiskCache diskCacheStrategy;
    private final boolean skipMemoryCache;
    private final LoadPriority prioriy;
    private final boolean asGif;
    private final boolean asBitmap;
    private final int placeHolderResId;
    private final int errorResId;

    /**
     * Values are copied at construction, so setter calls made on the builder afterwards do not
     * change this config.
     */
    private GlideImageLoadConfig(Builder builder) {
        this.builder = builder;
        this.diskCacheStrategy = builder.diskCacheStrategy;
        this.skipMemoryCache = builder.skipMemoryCache;
        this.prioriy = builder.prioriy;
        this.asGif = builder.asGif;
        this.asBitmap = builder.asBitmap;
        this.placeHolderResId = builder.placeHolderResId;
        this.errorResId = builder.errorResId;
    }

    public Builder getBuilder() {
        // Returns the same Builder object that built this config, not a copy. Changing it and
        // calling build() gives a new config and leaves this one as it was.
        return builder;
    }

    /** 圆角（本配置不设圆角） */
    public boolean isRoundCorner() {
        return false;
    }

    public int getCornerRadius() {
        return 0;
    }

    /** 圆形（本配置不裁圆） */
    public boolean isCircle() {
        return false;
    }

    public DiskCache getDiskCacheStrategy() {
        return diskCacheStrategy;
    }

    public boolean isSkipMemoryCache() {
        return skipMemoryCache;
    }

    public LoadPriority getPrioriy() {
        return prioriy;
    }

    public boolean isAsGif() {
        return asGif;
    }

    public boolean isAsBitmap() {
        return asBitmap;
    }

    /** 0 表示不设置 */
    public int getPlaceHolderResId() {
        return placeHolderResId;
    }

    /** 0 表示不设置 */
    public int getErrorResId() {
        return errorResId;
    }

    /** 指定的图片尺寸，null 为按 View 大小 */
    public Size getSize() {
        return null;
    }

    /** 加载到自定义目标（本配置不用） */
    public SimpleTarget<Bitmap> getSimpleTarget() {
        return null;
    }

    public ViewTarget<ImageView, Bitmap> getViewTarget() {
        return null;
    }

    public static class Builder {

        /**
         * These initial values are what a config gets when no setter is called.
         */
        private DiskCache diskCacheStrategy = DiskCache.AUTOMATIC;
        private boolean skipMemoryCache;
        private LoadPriority prioriy = LoadPriority.NORMAL;
        private boolean asGif;
        private boolean asBitmap;
        private int placeHolderResId;
        private int errorResId;

        public Builder setDiskCacheStrategy(DiskCache diskCacheStrategy) {
            this.diskCacheStrategy = diskCacheStrategy;
            return this;
        }

        public Builder setSkipMemoryCache(boolean skipMemoryCache) {
            this.skipMemoryCache = skipMemoryCache;
            return this;
        }

        public Builder setPrioriy(LoadPriority prioriy) {
            this.prioriy = prioriy;
            return this;
        }

        public Builder setAsGif(boolean asGif) {
            this.asGif = asGif;
            return this;
        }

        public Builder setAsBitmap(boolean asBitmap) {
            this.asBitmap = asBitmap;
            return this;
        }

        /** null 与 0 一样表示不设置 */
        public Builder setPlaceHolderResId(Integer placeHolderResId) {
            // Unboxing a null Integer would throw, so null is mapped to 0, the "not set" value.
            this.placeHolderResId = placeHolderResId == null ? 0 : placeHolderResId;
            return this;
        }

        public Builder setErrorResId(Integer errorResId) {
            this.errorResId = errorResId == null ? 0 : errorResId;
            return this;
        }

        public GlideImageLoadConfig build() {
            // Each call creates a new config from the builder's current values, so one builder can
            // be reused for several configs.
            return new GlideImageLoadConfig(this);
        }
    }
}
