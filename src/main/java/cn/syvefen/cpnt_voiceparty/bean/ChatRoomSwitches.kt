/*
 * Holds a chat room's feature switches as nullable Booleans. Every flag starts false except pk,
 * which starts true. Serializable lets the whole object be passed or stored at once.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class ChatRoomSwitches : Serializable {
    /** 拍卖  */
    var auction: Boolean? = false

    /**
     * 乐谱
     */
    var musical: Boolean? = false

    /** 包厢  */
    var ktv: Boolean? = false

    /**
     * 连麦
     */
    var groupChat: Boolean? = false

    /** 娱乐房 模式  */
    var recRoom: Boolean? = false

    /** PK开关  */
    var pk: Boolean? = true

    /**
     * 是否展示勋章墙
     */
    var showMedalWall: Boolean? = false

    /**
     * 心动开关
     */
    var heartBeat: Boolean? = false

    /**
     * 开启或关闭速配
     */
    var speedMatch: Boolean? = false

    /**
     * 乐市功能是否开启
     */
    var musicMarket: Boolean? = false
    /**
     * Nullable like the other flags, so a null here is separate from false.
     */
    var pvp: Boolean? = false
}
