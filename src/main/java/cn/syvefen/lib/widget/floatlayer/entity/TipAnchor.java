/*
 * Anchor constant set with default class-file retention and no target limit. Values 1 to 6 match
 * FixTipAnchor, and 7 and 8 add the dynamic top and bottom placements.
 */
package cn.syvefen.lib.widget.floatlayer.entity;

import androidx.annotation.IntDef;

@IntDef({TipAnchor.TOP_MIDDLE, TipAnchor.TOP_LEFT, TipAnchor.TOP_RIGHT,
        TipAnchor.BOTTOM_MIDDLE, TipAnchor.BOTTOM_RIGHT, TipAnchor.BOTTOM_LEFT,
        TipAnchor.DYNAMIC_TOP, TipAnchor.DYNAMIC_BOTTOM})
public @interface TipAnchor {
    int TOP_MIDDLE = 1;
    int TOP_RIGHT = 2;
    int TOP_LEFT = 3;
    int BOTTOM_MIDDLE = 4;
    int BOTTOM_RIGHT = 5;
    int BOTTOM_LEFT = 6;
    int DYNAMIC_TOP = 7;
    int DYNAMIC_BOTTOM = 8;
}
