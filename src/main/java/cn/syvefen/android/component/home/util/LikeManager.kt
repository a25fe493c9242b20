/*
 * Decides whether a like prompt may be shown on a user's home page and keeps a seven-day history
 * of where it was shown. Tuning values come from a LikeHomePagePopConfigDataBean parsed from JSON
 * stored in SKV, and each getter falls back to a built-in default when the config or a field is
 * missing. Show records are kept per current user as "uid-timestamp" strings in one string set:
 * storeShowedUid appends one, getShowedUID counts recent ones per uid and prunes old ones, and
 * shouldShow checks those counts against the limits.
 */
package cn.syvefen.android.component.home.util

import android.text.TextUtils

import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.home.api.user.user.bean.LikeHomePagePopConfigDataBean
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.common.utils.mmkv.SKV

import java.util.Random

import kotlin.jvm.JvmStatic

object LikeManager {
    const val UserLikeConfigKey = "UserLikeConfigKey"
    const val UserLikeStoreKey = "UserLikeStoreKey"
    /**
     * Public and mutable, so setting it to null makes the next getter parse the stored JSON again.
     */
    var configData:LikeHomePagePopConfigDataBean?=null
    @JvmStatic
    val allUserMaxPopNum:Int
        get() = getConfig()?.allUserMaxPopNum?:3
    private fun getConfig():LikeHomePagePopConfigDataBean? {
        // Parsing runs only while the cache is null, so later changes to the stored JSON are not
        // seen until configData is cleared.
        if (configData==null){
            configData = GsonTool.jsonToEntity(
                SKV.single().getString(
                    UserLikeConfigKey,
                    ""
                ), LikeHomePagePopConfigDataBean::class.java
            )
        }
        return configData
    }

    @JvmStatic
    fun popLimitDay():Int = getConfig()?.popLimitDay?:0
    @JvmStatic
    fun popMessage():String {
        return try {
            // With no messages the bound is 0, nextInt throws, and the catch returns the built-in
            // message; with three messages the index runs from 0 to 2.
            val index = Random().nextInt(getConfig()?.popMessages?.size?:0)
            (getConfig()?.popMessages?.get(index)?: "看了这么久，不如给主人的主页留下一个赞，让Ta开心一下吧")
        }catch (e:Exception){"看了这么久，不如给主人的主页留下一个赞，让Ta开心一下吧"}
    }
    @JvmStatic
    fun residenceTime():Int = (getConfig()?.residenceTime?:10) * 1000

    /**
     * Two limits apply: a per-uid count (default 1) and a total across all uids within the last
     * seven days. The total uses `>=`, so showing stops once the total reaches
     * allUserMaxPopNum.
     */
    @JvmStatic
    fun shouldShow(uid: String): Boolean {
        val showedUID = getShowedUID()
        val number = showedUID[uid]
        // Example with defaults: a uid already shown once gives 1 >= 1, so the result is false
        // even while the total is under 3.
        if ((number ?: 0) >= userMaxPopNum()) {
            return false
        }
        //检查所有uid对应的显示次数
        var count = 0
        for ((_, value) in showedUID) {
            count += value
        }
        // Shows of 2 and 1 for two uids give a count of 3, which reaches the default limit of 3.
        if (count >= allUserMaxPopNum) {
            return false
        }
        return true
    }

    @JvmStatic
    fun slidePage(): Int = getConfig()?.slidePage?:10

    @JvmStatic
    fun storeShowedUid(uid: String) {
        var stringSet = SKV.single()
            .getStringSet(UserLikeStoreKey + DataCenter.getUserIdEcpt(), HashSet())
        if (stringSet == null) {
            stringSet = HashSet<String>()
        }
        // The timestamp keeps repeated shows of one uid as separate set entries so each can expire
        // on its own.
        stringSet.add(uid + "-" + System.currentTimeMillis())
        SKV.single().putStringSet(UserLikeStoreKey + DataCenter.getUserIdEcpt(), stringSet)
    }

    @JvmStatic
    fun userMaxPopNum(): Int = getConfig()?.userMaxPopNum?:1

    /**
     * Seven days in milliseconds, 604800000, which still fits in an Int.
     */
    const val SevenDay = 7 * 24 * 60 * 60 * 1000

    fun getShowedUID(): HashMap<String, Int> {
        var stringSet = SKV.single()
            .getStringSet(UserLikeStoreKey + DataCenter.getUserIdEcpt(), HashSet())
        if (stringSet == null) {
            stringSet = HashSet<String>()
        }
        val resultSet = HashMap<String, Int>()
        val removeSet = HashSet<String?>()
        for (s in stringSet) {
            // Only parts 0 and 1 are read, so the format expects the uid itself to contain no "-".
            val split: List<String> = s.split("-")
            if (TextUtils.isEmpty(split.getOrNull(0)) || split[0]?.isEmpty() == true) {
                continue
            }
            // A missing timestamp reads as 0, which is older than seven days, so such an entry is
            // pruned.
            if (System.currentTimeMillis() - (split.getOrNull(1)?.toLong()?:0L) < SevenDay) {
                val key = split[0]!!
                val number = resultSet[key]
                resultSet[key] = (number ?: 0) + 1
            } else {
                removeSet.add(s)
            }
        }
        // Writing the pruned set back means every read also clears entries older than seven days
        // from storage.
        stringSet.removeAll(removeSet)
        SKV.single().putStringSet(UserLikeStoreKey + DataCenter.getUserIdEcpt(), stringSet)
        return resultSet
    }
}
