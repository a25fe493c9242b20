/*
 * BaseModule serves the "base" namespace. It exposes login and shareAppMessage to JavaScript
 * through @JavascriptInterface, and sends native events back through the inherited call. login
 * asks the open-platform API for the current appId and reports either the error or the serialized
 * result to the handler. shareAppMessage chooses a path by channel. "square" and "ringer" open
 * in-app pages and return at once, without calling the handler. Every other channel builds a
 * ShareAction on the activity registered for appProperty.id and reports cancel, error or success
 * through the handler.
 */
package cn.syvefen.android.miniprogram.game.bridge

import android.app.Activity
import android.net.Uri
import android.webkit.JavascriptInterface
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.lib.common.bean.MediaType
import cn.syvefen.android.lib.common.log.Media
import cn.syvefen.android.lib.common.utils.StringUtils
import cn.syvefen.android.lib.share.ShareAction
import cn.syvefen.android.lib.share.bean.SharePlatform
import cn.syvefen.android.lib.share.callback.SLShareListener
import cn.syvefen.android.lib.share.media.SLImage
import cn.syvefen.android.lib.share.media.SLWebPage
import cn.syvefen.android.miniprogram.api.AppletsNet
import cn.syvefen.android.miniprogram.api.IOpenPlatformApi
import cn.syvefen.android.miniprogram.api.model.AppProperty
import cn.syvefen.android.miniprogram.core.activity.MiniAppPageHelper
import cn.syvefen.android.miniprogram.core.bean.SMPAttachment
import cn.syvefen.android.miniprogram.core.bean.SMPChatShareInfo
import cn.syvefen.android.miniprogram.core.bean.SMPPost
import cn.syvefen.android.miniprogram.core.bean.SMPPostExtModel
import cn.syvefen.android.miniprogram.core.bean.SMPPostJumpModel
import cn.syvefen.android.miniprogram.core.bean.SMPSmpModel
import cn.syvefen.android.miniprogram.core.bean.SMPTag
import cn.syvefen.android.miniprogram.core.bridge.CompletionHandler
import cn.syvefen.android.miniprogram.core.constant.Constants
import cn.syvefen.android.net.RingNet
import cn.syvefen.imlib.utils.GsonUtils
import org.json.JSONArray
import org.json.JSONObject

class BaseModule(private val appProperty: AppProperty) : AppletsBridgeModule() {
    fun finishActivity() {
        // Only notifies JavaScript with "base.onAppExit" and no arguments; nothing here closes an
        // activity.
        call("base.onAppExit", arrayOf())
    }
    @JavascriptInterface
    fun login(params: Any?, handler: CompletionHandler<Any>?) {
        // The cast throws for any argument that is not a JSONObject, and the request sends only
        // appId.
        params as JSONObject
        AppletsNet.request(
            RingNet.obtain(IOpenPlatformApi::class.java)
                .login(mapOf("appId" to appProperty.appId))
        ) { t: Map<String, Any?>?, err: JSONObject? ->
            err?.let {
                // An error takes precedence; on success the map is sent back as JSON; if both are
                // null, the handler is never called.
                handler?.fail(it)
            } ?: t?.let { handler?.complete(GsonUtils.entityToJson(it)) }
        }
    }

    fun onShareResult(platform: String, success: Boolean) {
        // Tells JavaScript a share started from "Menu" finished, passing the channel name and the
        // success flag.
        call(
            "base.onShareAppMessage", arrayOf(
                Pair("from", "Menu"), Pair("channel", platform), Pair("result", success)
            )
        )
    }

    @JavascriptInterface
    fun shareAppMessage(o: Any, handler: CompletionHandler<*>) {
        o as JSONObject
        // optString returns "" for missing keys, so none of these strings is null and the
        // emptiness checks below cover absent fields.
        val channel = o.optString("channel")
        val title = o.optString("title")
        val desc = o.optString("desc")
        val url = o.optString("url")
        val thumb = o.optString("thumb")
        val type = o.optString("type")
        val content = o.optString("content")
        val route = o.optString("route")
        // Null when the key is missing or its value is not an array, which the length checks below
        // guard against.
        val tagsJsonArray: JSONArray? = o.optJSONArray("tags")
        val imgsJsonArray: JSONArray? = o.optJSONArray("imgs")
        // Any channel outside the listed names, including an empty one, falls through to QQ.
        val platform = when (channel) {
            "wechat" -> SharePlatform.WEIXIN
            "qq" -> SharePlatform.QQ
            "qzone" -> SharePlatform.QZONE
            "weibo" -> SharePlatform.SINA
            "timeline" -> SharePlatform.WEIXIN_CIRCLE
            "square" -> {
                val postBean = SMPPost()
                postBean.content = content
                postBean.tags = ArrayList()
                postBean.sceneType = 9
                postBean.attachments = ArrayList()
                if (tagsJsonArray != null && tagsJsonArray.length() > 0) {
                    for (index in 0 until tagsJsonArray.length()) {
                        postBean.tags.add(SMPTag(tagsJsonArray.optString(index)))
                    }
                }
                if (imgsJsonArray != null && imgsJsonArray.length() > 0) {
                    for (index in 0 until imgsJsonArray.length()) {
                        val bean = SMPAttachment()
                        bean.type = Media.IMAGE
                        // Removes the local resource scheme and the fixed asset-host prefix, so
                        // only the rest of each image path is stored.
                        bean.fileUrl = imgsJsonArray.optString(index).replace(
                            Constants.RESOURCE_FILE_SCHEME, ""
                        ).replace("https://smp.developer.example/assert/", "")
                        postBean.attachments.add(bean)
                    }
                }
                val model = SMPSmpModel()
                model.smpStartPath = route
                model.smpId = appProperty.id
                // An empty title falls back to the app's name; the same model is shared by the
                // post and its jump model.
                model.title = if (StringUtils.isEmpty(title)) appProperty.name else title
                postBean.smpModel = model

                val postJumpModel = SMPPostJumpModel()
                postJumpModel.jumpType = 2
                postJumpModel.smpModel = model

                val extModel = SMPPostExtModel()
                extModel.extType = 9
                postBean.postJumpModel = postJumpModel
                postBean.postExtModel = extModel

                // Hands the post to the moment composer as JSON; the early return means the
                // JavaScript handler gets no reply for this channel.
                RingRouter.instance().route("/post/postMoment")
                    .withString("quickPostJson", GsonUtils.entityToJson(postBean)).navigate()
                return
            }

            "ringer" -> {
                val chatShareInfo = SMPChatShareInfo()
                chatShareInfo.type = MediaType.LINK
                chatShareInfo.thumbUrl =
                    if (StringUtils.isEmpty(thumb)) appProperty.icons[0].src else thumb
                //设置类型为小程序分享
                chatShareInfo.shareType = 2
                chatShareInfo.desc =
                    if (StringUtils.isEmpty(content)) appProperty.description else content
                chatShareInfo.title = if (StringUtils.isEmpty(title)) appProperty.name else title
                // Uses Constants.APPID rather than appProperty, and encodes route so its
                // characters cannot split the query; for example, "a/b?x=1" becomes
                // "a%2Fb%3Fx%3D1".
                chatShareInfo.linkUrl =
                    "smp://link.example/smp?appid=" + Constants.APPID + "&route=" + Uri.encode(
                        route
                    )
                RingRouter.instance().route("/message/shareChatActivity").withString(
                    "chat_share_info_json", GsonUtils.entityToJson(chatShareInfo)
                ).withBoolean("isChoice", true).navigate()
                return
            }

            else -> SharePlatform.QQ
        }
        val appId = appProperty.id
        // Throws if no activity is registered for this app id.
        val activity: Activity = MiniAppPageHelper.getActivity(appId)!!
        val shareAction = ShareAction(activity)
        shareAction.setPlatform(platform)
        // For any other type no media is attached, but the share still runs.
        when (type) {
            "IMAGE" -> {
                val image = SLImage(url)
                // The image serves as its own thumbnail.
                image.setThumb(image)
                shareAction.withMedia(image)
            }

            "LINK", "AUDIO", "VIDEO" -> {
                val webPage = SLWebPage()
                webPage.setUrl(url)
                webPage.setThumb(SLImage(thumb))
                webPage.setTitle(title)
                webPage.setDescription(desc)
                shareAction.withMedia(webPage)
            }
        }
        // Cancel and error both report fail with no details; onStart does nothing.
        shareAction.setCallBack(object : SLShareListener {
            override fun onCancel(share_media: SharePlatform) {
                handler.fail()
            }

            override fun onError(share_media: SharePlatform, throwable: Throwable) {
                handler.fail()
            }

            override fun onResult(share_media: SharePlatform) {
                handler.complete()
            }

            override fun onStart(share_media: SharePlatform) {

            }
        })
        shareAction.share()
    }

    override fun nameSpace(): String {
        return "base"
    }
}
