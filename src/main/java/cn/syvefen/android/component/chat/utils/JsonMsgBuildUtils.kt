/*
 * Builds a "share_link" JsonMsg from a ChatShareInfo, copying each non-empty field into an ext key
 * and always writing url, manifest and params.
 */
package cn.syvefen.android.component.chat.utils

import android.text.TextUtils
import cn.syvefen.android.square.bean.ChatShareInfo
import cn.syvefen.imlib.msg.chat.JsonMsg

object JsonMsgBuildUtils {
    /**
     * 分享JsonMsg构造方法。
     *
     * @param info ChatShareInfo
     * @param manifest string
     * @param params string(Json string)
     * @return JsonMsg
     */
    @JvmStatic
    @JvmOverloads
    fun buildShareJsonMsg(info: ChatShareInfo, manifest: String? = "", params: String? = ""): JsonMsg {

        val msg = JsonMsg("share_link")

        // The thumbnail URL is stored under both "thumb" and "thumbImage".
        if (!TextUtils.isEmpty(info.thumbUrl)) {
            msg.putExt("thumb", info.thumbUrl)
            msg.putExt("thumbImage", info.thumbUrl)
        }

        if (!TextUtils.isEmpty(info.url)) {
            // URLs with this prefix are also written under "smpurl"; every branch writes "url",
            // even when it is empty.
            if (info.url.startsWith("demoapp://ul.demoapp.example/smp")) {
                msg.putExt("smpurl", info.url)
                msg.putExt("url", info.url)
            } else {
                msg.putExt("url", info.url)
            }
        } else {
            msg.putExt("url", info.url)
        }
        if (!TextUtils.isEmpty(info.linkUrl)) {
            msg.putExt("ringUrl", info.linkUrl)
        }

        if (!TextUtils.isEmpty(info.title)) {
            msg.putExt("title", info.title)
        }

        // shareTitle is written after title under the same key, and shareContent after content
        // likewise, so the share variants are put last.
        if (!TextUtils.isEmpty(info.shareTitle)) {
            msg.putExt("title", info.shareTitle)
        }

        if (!TextUtils.isEmpty(info.content)) {
            msg.putExt("content", info.content)
        }

        if (!TextUtils.isEmpty(info.shareContent)) {
            msg.putExt("content", info.shareContent)
        }

        if (!TextUtils.isEmpty(info.icon)) {
            msg.putExt("icon", info.icon)
        }
        if (!TextUtils.isEmpty(info.subTitle)) {
            msg.putExt("subTitle", info.subTitle)
        }
        if (info.shareType == 6) {
            msg.putExt("subType", "TopicShare")
        }
        // Null manifest or params become empty strings, so both keys are always present.
        msg.putExt("manifest", manifest ?: "")
        msg.putExt("params", params ?: "")

        val linkType = info.linkType
        // linkType is only added when it equals 1; other values leave the key absent.
        if (linkType == 1) {
            msg.putExt("linkType", linkType)
        }
        return msg
    }
}
