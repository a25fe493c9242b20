/*
 * Serializable settings bean with one immutable flag, hideMsg, defaulting to false.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

data class MPSettingBean(val hideMsg: Boolean = false) : Serializable
