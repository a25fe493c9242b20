/*
 * Serializable pair of a nullable version number and file URL, both null by default.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

data class AssociateVersionBean(
    var version: Int? = null,
    var fileUrl: String? = null
) : Serializable
