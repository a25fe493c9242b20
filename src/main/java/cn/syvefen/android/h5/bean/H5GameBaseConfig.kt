/*
 * Contract for an H5 game's routing data, with default helpers that build file paths and query
 * strings. Implementers supply the route, id, name and query. The defaults read query() and stamp
 * times as the current time minus RingNetStorages.getTimeDiff().
 */
package cn.syvefen.android.h5.bean

import cn.syvefen.android.h5.utils.H5GameHelper
import cn.syvefen.android.net.RingNetStorages

interface H5GameBaseConfig {

    /**
     * 游戏路由地址
     */
    fun routerPath():String

    fun gameId():Int

    fun query(): String?

    fun createFilePathWithQuery(uriPath: String, map: MutableMap<String, String>): String {
        return H5GameHelper.targetUidEcptFix(
            H5GameHelper.createFilePathWithQuery(uriPath, query(), map)
        )
    }

    /**
     * A blank or null query yields just time=T; otherwise the time is appended, so a=1 becomes
     * a=1&time=T.
     */
    fun createQuery(): String {
        query().let {
            return if (it.isNullOrBlank()) {
                "time=" + (System.currentTimeMillis() - RingNetStorages.getTimeDiff())
            } else {
                it + "&time=" + (System.currentTimeMillis() - RingNetStorages.getTimeDiff())
            }
        }


    }

    fun gameName(): String

    companion object {
        const val LOVE_SHIELD = "&loveshield=1"

        @JvmStatic
        fun getUrl(url: String): String {
            // Appends the time as ts and then LOVE_SHIELD; url should already hold a query,
            // because this part begins with &.
            return url + "&ts=" + (System.currentTimeMillis() - RingNetStorages.getTimeDiff()) + LOVE_SHIELD
        }
    }
}
