/*
 * Tells whether a post is a KTV card by comparing its globalViewModel's bizNewType with the KTV
 * constant.
 */
package cn.syvefen.android.utils

import cn.syvefen.android.square.post.bean.Post

object CommonViewCardHelper {
    /**
     * 判断创建card帖子是否为ktv帖子
     */
    fun isKTVCardView(post: Post?): Boolean {
        if (post == null) {
            return false
        }
        // A null post, or one without a globalViewModel, counts as not KTV.
        val gvm = post.globalViewModel ?: return false
        return gvm.bizNewType == CommonViewCardType.COMMON_VIEW_CARD_TYPE_KTV
    }
}
