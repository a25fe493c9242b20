package cn.syvefen.lib.utils.ext

/**
 * Conversions of loosely typed values (strings from maps and intents, boxed numbers) and small
 * string helpers. Unparseable or null values convert to 0 / false.
 */

fun Any?.cast2Int(): Int = when (this) {
    null -> 0
    is Number -> this.toInt()
    is Boolean -> if (this) 1 else 0
    else -> this.toString().trim().let { s -> s.toIntOrNull() ?: s.toDoubleOrNull()?.toInt() ?: 0 }
}

fun Any?.cast2Long(): Long = when (this) {
    null -> 0L
    is Number -> this.toLong()
    is Boolean -> if (this) 1L else 0L
    else -> this.toString().trim().let { s -> s.toLongOrNull() ?: s.toDoubleOrNull()?.toLong() ?: 0L }
}

fun Any?.cast2Double(): Double = when (this) {
    null -> 0.0
    is Number -> this.toDouble()
    else -> this.toString().trim().toDoubleOrNull() ?: 0.0
}

fun Any?.cast2Float(): Float = when (this) {
    null -> 0f
    is Number -> this.toFloat()
    else -> this.toString().trim().toFloatOrNull() ?: 0f
}

/** true for true, "true" (any case), "1" or a non-zero number. */
fun Any?.cast2Boolean(): Boolean = when (this) {
    null -> false
    is Boolean -> this
    is Number -> this.toDouble() != 0.0
    else -> this.toString().trim().let { s -> s.equals("true", true) || s == "1" }
}

/** Null-safe: false for null and for blank text. */
fun String?.isNotBlank(): Boolean = this != null && this.trim().isNotEmpty()

/** The same check called with the text as argument. */
@JvmName("isNotBlankOf")
fun isNotBlank(str: String?): Boolean = str.isNotBlank()

/** The text cut to maxLength characters with "..." added when it is longer; null gives "". */
fun String?.formatLength(maxLength: Int): String {
    if (this == null) return ""
    return if (this.length > maxLength) this.substring(0, maxLength) + "..." else this
}

fun String?.replaceIfNull(replacement: String = ""): String = this ?: replacement

fun String?.replaceIfBlank(replacement: String): String = if (this.isNullOrBlank()) replacement else this

/** Starts with http:// or https://. */
fun String?.isNetUrl(): Boolean =
    this != null && (this.startsWith("http://", true) || this.startsWith("https://", true))
