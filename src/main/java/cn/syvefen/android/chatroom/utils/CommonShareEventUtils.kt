/*
 * Sends share click and exposure tracking events only for share source 8 with a known game app id.
 * That id is mapped to a pair of codes, which is passed on to ShareTrackUtils.
 */
package cn.syvefen.android.chatroom.utils

import android.util.Pair
import cn.syvefen.android.square.share.ShareTrackUtils

/**
 * 分享相关埋点
 */
object CommonShareEventUtils {

    /**
     * 获取对应游戏id 游戏维度分享名
     */
    private fun getGameType(appId: String?): Pair<String, String>? {
        // Only app ids 43, 13, 10 and 24 map to a pair; any other id, including null, gives null
        // and no event is sent.
        val pair = when (appId) {
            "43" -> Pair("10", "21")
            "13" -> Pair("3", "19")
            "10" -> Pair("12", "23")
            "24" -> Pair("11", "22")
            else -> null
        }

        return pair
    }

    /**
     * 获取分享渠道类型
     */
    private fun getShareType(shareSource: Int?, appId: String? = null): Pair<String, String>? {
        return when {
            shareSource == null -> null
            shareSource == 8 -> getGameType(appId)
            else -> null
        }
    }

    /**
     * A null channel or content is sent as "", and both pair codes go last, after channel and
     * content.
     */
    fun commonShareClickTrack(shareSource: Int?, appId: String? = null, channel: String?, content: String?) {
        getShareType(shareSource, appId)
            ?.let { ShareTrackUtils.trackClickShareItemClk(channel ?: "", content ?: "", it.first ?: "", it.second ?: "") }
    }

    /**
     * Here the pair's first code goes before content and its second code after it, unlike the
     * order in the click event.
     */
    fun commonShareExpTrack(shareSource: Int?, appId: String? = null, content: String?) {
        getShareType(shareSource, appId)
            ?.let { ShareTrackUtils.trackExpoShareItemExp(it.first ?: "", content ?: "", it.second ?: "") }
    }
}
