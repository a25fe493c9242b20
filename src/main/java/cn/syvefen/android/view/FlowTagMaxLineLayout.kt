/*
 * Places children in rows that wrap at the available width and hides every child past maxLine
 * rows. onMeasure walks the children once, measures each one still needed, records its row in
 * childLines and sums the row heights. onLayout then positions children from childLines, so it
 * depends on the preceding measure pass; children mapped to -1 get zero size instead of being
 * removed.
 */
package cn.syvefen.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * Lays tag views out left to right, wrapping to a new line when the width is used up, and shows
 * at most maxLine lines: tags that would start a further line are not shown. Child margins count.
 */
class FlowTagMaxLineLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Lines shown at most; one line of tags unless set otherwise.
     */
    var maxLine: Int = 1
        set(value) {
            field = value
            // Re-measures so the new limit changes which children get a row.
            requestLayout()
        }

    /**
     * The line of each child after measuring; -1 for children beyond maxLine.
     */
    private val childLines = ArrayList<Int>()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        // An unspecified width sets no limit, so every visible child stays on the first row.
        val maxWidth = if (widthMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE else widthSize - paddingLeft - paddingRight
        childLines.clear()
        var line = 0
        var lineWidth = 0
        var lineHeight = 0
        var usedWidth = 0
        var height = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Once maxLine rows are full, the remaining children are skipped without being
            // measured.
            if (child.visibility == View.GONE || line >= maxLine) {
                childLines.add(-1)
                continue
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val lp = child.layoutParams as MarginLayoutParams
            val childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val childHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // lineWidth > 0 lets a child wider than maxWidth still take a row alone. With maxWidth
            // 300, widths 120, 120, 120 and maxLine 1, the third child would make 360 > 300, so it
            // gets -1.
            if (lineWidth > 0 && lineWidth + childWidth > maxWidth) {
                height += lineHeight
                usedWidth = maxOf(usedWidth, lineWidth)
                line++
                lineWidth = 0
                lineHeight = 0
                // The row just closed is already in height, so the final height += lineHeight adds
                // 0 here.
                if (line >= maxLine) {
                    childLines.add(-1)
                    continue
                }
            }
            childLines.add(line)
            lineWidth += childWidth
            lineHeight = maxOf(lineHeight, childHeight)
        }
        height += lineHeight
        usedWidth = maxOf(usedWidth, lineWidth)
        // EXACTLY keeps the given width; otherwise the widest row plus padding is used, which
        // resolveSize caps under AT_MOST.
        val width = if (widthMode == MeasureSpec.EXACTLY) widthSize else usedWidth + paddingLeft + paddingRight
        setMeasuredDimension(
            resolveSize(width, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var currentLine = 0
        var x = paddingLeft
        var y = paddingTop
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // getOrElse covers a child count larger than the last measure pass recorded; such
            // children stay hidden.
            val childLine = childLines.getOrElse(i) { -1 }
            if (childLine < 0) {
                child.layout(0, 0, 0, 0)
                continue
            }
            val lp = child.layoutParams as MarginLayoutParams
            // Rows rise with child index, so a change of row means returning to the left padding
            // and moving down by the previous row's height.
            if (childLine != currentLine) {
                currentLine = childLine
                x = paddingLeft
                y += lineHeight
                lineHeight = 0
            }
            val left = x + lp.leftMargin
            val top = y + lp.topMargin
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
            x = left + child.measuredWidth + lp.rightMargin
            lineHeight = maxOf(lineHeight, child.measuredHeight + lp.topMargin + lp.bottomMargin)
        }
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = MarginLayoutParams(context, attrs)

    override fun generateDefaultLayoutParams(): LayoutParams =
        MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams = MarginLayoutParams(p)

    /**
     * Every child ends up with MarginLayoutParams, which the casts in onMeasure and onLayout rely
     * on; other params are converted by generateLayoutParams(p) when the child is added.
     */
    override fun checkLayoutParams(p: LayoutParams?): Boolean = p is MarginLayoutParams
}
