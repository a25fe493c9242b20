/*
 * Bundles one question's detail fields into a Serializable value, so it can be written with
 * standard Java serialization.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

/**
 * Only qId is non-null; every other field may be absent, so readers must handle null.
 */
data class RelieveHouseQuestionDetail(
    val qId: String,
    val aId: String?,
    val desc: String?,
    val qUserIdEcpt: String?,
    val qUserAvatarName: String?,
    val aUserIdEcpt: String?,
    val aUserAvatarName: String?,
    val categoryId: Int?,
    val category: String?,
    val expectedTime: Int?,
    val reward: Int?,
    val state: Int?,
    val unbanTime: Int?,
    val resultCode: String?,
    val resultMsg: String?,
) : Serializable
