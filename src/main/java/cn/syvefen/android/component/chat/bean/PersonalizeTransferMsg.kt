/*
 * Immutable Serializable record of nine nullable strings; none has a default, so each must be
 * passed, though any may be null.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

data class PersonalizeTransferMsg(
    val fromCardText: String?,
    val toCardText: String?,
    val bottomText: String?,
    val imgUrl: String?,
    val jumpUrl: String?,
    val statusText: String?,
    val fromListText: String?,
    val toListText: String?,
    val listText: String?,
) : Serializable
