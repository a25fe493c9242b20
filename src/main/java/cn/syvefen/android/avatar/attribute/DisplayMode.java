/*
 * Annotation type declaring three integer display mode constants and no elements.
 */
package cn.syvefen.android.avatar.attribute;

public @interface DisplayMode {
    int HALF_BODY_MODE = 1;
    int WHOLE_BODY_MODE = 0;
    int FACEPUP_BODY_MODE = 2;
}
