/*
 * Caps this vertical container at 480dp tall. Each measure pass replaces the parent's height
 * constraint with an at-most limit, so shorter content wraps and the layout never measures taller
 * than the cap.
 */
package cn.syvefen.android.chatroom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import cn.syvefen.lib.basic.utils.DimenUtil;

public class MaxHeightLinearLayout extends LinearLayout {


    public MaxHeightLinearLayout(Context context) {
        super(context);
    }

    public MaxHeightLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MaxHeightLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming height spec is discarded, not combined. A parent offering exactly 300dp
        // still produces an AT_MOST 480dp spec, while the width spec passes through unchanged.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(DimenUtil.dp2px(480), MeasureSpec.AT_MOST));
    }
}
