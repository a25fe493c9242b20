/*
 * Singleton that turns a Builder's settings into one combined bitmap, synchronously on the calling
 * thread. load notifies onStart, then decodes each sub-image at subSize from resource ids or
 * supplied bitmaps. It passes the array to the builder's layout manager and reports the result
 * through onComplete. When urls is set, load only calls onStart here. init and getInstance return
 * the same instance.
 */
package cn.syvefen.android.chatroom.utils.groupAvatarUtil.helper;

import android.graphics.Bitmap;

public class CombineHelper {

    public static CombineHelper init() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final CombineHelper instance = new CombineHelper();
    }

    private CombineHelper() {

    }

    public static CombineHelper getInstance() {
        return SingletonHolder.instance;
    }

    public void load(Builder builder) {
        if (builder.progressListener != null) {
            builder.progressListener.onStart();
        }

        if (builder.urls == null) {
            loadByResBitmaps(builder);
        }
    }



    /**
     * 将图片转成Bitmap数组
     */

    private void loadByResBitmaps(Builder builder) {
        Bitmap[] bitmaps = new Bitmap[builder.count];
        int subSize = builder.subSize;
        for (int index = 0; index < builder.count; index++) {
            // Resource ids take precedence over bitmaps, and a slot stays null if neither list is
            // set; count must not exceed the size of the list used.
            if (builder.resourceIds != null) {
                bitmaps[index] = CompressHelper.getInstance().compressResource(builder.context.getResources(), builder.resourceIds.get(index), subSize, subSize);
            } else if (builder.bitmaps != null) {
                bitmaps[index] = CompressHelper.getInstance().compressResource(builder.bitmaps.get(index), subSize, subSize);
            }
        }
        setBitmap(builder, bitmaps);
    }


    private void setBitmap(Builder builder, Bitmap[] bitmaps) {
        // Size, gap and gap color go straight to the layout manager, which decides the
        // arrangement.
        Bitmap coverBitmap = builder.layoutManager.combineBitmap(builder.size, builder.subSize, builder.gap, builder.gapColor, bitmaps);
        if (builder.progressListener != null) {
            builder.progressListener.onComplete(coverBitmap);
        }
    }
}
