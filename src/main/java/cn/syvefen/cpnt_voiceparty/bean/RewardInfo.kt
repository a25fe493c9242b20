/*
 * Serializable pair of a reward's description and value, both nullable strings.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class RewardInfo : Serializable {
    var rewardDesc: String? = null

    var rewardValue: String? = null
}
