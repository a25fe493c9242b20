/*
 * Source-only constant set that restricts annotated ints to NORMAL, LOWER or NO_DELAY for lint.
 */
package cn.syvefen.lib.widget.floatlayer.entity;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({ShowDelayLevel.NORMAL, ShowDelayLevel.LOWER, ShowDelayLevel.NO_DELAY})
public @interface ShowDelayLevel {
    int NORMAL = 1;
    int LOWER = 2;
    int NO_DELAY = 3;
}
