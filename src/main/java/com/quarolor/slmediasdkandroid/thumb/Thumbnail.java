/*
 * Public-field holder grouping a frame count, a Bitmap and a presentation time; the constructor
 * sets all three and they stay writable afterwards.
 */
package com.quarolor.slmediasdkandroid.thumb;

import android.graphics.Bitmap;

import java.io.Serializable;

public class Thumbnail implements Serializable {
    public int frameCount;
    public Bitmap bitmap;
    public long presentationTime;

    public Thumbnail(int frameCount, Bitmap bitmap, long presentationTime) {
        this.frameCount = frameCount;
        this.bitmap = bitmap;
        this.presentationTime = presentationTime;
    }
}
