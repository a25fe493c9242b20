/*
 * Source-only constant set that limits annotated ints to five anchor values, 1 to 5, for lint. It
 * has no runtime presence.
 */
package cn.syvefen.lib.widget.floatlayer.entity;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({BreathAnchor.TOP_MIDDLE, BreathAnchor.BOTTOM_MIDDLE, BreathAnchor.BOTTOM_LEFT, BreathAnchor.BOTTOM_RIGHT, BreathAnchor.DYNAMIC_BOTTOM})
public @interface BreathAnchor {
    int TOP_MIDDLE = 1;
    int BOTTOM_MIDDLE = 2;
    int BOTTOM_LEFT = 3;
    int BOTTOM_RIGHT = 4;
    int DYNAMIC_BOTTOM = 5;
}
