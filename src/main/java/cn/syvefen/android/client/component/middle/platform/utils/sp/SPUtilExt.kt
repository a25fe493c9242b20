/*
 * Stores strings and booleans in shared preferences under keys tied to the current user by joining
 * each key with DataCenter.getUserIdEcpt(). Most accessors append the id to the key.
 * getWithUserEnd prepends it, so it reads a different key from the one putWithUser writes.
 */
package cn.syvefen.android.client.component.middle.platform.utils.sp

import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.lib.basic.utils.SPUtils

/**
 * 用于跟用户绑定的SP
 */
@Deprecated(message = "新增 跟用户绑定 的存储都使用 cn.syvefen.android.client.component.middle.platform.utils.mmkv.SKVExt")
class SPUtilExt{
    companion object{
        /**
         * Builds the same key as putWithUser(String, String?), so this pair round-trips the stored
         * value.
         */
        fun getWithUser(key: String, defaultValue: String? = ""): String {
            return SPUtils.getString(key + DataCenter.getUserIdEcpt(), defaultValue)
        }

        fun getWithUserEnd(key: String, defaultValue: String? = ""): String {
            return SPUtils.getString(DataCenter.getUserIdEcpt() + key, defaultValue)
        }

        fun putWithUser(key: String, value: String?) {
            SPUtils.put(key + DataCenter.getUserIdEcpt(), value)
        }

        fun getWithUser(key: String, defaultValue: Boolean = false): Boolean {
            return SPUtils.getBoolean(key + DataCenter.getUserIdEcpt(), defaultValue)
        }

        fun putWithUser(key: String, value: Boolean) {
            SPUtils.put(key + DataCenter.getUserIdEcpt(), value)
        }

        const val SP_IS_SHOW = "SP_IS_SHOW"
    }
}
