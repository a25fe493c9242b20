/*
 * Source-retained constants for aspect choices: 4:3, 16:9, 1:1 and GIF, numbered 0 to 3.
 */
package cn.syvefen.android.business.sensetime.media.consts.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Proportion {
    int FOUR_THREE = 0;
    int SIXTEEN_NINE = 1;
    int ONE_ONE = 2;
    int GIF = 3;
}
