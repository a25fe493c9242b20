/*
 * Serializable file reference: URL, md5 and type, all optional.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

data class FileData(val fileUrl: String? = null, val md5: String? = null, val type: String? = null) :
    Serializable
