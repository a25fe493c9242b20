/*
 * Immutable action data whose isSuccess flag stays mutable and starts false.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

data class SynFailureBean(val actionType: Int, val text: String, val actionTitle: String, var isSuccess: Boolean = false) : Serializable
