/*
 * Wraps a topic list as one multi-item entry that reports TOPIC_ITEM_TYPE.
 */
package cn.syvefen.android.square.post.bean

import androidx.annotation.Keep
import cn.syvefen.android.lib.common.RingMultiItem
import java.io.Serializable

@Keep
data class UserTopicList(
    var topicList: ArrayList<UserTopic>,
) : Serializable, RingMultiItem{
    override val itemType: Int = TOPIC_ITEM_TYPE
    //刷新标识
    var refresh = false
}
