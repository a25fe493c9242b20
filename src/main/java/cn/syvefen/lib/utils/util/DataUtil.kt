package cn.syvefen.lib.utils.util

import android.text.TextUtils

import kotlin.jvm.JvmStatic

object DataUtil {
    /**
     * 从集合中获取指定索引元素
     * @param list 集合
     * @param position 索引
     * @return 索引对应的元素
     */
    @JvmStatic
    fun <T> getItem(list: List<T>?, position: Int): T? {
        if (isNullOrEmpty(list)) {
            return null
        }
        // Out-of-range indexes, negatives included, return null instead of throwing.
        return if (position >= 0 && position < list!!.size) list[position] else null
    }

    /**
     * 判断一个集合是否为空 `null`或 `size == 0`.<br></br>
     * 不对抽象类做限制(Collection)
     * @param data 待检查的集合
     * @return 如果集合为[null]或者size==0则返回true
     */
    @JvmStatic
    fun isNullOrEmpty(data: List<*>?): Boolean {
        return data == null || data.isEmpty()
    }

    /**
     * 判断一个Map是否为空 `null`或 `size == 0`.<br></br>
     * 不对抽象类做限制(Map)
     * @param data 带检查的map
     * @return 如果map为null或者size==0则返回true
     */
    @JvmStatic
    fun isNullOrEmpty(data: Map<*, *>?): Boolean {
        return data == null || data.isEmpty()
    }

    /**
     * 判断一个数组是否为空 `null`或 `length == 0`.<br></br>
     * 不对抽象类做限制(array)
     * @param data 带检查的数组
     * @return 如果数组为null或者size==0则返回true
     */
    @JvmStatic
    fun <V> isNullOrEmpty(data: Array<V>?): Boolean {
        return data == null || data.size == 0
    }

    /**
     * 判断一个集合是否非空 `null`或 `size == 0`.<br></br>
     * 不对抽象类做限制(Collection)
     * @param data 待检查的集合
     * @return 如果集合不为null且size>0则返回true
     */
    @JvmStatic
    fun isNotNullOrEmpty(data: List<*>?): Boolean {
        return data != null && !data.isEmpty()
    }

    @JvmStatic
    @JvmOverloads
    fun getIntOfString(str: String, defaultNum: Int = 0): Int {
        // Empty input returns the default without trying to parse.
        if (TextUtils.isEmpty(str)) {
            return defaultNum
        }
        // Parse failures are caught and logged, and the default is returned, e.g. "12a" gives
        // defaultNum.
        return try {
            str.toInt()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            defaultNum
        }
    }

    @JvmStatic
    @JvmOverloads
    fun getLongOfString(str: String, defaultNum: Long = 0): Long {
        if (TextUtils.isEmpty(str)) {
            return defaultNum
        }
        return try {
            str.toLong()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            defaultNum
        }
    }

    @JvmStatic
    @JvmOverloads
    fun getFloatOfString(str: String, defaultNum: Float = 0F): Float {
        if (TextUtils.isEmpty(str)) {
            return defaultNum
        }
        return try {
            // This also parses forms such as "1e3" and "NaN".
            str.toFloat()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            defaultNum
        }
    }
}
