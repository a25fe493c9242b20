/*
 * Shows a post's tags as "#name" text views that wrap onto new lines. The tags list is the source
 * of truth: onBind and add change it, and rebuild then recreates every child from it. onMeasure
 * and onLayout apply the same wrap rule, with one spacing value between tags and between lines,
 * and a click reports the tag through the handler given to onTagClick.
 */
package cn.melvono.lib.ring_view.flowtag

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import cn.syvefen.android.square.bean.Tag

/**
 * 帖子的标签行：标签从左到右排，放不下时换行；点击标签回调 onTagClick。
 */
class FlowTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Order here is display order; rebuild makes one TextView per entry.
     */
    private val tags = ArrayList<Tag>()
    private var tagClick: ((Tag) -> Unit)? = null
    /**
     * Used as both the horizontal gap between tags and the vertical gap between lines.
     */
    private val spacing = dp(6)

    /** 复用前清空 */
    fun onCreate() {
        // Does not call rebuild, so visibility stays as it was until the next onBind.
        tags.clear()
        removeAllViews()
    }

    fun onBind(list: List<Tag>?) {
        tags.clear()
        list?.let { tags.addAll(it) }
        rebuild()
    }

    /** 在 index 处插入一个标签 */
    fun add(tag: Tag, index: Int) {
        // An out-of-range index is clamped: -3 inserts at the front, and size + 5 appends at the
        // end.
        tags.add(index.coerceIn(0, tags.size), tag)
        rebuild()
    }

    fun onTagClick(block: (Tag) -> Unit) {
        tagClick = block
    }

    private fun rebuild() {
        removeAllViews()
        for (tag in tags) {
            val textView = TextView(context)
            textView.text = "#" + (tag.name ?: "")
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            textView.setPadding(dp(8), dp(3), dp(8), dp(3))
            tag.tagColor?.let { color ->
                try {
                    // parseColor throws on an unknown format, which is caught so that tag keeps
                    // the default text colour.
                    textView.setTextColor(Color.parseColor(color))
                } catch (e: IllegalArgumentException) {
                    // 颜色格式不对时用默认色
                }
            }
            // tagClick is read at click time, so a handler set by onTagClick after binding still
            // receives clicks.
            textView.setOnClickListener { tagClick?.invoke(tag) }
            addView(textView)
        }
        // Hides the row when there are no tags, so an empty bind takes no space.
        visibility = if (tags.isEmpty()) GONE else VISIBLE
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        // With an UNSPECIFIED width there is no limit, and every tag is kept on one line.
        val unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
        var lineWidth = 0
        var lineHeight = 0
        var height = 0
        var width = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            // Each tag is measured without limits, so it keeps its natural width; a tag wider than
            // the row is not shrunk.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            val w = child.measuredWidth
            // A line wraps only when it already holds a tag, so a too-wide tag sits alone on its
            // own line. Example: maxWidth 100, spacing 12, a 60 px tag leaves lineWidth 72; a 30
            // px tag then needs 102 and moves down.
            if (!unbounded && lineWidth > 0 && lineWidth + w > maxWidth) {
                height += lineHeight + spacing
                lineWidth = 0
                lineHeight = 0
            }
            lineWidth += w + spacing
            lineHeight = maxOf(lineHeight, child.measuredHeight)
            // lineWidth carries a trailing spacing, which is taken off so the width ends at the
            // last tag's right edge.
            width = maxOf(width, lineWidth - spacing)
        }
        // Adds the last line's height with no spacing after it.
        height += lineHeight
        setMeasuredDimension(
            resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxRight = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            val w = child.measuredWidth
            // Same wrap test as onMeasure, with x offset by paddingLeft and the limit taken from
            // the laid-out width.
            if (x > paddingLeft && x + w > maxRight) {
                x = paddingLeft
                y += lineHeight + spacing
                lineHeight = 0
            }
            child.layout(x, y, x + w, y + child.measuredHeight)
            x += w + spacing
            lineHeight = maxOf(lineHeight, child.measuredHeight)
        }
    }

    /**
     * Adding 0.5 rounds to the nearest pixel: 6 dp at density 2.75 gives 16.5 + 0.5, which becomes
     * 17.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density + 0.5f).toInt()
}
