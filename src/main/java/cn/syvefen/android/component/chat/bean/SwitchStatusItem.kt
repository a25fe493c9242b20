/*
 * Mutable status and name pair that defaults to status 0 and a null name.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

data class SwitchStatusItem(var status: Int = 0, var bizName: String? = null) : Serializable
