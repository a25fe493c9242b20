/*
 * Bundles room users, a separate manager, an offset string, index and has-next flag as one
 * Serializable value.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.data

import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import java.io.Serializable

data class BoardOnlineUserModel(
    var sortOffset: String? = "",
    var index: Int = 0,
    var hasNext: Boolean? = false,
    var manager: RoomUser? = null,
    var roomerModelList: MutableList<RoomUser>? = null
) : Serializable
