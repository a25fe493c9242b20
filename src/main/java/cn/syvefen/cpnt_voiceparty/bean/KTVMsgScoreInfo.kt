/*
 * Serializable holder for KTV scoring fields, all kept as nullable strings that default to null.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class KTVMsgScoreInfo : Serializable {
    var sentenceScore: String? = null
    var totalScore: String? = null
    var action: String? = null
    var scoreLevel: String? = null
    var currentPitch: String? = null
}
