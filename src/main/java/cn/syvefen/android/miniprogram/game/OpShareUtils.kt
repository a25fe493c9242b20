/*
 * Builds share payloads for a mini app from its AppProperty and hands them to the in-app router.
 * Chat sharing gets a link card; the square gets a prefilled post. Both embed an appscheme link
 * that carries the app id and OpenPlatformShareBoard.shareCode, with lkaisource 3 for chat and 2
 * for the post. Each payload is serialized to JSON with GsonUtils and passed as a string extra.
 */
package cn.syvefen.android.miniprogram.game

import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.lib.common.bean.MediaType
import cn.syvefen.android.miniprogram.api.model.AppIcon
import cn.syvefen.android.miniprogram.api.model.AppProperty
import cn.syvefen.android.miniprogram.core.bean.SMPChatShareInfo
import cn.syvefen.android.miniprogram.core.bean.SMPPost
import cn.syvefen.android.miniprogram.core.bean.SMPPostExtModel
import cn.syvefen.android.miniprogram.core.bean.SMPPostJumpModel
import cn.syvefen.android.miniprogram.core.bean.SMPSmpModel
import cn.syvefen.imlib.utils.GsonUtils

/**
 * 开放平台分享到广场和圈聊的工具
 */
object OpShareUtils {
    @JvmStatic
    fun shareToRing(appProperty: AppProperty) {
        val chatShareInfo = SMPChatShareInfo().apply {
            type = MediaType.LINK
            // Uses the first icon's src, so icons must be non-empty, and its first element must be
            // an AppIcon, or the cast fails.
            thumbUrl = (appProperty.icons[0] as AppIcon).src
            shareType = 2
            desc = appProperty.description
            title = appProperty.name
            content = appProperty.description
            linkUrl = "appscheme://ul.share.example/smp?appid=${appProperty.id}&source=3&lkaisource=3&openId=${OpenPlatformShareBoard.shareCode}"
        }
        RingRouter.instance()
            .route("/message/shareChatActivity")
            .withString("chat_share_info_json", GsonUtils.entityToJson(chatShareInfo))
            .withBoolean("isChoice", true)
            .navigate()
    }

    @JvmStatic
    fun shareToSquare(appProperty: AppProperty) {
        val smpModel = SMPSmpModel().apply {
            // The same smpModel instance is referenced by both the jump model and the post below.
            smpStartPath = ""
            smpId = appProperty.id
            title = appProperty.name
        }
        val postJumpModel = SMPPostJumpModel().apply {
            jumpType = 2
            this.smpModel = smpModel
            jumpUrl = "appscheme://ul.share.example/smp?appid=${appProperty.id}&source=3&lkaisource=2&openId=${OpenPlatformShareBoard.shareCode}"
        }
        RingRouter.instance()
            .route("/post/postMoment")
            .withString("quickPostJson", GsonUtils.entityToJson(SMPPost().apply {
                content = appProperty.description
                // Tags and attachments are set to empty lists rather than left unset, so the post
                // starts with no tags or attachments.
                tags = ArrayList()
                sceneType = 9
                attachments = ArrayList()
                this.smpModel = smpModel
                this.postJumpModel = postJumpModel
                postExtModel = SMPPostExtModel().apply {
                    extType = 9
                }
            }))
            .navigate()
    }
}
