package cn.syvefen.lib.sensetime.ui.avatar;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing around each item of an avatar list: left, top, right and bottom in px; the two-value
 * form keeps the horizontal space on the item's right and the vertical space below it.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public SpaceItemDecoration(int horizontalSpace, int verticalSpace) {
        this(0, 0, horizontalSpace, verticalSpace);
    }

    public SpaceItemDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(left, top, right, bottom);
    }
}
