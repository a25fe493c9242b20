/*
 * Item decoration for a linear RecyclerView that reserves a gap of dividerHeight after each item
 * and paints the divider drawable into it. getItemOffsets reserves the space. onDraw then chooses
 * by orientation: horizontal strips under items, or vertical bars to the right of items. Both
 * paths read the same three fields. The constructor fills them through the setters, so an invalid
 * argument leaves the default in place.
 */
package cn.syvefen.lib.basic.adapter.recycler;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 兼容RecyclerView 水平或垂直分割线
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * This static instance is shared by every decoration left on the default, so each draw
     * overwrites its bounds; the loops set the bounds just before drawing.
     */
    public static final Drawable TRANSPARENT_DRAWABLE = new ColorDrawable(Color.TRANSPARENT);

    private Drawable mDivider = TRANSPARENT_DRAWABLE;
    /**
     * HORIZONTAL is both the default and the value kept when the constructor is given any other
     * orientation.
     */
    private int mOrientation = LinearLayoutManager.HORIZONTAL;
    private int dividerHeight = 0;

    /**
     * Setter order does not matter, since no setter reads another field. A null divider, a
     * negative height or an unknown orientation is ignored without error.
     */
    public DividerItemDecoration(int orientation, Drawable divider, int dividerHeight) {
        setDivider(divider);
        setDividerHeight(dividerHeight);
        setOrientation(orientation);
    }

    /**
     * 绘制垂直方向的分割线
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        // 重写onDraw方法后，会以矩形的形式填充getItemOffsets()里面的间距。
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // 获取每个Item View的位置
            View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) child.getLayoutParams();
            // 获取Divider 的左右位置
            int left = child.getRight() + params.rightMargin;
            // The bar spans the padded height and starts just past the child's right margin. For
            // example, right 200, rightMargin 8 and dividerHeight 2 give x from 208 to 210.
            int right = left + dividerHeight;
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);// 绘制Divider
        }
    }

    /**
     * 绘制水平方向的分割线，最后一项之后不绘制
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        // 重写onDraw方法后，会以矩形的形式填充getItemOffsets()里面的间距。
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Skipping the last visible child leaves no line after it, but getItemOffsets still
            // reserves that gap, so it stays blank. drawHorizontal has no such skip.
            if (i == childCount - 1){
                continue;
            }
            // 获取每个Item View的位置
            View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) child.getLayoutParams();
            // 获取Divider 的上下位置
            int top = child.getBottom() + params.bottomMargin;
            // For example, bottom 100, bottomMargin 4 and dividerHeight 2 paint y from 104 to 106
            // across the padded width.
            int bottom = top + dividerHeight;
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);// 绘制Divider
        }
    }

    /**
     * 设置RecyclerView控件及itemView的偏移
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, dividerHeight);// 在itemView下方设置间距，用于绘制分割线
        } else {
            // In horizontal mode only the right side gets dividerHeight, so neighbours are
            // dividerHeight apart. The drawn divider fills that space after each item.
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    /**
     * 在getItemOffsets()设置的间距里绘制分割线
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Uses the same orientation test as getItemOffsets, so the painted area always lines up
        // with the reserved gap.
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * 设置分隔线
     */
    public void setDivider(Drawable divider) {
        if (divider != null) {
            this.mDivider = divider;
        }
    }

    /**
     * 设置分隔线的高度
     */
    public void setDividerHeight(int height) {
        // Zero is accepted and gives no gap and an empty area to draw in.
        if (height >= 0) {
            this.dividerHeight = height;
        }
    }

    /**
     * 设置分隔线的方向
     */
    public void setOrientation(int dividerOrientation) {
        // Only the two LinearLayoutManager orientation constants are accepted.
        if (dividerOrientation != LinearLayoutManager.HORIZONTAL &&
                dividerOrientation != LinearLayoutManager.VERTICAL) {
            return;
        }
        this.mOrientation = dividerOrientation;
    }
}
