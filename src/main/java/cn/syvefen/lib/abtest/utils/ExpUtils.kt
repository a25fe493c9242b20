/*
 * Supplies default values and converts experiment strings for a fixed set of primitive and String
 * types, chosen by KClass. default gives a zero-like value for each type, and valueConvert parses
 * a string with the IgnoreException extension converters. Both reject any other class with an
 * IllegalArgumentException, and each call is bracketed by beginSection and endSection.
 */
package cn.syvefen.lib.abtest.utils

import cn.syvefen.lib.abtest.extension.beginSection
import cn.syvefen.lib.abtest.extension.endSection
import cn.syvefen.lib.abtest.extension.toBooleanByRing
import cn.syvefen.lib.abtest.extension.toByteIgnoreException
import cn.syvefen.lib.abtest.extension.toCharIgnoreException
import cn.syvefen.lib.abtest.extension.toDoubleIgnoreException
import cn.syvefen.lib.abtest.extension.toFloatIgnoreException
import cn.syvefen.lib.abtest.extension.toIntegerIgnoreException
import cn.syvefen.lib.abtest.extension.toLongIgnoreException
import cn.syvefen.lib.abtest.extension.toShortIgnoreException
import kotlin.reflect.KClass

/**
 * PublishedApi lets public inline functions call this internal object.
 */
@PublishedApi
internal object ExpUtils {

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T : Any> default(clazz: KClass<T>): T {
        beginSection("AB_default")
        // Matching uses KClass equality, so any class other than these nine reaches the else
        // branch.
        val data: Any = when (clazz) {
            Boolean::class -> false
            Int::class -> 0
            Long::class -> 0L
            Float::class -> 0f
            String::class -> ""
            Short::class -> 0.toShort()
            Byte::class -> 0.toByte()
            Double::class -> 0.0
            // Char has no numeric zero here; its default is a space.
            Char::class -> ' '
            else -> throw IllegalArgumentException("Only support [Boolean,boolean,Integer,int,Long,long,Float,float,String,string,Short,short,Byte,byte,Double,double,Char,Character]")
        }
        endSection()
        // The unchecked cast holds because each branch yields a value of the class it matched; for
        // example, Int::class gives the Int 0.
        return data as T
    }

    /**
     * [default] under the name part of the callers use.
     */
    @JvmStatic
    fun <T : Any> default_(clazz: KClass<T>): T = default(clazz)

    /**
     * String input passes through unchanged, Boolean uses toBooleanByRing, and the other types use
     * the matching IgnoreException converter.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T : Any> valueConvert(value: String, clazz: KClass<T>): T {
        beginSection("AB_valueConvert")
        val data = when (clazz) {
            Boolean::class -> value.toBooleanByRing()
            Int::class -> value.toIntegerIgnoreException()
            Long::class -> value.toLongIgnoreException()
            Float::class -> value.toFloatIgnoreException()
            String::class -> value
            Short::class -> value.toShortIgnoreException()
            Byte::class -> value.toByteIgnoreException()
            Double::class -> value.toDoubleIgnoreException()
            Char::class -> value.toCharIgnoreException()
            else -> throw IllegalArgumentException("Only support [Boolean,boolean,Integer,int,Long,long,Float,float,String,string,Short,short,Byte,byte,Double,double,Char,Character]")
        }
        endSection()
        return data as T
    }
}

/**
 * [ExpUtils.default] in the extension form Exp uses.
 */
internal fun <T : Any> KClass<T>.default(): T = ExpUtils.default(this)
