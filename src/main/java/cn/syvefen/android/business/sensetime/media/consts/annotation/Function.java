/*
 * Source-retained constants for function modes: GIF 0, image 1, video 2, photo choice 3.
 */
package cn.syvefen.android.business.sensetime.media.consts.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Function {
    int GIF = 0;
    int IMAGE = 1;
    int VIDEO = 2;
    int CHOOSE_PHOTO = 3;
}
