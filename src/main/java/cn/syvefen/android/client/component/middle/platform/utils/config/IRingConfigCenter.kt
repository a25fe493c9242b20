/*
 * Read access to configuration values by key, returned as strings, booleans, ints, objects decoded
 * by class, lists, string arrays or a map gated by its per rate; several reads take a fallback
 * value.
 */
package cn.syvefen.android.client.component.middle.platform.utils.config

interface IRingConfigCenter {

    fun getString(key: String,defaultValue: String?): String?

    fun getString(key: String): String?

    fun getBoolean(key: String, defaultValue: Boolean): Boolean

    fun getBoolean(key: String): Boolean

    fun getInt(key: String, defaultValue: Int?): Int?

    fun getInt(key: String): Int?

    fun <T> getObj(cls: Class<T>, key: String): T?

    fun <T> getList(key: String, cls: Class<T>): List<T>?

    /**
     * 获取流程里default默认包含per字段的map结构数据
     */
    fun getMapByPer(key: String): Map<*, *>?

    fun getStringArray(key: String): Array<String>?

}
