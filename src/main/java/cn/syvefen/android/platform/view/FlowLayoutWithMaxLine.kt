/*
 * Flow layout that places visible children left to right and starts a new row when the next child
 * would overflow the usable width, with set horizontal and vertical gaps and a cap on the number
 * of rows. onMeasure does all the grouping: it clears and rebuilds three parallel lists indexed by
 * row (the row's views, whether their heights all matched, and the row height). onLayout only
 * reads those lists, so it depends on a measure pass having run first. Children after the last
 * allowed row are left out of the lists and are never positioned. Optional vertical centering
 * moves shorter children inside rows of mixed height.
 */
package cn.syvefen.android.platform.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import cn.melvono.lib.ring_view.R
import cn.quarolor.lib_dialog.base.getDp

/**
 * Des:自定义流式布局，可以设置行间距和水平间距
 *
 */
class FlowLayoutWithMaxLine : ViewGroup {

    /**
     * 存放所有的集合(第一层的长度为行数，第二层的长度为每行的个数)，每行子View集合
     */
    var mAllViews: MutableList<MutableList<View>> = ArrayList()

    /**
     * 各行中所有控件是否等分高度
     */
    var allLineViewHeightSame: MutableList<Boolean> = ArrayList()

    /**
     * 每一行高度
     */
    var mLineHeightList: MutableList<Int> = ArrayList()

    /**
     * 水平间距
     */
    private var mHorizontalSpacing = 0

    /**
     * 竖直间距
     */
    private var mVerticalSpacing = 0

    /**
     * 最多显示的行数
     */
    private var maxLine = Int.MAX_VALUE

    /**
     * 每行内部控件垂直居中
     */
    var isVerticalCenter = false

    /**
     * 实际显示行数
     */
    val lines: Int
        get() = mAllViews.size

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // XML spacings are read as pixel sizes, and an absent max_line leaves no cap; if context
        // is null, every value falls back to its default.
        val a = context?.obtainStyledAttributes(attrs, R.styleable.FlowLayoutWithMaxLine)
        mHorizontalSpacing =
            a?.getDimensionPixelSize(R.styleable.FlowLayoutWithMaxLine_horizontal_space, 0) ?: 0
        mVerticalSpacing =
            a?.getDimensionPixelSize(R.styleable.FlowLayoutWithMaxLine_vertical_space, 0) ?: 0
        maxLine = a?.getInt(R.styleable.FlowLayoutWithMaxLine_max_line, Int.MAX_VALUE)
            ?: Int.MAX_VALUE
        isVerticalCenter =
            a?.getBoolean(R.styleable.FlowLayoutWithMaxLine_vertical_center, false) ?: false
        a?.recycle()
    }

    /**
     * Walks the rows built by onMeasure; each child's x comes from the running curLeft, and each
     * row's y comes from the summed heights and spacing of the rows above it.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val allViewSize = mAllViews.size
        var curTop: Int
        var curLeft: Int
        var curRight: Int
        var curBottom: Int

        //记录上一行的底部Top，即此行适合的Top
        curTop = paddingTop

        //循环行数
        for (i in 0 until allViewSize) {
            //获取每行中View集合
            val perLineVies = mAllViews[i]

            //上一个View的右边
            curLeft = paddingLeft
            // Despite its name, this is true only for rows whose children had differing heights,
            // so centering is skipped on uniform rows, where it would move nothing.
            val isViewHeightSame = !allLineViewHeightSame[i]
            val needVerticalCenter: Boolean = isViewHeightSame && isVerticalCenter
            //循环行中view的个数
            for (j in perLineVies.indices) {
                val view = perLineVies[j]

                //如果view为显示状态
                if (view.visibility != GONE) {
                    curRight = curLeft + view.measuredWidth //view右部
                    curBottom = curTop + view.measuredHeight //view底部
                    var viewTop = curTop

                    //为子View布局
                    if (needVerticalCenter) {
                        // Integer half of the leftover row height: a 48px row with a 32px child
                        // gives 8, so the child spans curTop+8 to curTop+40; with a 47px row, 15/2
                        // also gives 7.
                        val lineHeightSpace = (mLineHeightList[i] - view.measuredHeight) / 2
                        viewTop += lineHeightSpace
                        curBottom += lineHeightSpace
                    }
                    view.layout(curLeft, viewTop, curRight, curBottom)

                    //下一个view的左边位置
                    curLeft = curRight + mHorizontalSpacing
                }
            }
            // The next row starts below this row's tallest child plus the vertical gap, whatever
            // heights the individual children have.
            curTop += mLineHeightList[i] + mVerticalSpacing
        }
    }

    /**
     * Fills mAllViews, allLineViewHeightSame and mLineHeightList in step, so index i in each
     * refers to the same row; onLayout relies on this.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The lists are rebuilt on every pass; without clearing, rows from an earlier measure
        // would be laid out again.
        mAllViews.clear()
        allLineViewHeightSame.clear()
        mLineHeightList.clear()

        //该ViewGroup可用宽度
        val width = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight

        //记录每一行的宽度
        var lineWidth = 0

        //每一行的高度，累加至height
        var lineHeight = 0

        //ViewGroup的高度
        var height = 0

        //所有行中的最大宽度
        var maxWidth = 0

        //记录当前行的view
        var lineViews = ArrayList<View>()

        //获取子View的个数
        val cCount = childCount

        //子View的高度是否相同
        var allViewHeightSame = true
        // A GONE child is skipped, so it takes no width and never forces a new row.
        for (i in 0 until cCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            //测量子View的宽高
            measureChild(
                child, widthMeasureSpec, heightMeasureSpec
            )
            //如果需要换行
            if (child.measuredWidth + lineWidth > width) {
                //  如果已达到最大行 不再测算子View
                if (mAllViews.size >= maxLine) {
                    // Stops at the child that would open a row beyond maxLine; that child and all
                    // later ones are never added to a row, so onLayout gives them no position.
                    break
                }
                //记录行高
                height += mVerticalSpacing + lineHeight
                // lineWidth still contains the gap after the row's last child, so with a 10px gap,
                // two 100px children report 220.
                maxWidth = maxWidth.coerceAtLeast(lineWidth)

                //将该行的view集合添加到总集合当中
                mAllViews.add(lineViews)
                allLineViewHeightSame.add(allViewHeightSame)
                //将行高加入到集合当中
                mLineHeightList.add(lineHeight)

                //重置该行中view集合
                lineViews = ArrayList()
                // Per-row state is reset so the wrapping child begins the new row with width 0 and
                // a fresh height check.
                lineWidth = 0
                lineHeight = 0
                allViewHeightSame = true
            }

            //将View加入到该行当中
            lineViews.add(child)
            //累加行宽
            lineWidth += child.measuredWidth + mHorizontalSpacing
            // The comparison is against the tallest child so far: heights 40 then 30, or 30 then
            // 40, both mark the row as mixed, while 40 then 40 keeps it uniform.
            if (lineHeight != child.measuredHeight && lineHeight != 0) {
                allViewHeightSame = false
            }
            //                取最大高度
            lineHeight = Math.max(lineHeight, child.measuredHeight)
        }

        //处理最后一行
        if (lineViews.isNotEmpty() && mAllViews.size < maxLine) {
            height += lineHeight
            maxWidth = maxWidth.coerceAtLeast(lineWidth)
            mAllViews.add(lineViews)
            allLineViewHeightSame.add(allViewHeightSame)
            mLineHeightList.add(lineHeight)
        }
        //得到宽度的模式，AT_MOST，EXACTLY，UNSPECIFIED
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        // An EXACTLY spec wins as given; AT_MOST and UNSPECIFIED both take the computed content
        // size plus padding, with no clamp to the spec size.
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        //如果是wrap_content，我们要测量值并赋予ViewGroup
        setMeasuredDimension(
            if (widthMode == MeasureSpec.EXACTLY) MeasureSpec.getSize(
                widthMeasureSpec
            ) else maxWidth + paddingLeft + paddingRight,
            if (heightMode == MeasureSpec.EXACTLY) MeasureSpec.getSize(
                heightMeasureSpec
            ) else height + paddingTop + paddingBottom
        )
    }

    /**
     * maxLine is only read during onMeasure, so a new value applies from the next measure pass.
     */
    fun setMaxLine(maxLine: Int) {
        this.maxLine = maxLine
    }

    fun setSpacing(horSpacing: Int, verSpacing: Int) {
        // Both values go through getDp, whereas the XML attributes were read as pixel sizes
        // directly.
        mHorizontalSpacing = getDp(horSpacing)
        mVerticalSpacing = getDp(verSpacing)
    }
}
