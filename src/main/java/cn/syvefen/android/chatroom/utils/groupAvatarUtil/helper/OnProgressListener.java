/*
 * Callbacks around combining: onStart before any decoding, onComplete with the result.
 */
package cn.syvefen.android.chatroom.utils.groupAvatarUtil.helper;

import android.graphics.Bitmap;

/**
 * 处理过程监听
 */
public interface OnProgressListener {
    void onStart();

    void onComplete(Bitmap coverBitmap);
}
