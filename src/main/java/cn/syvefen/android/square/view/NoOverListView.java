/*
 * A ListView whose onOverScrolled override is empty, so the parent's handling of scrolling past
 * the first or last item never runs. The constructors just pass their arguments to ListView.
 */
package cn.syvefen.android.square.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * description 高雅的解决listview滑动到头部或者底部有波纹，完全禁止
 */
public class NoOverListView extends ListView {
    public NoOverListView(Context context) {
        super(context);
    }

    public NoOverListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoOverListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // 不调用父类实现，禁止越界滚动效果
    }
}
