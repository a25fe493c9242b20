/*
 * Gives each cell of a RecyclerView grid its share of the gaps between columns and rows, so that
 * cells in a row keep equal width. The column comes from the adapter position modulo spanCount.
 * includeEdge decides whether the outer sides of the grid also receive spacing.
 */
package cn.syvefen.android.lib.photopicker;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;

        if (includeEdge) {
            // With edges, the insets of neighbouring cells add up to spacing, and each cell gets
            // spacing plus spacing/spanCount in total. For example spanCount 3 and spacing 30 give
            // left/right of 30/10, 20/20 and 10/30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            // Only the first row gets a top inset while every row gets a bottom one, so rows are
            // spaced once and the grid has top and bottom margins.
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // Without edges, each cell gets spacing times (spanCount-1)/spanCount in total. With 3
            // columns and 30, left/right are 0/20, 10/10 and 20/0, so the outer sides stay flush.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Rows after the first get a top inset and no row gets a bottom one, so gaps appear
            // only between rows.
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
