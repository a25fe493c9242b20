/*
 * An image view that keeps an intimacy level clamped to 1 to 8. The level is only stored and
 * returned; this class draws nothing from it.
 */
package cn.syvefen.android.platform.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 亲密度勋章
 */
public class RingIntimacyView extends AppCompatImageView {
    private int mIntimacyLevel;

    public RingIntimacyView(Context context) {
        this(context, null);
    }

    public RingIntimacyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public int getIntimacyLevel() {
        return mIntimacyLevel;
    }

    /**
     * Out-of-range values are clamped, not rejected: 0 becomes 1 and 12 becomes 8. The level stays
     * 0 until this is first called.
     */
    public void setIntimacyLevel(int intimacyLevel) {
        if (intimacyLevel < 1) {
            intimacyLevel = 1;
        }
        if (intimacyLevel > 8) {
            intimacyLevel = 8;
        }
        mIntimacyLevel = intimacyLevel;
    }

    public RingIntimacyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
