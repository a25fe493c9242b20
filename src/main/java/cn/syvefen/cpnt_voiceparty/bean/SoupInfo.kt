/*
 * Serializable puzzle record whose type defaults to SOUP_TYPE_SYSTEM (1), with SOUP_TYPE_TEMP (2)
 * as the other defined value.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class SoupInfo : Serializable{
    var soupId: Long? = 0
    var soupName: String? = ""
    var soupText: String? = ""
    /**
     * The clue and label lists remain null until assigned.
     */
    var soupClue: ArrayList<ClueItem>? = null
    var labels: ArrayList<String>? = null
    var type:Int? = SOUP_TYPE_SYSTEM
    var hasSelect: Boolean = false
    var soupBase: String? = ""
    var showAskButton: Boolean? = false

    companion object {
        const val SOUP_TYPE_SYSTEM = 1
        const val SOUP_TYPE_TEMP = 2
    }
}
