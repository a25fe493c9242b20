/*
 * Serializable holder of five card-related string fields, each non-null with a default, so readers
 * never see null here.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class ScreenPicCompletedModel : Serializable {
    var cardUrl: String = ""
    var expireTimeDesc: String = ""
    var cardId: String = ""
    var cardName: String = ""
    var ruleId: String = ""
}
