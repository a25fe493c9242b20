package cn.syvefen.android.component.cg.groupChat.ext

import java.io.Serializable

/**
 * 房间最新动态状态
 */
class LastedRoomStatus: Serializable {
    //房间id
    var roomId: String? = null
    //时间
    var timeStamp = 0L
}
