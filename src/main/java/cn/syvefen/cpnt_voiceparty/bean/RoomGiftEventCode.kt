/*
 * Integer codes that tag room gift events, where 0 is the default.
 */
package cn.syvefen.cpnt_voiceparty.bean

object RoomGiftEventCode {
    /**
     * 默认事件码
     */
    const val DEFAULT = 0

    /**
     * 心动官宣活动心跳事件
     */
    const val HEART_BEAT_OFFICIAL_BLESSING_EVENT = 1001
}
