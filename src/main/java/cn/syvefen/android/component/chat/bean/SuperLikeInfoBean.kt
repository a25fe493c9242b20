/*
 * Immutable holder of nullable URLs, text and a content list whose Serializable ArrayList keeps
 * the whole object Java-serializable.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

data class SuperLikeInfoBean(
    val itemIdentity: String?,
    val giftPicUrl: String?,
    val presentJumpUrl: String?,
    val desc: String?,
    val explainPicUrl: String?,
    val explainVideoUrl: String?,
    val contentList: ArrayList<SuperLikeInfoContentBean>?
) : Serializable
