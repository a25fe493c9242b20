/*
 * Sets per-item insets for a grid so that every column ends up the same width and the gaps come
 * out even. It treats each item as taking one span and the adapter position as its index.
 * spanCount must be above zero, because the column math divides by it.
 */
package cn.syvefen.lib.basic.adapter.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格布局间隔
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private boolean includeEdge;
    private int spacing;
    private int spanCount;

    public GridSpaceItemDecoration(int spacing, int spanCount) {
        this(spacing,spanCount,false);
    }

    public GridSpaceItemDecoration(int spacing, int spanCount, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect,
                               View view,
                               RecyclerView parent, RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        if(includeEdge){
            // For example, with spacing 30 and spanCount 3 the columns get left/right insets of
            // 30/10, 20/20 and 10/30, so both edges and every gap measure 30.
            outRect.left = spacing-column*spacing/spanCount;
            outRect.right = (column+1)*spacing/spanCount;
            if(position<spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        }else{
            // The same example without edges gives 0/20, 10/10 and 20/0. Inner gaps are 30, there
            // is no outer margin, and only rows after the first get a top gap.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing-(column+1)*spacing/spanCount;
            if(position>=spanCount){
                outRect.top = spacing;
            }

        }
    }
}
