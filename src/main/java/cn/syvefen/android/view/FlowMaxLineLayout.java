package cn.syvefen.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays the privacy tags out left to right in at most maxLine lines (child margins count); the
 * children that don't fit are not shown. After each measure pass it reports through OnMeasureEnd
 * where the trailing buttons go: topIndex is the number of tags shown (when some don't fit, the
 * last shown tag's slot, which the "more" button takes), canAddAll whether every tag fits,
 * hasPrivacyTag whether there is any tag, done whether this is the pass of a new load (until
 * setLoad(true)). A view added by addMoreView ends the shown views.
 */
public class FlowMaxLineLayout extends ViewGroup {

    public interface OnMeasureEnd {
        void onMeasureEnd(int topIndex, boolean canAddAll, boolean hasPrivacyTag, boolean done);
    }

    // two rows of 21.5dp buttons with 4dp margins fit the 60dp that the header leaves for tags
    private int maxLine = 2;
    private boolean load;
    private View moreView;
    private OnMeasureEnd onMeasureEnd;
    private int[] childLines = new int[0];

    public FlowMaxLineLayout(Context context) {
        super(context);
    }

    public FlowMaxLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowMaxLineLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnMeasureEnd(OnMeasureEnd onMeasureEnd) {
        this.onMeasureEnd = onMeasureEnd;
    }

    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
        requestLayout();
    }

    public void setLoad(boolean load) {
        this.load = load;
    }

    public boolean isLoad() {
        return load;
    }

    /** Adds a button (e.g. "add tag") at the index that OnMeasureEnd gave. */
    public void addToView(View view, int index, ViewGroup.MarginLayoutParams params) {
        addView(view, Math.min(Math.max(index, 0), getChildCount()), params);
    }

    /** Adds the "more" button at the index that OnMeasureEnd gave; the views after it are not shown. */
    public void addMoreView(View view, int index, ViewGroup.MarginLayoutParams params) {
        moreView = view;
        addView(view, Math.min(Math.max(index, 0), getChildCount()), params);
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
        moreView = null;
        load = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        childLines = new int[count];
        int line = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        int shown = 0;
        boolean ended = false;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            childLines[i] = -1;
            if (ended || child.getVisibility() == GONE || line >= maxLine) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (lineWidth > 0 && lineWidth + childWidth > maxWidth) {
                height += lineHeight;
                usedWidth = Math.max(usedWidth, lineWidth);
                line++;
                lineWidth = 0;
                lineHeight = 0;
                if (line >= maxLine) {
                    continue;
                }
            }
            childLines[i] = line;
            shown++;
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            if (child == moreView) {
                ended = true;
            }
        }
        height += lineHeight;
        usedWidth = Math.max(usedWidth, lineWidth);
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : usedWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
        if (onMeasureEnd != null) {
            boolean canAddAll = shown == count;
            int topIndex = canAddAll ? shown : Math.max(shown - 1, 0);
            onMeasureEnd.onMeasureEnd(topIndex, canAddAll, count > 0, !load);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int currentLine = 0;
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childLine = i < childLines.length ? childLines[i] : -1;
            if (childLine < 0) {
                child.layout(0, 0, 0, 0);
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            if (childLine != currentLine) {
                currentLine = childLine;
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x = left + child.getMeasuredWidth() + lp.rightMargin;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
