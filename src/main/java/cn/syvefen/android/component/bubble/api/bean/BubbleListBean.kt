/*
 * Carries one page of bubbles with its paging state and recommended chats.
 */
package cn.syvefen.android.component.bubble.api.bean

import java.io.Serializable

class BubbleListBean : Serializable {
    var bubblingList: List<BubbleBean>? = null

    // 是否有冒泡
    var haveBubbling = false
    var pageIndex: Int = 1
    var pageEnd: Boolean? = null
    var skinCnt: Int = 0
    var recChatList: List<RecommendChatBean?>? = null
    /**
     * Only pageEnd == true yields 0; false and null both yield 1, so an unknown end still permits
     * loading more.
     */
    val loadMoreStatus: Int get() = if (pageEnd == true) 0 else 1
}
