/*
 * Serializable data holder for gift-sending parameters, all required non-null strings.
 */
package cn.syvefen.android.component.home.api.user.user

import java.io.Serializable

data class SendGiftInfo(
    val targetUserIdEcpt: String,
    val itemIdentity: String,
    val activityCode: String,
    val scene: String,
    val purchaseCode: String
) : Serializable
