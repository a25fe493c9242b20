/*
 * Serializable holder of three integer limits on sending gifts when creating a room, each
 * defaulting to zero.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

class CreateGiftConfig : Serializable {
    // 创建房间送礼时长限制
    var creatRoomTimeLimit: Int = 0

    // 创建房间送礼数量限制
    var createRoomCountLimit: Int = 0

    // 整局游戏创建房间送礼数量限制
    var sendGiftCountLimit: Int = 0
}
