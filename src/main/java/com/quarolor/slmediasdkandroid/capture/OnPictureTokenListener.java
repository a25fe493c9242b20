/*
 * Picture-capture result callback: a Bitmap on success, a message on failure, or a message once
 * the picture is saved.
 */
package com.quarolor.slmediasdkandroid.capture;

import android.graphics.Bitmap;

/**
 * ClassName: OnPictureTokenListener
 */
public interface OnPictureTokenListener {

    void onTokenAndSavedSuccess(String message);

    void onTokenFailed(String message);

    void onTokenSuccess(Bitmap image);
}
