/*
 * Serializable data for a two-user interaction display: user data for each side, title and text
 * background images, an animation URL, the deal price and level, and timing for when avatars
 * appear after the animation.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class AvatarGiftBean : Serializable {
    /**
     * 互动成功后双方头像下方各自展示祝福礼物
     * 头像下方展示配饰
     */
    var lUser: AvatarGiftUserBean? = null
    var rUser: AvatarGiftUserBean? = null

    /**
     * 合体标题
     */
    var titleUrl: String? = null

    /**
     * 合体标题下方展示一个文本框，文本框背景图是一个渐变框
     * 例如：3月21日，xx花多少钱，完成了和xx的互动！
     */
    var textBgUrl: String? = null

    /**
     * 跑车动画
     */
    var animationUrl: String? = null

    var talentName: String? = null
    var dealPrice: Long? = 0
    var dealLevel: Int? = 0
    /**
     * 跑车动画播放完成后，头像才出现，之后再播放动效
     */
    var showAvatar = 0

    /**
     * 跑车播放多少秒后，跑车完成，头像才出现
     * 小于0，直接展示头像
     */
    var showAvatarAfterSeconds = 0
    var time: Long? = 0
    /**
     * Data for one side; lUser and rUser each hold one, with a gift image URL, a list of Int
     * medals and a signature.
     */
    class AvatarGiftUserBean : Serializable {
        var userId: String? = null
        var avatarColor: String? = null
        var avatarName: String? = null
        var commodityUrl // 礼物图
                : String? = null
        var medals: List<Int>? = null
        var signature: String? = null
    }
}
