/*
 * Shared SharedPreferences slots for experiment stores; each stays null until assigned, and
 * @Volatile makes assignments visible across threads.
 */
package cn.syvefen.lib.abtest.core

import android.content.SharedPreferences

/**
 * 实验数据持久化
 *
 */
object ExpStore {
    @Volatile var expRemoteSp: SharedPreferences? = null
    @Volatile var expDevSp: SharedPreferences? = null
    @Volatile var expLocalSp: SharedPreferences? = null
    @Volatile var featureFlagSp: SharedPreferences? = null
}
