/*
 * VideoView that ignores the video's aspect ratio. After the normal measure, it replaces the
 * result with the size the parent offers, so the view fills its bounds.
 */
package cn.syvefen.lib_input.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.VideoView

class FullVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : VideoView(context, attrs, defStyleAttr) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // getDefaultSize(0, spec) returns the spec size for EXACTLY and AT_MOST, and 0 for
        // UNSPECIFIED.
        val width = View.getDefaultSize(0, widthMeasureSpec)
        val height = View.getDefaultSize(0, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }
}
