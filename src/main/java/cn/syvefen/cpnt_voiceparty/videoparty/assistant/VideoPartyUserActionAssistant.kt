/*
 * Turns user-enter and follow events from the live message stream into chat-list lines, driver
 * state updates and container messages. On enter, the content goes to the enter-message queue when
 * combining is on and another user joined; otherwise it is appended at once as a plain local
 * message. The user is then marked online and the container told, and a privileged entrant also
 * gets a floating notice. On follow, a local text is shown directly unless the current user is
 * uninvolved, in which case the follow status is fetched first and a richer message is appended
 * from the callback.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.assistant

import cn.quarolor.android.lib.floatwindow.FloatWindow
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.cpnt_voiceparty.ChatRoomModule
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.CommonMessage
import cn.syvefen.cpnt_voiceparty.ringhouse.assistant.BaseAssistant
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyDriver
import cn.syvefen.cpnt_voiceparty.videoparty.VideoPartyFloatProvider
import cn.syvefen.cpnt_voiceparty.videoparty.api.RingVideoPartyApi
import cn.syvefen.cpnt_voiceparty.videoparty.data.FloatingNoticeModel
import cn.syvefen.cpnt_voiceparty.videoparty.data.FollowModel
import cn.syvefen.cpnt_voiceparty.videoparty.getVideoRoomModel
import cn.syvefen.cpnt_voiceparty.videoparty.message.RingVideoPartyBlockMessage
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyEnterMessageManager
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyIMUtil
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyMsgEntity
import cn.syvefen.imlib.utils.GsonUtils
import com.talnodor.rxretrofit.HttpSubscriber
import com.syvefen.live.message.LiveMessage

class VideoPartyUserActionAssistant: BaseAssistant() {
    fun handleUserEnterMsg(message: LiveMessage, extMap: Map<String, String>) {
        val content = extMap["content"] ?: ""
        // Blank content skips the chat line, the online marking and the fg/bg notice, but the
        // privilege check below still runs.
        if (content.isNotBlank()) {
            val userId = extMap["userId"]
            // A missing driver, container or room model counts as 0, so the entry is appended
            // directly.
            val msgCombineStatus = RingVideoPartyDriver.instance?.container?.getVideoRoomModel()?.msgCombineStatus ?: 0
            // For example, status 1 with another user's id queues the message, while the current
            // user's own entry always takes the direct path.
            if (msgCombineStatus > 0 && userId != DataCenter.getUserId()) {
                CommonMessage.get(message)?.apply {
                    // The enter content is copied into the message's ext map under "data" before
                    // it is queued with entity type 3.
                    this.extMap?.set("data", content)
                }.let {
                    RingVideoPartyEnterMessageManager.addMessage(RingVideoPartyMsgEntity(3, it))
                }
            } else {
                // The current user sees a fixed self-join text instead of the server content.
                RingVideoPartyIMUtil.appendLocalMsg(100, if (userId == DataCenter.getUserId())"我 加入派对" else content)
            }

            // Writes false into the shared offline map, so a user who rejoins is shown as online
            // again.
            userId?.let { RingVideoPartyDriver.instance?.userOfflineStatus?.put(it, false) }
            // Only the room owner's entry updates the floating window's offline indicator.
            if (userId == RingVideoPartyDriver.instance?.roomOwner?.userId) {
                (FloatWindow.getInstance().getProvider(VideoPartyFloatProvider::class.java) as? VideoPartyFloatProvider)?.updateOfflineStatus(false)
            }
            RingVideoPartyDriver.instance?.container?.sendMessage(RingVideoPartyBlockMessage.MSG_SWITCH_FG_BG, userId)
        }

        // A missing or non-numeric flag parses to 0, so no notice is built.
        if ((extMap["showPrivilege"]?.toIntOrNull() ?: 0) == 1) {
            val userEnterShowInfo = FloatingNoticeModel().apply {
                this.userId = extMap["userId"]
                this.signature = extMap["signature"]
                this.avatarName = extMap["avatarName"]
                this.avatarColor = extMap["avatarColor"]
                // A non-numeric "consumeLevel" leaves consumeLevel null, like the safe parse above.
                this.consumeLevel = extMap["consumeLevel"]?.toIntOrNull()
                this.content = extMap["content"]
                this.bgUrl = extMap["bgUrl"]
                // An empty medal string yields null instead of being parsed as a JSON int array.
                this.medalInfo = extMap["medalInfo"]?.takeIf { it.isNotEmpty() }?.let { GsonUtils.jsonToArrayEntity(it, Int::class.java) }
            }
            RingVideoPartyDriver.instance?.container?.sendMessage(RingVideoPartyBlockMessage.MSG_USER_ENTER, userEnterShowInfo)
        }
    }

    fun handleUserFollow(message: LiveMessage, extMap: MutableMap<String, String>) {
        // Only the text "true", case ignored, enables this branch; any other value or a missing
        // key falls to the plain-text branch.
        val reqStatus = extMap["reqStatus"]?.toBoolean() ?: false
        if (reqStatus) {
            val mapUserId = extMap["userId"]
            val targetUserId = extMap["targetUserId"]
            val selfUserId = DataCenter.getUserId()

            // When the current user is the follower or the target, or no target is given, no
            // lookup is needed: the text is appended and the method returns.
            if (selfUserId == targetUserId || selfUserId == mapUserId || targetUserId.isNullOrEmpty()) {
                val userSignature = extMap["userSignature"] ?: ""
                val targetUserSignature = extMap["targetUserSignature"] ?: ""
                val text = String.format(
                    ChatRoomModule.getContext().getString(R.string.c_vp_video_party_follow_msg),
                    userSignature, targetUserSignature
                )
                RingVideoPartyIMUtil.appendLocalMsg(100, text)
                return
            }
            // For follows between other users, the target's follow status is fetched
            // asynchronously, and the chat line appears only on success.
            RingVideoPartyApi.queryUserFollowStatus(DataCenter.genUserIdEcpt(targetUserId))
                .subscribe(object : HttpSubscriber<FollowModel?>() {
                    override fun error(code: Int, msg: String?) {
                        vpLogE(this, "Follow", "获取关注关系失败,code=$code,message=$msg")
                    }

                    override fun success(followModel: FollowModel?) {
                        // A null model counts as status 0, which is stored back into the caller's
                        // map as text before the whole map is appended as a type-109 message.
                        val followStatus = followModel?.followStatus ?: 0
                        extMap["followStatus"] = followStatus.toString()
                        vpLogI(
                            this, "Follow",
                            "获取关注关成功,userSignature=${extMap["userSignature"] ?: ""},targetUserSignature=${extMap["targetUserSignature"] ?: ""}"
                        )
                        RingVideoPartyIMUtil.appendLocalMsg(109, extMap)
                    }
                })
        } else {
            val userSignature = extMap["userSignature"] ?: ""
            val targetUserSignature = extMap["targetUserSignature"] ?: ""
            // If either name is blank, nothing is shown.
            if (userSignature.isBlank() || targetUserSignature.isBlank()) return
            val text = String.format(
                ChatRoomModule.getContext().getString(R.string.c_vp_video_party_follow_msg),
                userSignature, targetUserSignature
            )
            RingVideoPartyIMUtil.appendLocalMsg(100, text)
        }
    }
}
