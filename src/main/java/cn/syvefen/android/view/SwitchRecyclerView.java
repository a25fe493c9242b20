/*
 * A RecyclerView with no behaviour of its own: each constructor forwards its arguments to the
 * matching RecyclerView constructor, so adapter, layout manager and scrolling are set up as for
 * any RecyclerView.
 */
package cn.syvefen.android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/** The RecyclerView of the conversation lists. */
public class SwitchRecyclerView extends RecyclerView {

    public SwitchRecyclerView(@NonNull Context context) {
        super(context);
    }

    public SwitchRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
