/*
 * Serializable data class event carrying one flag, compared by value.
 */
package cn.syvefen.lib.sensetime.event

import java.io.Serializable

data class UpdateEditFuncEvent(val showEditFunc: Boolean) : Serializable
