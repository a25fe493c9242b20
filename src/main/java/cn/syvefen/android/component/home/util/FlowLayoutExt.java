/*
 * A ViewGroup that places visible children left to right and starts a new row when the next child,
 * with its left and right margins, would not fit in the width left after padding. onMeasure
 * measures each child and sets this view's height to the sum of the row heights plus vertical
 * padding. onLayout repeats the same row breaking, stores the rows in mAllChildViews and
 * mLineHeight, and then places them from top to bottom. getLines reads the stored rows, so its
 * value is only current after a layout pass. Every child must carry MarginLayoutParams, because
 * both passes cast to that type.
 */
package cn.syvefen.android.component.home.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowLayoutExt extends ViewGroup {
    /**
     * Rows of children from the most recent onLayout, cleared and rebuilt on every pass.
     */
    private List<List<View>> mAllChildViews = new ArrayList<>();
    /**
     * Height of each row, taken from the tallest child including its vertical margins, at the same
     * index as mAllChildViews.
     */
    private List<Integer> mLineHeight = new ArrayList<>();

    public FlowLayoutExt(Context context) {
        this(context, null);
    }

    public FlowLayoutExt(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayoutExt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children inflated from XML get margin-aware params, so the MarginLayoutParams casts in
        // onMeasure and onLayout succeed.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Returns 0 before the first layout. A layout with no visible children returns 1, because the
     * final, empty row is still added after the loop.
     */
    public int getLines() {
        return mAllChildViews.size();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        mAllChildViews.clear();
        mLineHeight.clear();

        int width = getWidth();

        int lineWidth = 0;
        int lineHeight = 0;

        List<View> lineViews = new ArrayList<>();

        int childWidth;
        int childHeight;
        for (int i = 0, cCount = getChildCount(); i < cCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

            childWidth = child.getMeasuredWidth();
            childHeight = child.getMeasuredHeight();

            // The wrap test counts both margins, as onMeasure does, so the two passes break lines
            // at the same children.
            if (childWidth + lineWidth + lp.leftMargin + lp.rightMargin > width - getPaddingLeft() - getPaddingRight()) {
                // If even the first child of a row is too wide, an empty row of height 0 is
                // recorded before that child. onMeasure adds 0 in the same case, so the two passes
                // stay consistent.
                mLineHeight.add(lineHeight);
                mAllChildViews.add(lineViews);
                lineWidth = 0;
                lineHeight = childHeight + lp.topMargin + lp.bottomMargin;
                lineViews = new ArrayList<>();
            }
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin);
            lineViews.add(child);
        }

        mLineHeight.add(lineHeight);
        mAllChildViews.add(lineViews);

        // Rows stack down from the top padding, and each row moves top down by its recorded
        // height.
        int top = getPaddingTop();

        int lineNum = mAllChildViews.size();
        for (int i = 0; i < lineNum; i++) {
            lineViews = mAllChildViews.get(i);
            lineHeight = mLineHeight.get(i);

            // Children start at the left padding.
            int curLeft = getPaddingLeft();

            for (int j = 0; j < lineViews.size(); j++) {
                View child = lineViews.get(j);
                // GONE children are skipped when placed and when lines are built.
                if (child.getVisibility() == View.GONE) continue;

                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

                // The left and top margins offset the child inside its slot. The right margin only
                // moves curLeft on to the next slot.
                int lc = curLeft + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();

                child.layout(lc, tc, rc, bc);

                curLeft += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            top += lineHeight;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);


        // Width available for children. If the spec size is 0, every child starts its own row.
        int width = sizeWidth - getPaddingLeft() - getPaddingRight();
        int maxWidth = 0;
        int height = 0;
        int lineWidth = 0;
        int lineHeight = 0;

        int childWidth;
        int childHeight;

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) continue;
            // measureChild subtracts this view's padding from the specs but not the child's
            // margins. The margins are added separately below.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

            childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // Example: 300 px is available and each child is 100 px wide with 10 px margins on
            // each side, so 120 px per child. The third child gives 240 + 120 = 360 > 300, so it
            // opens a new row.
            if (lineWidth + childWidth > width) {
                maxWidth = Math.max(maxWidth, lineWidth);
                height += lineHeight;

                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        // The final line is added after the loop; with no children the height stays 0.
        maxWidth = Math.max(maxWidth, lineWidth);
        height += lineHeight;
        // The height is forced to EXACTLY the sum of the rows plus vertical padding, whatever
        // heightMeasureSpec asks for. For example, rows of 40 and 50 with 8 px padding above and
        // below give 106. The width is resolved by the default View measurement from
        // widthMeasureSpec.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY));

    }
}
