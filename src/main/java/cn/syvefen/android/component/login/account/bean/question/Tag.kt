package cn.syvefen.android.component.login.account.bean.question

import java.io.Serializable

/**
 * 人格特征信息.
 */
data class Tag(
    val tagIcon: String,
    val tagId: Int,
    val tagText: String
): Serializable
