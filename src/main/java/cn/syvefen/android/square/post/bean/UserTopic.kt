/*
 * Describes one serializable topic tag, plus UI flags for selection, deletion and membership in a
 * topic list.
 */
package cn.syvefen.android.square.post.bean

import androidx.annotation.Keep
import java.io.Serializable
import java.util.Objects

const val TOPIC_ITEM_TYPE = 2

@Keep
data class UserTopic(
    val tagId: Long = -1,
    var tagName: String?,
    var selected: Boolean = false,
    var showDelete: Boolean = false
) : Serializable {
    var inTopics: Boolean = false
    var viewCountStr:String?=null //浏览量,格式化好的字串
    /**
     * Two topics match when tagId and tagName agree, so selected, showDelete, inTopics and
     * viewCountStr never change equality or hashing.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserTopic) return false
        return tagId == other.tagId && tagName == other.tagName
    }

    override fun hashCode(): Int {
        return Objects.hash(tagId, tagName)
    }
}
