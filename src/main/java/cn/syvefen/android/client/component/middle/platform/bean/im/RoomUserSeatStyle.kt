/*
 * Serializable, mutable set of mic image URLs and a style name for a room seat; every field starts
 * null.
 */
package cn.syvefen.android.client.component.middle.platform.bean.im

import java.io.Serializable

class RoomUserSeatStyle : Serializable {
    var microSpeakUrl: String? =null
    var microVerticalIcon : String? = null
    var microHorizontalIcon : String? = null
    var microBottomUrl:String? = null
    var styleName: String?= null
}
