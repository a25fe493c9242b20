/*
 * Receives thumbnails one at a time with their index and presentation time, then either a
 * completion call or a failure carrying a message and an index.
 */
package com.quarolor.slmediasdkandroid.thumb;

import android.graphics.Bitmap;

public interface OnThumbnailCallback {

    /**
     * Called for each extracted thumbnail.
     */
    void onGetThumbnail(int index, Bitmap bitmap, long pts);

    /**
     * completed
     */
    void onGetThumbnailCompleted();

    /**
     * error
     */
    void onGetThumbnailFailed(String e, int index);

}
