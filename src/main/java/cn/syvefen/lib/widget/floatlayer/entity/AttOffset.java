/*
 * Source-only int constant set: lint restricts annotated ints to OUTER, INNER_TOP or INNER_BOTTOM,
 * and the annotation is discarded after compilation.
 */
package cn.syvefen.lib.widget.floatlayer.entity;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({AttOffset.OUTER, AttOffset.INNER_TOP, AttOffset.INNER_BOTTOM})
public @interface AttOffset {
    int OUTER = 1;
    int INNER_TOP = 2;
    int INNER_BOTTOM = 3;
}
