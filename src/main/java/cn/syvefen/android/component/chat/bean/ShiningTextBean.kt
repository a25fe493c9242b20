/*
 * Serializable record of a version and reload flag; only info is reassignable.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

data class ShiningTextBean(val version: String, val reload: Boolean, var info: List<String>?) :
    Serializable {
}
