/*
 * Draws up to four avatars onto one square bitmap filled with the background colour. Each avatar's
 * index picks a quadrant from a fixed clockwise table that starts at the top left. Two avatars
 * become side-by-side vertical strips. With three, the first is a left strip and the other two
 * fill the right quadrants as half squares; with four, all four are half squares. Null avatars are
 * skipped, leaving background where they would sit.
 */
package cn.syvefen.android.chatroom.utils.groupAvatarUtil.layout;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * 钉钉群头像布局管理器
 */
public class DingLayoutManager implements ILayoutManager {

    @Override
    public Bitmap combineBitmap(int GRID_AVATAR_SIZE, int HALF_AVATAR_SIZE, float DIVIDER_WIDTH, int bgColor, Bitmap[] avatars) {
        Bitmap bitmap = Bitmap.createBitmap(GRID_AVATAR_SIZE, GRID_AVATAR_SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(bgColor);

        int count = avatars.length;
        int[][] offsets = {{0, 0}, {1, 0}, {1, 1}, {0, 1}}; // 左上, 右上, 右下, 左下

        for (int i = 0; i < count; i++) {
            Bitmap avatar = avatars[i];
            // Each avatar is first stretched to the full grid size. For a strip, the crop then
            // starts at (G+D)/4 and is (G-D)/2 wide, so GRID 100 and DIVIDER 4 keep x 26 to 74,
            // the centred middle.
            if (avatar != null) {
                // 初始缩放处理
                Bitmap scaledAvatar = Bitmap.createScaledBitmap(avatar, GRID_AVATAR_SIZE, GRID_AVATAR_SIZE, true);

                // 详细分割逻辑
                if (count == 2 || (count == 3 && i == 0)) {
                    // 从头像中间裁剪出半宽的竖条
                    scaledAvatar = Bitmap.createBitmap(
                            scaledAvatar,
                            (int) (GRID_AVATAR_SIZE + DIVIDER_WIDTH) / 4, // 裁剪的起始点
                            0,
                            (int) (GRID_AVATAR_SIZE - DIVIDER_WIDTH) / 2,
                            GRID_AVATAR_SIZE
                    );
                } else if ((count == 3 && (i == 1 || i == 2)) || count == 4) {
                    // 将头像完整缩放到半尺寸的正方形
                    scaledAvatar = Bitmap.createScaledBitmap(avatars[i], HALF_AVATAR_SIZE, HALF_AVATAR_SIZE, true);
                }

                // 计算偏移量
                int[] offset = offsets[i];
                // One table step is (GRID+DIVIDER)/2. With GRID 100 and DIVIDER 4 that is 52
                // pixels, so index 1 lands at (52, 0) and index 2 at (52, 52).
                float left = (offset[0] * (GRID_AVATAR_SIZE + DIVIDER_WIDTH) / 2);
                float top = (offset[1] * (GRID_AVATAR_SIZE + DIVIDER_WIDTH) / 2);

                // 绘制头像
                canvas.drawBitmap(scaledAvatar, left, top, null);
            }
        }

        return bitmap;
    }
}
