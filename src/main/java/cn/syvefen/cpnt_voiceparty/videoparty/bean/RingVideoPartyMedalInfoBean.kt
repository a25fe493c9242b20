/*
 * Serializable level and score values; each is nullable yet starts at 0 rather than null.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.bean

import java.io.Serializable

class RingVideoPartyMedalInfoBean : Serializable {
    var consumeLevel: Int? = 0

    var maxLevel: Int? = 0

    var consumeScore: Int? = 0

    var consumeLevelUpScore: Int? = 0
}
