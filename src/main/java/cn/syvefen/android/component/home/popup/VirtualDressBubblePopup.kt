/*
 * Shows an image bubble next to an anchor, sized and sourced by a meta flag. bindView must run
 * before show, because it sets the content size that show's offsets depend on. Both bindView and
 * show schedule a dismiss after five seconds.
 */
package cn.syvefen.android.component.home.popup

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import cn.daldedex.android.utils.MateActivityUtil
import cn.syvefen.android.component.home.databinding.CUsrVirtualDressBubbleBinding
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import cn.syvefen.lib.executors.LightExecutor

class VirtualDressBubblePopup(private val attachedActivity: Activity) : PopupWindow(attachedActivity) {

    private val binding: CUsrVirtualDressBubbleBinding

    companion object {
        private const val BUBBLE_URL_NORMAL = "https://img.app-cdn.example/app-source-prod/app-1/5/img_virtual_dress_bubble_normal.png"
        private const val BUBBLE_URL_META = "https://img.app-cdn.example/app-source-prod/app-1/5/img_virtual_dress_bubble_meta.png"
    }

    /**
     * Both stay 0 until bindView sets them in pixels.
     */
    private var contentWidth = 0
    private var contentHeight = 0

    private var isMeta = false

    init {
        binding = CUsrVirtualDressBubbleBinding.inflate(LayoutInflater.from(attachedActivity)).apply {
            contentView = root
        }
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = false
        // With a background drawable set and focus off, a touch outside the bubble dismisses it.
        isOutsideTouchable = true
        // Lets the bubble extend past the screen edges instead of being pushed back on screen.
        isClippingEnabled = false
        inputMethodMode = INPUT_METHOD_NOT_NEEDED
        setBackgroundDrawable(BitmapDrawable())
    }

    fun bindView(isMeta: Boolean): VirtualDressBubblePopup {
        this.isMeta = isMeta
        if (isMeta) {
            contentWidth = Dp2pxUtils.dip2px(121f)
            contentHeight = Dp2pxUtils.dip2px(43f)
        } else {
            contentWidth = Dp2pxUtils.dip2px(122f)
            contentHeight = Dp2pxUtils.dip2px(36f)
        }
        binding.ivVirtualDressBubble.let {
            val layoutParams = it.layoutParams
            layoutParams.width = contentWidth
            layoutParams.height = contentHeight
            it.layoutParams = layoutParams
        }
        binding.ivVirtualDressBubble.load(if (isMeta) BUBBLE_URL_META else BUBBLE_URL_NORMAL)
        // This timer starts at bind time, not show time, and it dismisses without checking
        // isShowing.
        LightExecutor.ui(5000) {
            if (!MateActivityUtil.isActivityFinished(attachedActivity)) {
                dismiss()
            }
        }
        return this
    }

    fun show(anchorView: View) {
        // In meta mode the bubble sits left-aligned 4 dp below the anchor. Otherwise its right
        // edge lands 44 dp left of the anchor's centre, and moving up by (contentHeight +
        // anchorHeight) / 2 centres it vertically on the anchor.
        showAsDropDown(
            anchorView,
            if (isMeta) 0 else -contentWidth + anchorView.width.div(2) - Dp2pxUtils.dip2px(44f),
            if (isMeta) Dp2pxUtils.dip2px(4f) else -(contentHeight + anchorView.height).div(2)
        )
        LightExecutor.ui(5000) {
            if (!MateActivityUtil.isActivityFinished(attachedActivity) && isShowing) {
                dismiss()
            }
        }
    }
}
