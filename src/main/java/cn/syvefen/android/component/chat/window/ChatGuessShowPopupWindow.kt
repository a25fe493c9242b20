/*
 * Popup guide, 284 x 63 dp, shown below an anchor view. Its background image is loaded with Glide
 * from one of two remote URLs, chosen by whether the chat mask is open for the given user. The
 * init block inflates the content and sets size and touch behaviour. show() anchors the popup and
 * makes a tap anywhere on its content dismiss it.
 */
package cn.syvefen.android.component.chat.window

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.utils.ChatMaskUtil
import cn.syvefen.lib.basic.utils.ScreenUtils
import com.bumptech.glide.Glide
import java.lang.ref.WeakReference

class ChatGuessShowPopupWindow(context: Context, userId: String?) : PopupWindow(context) {
    private val mWeakContext: WeakReference<Context> = WeakReference(context)
    private var mOnClickListener: View.OnClickListener? = null
    private var chatUserId: String? = userId

    private val BG_URL = "https://cdn.example/app-source-prod/app-1/38/chat_mask_guess_guide_bg.webp"
    private val BG_MASK_URL  = "https://cdn.example/app-source-prod/app-1/38/chat_guess_guide_bg.webp"
    init {
        val width = ScreenUtils.dpToPx(284f).toInt()
        val height = ScreenUtils.dpToPx(63f).toInt()
        setWindowLayoutMode(width, height)
        contentView = initContainer()
        setWidth(width)
        setHeight(height)

        isFocusable = true
        isOutsideTouchable = true
        // A non-null background is what lets the outside-touch setting dismiss the popup on older
        // platform versions.
        setBackgroundDrawable(BitmapDrawable())
    }


    private fun initContainer(): View {
        val contenView = LayoutInflater.from(mWeakContext.get()).inflate(R.layout.c_ct_window_chat_guess_show_guide, null)
        val bg = contenView.findViewById<ImageView>(R.id.c_ct_chat_guess_guide_bg)

        // An open mask picks BG_URL; otherwise BG_MASK_URL is used.
        val bgUrl = if (ChatMaskUtil.getMaskHasOpenState(chatUserId)) BG_URL else BG_MASK_URL
        Glide.with(mWeakContext.get()!!)
                .load(bgUrl)
                .into(bg)
        return contenView
    }

    fun setOnClickListener(onClickListener: View.OnClickListener?) {
        mOnClickListener = onClickListener
    }

    fun show(view: View?) {
        if (view == null) {
            return
        }
        // Offsets move the popup 5 dp left and 10 dp up from the anchor's bottom-left corner.
        showAsDropDown(view, -ScreenUtils.dpToPx(5f).toInt(), -ScreenUtils.dpToPx(10f).toInt())
        // The dismiss listener is attached on each show and replaces any earlier one.
        contentView.setOnClickListener { v: View? -> dismiss() }
    }
}
