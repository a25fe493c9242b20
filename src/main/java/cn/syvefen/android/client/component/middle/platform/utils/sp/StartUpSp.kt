/*
 * Reads and writes startup flags and strings in one shared-preferences file, "ring_startup",
 * opened with MODE_MULTI_PROCESS on the application from CornerStone. Every method first rejects a
 * null or empty key. For such a key, reads return false, "" or the supplied default, and writes do
 * nothing.
 */
package cn.syvefen.android.client.component.middle.platform.utils.sp

import android.content.Context
import android.text.TextUtils
import cn.syvefen.android.client.component.middle.platform.CornerStone
import kotlin.jvm.JvmStatic

object StartUpSp {
    @JvmStatic
    fun getBoolean(key: String?): Boolean {
        if (TextUtils.isEmpty(key)){
            return false
        }
        return CornerStone.getApplication().getSharedPreferences("ring_startup",Context.MODE_MULTI_PROCESS).getBoolean(key,false)
    }

    @JvmStatic
    fun getString(key: String?): String? {
        if (TextUtils.isEmpty(key)){
            return ""
        }
        return CornerStone.getApplication().getSharedPreferences("ring_startup",Context.MODE_MULTI_PROCESS).getString(key,"")
    }

    @JvmStatic
    fun putBoolean(key: String?, value:Boolean) {
        if (TextUtils.isEmpty(key)){
            return
        }
        // apply() updates the in-memory values at once and writes to disk asynchronously.
        return CornerStone.getApplication().getSharedPreferences("ring_startup",Context.MODE_MULTI_PROCESS).edit().putBoolean(key,value).apply()
    }

    @JvmStatic
    fun putString(key: String?, value:String?) {
        if (TextUtils.isEmpty(key)){
            return
        }
        // In SharedPreferences a null value removes the key, so a later getString returns "".
        return CornerStone.getApplication().getSharedPreferences("ring_startup",Context.MODE_MULTI_PROCESS).edit().putString(key,value).apply()
    }

    @JvmStatic
    fun getBoolean(key: String?, defaultValue: Boolean): Boolean {
        if (TextUtils.isEmpty(key)) {
            return defaultValue
        }
        return CornerStone.getApplication().getSharedPreferences("ring_startup", Context.MODE_MULTI_PROCESS).getBoolean(key, defaultValue)
    }
}
