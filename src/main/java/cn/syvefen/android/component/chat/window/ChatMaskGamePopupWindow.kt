/*
 * Shows a 220×105 dp guide under an anchor view, playing a looping Lottie animation loaded from a
 * remote file. The constructor fixes the size, makes the window focusable and closable by outside
 * touches, and inflates the animation content. setOnClickListener only stores a listener; show
 * places the window and then attaches it to the content, and performClick fires it from code.
 */
package cn.syvefen.android.component.chat.window

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import cn.syvefen.android.component.chat.R
import cn.syvefen.lib.basic.utils.ScreenUtils
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import java.lang.ref.WeakReference

class ChatMaskGamePopupWindow(context: Context) : PopupWindow(context) {
    /**
     * Read once, in initContainer during construction, while the constructor argument still holds
     * the context.
     */
    private val mWeakContext = WeakReference(context)

    private var mOnClickListener: View.OnClickListener? = null

    private var animationView: LottieAnimationView? = null

    init {
        val width = ScreenUtils.dpToPx(220f).toInt()
        val height = ScreenUtils.dpToPx(105f).toInt()


        setWindowLayoutMode(width, height)
        setContentView(initContainer())
        setWidth(width)
        setHeight(height)
        isFocusable = true
        isOutsideTouchable = true


        // An empty background drawable with isOutsideTouchable lets a touch outside the window
        // close it.
        setBackgroundDrawable(BitmapDrawable())

    }


    private fun initContainer(): View {
        val view =
            LayoutInflater.from(mWeakContext.get()).inflate(R.layout.c_ct_window_mask_game_guide, null)
        animationView = view.findViewById(R.id.c_ct_mask_game_guide)
        // Playback starts at construction, before the window is shown, and repeats indefinitely.
        animationView?.setAnimationFromUrl("https://img.cdn.example/app-source-prod/app-1/38/chat_mask_game_guide_lottie.zip")
        animationView?.setRepeatCount(LottieDrawable.INFINITE)
        animationView?.playAnimation()
        return view
    }

    /**
     * The listener is attached only in show, so a call before the first show reaches none of the
     * listeners stored here.
     */
    fun performClick() {
        contentView?.performClick()
    }

    fun setOnClickListener(listener: View.OnClickListener?) {
        mOnClickListener = listener
    }

    /**
     * Example with a 40 dp anchor: x = -220 + 20 + 30 = -170 dp, so the window's right edge sits
     * 30 dp right of the anchor's center; y drops it a further anchor height plus 7 dp below the
     * anchor.
     */
    fun show(anchor: View?) {
        if (anchor == null) return
        showAsDropDown(
            anchor,
            -width + anchor.width / 2 + ScreenUtils.dpToPx(30f).toInt(),
            anchor.height + ScreenUtils.dpToPx(7f).toInt()
        )
        // Attached after showing; a stored null clears any listener on the content.
        contentView.setOnClickListener(mOnClickListener)
    }
}
