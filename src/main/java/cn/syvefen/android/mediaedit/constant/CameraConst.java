/*
 * Ratio constants as float quotients; the f suffix keeps 16f/9 near 1.778 rather than integer
 * division's 1.
 */
package cn.syvefen.android.mediaedit.constant;

public class CameraConst {
    // camera
    public static final float ROTATE_16_9 = 16f/9;
    public static final float ROTATE_9_16 = 9f/16;
    public static final float ROTATE_1_1 = 1f;
    public static final float ROTATE_3_4 = 3f/4;
    public static final float ROTATE_4_3 = 4f/3;
}
