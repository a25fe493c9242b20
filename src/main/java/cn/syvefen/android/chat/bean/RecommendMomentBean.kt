/*
 * Immutable recommendation payload that pairs an "own" post with an "other" post, with helpers
 * that choose the reason text and decide whether to show an emoji.
 */
package cn.syvefen.android.chat.bean

import android.text.TextUtils

data class RecommendMomentBean(
    val recommondReason: String? = "",
    val ownInteractText: String? = "",
    val otherInteractText: String? = "",
    val IconUrl: String? = "",
    val ownImageUrl: String? = "",
    val ownPostText:String? = "",
    val ownPostDelete: Boolean = false,
    val ownPostId: String? = "",
    val otherImageUrl: String? = "",
    val otherPostText:String? = "",
    val otherPostDelete: Boolean = false,
    val otherPostId:String? = "",
    val recommendId: String? = "",
    val categoryId: Int = 0
) : ChatMsgBean {

    /**
     * Returns a fixed fallback text only when both the reason and the icon URL are empty; an empty
     * reason with an icon URL set yields an empty string.
     */
    fun getRecommendReasonStr(): String {
        return if (TextUtils.isEmpty(recommondReason) && TextUtils.isEmpty(
                IconUrl
            )
        ){
            "你们有着相似的情绪哦～"
        }else{
            recommondReason ?: ""
        }

    }

    /**
     * True only when the icon URL and both interaction texts are all non-empty.
     */
    fun hasEmoji(): Boolean {
        return !TextUtils.isEmpty(IconUrl) && !TextUtils.isEmpty(ownInteractText) && !TextUtils.isEmpty(otherInteractText)
    }

    fun isEnable(): Boolean {
        return false
    }
}
