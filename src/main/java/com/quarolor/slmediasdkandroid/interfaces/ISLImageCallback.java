/*
 * Callback interface that receives a Bitmap through onNextBitmap.
 */
package com.quarolor.slmediasdkandroid.interfaces;

import android.graphics.Bitmap;

public interface ISLImageCallback {
    void onNextBitmap(Bitmap bitmap);
}
