/*
 * Serializable holder for one wedding candy gift: its id, level, icons, unlock and used flags,
 * countdown, IM sequence version and lottie address. Every field is nullable and starts as null
 * until set.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class WeddingCandyModel : Serializable {
    /**
     * 礼物id
     */
    var candyId: String? = null

    /**
     * 礼物等级
     */
    var level: Int? = null

    /**
     * 礼物等级的icon
     */
    var icon: Int? = null

    /**
     * 礼物未可用图标
     */
    var commonIcon: String? = null

    /**
     * 礼物可用图标
     */
    var readyIcon: String? = null

    /**
     * 是否解锁
     */
    var unlock: Boolean? = null

    /**
     * 是否用过糖果发送结婚证
     */
    var hasUsed: Boolean? = null

    /**
     * 倒计时时间
     */
    var countDown: Int? = null

    /**
     * IM Seq版本
     */
    var imVersion: String? = null

    /**
     * lottie地址
     */
    var lottieUrl: String? = null
}
