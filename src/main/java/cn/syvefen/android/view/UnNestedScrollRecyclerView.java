package cn.syvefen.android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView that takes no part in nested scrolling, so an outer scroller keeps its own. */
public class UnNestedScrollRecyclerView extends RecyclerView {

    public UnNestedScrollRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public UnNestedScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnNestedScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setNestedScrollingEnabled(false);
    }
}
