package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * RecyclerView that lets callers scroll by pixels through the internal scroll path (the one touch
 * scrolling uses, so the layout manager and scroll listeners see it as a drag). Lives in
 * RecyclerView's package because scrollByInternal is package-private there.
 */
public class RingRecyclerView extends RecyclerView {

    public RingRecyclerView(Context context) {
        super(context);
    }

    public RingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RingRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean scrollByInternal(int x, int y, MotionEvent ev, int type) {
        return super.scrollByInternal(x, y, ev, type);
    }
}
