/*
 * Opens medal links through ChatRoomRouter with the target user's encrypted id appended as
 * targetUserIdEcpt. Ordinary URLs get the parameter directly. Deeplinks that carry a nested "url"
 * parameter get it inside that nested URL, and the link is rebuilt from its prefix, path and the
 * updated parameters.
 */
package cn.syvefen.cpnt_voiceparty.helper

import android.net.Uri
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter

object MedalJumpHelper {

    private fun jumpWebUrl(url: String, userId: String?) {
        if (url.contains("?")) {
            ChatRoomRouter.openH5Router("$url&targetUserIdEcpt=${DataCenter.genUserIdEcpt(userId)}")
        } else {
            ChatRoomRouter.openH5Router("$url?targetUserIdEcpt=${DataCenter.genUserIdEcpt(userId)}")
        }
    }

    /**
     * Opens a medal link with the encrypted target user id appended; for in-app links
     * the id is appended to the nested "url" parameter instead.
     */
    fun medalJumpUrl(url: String?, userId: String?) {
        if (url.isNullOrEmpty()) return
        if (!url.startsWith("deeplink://link.example")) {
            jumpWebUrl(url, userId)
            return
        }
        val uri = Uri.parse(url) ?: return
        val queryParams = UrlHelper.getQueryParametersByUri(uri)
        val jumpUrl = queryParams.get("url")
        // A deeplink without a nested url falls back to appending the id directly to the deeplink
        // itself.
        if (jumpUrl.isNullOrEmpty()) {
            jumpWebUrl(url, userId)
        } else {
            queryParams["url"] = H5Helper.createLinkStringByGet(jumpUrl, mapOf("targetUserIdEcpt" to DataCenter.genUserIdEcpt(userId)))
            // The link is rebuilt from the fixed prefix plus the original path; the query comes
            // from the HashMap, so parameter order may differ from the input.
            var uriPrefix = "deeplink://link.example"
            if (!uri.path.isNullOrEmpty()) uriPrefix += uri.path
            val linkUrl = H5Helper.createLinkStringByGet(uriPrefix, queryParams)
            // If rebuilding yields null, nothing is opened.
            if (linkUrl != null) {
                ChatRoomRouter.openH5Router(linkUrl)
            }
        }
    }

}
