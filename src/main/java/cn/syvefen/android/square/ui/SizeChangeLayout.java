/*
 * Extends LinearLayout to report changes in its own height to a listener as the old height minus
 * the new height. A positive value means the layout shrank; for example, going from 2000 to 1200
 * reports 800. preH starts at 0, so the first size change reports the negative of the first
 * height.
 */
package cn.syvefen.android.square.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class SizeChangeLayout extends LinearLayout {
    private int preH;
    OnHeightChangeListener onHeightChangeListener;

    public SizeChangeLayout(Context context) {
        super(context);
    }

    public SizeChangeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SizeChangeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // In edit mode it returns before preH is stored, so no height is tracked there.
        if (isInEditMode()) {
            return;
        }
        if (preH != h) {
            if(onHeightChangeListener != null){
                onHeightChangeListener.onHeightChanged(preH - h);
            }
        }
        // Stored on every call, including calls where the width changed but the height did not, so
        // the next difference is measured from the latest height.
        preH = h;
    }

    public void setOnHeightChangeListener(OnHeightChangeListener onHeightChangeListener) {
        this.onHeightChangeListener = onHeightChangeListener;
    }

    public interface OnHeightChangeListener {
        void onHeightChanged(int dif);
    }
}
