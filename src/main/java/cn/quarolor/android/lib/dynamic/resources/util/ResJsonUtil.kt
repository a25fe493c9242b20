package cn.quarolor.android.lib.dynamic.resources.util

import com.alibaba.fastjson.JSON

internal object ResJsonUtil {

    /**
     * 获取 某一个 json 数组中的 数据，转为 List<T>
     * @param json 被解析的json
     * @param clazz 泛型参数的 class
     *
     * @return List<T>？
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> asList(json: String, clazz: Class<T>): MutableList<T>? {
        return JSON.parseArray(json, clazz)
    }

    fun <T> asObj(json: String, clazz:Class<T>):T? {
        return JSON.parseObject(json,clazz)
    }
}
