/*
 * Reserves a strip of dividerHeight pixels after each item, below it in a vertical list or to its
 * right in a horizontal one, and paints that strip in the given colour. getItemOffsets makes room
 * for the strip during layout and onDraw fills the same place for each attached child, so the two
 * must agree on where the strip sits.
 */
package cn.syvefen.android.lib.common.tool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Draws a divider of a height (px) and colour between the items of a linear list. */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    /**
     * One anti-aliased paint is reused for every strip; its colour is set once in the constructor.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int orientation;
    private final int dividerHeight;

    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        // Any other value is refused here, so the branches below can treat everything that is not
        // VERTICAL as HORIZONTAL.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("orientation must be LinearLayoutManager.VERTICAL or HORIZONTAL");
        }
        this.orientation = orientation;
        this.dividerHeight = dividerHeight;
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Every item, the last one included, gets the gap; with dividerHeight 2 a vertical
            // item 100 px tall takes 102 px.
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int count = parent.getChildCount();
        // Only children currently attached are visited, so strips are drawn just for items on
        // screen.
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The strip starts past the child's bottom margin, inside the gap left by
                // getItemOffsets; bottom 100, margin 8 and height 2 give a rect from 108 to 110
                // across the list width minus its padding.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + dividerHeight, paint);
            } else {
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + dividerHeight, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
