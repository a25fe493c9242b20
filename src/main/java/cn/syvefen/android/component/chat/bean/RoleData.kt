/*
 * Immutable, serializable role record: name, avatar, task, two background image URLs and prologue,
 * all nullable.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

data class RoleData(
    val roleName: String?,
    val avatarUrl: String?,
    val task: String?,
    val avatarBgUrl: String?,
    val taskBgUrl: String?,
    val prologue: String?): Serializable {
}
