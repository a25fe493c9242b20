package com.syvefen.android.share

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import cn.daldedex.android.utils.MateViewUtil
import cn.syvefen.lib.basic.utils.ScreenUtils
import com.syvefen.android.share.databinding.LayoutShareUserBinding

/**
 * Draws the "my QR code" share card (layout_share_user) off screen: the user's avatar snapshot,
 * the QR code and the signature, laid out at the screen's width.
 */
class ShareImageRenderer {

    /**
     * Returns the card as a bitmap, or null when it cannot be drawn (e.g. it measures empty).
     */
    fun render(inflater: LayoutInflater, avatar: Bitmap?, qrCode: Bitmap?, signature: String?): Bitmap? {
        val binding = LayoutShareUserBinding.inflate(inflater)
        avatar?.let { binding.userAvatar.setImageBitmap(it) }
        qrCode?.let { binding.qrCode.setImageBitmap(it) }
        binding.tvSign.text = signature ?: ""
        val root = binding.root
        val widthSpec = View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(), View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        root.measure(widthSpec, heightSpec)
        root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        return MateViewUtil.loadBitmapFromView(root)
    }
}
