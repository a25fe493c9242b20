/*
 * Serializable wrapper around one flag saying whether a substitute call is allowed.
 */
package cn.syvefen.android.chat.bean

import java.io.Serializable

data class CanSubstituteCall(val canSubstituteCall: Boolean) : Serializable
