/*
 * Derives a file's MIME type from the lowercased extension of its absolute path, so a.PNG resolves
 * like a.png; a null file or unknown extension gives an empty string.
 */
@file:JvmName("FileExtKt")

package cn.syvefen.lib.utils.ext

import android.webkit.MimeTypeMap
import java.io.File

/**
 * 文件拓展
 */

/**
 * 获取文件的mime type类型
 */
fun File?.getMimeType(): String {
    if (this == null) {
        return ""
    }
    return MimeTypeMap.getSingleton().getMimeTypeFromExtension(android.webkit.MimeTypeMap.getFileExtensionFromUrl(this.absolutePath).lowercase()) ?: ""
}
