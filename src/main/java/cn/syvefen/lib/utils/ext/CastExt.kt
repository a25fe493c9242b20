package cn.syvefen.lib.utils.ext

/** The call forms cast2Int(value) ... of the conversions in StringExt.kt. */

fun cast2Int(value: Any?): Int = value.cast2Int()

fun cast2Long(value: Any?): Long = value.cast2Long()

fun formatLength(text: String?, maxLength: Int): String = text.formatLength(maxLength)

fun isContentUri(path: String?): Boolean = path != null && path.startsWith("content://")

@JvmName("isContentUriExt")
fun String?.isContentUri(): Boolean = isContentUri(this)
