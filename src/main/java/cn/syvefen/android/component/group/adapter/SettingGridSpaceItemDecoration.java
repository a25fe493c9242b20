/*
 * Gives every grid item a top offset of verticalSpacing; the other three sides of outRect are not
 * set here.
 */
package cn.syvefen.android.component.group.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SettingGridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int horizontalSpacing;
    private int verticalSpacing;
    private int spanCount;
    private int space;

    public SettingGridSpaceItemDecoration(int space, int horizontalSpacing, int verticalSpacing, int spanCount) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.spanCount = spanCount;
        this.space = space;
    }

    /**
     *
     * @param outRect item的四边宽度
     * @param view 当前的view
     * @param parent RecyclerView
     * @param state 可获得RecyclerView目前的状态，如滑动状态，滑动距离
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        outRect.top = verticalSpacing;
    }

}
