/*
 * Pairs a topic list with result code, message and a paging flag.
 */
package cn.syvefen.android.component.usercenter.bean

data class TopicListModel (
    var topicList: TopicList?, var code: Int, var message: String?
) {
    //当前分页是否需要显示next
    var isNext = false
}
