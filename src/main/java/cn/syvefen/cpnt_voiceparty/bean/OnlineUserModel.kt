/*
 * Serializable page of online room users. It holds a carousel list, the paging fields hasNext,
 * index, offset and sortOffset, and a total count.
 */
package cn.syvefen.cpnt_voiceparty.bean

import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import java.io.Serializable

class OnlineUserModel : Serializable {
    var carousel: List<RoomUser>? = null
    var hasNext: Boolean = false
    var index: Int = 0
    var offset: Long = 0
    var roomerModelList: MutableList<RoomUser>? = null
    var totalNum: Int = 0

    var sortOffset: String? = ""
}
