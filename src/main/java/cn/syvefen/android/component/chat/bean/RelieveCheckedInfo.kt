/*
 * Serializable result with a nullable code, a message and a Long unban time.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

data class RelieveCheckedInfo (val resultCode: Int?, val resultMsg: String?, val unbanTime: Long?) : Serializable
