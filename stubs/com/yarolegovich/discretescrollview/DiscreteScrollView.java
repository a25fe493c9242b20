/*
 * Stand-in for DiscreteScrollView (com.yarolegovich:discrete-scrollview), written from the calls this
 * project makes, because no registry here serves that library. The short method names are the
 * ones the project calls. It does the real work: a RecyclerView whose items settle with one item
 * in the centre (the first and last ones too), that tells its listeners which item is current and
 * lets a transformer change the items by their distance from the centre.
 */
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

public class DiscreteScrollView extends RecyclerView {

    /** Told the holder and adapter position of the item that has settled in the centre. */
    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(@Nullable T viewHolder, int adapterPosition);
    }

    private final List<OnItemChangedListener<ViewHolder>> itemChangedListeners = new ArrayList<>();
    private DiscreteScrollItemTransformer itemTransformer;
    private int itemTransitionTimeMillis = 300;
    private boolean slideOnFling;
    private int currentPosition = NO_POSITION;

    public DiscreteScrollView(@NonNull Context context) {
        this(context, null);
    }

    public DiscreteScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setClipToPadding(false);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                transformItems();
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    settle();
                }
            }
        });
    }

    public void setOrientation(DSVOrientation orientation) {
        if (getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) getLayoutManager()).setOrientation(
                    orientation == DSVOrientation.VERTICAL ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL);
        }
    }

    /** Adds a listener of the current item. */
    public void k(@NonNull OnItemChangedListener<ViewHolder> listener) {
        itemChangedListeners.add(listener);
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        this.itemTransformer = transformer;
        transformItems();
    }

    /** Time (ms) an item takes to move into the centre. */
    public void setItemTransitionTimeMillis(int millis) {
        this.itemTransitionTimeMillis = millis;
    }

    /** True lets a fling pass several items; false moves one item per fling. */
    public void setSlideOnFling(boolean slideOnFling) {
        this.slideOnFling = slideOnFling;
    }

    private boolean isVertical() {
        LayoutManager manager = getLayoutManager();
        return manager != null && manager.canScrollVertically();
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        if (slideOnFling) {
            return super.fling(velocityX, velocityY);
        }
        int velocity = isVertical() ? velocityY : velocityX;
        View center = closestToCenter();
        if (center == null || velocity == 0) {
            return false;
        }
        int position = getChildAdapterPosition(center) + (velocity > 0 ? 1 : -1);
        if (getAdapter() != null && position >= 0 && position < getAdapter().getItemCount()) {
            smoothScrollToPosition(position);
        }
        return true;
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        post(() -> {
            View view = getLayoutManager() != null ? getLayoutManager().findViewByPosition(position) : null;
            if (view != null) {
                int distance = distanceToCenter(view);
                scrollBy(isVertical() ? 0 : distance, isVertical() ? distance : 0);
            }
            transformItems();
            notifyIfChanged();
        });
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Padding of half the free space lets the first and last items reach the centre.
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            if (isVertical()) {
                int pad = Math.max(0, (getHeight() - child.getHeight()) / 2);
                if (pad != getPaddingTop() || pad != getPaddingBottom()) {
                    setPadding(getPaddingLeft(), pad, getPaddingRight(), pad);
                }
            } else {
                int pad = Math.max(0, (getWidth() - child.getWidth()) / 2);
                if (pad != getPaddingLeft() || pad != getPaddingRight()) {
                    setPadding(pad, getPaddingTop(), pad, getPaddingBottom());
                }
            }
        }
        transformItems();
    }

    private int distanceToCenter(View child) {
        if (isVertical()) {
            return (child.getTop() + child.getBottom()) / 2 - getHeight() / 2;
        }
        return (child.getLeft() + child.getRight()) / 2 - getWidth() / 2;
    }

    private View closestToCenter() {
        View closest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs(distanceToCenter(child));
            if (distance < best) {
                best = distance;
                closest = child;
            }
        }
        return closest;
    }

    /** Once scrolling stops: centres the closest item, then reports it when it is new. */
    private void settle() {
        View center = closestToCenter();
        if (center == null) {
            return;
        }
        int distance = distanceToCenter(center);
        if (distance != 0) {
            smoothScrollBy(isVertical() ? 0 : distance, isVertical() ? distance : 0,
                    new DecelerateInterpolator(), itemTransitionTimeMillis);
            return;
        }
        notifyIfChanged();
    }

    private void notifyIfChanged() {
        View center = closestToCenter();
        if (center == null) {
            return;
        }
        int position = getChildAdapterPosition(center);
        if (position == NO_POSITION || position == currentPosition) {
            return;
        }
        currentPosition = position;
        ViewHolder holder = getChildViewHolder(center);
        for (OnItemChangedListener<ViewHolder> listener : new ArrayList<>(itemChangedListeners)) {
            listener.onCurrentItemChanged(holder, position);
        }
    }

    private void transformItems() {
        if (itemTransformer == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int size = isVertical() ? child.getHeight() : child.getWidth();
            float position = size == 0 ? 0f : distanceToCenter(child) / (float) size;
            itemTransformer.transformItem(child, Math.max(-1f, Math.min(1f, position)));
        }
    }
}
