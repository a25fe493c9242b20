/*
 * Serializable wrapper around one optional id, null by default.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class RemindEditRefreshBean(
    var id: String? = null
) : Serializable
