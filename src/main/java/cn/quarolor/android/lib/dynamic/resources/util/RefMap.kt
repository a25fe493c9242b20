package cn.quarolor.android.lib.dynamic.resources.util

/**
 * 分组 id -> 该组数据在存储中的 key（realGroupKey），首次使用时从存储读出，改动后由 saveRefMap 写回。
 */
val refMap: MutableMap<Int, String> by lazy { getRefMap() }

/**
 * 老存储里的同一张表，只用于清理老数据。
 */
@Deprecated("临时方法，清理老MMKV的数据")
val refMap2: MutableMap<Int, String> by lazy { getRefMap2() }
