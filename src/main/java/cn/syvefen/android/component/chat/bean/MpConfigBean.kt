/*
 * Serializable config holding a title, an icon and an optional MpBindUserBean account list.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

data class MpConfigBean(
    val title: String,
    val icon: String,
    val accountList: List<MpBindUserBean>?,
):Serializable
