/*
 * Composes up to nine avatars into one square group bitmap. Each non-null avatar is scaled to a
 * HALF_AVATAR_SIZE square and drawn at a position worked out from the avatar count and its index.
 * Counts 2 to 4 use two columns, and counts 5 to 9 use three columns in two or three rows, with
 * partial rows centred. DIVIDER_WIDTH serves as both the outer margin and the gap between tiles.
 */
package cn.syvefen.android.chatroom.utils.groupAvatarUtil.layout;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

/**
 * 微信群头像布局管理器
 */
public class WechatLayoutManager implements ILayoutManager {
    @Override
    public Bitmap combineBitmap(int GRID_AVATAR_SIZE, int HALF_AVATAR_SIZE, float DIVIDER_WIDTH, int bgColor, Bitmap[] avatars) {
        // 创建一个空白的 Bitmap 用于绘制合并后的头像
        Bitmap bitmap = Bitmap.createBitmap(GRID_AVATAR_SIZE, GRID_AVATAR_SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A bgColor of 0 (fully transparent) is replaced with white, so a transparent background
        // can't be requested.
        canvas.drawColor(bgColor == 0 ? Color.WHITE : bgColor); // 背景颜色

        int count = avatars.length;

        for (int i = 0; i < count; i++) {
            Bitmap avatar = avatars[i];
            if (avatar != null) {
                // Every avatar gets the same tile size whatever the count, so HALF_AVATAR_SIZE has
                // to suit the column count. A count of 1, or above 9, matches no branch, and the
                // tile is drawn at the top-left corner.
                Bitmap scaledAvatar = Bitmap.createScaledBitmap(avatar, HALF_AVATAR_SIZE, HALF_AVATAR_SIZE, true);
                float left = 0;
                float top = 0;

                // 根据头像的数量和索引来调整每个头像的位置
                if (count == 2) {
                    left = DIVIDER_WIDTH + i * (HALF_AVATAR_SIZE + DIVIDER_WIDTH);
                    // Centres the pair vertically. With GRID 100, DIVIDER 4 and HALF 46, the tiles
                    // sit at left 4 and 54, top 27.
                    top = (GRID_AVATAR_SIZE - HALF_AVATAR_SIZE) / 2f; // 垂直居中对齐
                } else if (count == 3) {
                    if (i == 0) {
                        // 第一个头像水平居中
                        left = (GRID_AVATAR_SIZE - HALF_AVATAR_SIZE) / 2f;
                        top = DIVIDER_WIDTH;
                    } else {
                        // 第二个和第三个头像在下一行左右排列
                        left = DIVIDER_WIDTH + (i - 1) * (HALF_AVATAR_SIZE + DIVIDER_WIDTH);
                        // With 100/4/46, the top tile sits at (27, 4) and the bottom pair at top
                        // 54, left 4 and 54.
                        top = DIVIDER_WIDTH * 2f + HALF_AVATAR_SIZE;
                    }
                } else if (count == 4) {
                    // Even indices take the left column and odd indices the right. The two rows
                    // start at DIVIDER and at DIVIDER*2+HALF.
                    left = DIVIDER_WIDTH + (i % 2) * (HALF_AVATAR_SIZE + DIVIDER_WIDTH);
                    if (i < 2) {
                        // 上两个头像
                        top = DIVIDER_WIDTH;
                    } else {
                        // 下两个头像
                        top = DIVIDER_WIDTH + HALF_AVATAR_SIZE + DIVIDER_WIDTH;
                    }
                } else if (count == 5) {
                    if (i == 0) {
                        // 第1个头像水平居中对齐
                        left = (GRID_AVATAR_SIZE - 2 * HALF_AVATAR_SIZE - DIVIDER_WIDTH) / 2f;
                        // Offsets the two-row block so it sits centred. With GRID 100, DIVIDER 4
                        // and HALF 28, the top pair starts at left 20 and 52 and the lower row at
                        // top 52, giving rows 20-48 and 52-80.
                        top = (GRID_AVATAR_SIZE - 2 * HALF_AVATAR_SIZE - DIVIDER_WIDTH) / 2f;
                    } else if (i == 1) {
                        left = (GRID_AVATAR_SIZE + DIVIDER_WIDTH) / 2f;
                        top = (GRID_AVATAR_SIZE - 2 * HALF_AVATAR_SIZE - DIVIDER_WIDTH) / 2f;
                    } else if (i > 1) {
                        // 其余3个头像在下一行从左排列
                        left = DIVIDER_WIDTH + (i - 2) * (HALF_AVATAR_SIZE + DIVIDER_WIDTH);
                        top = (GRID_AVATAR_SIZE + DIVIDER_WIDTH) / 2f;
                    }
                } else if (count == 6) {
                    // 第1个头像左对齐 left=DIVIDER_WIDTH
                    // 第2个头像水平居中对齐
                    // 第3个头像右对齐 left= GRID_AVATAR_SIZE - HALF_AVATAR_SIZE - DIVIDER_WIDTH
                    left = DIVIDER_WIDTH + (i % 3) * (HALF_AVATAR_SIZE + DIVIDER_WIDTH);
                    if (i < 3) {
                        // Uses the same vertical centring as for five avatars, so tops are 20 and
                        // 52 in the 100/4/28 example.
                        top = (GRID_AVATAR_SIZE - 2 * HALF_AVATAR_SIZE - DIVIDER_WIDTH) / 2f;
                    } else {
                        top = (GRID_AVATAR_SIZE + DIVIDER_WIDTH) / 2f;
                    }
                } else if (count == 7) {
                    // i = 0 第一行水平居中
                    // i = 1、2、3 第二行
                    // i = 4、5、6 第三行
                    if (i == 0) {
                        // The three rows start at DIVIDER, DIVIDER*2+HALF and DIVIDER*3+2*HALF.
                        // With 100/4/28 that is 4, 36 and 68, and the single top tile is centred
                        // at left 36.
                        left = (GRID_AVATAR_SIZE - HALF_AVATAR_SIZE) / 2f;
                        top = DIVIDER_WIDTH;
                    } else if (i < 4) {
                        left = DIVIDER_WIDTH + (i - 1) * (HALF_AVATAR_SIZE + DIVIDER_WIDTH);
                        top = DIVIDER_WIDTH * 2f + HALF_AVATAR_SIZE;
                    } else {
                        left = DIVIDER_WIDTH + (i - 4) * (HALF_AVATAR_SIZE + DIVIDER_WIDTH);
                        top = DIVIDER_WIDTH * 3f + 2 * HALF_AVATAR_SIZE;
                    }
                } else if (count == 8) {
                    // i = 0、1 第一行水平居中
                    // i = 2、3、4 第二行
                    // i = 5、6、7 第三行
                    if (i == 0) {
                        // The top pair uses the same horizontal centring as for five avatars, left
                        // 20 and 52 in the 100/4/28 example.
                        left = (GRID_AVATAR_SIZE - 2 * HALF_AVATAR_SIZE - DIVIDER_WIDTH) / 2f;
                        top = DIVIDER_WIDTH;
                    } else if (i == 1) {
                        left = (GRID_AVATAR_SIZE + DIVIDER_WIDTH) / 2f;
                        top = DIVIDER_WIDTH;
                    } else if (i < 5) {
                        left = DIVIDER_WIDTH + (i - 2) * (HALF_AVATAR_SIZE + DIVIDER_WIDTH);
                        top = DIVIDER_WIDTH * 2f + HALF_AVATAR_SIZE;
                    } else {
                        left = DIVIDER_WIDTH + (i - 5) * (HALF_AVATAR_SIZE + DIVIDER_WIDTH);
                        top = DIVIDER_WIDTH * 3f + 2 * HALF_AVATAR_SIZE;
                    }
                } else if (count == 9) {
                    // 三行三列
                    // i = 0、1、2 第一行
                    // i = 3、4、5 第二行
                    // i = 6、7、8 第三行
                    left = DIVIDER_WIDTH + (i % 3) * (HALF_AVATAR_SIZE + DIVIDER_WIDTH);
                    // The column comes from i % 3 and the row from the index range. For example, i
                    // = 5 is column 2, row 1, drawn at (68, 36) with 100/4/28.
                    if (i < 3) {
                        top = DIVIDER_WIDTH;
                    } else if (i < 6) {
                        top = DIVIDER_WIDTH * 2f + HALF_AVATAR_SIZE;
                    } else {
                        top = DIVIDER_WIDTH * 3f + 2 * HALF_AVATAR_SIZE;
                    }
                }

                // 在画布上绘制头像
                canvas.drawBitmap(scaledAvatar, left, top, null);
            }
        }

        return bitmap;
    }

}
