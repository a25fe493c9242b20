/*
 * Arranges visible children left to right and wraps them onto a new row when the next child, with
 * its horizontal margins, would pass the width inside the padding. onMeasure sums the tallest
 * child of each row into an exact height. onLayout then repeats the same row split to fill
 * mAllChildViews and mLineHeight and places each child at its margin-adjusted position. GONE
 * children are skipped in both passes, and getLines reads the row list left by the last layout
 * pass.
 */
package cn.syvefen.android.platform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {
    //按行存放的全部子 View
    private List<List<View>> mAllChildViews = new ArrayList<>();
    //每行的高度
    private List<Integer> mLineHeight = new ArrayList<>();

    /**
     * Children must carry MarginLayoutParams because onMeasure and onLayout cast every child's
     * params to that type to read its margins.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        //子 View使用 MarginLayoutParams
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children added without explicit params also get MarginLayoutParams, so the casts in
        // measure and layout still hold for them.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Returns the number of rows built by the most recent onLayout. It is 0 before the first
     * layout and at least 1 after any layout, because the last, still-open row is always added,
     * even when there are no visible children.
     */
    public int getLines() {
        return mAllChildViews.size();
    }

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context c, AttributeSet attrs, int defStyle) {
        super(c, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Both lists are rebuilt on every layout pass; without clearing, rows from earlier passes
        // would pile up and be laid out again.
        mAllChildViews.clear();
        mLineHeight.clear();
        // This uses the final width given by the parent, not the measure spec, so the row split
        // can differ from onMeasure if the parent lays the view out at another width.
        int flowWidth = getWidth() - getPaddingLeft() - getPaddingRight();// 得到布局的长度
        int top = 0;// 第一行的初始高度为0

        List<View> chindViews = new ArrayList<>();
        int totalWidth = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View chilidView = getChildAt(i);
            if (chilidView.getVisibility() == View.GONE) {
                continue;
            }
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) chilidView.getLayoutParams();
            // 得到view布局的实际长度
            int childWidth = chilidView.getMeasuredWidth();
            // Example with flowWidth 300 and children 120, 120 and 100 wide including margins: the
            // first two give totalWidth 240, and 240 + 100 > 300 starts a new row for the third.
            int childHeight = chilidView.getMeasuredHeight();
            // 换行
            if (childWidth + totalWidth + marginLayoutParams.leftMargin + marginLayoutParams.rightMargin > flowWidth) {
                // 记录当前行的高度
                mLineHeight.add(top);
                // 记录每一行所有的View
                mAllChildViews.add(chindViews);
                // 新一行的高度从当前view开始计算
                top = childHeight + marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
                // 新开一行
                chindViews = new ArrayList<>();
                totalWidth = 0;
            }
            //没超过长度，累加
            totalWidth += chilidView.getMeasuredWidth() + marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
            // Right after a wrap, top already equals this child's height, so max keeps it;
            // otherwise the row height grows to its tallest child including vertical margins.
            top = Math.max(top, childHeight + marginLayoutParams.topMargin + marginLayoutParams.bottomMargin);
            chindViews.add(chilidView);
        }
        // 遍历后会有最后一行未处理
        mLineHeight.add(top);
        // The row in progress at the end of the loop has not been stored yet, so it is added here.
        mAllChildViews.add(chindViews);

        // 处理每一行的布局
        int top1 = getPaddingTop();
        int lineNum = mAllChildViews.size();
        for (int i = 0; i < lineNum; i++) {
            // 当前行的view数组
            List<View> views = mAllChildViews.get(i);
            // 当前行的高度
            int lineHeight = mLineHeight.get(i);
            // Columns start at the left padding.
            int left1 = getPaddingLeft();
            for (int j = 0; j < views.size(); j++) {
                View view = views.get(j);
                // GONE children take no space and were left out of the rows above.
                if (view.getVisibility() == View.GONE) {
                    continue;
                }
                MarginLayoutParams marginLayoutParams = (MarginLayoutParams) view.getLayoutParams();
                // The child sits inside its margins. Its top is the row's top plus its own top
                // margin, so shorter children align to the top of the row.
                int lc = left1 + marginLayoutParams.leftMargin;
                int tc = top1 + marginLayoutParams.topMargin;
                int rc = lc + view.getMeasuredWidth();
                int bc = tc + view.getMeasuredHeight();
                view.layout(lc, tc, rc, bc);
                // The advance uses the same width plus both margins as the row split above, so
                // children land where the split expected them.
                left1 += view.getMeasuredWidth() + marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
            }
            // The next row starts below this one by the tallest child's height, margins included.
            top1 += lineHeight;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Available row width excludes horizontal padding, matching flowWidth in onLayout.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int height = 0; // 自身的高度
        int lineHeight = 0; // 每一行的高度，累加至height
        int lineWidth = 0; // 当前行已占的宽度
        int maxWidth = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() == View.GONE) {
                continue;
            }
            // Children are measured against the parent's full specs; measureChild ignores child
            // margins, which are added separately below.
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
            int childWidth = childView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = childView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Same wrap rule as onLayout: close the current row and add its height, then open a
            // new row holding this child.
            if (lineWidth + childWidth > widthSize) {
                maxWidth = Math.max(maxWidth, lineWidth);
                lineWidth = childWidth;
                height += lineHeight;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        // The open row is added after the last child. With no children, height stays 0 and only
        // the padding remains.
        maxWidth = Math.max(maxWidth, lineWidth);
        height += lineHeight;
        // The summed row heights plus vertical padding become an EXACTLY height, whatever the
        // incoming height mode. The width is left to the default View measurement of the incoming
        // width spec.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY));
    }
}
