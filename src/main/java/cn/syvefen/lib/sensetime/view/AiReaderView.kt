/*
 * Hosts the act_ai_reader_view layout inside a FrameLayout and keeps a reference to its
 * cl_bottom_card child.
 */
package cn.syvefen.lib.sensetime.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import cn.syvefen.lib.sensetime.R
import kotlin.jvm.JvmOverloads

class AiReaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var clRichMask: View? = null

    init {
        init()
    }
    private fun init() {
        // inflate with this as parent attaches the layout and returns this view, so the lookup
        // searches the freshly inflated children.
        clRichMask = LayoutInflater.from(context).inflate(R.layout.act_ai_reader_view, this)
            .findViewById(R.id.cl_bottom_card)
    }
}
