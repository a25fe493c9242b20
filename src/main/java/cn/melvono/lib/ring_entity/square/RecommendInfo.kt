/*
 * Serializable recommendation record, with a helper that shortens the corner mark for display.
 */
package cn.melvono.lib.ring_entity.square

import java.io.Serializable

/*推荐信息*/
data class RecommendInfo(
    var fileIndex: Int = 0,
    var cornerMark: String? = null,
    var relationTagInfo: RelationTagInfo? = null,
    var recChatInfo: String? = "",
    var recChatIcon: String? = "",//圈子logo
    var recChatNightIcon: String? = "",//圈子夜间logo
    var tagName: String? = "",
    var tagId: Long = 0,
    var news: Boolean = false,
    var hot: Boolean = false,
    var official: Boolean = false,
    var recPictures: List<String>? = null,
    var recReason: String? = "",
    var postQualityModel: PostQualityModel? = null,
) : Serializable {
    /**
     * Null stays null; marks over 8 characters keep the first 8 plus an ellipsis, so a
     * 10-character mark yields 9 characters; shorter marks return unchanged.
     */
    fun formatCorner(): String? {
        cornerMark?.let {
            if (cornerMark!!.length > 8) {
                return "${cornerMark!!.substring(0, 8)}…"
            }
            return cornerMark
        }
        return cornerMark
    }
}
