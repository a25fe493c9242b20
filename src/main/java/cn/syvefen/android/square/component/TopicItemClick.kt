package cn.syvefen.android.square.component

import cn.syvefen.android.square.post.bean.UserTopic

/**
 * Callback for a click on a topic at a given position, plus an add action.
 */
interface TopicItemClick {
    fun listener(position: Int, clickedTopic: UserTopic)
    fun add()
}
