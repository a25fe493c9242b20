/*
 * Builds a GameShareModel for sharing from an optional InviteUserInfo. When the info is present,
 * its app id and type are parsed into integer biz fields via NumberUtils and its share image, app
 * name, text, link and room id are copied across; a null input yields an empty model instead of
 * null.
 */
package cn.syvefen.android.chatroom

import cn.melvono.lib.ring_entity.InviteUserInfo
import cn.syvefen.android.chatroom.bean.GameShareModel
import cn.syvefen.android.client.component.middle.platform.utils.NumberUtils

object SharePublishManager {
    fun buildShareGameMode(inviteUserInfo: InviteUserInfo?): GameShareModel {
        if (inviteUserInfo != null) {
            val model = GameShareModel()
            model.bizId = NumberUtils.string2Int(inviteUserInfo.appId)
            model.bizType = NumberUtils.string2Int(inviteUserInfo.appType)
            model.thumb = inviteUserInfo.shareBg
            model.appName = inviteUserInfo.appName
            model.desc = inviteUserInfo.shareContent
            model.ringUrl = inviteUserInfo.ringUrl
            model.roomId = inviteUserInfo.roomId
            return model
        }
        return GameShareModel()
    }
}
