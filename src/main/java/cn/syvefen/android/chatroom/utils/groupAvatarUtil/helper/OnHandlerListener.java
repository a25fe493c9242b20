/*
 * Callback receiving the whole bitmap array once every expected result has arrived.
 */
package cn.syvefen.android.chatroom.utils.groupAvatarUtil.helper;

import android.graphics.Bitmap;

public interface OnHandlerListener {

    void onComplete(Bitmap[] bitmaps);
}
