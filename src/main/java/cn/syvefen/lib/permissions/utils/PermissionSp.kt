/*
 * Stores and reads boolean and string flags in the private shared preferences file
 * "ring_permission", opened by name on every call. A blank key or null context short-circuits each
 * method: reads return false or an empty string, and writes do nothing. Writes use apply(), so
 * they reach disk asynchronously.
 */
package cn.syvefen.lib.permissions.utils

import android.content.Context
import android.text.TextUtils

object PermissionSp {
    @JvmStatic
    fun getBoolean(context: Context?, sp: String?): Boolean {
        if (TextUtils.isEmpty(sp) || context == null) {
            return false
        }
        return context.getSharedPreferences("ring_permission", Context.MODE_PRIVATE)
            .getBoolean(sp, false)
    }

    @JvmStatic
    fun getString(context: Context?, sp: String?): String? {
        if (TextUtils.isEmpty(sp) || context == null) {
            return ""
        }
        // An absent key also yields an empty string, so a caller cannot tell it from a stored
        // empty value.
        return context.getSharedPreferences("ring_permission", Context.MODE_PRIVATE)
            .getString(sp, "")
    }

    @JvmStatic
    fun putBoolean(context: Context?, sp: String?, value: Boolean) {
        if (TextUtils.isEmpty(sp) || context == null) {
            return
        }
        context.getSharedPreferences("ring_permission", Context.MODE_PRIVATE).edit().putBoolean(
            sp, value
        ).apply()
    }

    @JvmStatic
    fun putString(context: Context?, sp: String?, value: String?) {
        if (TextUtils.isEmpty(sp) || context == null) {
            return
        }
        context.getSharedPreferences("ring_permission", Context.MODE_PRIVATE).edit().putString(
            sp, value
        ).apply()
    }
}
