/*
 * Serializable popover header whose counts are held as strings, each paired with a New variant,
 * plus level, property and round fields.
 */
package cn.syvefen.android.nft.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class PopOverTopMo : Serializable {
    var visitNum: String = ""
    var visitNumNew: String = ""
    var likeNum: String = ""
    var likeNumNew: String = ""
    var collectNum: String = ""
    var collectNumNew: String = ""
    var level: Int = 0
    var propertyName: String = ""
    var propertyType: Int = 0
    var propertyUrl: String = ""
    var roundsPass: Boolean = false
    var rounds: Boolean = false
    /**
     * Unlike the count strings above, totalNum and newMsgNum are plain Ints starting at zero.
     */
    var totalNum: Int = 0
    var newMsgNum: Int = 0
}
