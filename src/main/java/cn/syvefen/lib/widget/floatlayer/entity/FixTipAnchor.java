/*
 * Lint-checked anchor set, kept in class files and allowed on methods, parameters and fields. Its
 * six values carry the same numbers as the first six TipAnchor constants, so one can be passed
 * where the other is expected without conversion.
 */
package cn.syvefen.lib.widget.floatlayer.entity;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD})
@IntDef({FixTipAnchor.TOP_MIDDLE, FixTipAnchor.TOP_RIGHT, FixTipAnchor.TOP_LEFT,
        FixTipAnchor.BOTTOM_MIDDLE, FixTipAnchor.BOTTOM_RIGHT, FixTipAnchor.BOTTOM_LEFT})
public @interface FixTipAnchor {
    int TOP_MIDDLE = 1;
    int TOP_RIGHT = 2;
    int TOP_LEFT = 3;
    int BOTTOM_MIDDLE = 4;
    int BOTTOM_RIGHT = 5;
    int BOTTOM_LEFT = 6;
}
