/*
 * A LinearLayoutManager whose child layout pass catches IndexOutOfBoundsException and prints it
 * instead of letting it propagate; the constructors only forward to the superclass.
 */
package cn.syvefen.android.component.chat.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class IndexOutOfBoundsLinearLayoutManager extends LinearLayoutManager {
    public IndexOutOfBoundsLinearLayoutManager(Context context) {
        super(context);
    }

    public IndexOutOfBoundsLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public IndexOutOfBoundsLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // On the caught exception the rest of that layout pass is skipped and no error reaches the
        // RecyclerView.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
