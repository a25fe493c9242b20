/*
 * Falling gift picture at an x,y position, with an image resource and a default fall time of 3000.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.widget.giftRain.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class GiftPicBean(var x: Float, var y: Float) : Parcelable {
    var imageRes: Int = 0
    //下落动画时间，自定义
    var animationTime: Int = 3000
}
