/*
 * Serializable item with two nullable texts defaulting to empty, plus a nullable tag list.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

data class LoveBellItemInfoBean(
    val content: String? = "",
    val boldContent: String? = "",
    val tagList: ArrayList<String>? = null,
) : Serializable
