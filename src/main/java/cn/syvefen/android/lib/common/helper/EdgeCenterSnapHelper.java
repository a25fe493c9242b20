package cn.syvefen.android.lib.common.helper;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.lib.common.inter.LinearCenterSnapItemScrolledListener;

/**
 * Snaps a linear list so that one item sits in the centre, and reports it: while the list moves,
 * the item nearest the centre and its remaining horizontal distance to it (0 once it is there);
 * when the list comes to rest, the centred item.
 */
public class EdgeCenterSnapHelper extends LinearSnapHelper {

    private RecyclerView recyclerView;
    private LinearCenterSnapItemScrolledListener itemScrolledListener;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
            notifyScrolled();
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                notifyScrolled();
                View snapView = findSnapView();
                if (snapView != null && itemScrolledListener != null) {
                    itemScrolledListener.onCenterView(snapView);
                }
            }
        }
    };

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView rv) throws IllegalStateException {
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        super.attachToRecyclerView(rv);
        recyclerView = rv;
        if (rv != null) {
            rv.addOnScrollListener(scrollListener);
        }
    }

    public void setItemScrolledListener(LinearCenterSnapItemScrolledListener listener) {
        this.itemScrolledListener = listener;
    }

    /**
     * The item nearest the centre of the attached list, or null.
     */
    @Nullable
    public View findSnapView() {
        if (recyclerView == null || recyclerView.getLayoutManager() == null) {
            return null;
        }
        return findSnapView(recyclerView.getLayoutManager());
    }

    /**
     * Scrolls the attached list smoothly until view sits in the centre.
     */
    public void scroll2Center(@Nullable View view) {
        if (view == null || recyclerView == null || recyclerView.getLayoutManager() == null) {
            return;
        }
        int[] distance = calculateDistanceToFinalSnap(recyclerView.getLayoutManager(), view);
        if (distance != null && (distance[0] != 0 || distance[1] != 0)) {
            recyclerView.smoothScrollBy(distance[0], distance[1]);
        }
    }

    private void notifyScrolled() {
        if (itemScrolledListener == null || recyclerView == null || recyclerView.getLayoutManager() == null) {
            return;
        }
        View snapView = findSnapView();
        if (snapView == null) {
            return;
        }
        int[] distance = calculateDistanceToFinalSnap(recyclerView.getLayoutManager(), snapView);
        itemScrolledListener.onVisibleItemViewScrolled(snapView, distance == null ? 0 : distance[0]);
    }
}
