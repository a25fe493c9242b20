/*
 * Int codes for crop aspect ratios, numbered 1 to 8 with ROTATE_NONE as 1, so 0 matches none of
 * them; SOURCE retention leaves only the int constants in compiled code.
 */
package cn.syvefen.android.lib.photopicker.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 裁剪比例
 */

@Retention(RetentionPolicy.SOURCE)
public @interface PhotoCropRatio {
    int ROTATE_NONE = 1;
    /**
     * 1:1 正方形比例
     */
    int ROTATE_1_1 = 2;
    /**
     * 4:3比例
     */
    int ROTATE_4_3 = 3;

    /**
     * 3:4比例
     */
    int ROTATE_3_4 = 4;

    /**
     * 16:9比例
     */
    int ROTATE_16_9 = 5;

    /**
     * 9:16比例
     */
    int ROTATE_9_16 = 6;

    /**
     * 2:3比例
     */
    int ROTATE_2_3 = 7;

    /**
     * 3:2比例
     */
    int ROTATE_3_2 = 8;
}
