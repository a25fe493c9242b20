/*
 * Keeps a per-day, per-user counter in SKV storage and checks whether a decoded actor id lies in a
 * fixed inclusive range. countKey builds the key that currentCount, addCount and fullLimit all
 * use, so the count starts from zero on a new day; firstLogin is only an in-memory flag.
 */
package cn.syvefen.android.client.component.middle.platform.utils

import android.text.TextUtils
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import java.util.Calendar

/**
 * 按天计数，并判断用户 id 是否落在马甲号区间内
 */
object SockPuppetHelper {
    private var firstLogin = false
    const val TAG = "SockPuppetHelper"

    // 计数 key 按当天和当前用户区分
    private fun countKey(): String {
        // The key is day-of-year, then the encrypted user id, then a suffix. Day-of-year repeats
        // every year, so day 45 of one year and day 45 of the next share a key.
        return Calendar.getInstance()[Calendar.DAY_OF_YEAR]
            .toString() + DataCenter.getUserIdEcpt() + "countKey"
    }

    fun currentCount(): Int {
        return SKV.single().getInt(countKey(), 0)
    }

    fun addCount() {
        SKV.single().putInt(countKey(), currentCount() + 1)
    }

    /**
     * True once five increments have been stored today.
     */
    fun fullLimit(): Boolean {
        return currentCount() >= 5
    }

    fun getFirstLogin(): Boolean {
        return firstLogin
    }

    fun setFirstLogin(firstLogin: Boolean) {
        this.firstLogin = firstLogin
    }

    fun assertSockPuppet(actorIdEcpt: String?): Boolean {
        if (actorIdEcpt == null || actorIdEcpt.isEmpty()) {
            return false
        }
        try {
            return if (!TextUtils.isEmpty(actorIdEcpt)) {
                // If toLong fails, the catch returns false; both bounds are inclusive.
                val s = DataCenter.genUserIdFromEcpt(actorIdEcpt)
                (s.toLong() >= 204279000 && DataCenter.genUserIdFromEcpt(actorIdEcpt)
                    .toLong() <= 205379900)
            } else {
                false
            }
        } catch (e: Exception) {
            return false
        }
    }
}
