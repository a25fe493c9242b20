/*
 * Serializable answer-sheet background: color value, optional logo icon URL, and landscape and
 * portrait background image URLs.
 */
package cn.syvefen.lib.sensetime.ui.page.handcard.model

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class MRHandCardBackgroundExtMo(
    var colorValue:String,//答卷背景颜色
    var iconUrl:String?,//答卷背景logo icon图url
    var horizontalBackgroundImgUrl:String,//横版背景图URL
    var verticalBackgroundImgUrl:String,//竖版背景图URL
) : Serializable
