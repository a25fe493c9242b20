/*
 * Mutable serializable result: a numeric code starting at 0, plus three nullable strings.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

class CampaignResultBean: Serializable {
    var code: Int = 0
    var context: String? = null
    var from: String? = null
    var title: String? = null
}
