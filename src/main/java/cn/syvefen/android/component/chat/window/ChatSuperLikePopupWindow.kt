/*
 * Defines a 156 by 128 dp popup that plays a looping Lottie guide animation fetched from a URL.
 * The popup is not focusable and ignores outside touches. show anchors it below a view and
 * attaches the stored click listener to its content at that moment.
 */
package cn.syvefen.android.component.chat.window

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import cn.syvefen.android.component.chat.R
import cn.syvefen.lib.basic.utils.ScreenUtils

import com.airbnb.lottie.LottieAnimationView

class ChatSuperLikePopupWindow(private val mContext: Context) : PopupWindow(mContext) {
    private var animationView: LottieAnimationView? = null
    private var mOnClickListener: View.OnClickListener? = null

    /**
     * The same 156 by 128 dp size is set as the layout mode, the content layout params and the
     * popup width and height, so every one must change together.
     */
    init {
        //设置窗口布局尺寸
        setWindowLayoutMode(ScreenUtils.dpToPx(156f).toInt(), ScreenUtils.dpToPx(128f).toInt())
        //设置弹窗内容
        contentView = initContainer()

        //设置内容布局尺寸
        contentView.layoutParams = ViewGroup.LayoutParams(
            ScreenUtils.dpToPx(156f).toInt(),
            ScreenUtils.dpToPx(128f).toInt()
        )
        //设置弹窗的高度值
        height = ScreenUtils.dpToPx(128f).toInt()
        //设置弹窗的宽度值
        width = ScreenUtils.dpToPx(156f).toInt()

        //将窗口设置为不可获取焦点
        isFocusable = false

        //设置弹窗不可以点击外部
        isOutsideTouchable = false
        //设置弹窗的背景
        setBackgroundDrawable(BitmapDrawable())


    }

    private fun initContainer(): View {
        val inflate: View = LayoutInflater.from(mContext).inflate(R.layout.c_ct_window_pop_super_like_guide, null)
        animationView = inflate.findViewById(R.id.c_ct_super_like_guide)
        animationView?.setAnimationFromUrl("https://img.assets.example/app-source-prod/app-1/38/c_ct_super_like_guide_animations.zip")
        // A repeat count of -1 makes Lottie loop the animation indefinitely.
        animationView?.repeatCount = -1
        animationView?.playAnimation()
        return inflate
    }

    /**
     * Only stored here; show applies it to the content view, so a listener set after show takes
     * effect on the next show.
     */
    fun setOnClickListener(onClickListener: View.OnClickListener?) {
        mOnClickListener = onClickListener
    }

    fun show(v: View?) {
        if (v == null) {
            return
        }
        // The x offset centres the popup under the anchor and shifts it 30 dp right, and y drops
        // it 75 dp below. At density 2 with a 300 px anchor, x is (300-312)/2+60 = 54 px and y is
        // 150 px.
        showAsDropDown(
            v,
            (v.width - ScreenUtils.dpToPx(156f).toInt()) / 2 + ScreenUtils.dpToPx(
                30f
            ).toInt(), ScreenUtils.dpToPx(75f).toInt()
        )
        contentView.setOnClickListener(mOnClickListener)
    }

}
