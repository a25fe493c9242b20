/*
 * Holds the message type, recipient id and not-passed image list as text.
 */
package cn.syvefen.android.component.chat.model

import java.io.Serializable

data class ValidateImageModel(
    val messageType: String?,
    val toUserId: String?,
    val notPassImageList: String?
) : Serializable
