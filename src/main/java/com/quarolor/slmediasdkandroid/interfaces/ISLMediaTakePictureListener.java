package com.quarolor.slmediasdkandroid.interfaces;

import android.graphics.Bitmap;

public interface ISLMediaTakePictureListener {
    void onPictureTaken(Bitmap bitmap);
}
