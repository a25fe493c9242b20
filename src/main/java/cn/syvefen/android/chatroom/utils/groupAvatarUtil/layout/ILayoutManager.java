/*
 * Contract for combining several avatar bitmaps into one square bitmap of a given size and
 * background colour.
 */
package cn.syvefen.android.chatroom.utils.groupAvatarUtil.layout;

import android.graphics.Bitmap;

public interface ILayoutManager {
    Bitmap combineBitmap(int GRID_AVATAR_SIZE, int HALF_AVATAR_SIZE, float DIVIDER_WIDTH, int bgColor, Bitmap[] avatars);
}
