/*
 * Sends an incoming system share intent either to the chat share screen or to the post composer,
 * and records one analytics click event for it. The boolean extras "systemShareChat" and
 * "systemSharePublish" choose the target; if both are set, chat wins. The public entry point,
 * systemShare, dispatches at once when the user is logged in. Otherwise it registers a login
 * listener that removes itself and dispatches 500 ms later on the UI executor. Both dispatch
 * helpers read the MIME type from intent.type and the content from the "uri" string extra, and do
 * nothing if either is empty.
 */
package cn.syvefen.android.component.startup.share

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.api.Callback
import cn.syvefen.android.client.component.middle.platform.service.login.ILoginService
import cn.syvefen.android.client.component.middle.platform.utils.FileUtil
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.bean.MediaType
import cn.syvefen.android.lib.common.utils.MiUiShareUtils
import cn.syvefen.android.square.bean.ChatShareInfo
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.util.ThreadUtil

object SystemShareUtils {

    @JvmStatic
    private fun shareToChat(intent: Intent) {
        val type = intent.type
        val uri = intent.getStringExtra("uri")
        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(uri)) {
            val chatShareInfo = ChatShareInfo()
            // Types other than image/ or video/ leave the media type unset, but navigation still
            // happens.
            if (type?.startsWith("image/") == true) {
                chatShareInfo.type = MediaType.IMAGE
            } else if (type?.startsWith("video/") == true) {
                chatShareInfo.type = MediaType.VIDEO
            }
            chatShareInfo.shareType = 2
            chatShareInfo.url = uri
            chatShareInfo.isFlash = false
            ThreadUtil.postIdle {
                RingRouter.instance().build("/message/shareChatActivity")
                    .withParcelable("chat_share_info", chatShareInfo)
                    .withBoolean("is_post", false)
                    .withString("share_type", "12")
                    .withString("share_source", "23")
                    .navigate()
            }
        }
    }

    @JvmStatic
    private fun shareToPublish(intent: Intent) {
        val type = intent.type
        val uri = intent.getStringExtra("uri")
        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(uri)) {
            // MIUI 安全分享的路径直接使用原始 uri
            var filePath = FileUtil.getFilePath(CornerStone.getContext(), Uri.parse(uri))
            // A MIUI safe-share path is replaced by the raw uri string. An empty resolved path
            // also falls back to uri in the "path" extra below.
            if (MiUiShareUtils.isMiUiSafeShareFromSystem(filePath)) {
                filePath = uri
            }
            val navigation = RingRouter.instance().build("/post/postMoment")
                .withString("path", if (!TextUtils.isEmpty(filePath)) filePath else uri)
                .withString("from", "systemSharePublish")
            // Only video types get postType 3. Images and other types open the composer without
            // it.
            if (type?.startsWith("video/") == true) {
                navigation.withInt("postType", 3)
            }
            navigation.navigate()
        }
    }

    @JvmStatic
    fun systemShare(intent: Intent, isLogined: Boolean): Boolean {
        val shareToChat = intent.getBooleanExtra("systemShareChat", false)
        val shareToPublish = intent.getBooleanExtra("systemSharePublish", false)
        // Returns false only when neither share flag is present, so the caller can treat the
        // intent as an ordinary launch.
        if (!shareToChat && !shareToPublish) {
            return false
        }
        if (isLogined) {
            if (shareToChat) {
                shareToChat(intent)
            } else if (shareToPublish) {
                shareToPublish(intent)
            }
        } else {
            val iLaunchCallback: Callback = object : Callback {
                // The listener unregisters itself first, so a later login event does not repeat
                // the share.
                override fun callback() {
                    val iLoginService = RingRouter.instance().service(ILoginService::class.java)
                    iLoginService?.unRegisterLoginListener(this)
                    LightExecutor.ui(500) {
                        if (shareToChat) {
                            shareToChat(intent)
                        } else if (shareToPublish) {
                            shareToPublish(intent)
                        }
                    }
                }
            }
            val iLoginService = RingRouter.instance().service(ILoginService::class.java)
            // If no login service is found, nothing is registered and the share never runs, yet
            // true is still returned and tracking still fires.
            iLoginService?.registerLoginListener(iLaunchCallback)
        }
        // Tracking runs right away in both branches, before any deferred share. Cold start is sent
        // as 1, otherwise 2, and logged in is sent as 1, otherwise 2.
        val isColdStart = intent.getBooleanExtra("isColdStart", false)
        val isLoginValue = if (isLogined) 1 else 2
        val shareTarget = if (shareToChat) "chat" else if (shareToPublish) "publish" else ""
        val mediaType = intent.type
        // For example, "image/png" maps to "img", "video/mp4" maps to "video", and any other or
        // null type maps to "".
        val mediaTypeStr = when {
            mediaType?.startsWith("image/") == true -> "img"
            mediaType?.startsWith("video/") == true -> "video"
            else -> ""
        }
        val uri = intent.getStringExtra("uri")
        // A missing uri is tracked as an empty string.
        trackForSystemShare(if (isColdStart) 1 else 2, shareTarget, isLoginValue, mediaTypeStr, uri ?: "")
        return true
    }

    @JvmStatic
    private fun trackForSystemShare(
        isColdStart: Int, shareTarget: String, isLogin: Int,
        mediaType: String, uri: String,
    ) {
        val props: MutableMap<String, Any> = HashMap()
        props["isColdStart"] = isColdStart
        props["shareTarget"] = shareTarget
        props["isLogin"] = isLogin
        props["mediaType"] = mediaType
        props["uri"] = uri
        RingAnalyticsV2.getInstance().onEvent("clk", "ShareSystem_ToRing", null, null, props)
    }
}
