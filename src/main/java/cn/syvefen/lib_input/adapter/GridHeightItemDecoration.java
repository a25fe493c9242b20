/*
 * Adds equal spacing on both sides of every item along a RecyclerView's scroll axis.
 */
package cn.syvefen.lib_input.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gridview item 的分割线
 *
 */
public class GridHeightItemDecoration extends RecyclerView.ItemDecoration {
    private int mOrientation;
    private int space;

    public GridHeightItemDecoration(int orientation, int space) {
        this.mOrientation = orientation;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {


        // Any orientation other than HORIZONTAL is treated as vertical. Both edges get space, so
        // neighbours end up twice space apart while the outermost items get space once; with 8 px
        // that is 16 px between items.
        if (mOrientation == RecyclerView.HORIZONTAL) {
            //水平网格排布，即左右滑动，绘制的是垂直竖列来分割的
            outRect.left = space;
            outRect.right = space;
        } else {
            //垂直网格布局，即上下滑动，绘制水平竖行来分割的
            outRect.top = space;
            outRect.bottom = space;
        }
    }

}
