/*
 * Declares the QR-code component service. Each variant turns a URL into a Bitmap; two are sized by
 * floats, and one by ints plus a logo bitmap.
 */
package cn.melvono.lib.ring_interface.chat

import android.graphics.Bitmap
import cn.quarolor.android.component.IComponentService

/**
 * 二维码功能
 */
interface ICodeCreator : IComponentService {

    fun createQRCode(url: String, owidth: Float, oheight: Float): Bitmap

    fun createQRCodeNoWhite(url: String, owidth: Float, oheight: Float): Bitmap

    fun createQRCodeWithLogo(url: String, width: Int, height: Int, bitmap: Bitmap): Bitmap
}
