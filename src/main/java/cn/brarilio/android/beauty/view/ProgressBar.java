/*
 * Behaves as AppCompatSeekBar unchanged; both constructors pass through, the second used when
 * inflated from layout XML.
 */
package cn.brarilio.android.beauty.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/** The intensity slider of the beauty board. */
public class ProgressBar extends AppCompatSeekBar {
    public ProgressBar(Context context) {
        super(context);
    }

    public ProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
