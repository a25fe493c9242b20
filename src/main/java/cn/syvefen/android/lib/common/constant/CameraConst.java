/*
 * A mutable static camera flag plus aspect ratios as floats. The f suffix forces float division,
 * so ROTATE_9_16 is 0.5625, not 0.
 */
package cn.syvefen.android.lib.common.constant;

/**
 * 相机常量
 */
public class CameraConst {

    public static boolean toOpenCamera;

    public static final float ROTATE_1_1 = 1;
    public static final float ROTATE_9_16 = 9 / 16f;
    public static final float ROTATE_3_4 = 3 / 4f;
    public static final float ROTATE_4_3 = 4 / 3f;
    public static final float ROTATE_16_9 = 16 / 9f;

}
