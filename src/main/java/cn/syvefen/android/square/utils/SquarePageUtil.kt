/*
 * Maps page ids to a square source string and a source type string; both methods return an empty
 * string for any page id they do not list.
 */
package cn.syvefen.android.square.utils

object SquarePageUtil {

    /**
     * 根据页面 id 获取 source
     */
    fun getSourceByPageId(pageId: String): String {
        var source = ""
        when (pageId) {
            "HomePage_TAMain" -> {
                source = "USER_HOME"
            }
            "HomePage_Main" -> {
                source = "MINE_PAGE"
            }
            else -> {}
        }
        return source
    }

    fun getSourceTypeByPageId(pageId: String): String {
        var type = ""
        when (pageId) {
            "HomePage_Main" -> {
                type = "homePageSelf"
            }
            else -> {}
        }
        return type
    }
}
