/*
 * Shows a 220×62 dp guide bubble above an anchor view, its right edge lined up with the anchor's
 * right edge. It neither takes focus nor closes on outside touches, so it stays until the caller
 * dismisses it. A listener stored by setOnClickListener is attached to the content each time show
 * runs.
 */
package cn.syvefen.android.component.chat.window

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import cn.syvefen.android.component.chat.R
import cn.syvefen.lib.basic.utils.ScreenUtils
import java.lang.ref.WeakReference

class ChatMaskGameShowPopupWindow(context: Context) : PopupWindow(context) {
    private val mWeakContext = WeakReference(context)

    private var mOnClickListener: View.OnClickListener? = null

    init {
        val width = ScreenUtils.dpToPx(220f).toInt()
        val height = ScreenUtils.dpToPx(62f).toInt()

        setWindowLayoutMode(width, height)
        setContentView(initContainer())
        // Content inflated without a parent has no layout params, so params of the window size are
        // set here.
        contentView.layoutParams = ViewGroup.LayoutParams(width, height)
        setWidth(width)
        setHeight(height)
        isFocusable = false
        isOutsideTouchable = false


        setBackgroundDrawable(BitmapDrawable())

    }


    private fun initContainer(): View {
        val view =
            LayoutInflater.from(mWeakContext.get()).inflate(R.layout.c_ct_window_mask_game_show_guide, null)
        return view
    }

    fun setOnClickListener(listener: View.OnClickListener?) {
        mOnClickListener = listener
    }

    /**
     * Drop-down places the top at the anchor's bottom; yoff -(anchor height + window height) moves
     * the window's bottom edge onto the anchor's top, and Gravity.RIGHT with -4 dp puts its right
     * edge 4 dp left of the anchor's right edge.
     */
    fun show(anchor: View?) {
        if (anchor == null) return
        showAsDropDown(
            anchor,
            -ScreenUtils.dpToPx(4f).toInt(),
            -(anchor.height + height),
            Gravity.RIGHT
        )
        // Attached after showing; a stored null clears any listener on the content.
        contentView.setOnClickListener(mOnClickListener)
    }
}
