/*
 * Serializable result that can carry a page of SoupInfo items or a single one, plus a paging
 * cursor and the game status.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class SoupResult : Serializable{
    var soupList: ArrayList<SoupInfo>? = null
    var soupInfo: SoupInfo? = null
    var pageCursor: String? = ""
    /**
     * Status starts at STATE_TURTLE_SOUP_CLOSE (0); the companion also defines OPEN (1) and START
     * (2).
     */
    var status:Int? = STATE_TURTLE_SOUP_CLOSE
    var ruleUrl: String? = ""
    var canEnd: Boolean? = false
    var reportInfo: String? = ""
    var gameId: Long? = 0

    companion object{
        const val SOUP_TAG_USED = 0
        const val SOUP_TAG_LABEL = 1
        const val SOUP_LABEL_DIFFICULTY = 2
        const val STATE_TURTLE_SOUP_CLOSE = 0
        const val STATE_TURTLE_SOUP_OPEN = 1
        const val STATE_TURTLE_SOUP_START = 2
    }
}
