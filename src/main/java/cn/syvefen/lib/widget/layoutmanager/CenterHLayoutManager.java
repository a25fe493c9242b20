/*
 * Horizontal, non-reversed LinearLayoutManager. After each normal layout it shifts all children so
 * that a list short enough to fit is centred. Smooth scrolls use a custom scroller that moves
 * slower than the default and lands the target item at the start edge.
 */
package cn.syvefen.lib.widget.layoutmanager;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CenterHLayoutManager extends LinearLayoutManager {

    public CenterHLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        // 居中处理
        int lastPosition = findLastCompletelyVisibleItemPosition();
        // 没有完全可见的条目时不处理
        if (lastPosition < 0) {
            return;
        }
        // 所有条目都已展示且最后一个完全可见，整体居中
        if (getChildCount() == state.getItemCount() && lastPosition == state.getItemCount() - 1) {
            // With every item attached from position 0, the child index matches the adapter
            // position, so this fetches the last item.
            View lastView = getChildAt(lastPosition);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) lastView.getLayoutParams();
            // Free space to the right of the last item. For example, width 1080, right padding 0,
            // last right edge 880 and no margin give an offset of 200.
            int offset = getWidth() - getPaddingRight() - (lastView.getRight() + params.rightMargin);
            // Shifting by half splits the free space evenly; in the example all children move 100
            // px, leaving 100 px on each side.
            offsetChildrenHorizontal(offset / 2);
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
        LinearSmoothScroller linearSmoothScroller;
        linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // 根据需要，调整滚动速度
                return 150f / (float) displayMetrics.densityDpi;
            }

            @Override
            protected int getHorizontalSnapPreference() {
                // 对齐到起始位置
                // 不设置的话，默认 snapPreference = SNAP_TO_ANY，只有在屏幕划入划出的时候为居中、其他情况在哪一边出现、去哪一边就有多远、比如屏幕右边出现滚动到右边
                return SNAP_TO_START;
            }
        };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
