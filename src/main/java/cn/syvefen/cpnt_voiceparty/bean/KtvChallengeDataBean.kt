/*
 * Bundles one KTV challenge snapshot: challenge info, three user roles, clap info, a result code
 * and an on/off switch.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

/**
 * challengeResult starts at 0, the in-progress state, and functionSwitch may be null as well as
 * false.
 */
class KtvChallengeDataBean: Serializable {

    /**
     * 当前派对ktv挑战赛信息
     */
    var challengeInfo:KtvChallengeInfo? = null
    /**
     * 播歌人信息
     */
    var playUserInfo:KtvChallengeUserInfo? = null
    /**
     * 守歌人信息
     */
    var guardUserInfo:KtvChallengeUserInfo? = null
    /**
     * 助力人信息
     */
    var supportUserInfo:KtvChallengeUserInfo? = null
    /**
     * 拍手信息
     */
    var clapInfo:KtvClapInfo? = null
    /**
     * 挑战赛结果状态 0挑战赛进行中 1挑战赛结果赢 2挑战赛结果平 3挑战赛结果输
     */
    var challengeResult:Int = 0

    /**
     * 挑战赛功能开关是否开启
     */
    var functionSwitch: Boolean? = false

}
