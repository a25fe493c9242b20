/*
 * A FrameLayout that measures its height with the width's measure spec, so it comes out square
 * whatever height the parent offers.
 */
package cn.syvefen.android.lib.photopicker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SquareFrameLayout extends FrameLayout {


    public SquareFrameLayout(@NonNull Context context) {
        super(context);
    }

    /**
     * Example: the parent gives an exact 300 px width and at most 1000 px height. Both passes use
     * the exact 300 px, so the layout measures 300 × 300.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // height follows the width spec so the layout stays square
        super.onMeasure(widthMeasureSpec,widthMeasureSpec);
    }

    public SquareFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SquareFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
