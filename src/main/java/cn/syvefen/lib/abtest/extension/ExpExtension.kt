/*
 * Adds reified wrappers on AB that pass the type argument's class and an ExpUtils-derived default
 * to the matching Exp method, so callers never name a class. Trace helpers open and close Android
 * trace sections only while Exp.enableTrace is set. String parsers return a caller default instead
 * of throwing.
 */
package cn.syvefen.lib.abtest.extension

import android.os.Trace
import cn.syvefen.lib.abtest.AB
import cn.syvefen.lib.abtest.Exp
import cn.syvefen.lib.abtest.entities.Bucket
import cn.syvefen.lib.abtest.utils.ExpUtils
import io.reactivex.Observable
import kotlin.ranges.IntRange

/**
 * (0..499).with("A") builds Bucket(0..499, "A").
 */
fun <T : Any> IntRange.with(value: T): Bucket<T> = Bucket(this, value)

/**
 * Each call needs a matching endSection on the same thread, since Android trace sections nest per
 * thread; both check the same flag.
 */
fun beginSection(sectionName: String) {
    if (Exp.enableTrace) {
        Trace.beginSection(sectionName)
    }
}

/**
 * If block throws, endSection still runs and the trace section is closed.
 */
fun <T> traceSection(sectionName: String, block: () -> T): T {
    beginSection(sectionName)
    try {
        return block()
    } finally {
        endSection()
    }
}

fun endSection() {
    if (Exp.enableTrace) {
        Trace.endSection()
    }
}

/**
 * The reified T supplies T::class to Exp, so getValue<Int>("k") needs no class argument; the
 * default is ExpUtils.default of that class.
 */
inline fun <reified T : Any> AB.getValue(key: String, default: T = ExpUtils.default(T::class),isIgnore:Boolean=false): T =
    Exp.getValue(key, T::class, default,isIgnore)

inline fun <reified T : Any> AB.getLocalValue(key: String, default: T = ExpUtils.default(T::class)): T =
    Exp.getLocalValue(key, T::class, default)

inline fun <reified T : Any> AB.getShotValue(
    key: String,
    default: T = ExpUtils.default(T::class),
    isIgnore:Boolean=false
): T =
    Exp.getShotValue(key, T::class, default,isIgnore)

/**
 * Unlike the sibling wrappers, a null from Exp.getGroupValue falls back to default here.
 */
inline fun <reified T : Any> AB.getGroupValue(
    key: String,
    default: T = ExpUtils.default(T::class),
    isIgnore:Boolean=false
): T =
    Exp.getGroupValue(key, T::class, default,isIgnore) ?: default

inline fun <reified T : Any> AB.valueWatch(
    key: String,
    default: T = ExpUtils.default(T::class),
    isIgnore:Boolean=false
): Observable<T> =
    (Exp.valueWatch(key, T::class, default,isIgnore))

/**
 * total is 1000 unless given; the list and T::class go to Exp.createBucket unchanged.
 */
inline fun <reified T : Any> AB.createBucket(
    key: String,
    bucket: List<Bucket<T>>,
    total: Int = 1000
): Boolean {
    return Exp.createBucket(key, T::class, bucket, total)
}

/**
 * Text that toLong rejects, such as "12a" or "", yields default (0 unless given) instead of
 * throwing.
 */
fun String.toLongIgnoreException(default: Long = 0L): Long {
    return try {
        this.toLong()
    } catch (e: NumberFormatException) {
        null
    } ?: default
}
/**
 * Out-of-range text like "300" also throws inside toByte and so returns default.
 */
fun String.toByteIgnoreException(default: Byte = 0): Byte {
    return try {
        this.toByte()
    } catch (e: NumberFormatException) {
        null
    } ?: default
}

fun String.toShortIgnoreException(default: Short = 0): Short {
    return try {
        this.toShort()
    } catch (e: NumberFormatException) {
        null
    } ?: default
}
fun String.toIntegerIgnoreException(default: Int = 0): Int {
    return try {
        this.toInt()
    } catch (e: NumberFormatException) {
        null
    } ?: default
}
/**
 * Forms like "1e3" and "NaN" parse to 1000.0 and NaN, not to default.
 */
fun String.toDoubleIgnoreException(default: Double = 0.0): Double {
    return try {
        this.toDouble()
    } catch (e: NumberFormatException) {
        null
    } ?: default
}

fun String.toFloatIgnoreException(default: Float = 0f): Float {
    return try {
        this.toFloat()
    } catch (e: NumberFormatException) {
        null
    } ?: default
}

/**
 * Uses the first character, so "abc" gives 'a'; only empty text gives default.
 */
fun String.toCharIgnoreException(default: Char = ' '): Char {
    return try {
        if (this.length > 0) this[0] else null
    } catch (e: NumberFormatException) {
        null
    } ?: default
}

/**
 * true,TRUE,a,1 判断为true
 * false,FALSE,0,b,c 判断为false
 * 其他就返回默认值
 */
fun String.toBooleanByRing(default: Boolean = false): Boolean {
    // Matching is exact and case-sensitive, so "True" or " 1" returns default.
    return when (this) {
        "true","TRUE" -> true
        "false","FALSE" -> false
        "0", "b", "c" -> false
        "a", "1" -> true
        else -> default
    }
}
