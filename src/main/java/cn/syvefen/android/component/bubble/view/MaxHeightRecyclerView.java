/*
 * Caps a RecyclerView's measured height. Once a positive maximum is set, measuring hands the
 * parent class an AT_MOST spec of that size in place of the incoming height spec, so the list
 * grows with its content up to the cap whatever limit the parent gave.
 */
package cn.syvefen.android.component.bubble.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class MaxHeightRecyclerView extends RecyclerView {
    /**
     * Maximum height in pixels. Zero or negative means no cap, and the parent's height spec is
     * used unchanged.
     */
    private int mHeight;

    public MaxHeightRecyclerView(@NonNull Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // 将高度设置为MeasureSpec.AT_MOST模式，大小根据mHeight成员变量来设置
        int heightSpecGroup = mHeight > 0 ? View.MeasureSpec.makeMeasureSpec(mHeight, View.MeasureSpec.AT_MOST) : heightSpec;
        super.onMeasure(widthSpec, heightSpecGroup);
    }

    /**
     * 动态设置RecyclerView的最大高度
     */
    public void setMaxHeight(int height) {
        mHeight = height;
        // The new cap is applied at the next measure pass; invalidate() itself only schedules a
        // redraw.
        invalidate();
    }
}
