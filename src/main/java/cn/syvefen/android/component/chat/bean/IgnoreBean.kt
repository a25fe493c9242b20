/*
 * Serializable immutable wrapper for one userIdEcpt string, fixed at construction.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

data class IgnoreBean(
    val userIdEcpt: String
) : Serializable
