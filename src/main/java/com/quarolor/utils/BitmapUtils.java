/*
 * Crops bitmaps, optionally recycling the source, and declares the read-back callback.
 */
package com.quarolor.utils;

import android.graphics.Bitmap;

/**
 * 位图工具
 */
public class BitmapUtils {

    /** 渲染引擎读回画面后的回调 */
    public interface OnReadBitmapListener {
        void onReadBitmapListener(Bitmap bitmap, int angle, int width, int height);
    }

    /**
     * 裁出 (x, y, width, height) 区域
     *
     * @param recycle 裁剪后回收原图（结果与原图不是同一对象时）
     */
    public static Bitmap clip(Bitmap bitmap, int x, int y, int width, int height, boolean recycle) {
        Bitmap result = Bitmap.createBitmap(bitmap, x, y, width, height);
        // createBitmap can return the source itself for a full-size crop, so recycling is skipped
        // then to keep the result usable.
        if (recycle && result != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return result;
    }
}
