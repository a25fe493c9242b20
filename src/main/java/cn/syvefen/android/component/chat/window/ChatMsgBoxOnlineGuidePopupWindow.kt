/*
 * Shows a 284×62 dp guide whose background image Glide loads from a remote webp into the inflated
 * layout. It takes no focus but closes when touched outside. All setup happens in the constructor;
 * setOnClickListener binds straight to the content view, so a listener works whether it is set
 * before or after the window is shown.
 */
package cn.syvefen.android.component.chat.window

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import cn.syvefen.android.component.chat.R
import cn.syvefen.lib.basic.utils.ScreenUtils
import com.bumptech.glide.Glide
import java.lang.ref.WeakReference

@SuppressLint("CheckResult")
class ChatMsgBoxOnlineGuidePopupWindow(context: Context) : PopupWindow(context) {
    private val mWeakContext = WeakReference(context)
    private var BGURL =  "https://img.cdn.example/app-source-prod/app-1/38/c_ct_bg_msg_box_online_guide.webp"

    private var mOnClickListener: View.OnClickListener? = null

    init {
        val width = ScreenUtils.dpToPx(284f).toInt()
        val height = ScreenUtils.dpToPx(62f).toInt()

        setWindowLayoutMode(width, height)
        setContentView(initContainer())
        contentView.layoutParams = ViewGroup.LayoutParams(width, height)
        setWidth(width)
        setHeight(height)
        isFocusable = false
        isOutsideTouchable = true


        // An empty background drawable with isOutsideTouchable lets a touch outside the window
        // close it.
        setBackgroundDrawable(BitmapDrawable())

    }


    private fun initContainer(): View {
        val view =
            LayoutInflater.from(mWeakContext.get()).inflate(R.layout.c_ct_window_msg_box_online_guide, null)
        val msgBoxGuide = view.findViewById<ImageView>(R.id.c_ct_bg_msg_box_guide)
        // The !! throws if the context is gone, which cannot happen during construction; Glide
        // loads in the background, so the image can appear after the window is already shown.
        Glide.with(mWeakContext.get()!!).load(BGURL).into(msgBoxGuide)

        return view
    }

    fun setOnClickListener(listener: View.OnClickListener?) {
        // The content view exists from construction on, so the listener takes effect at once; null
        // removes it.
        contentView?.setOnClickListener(listener)
    }

}
