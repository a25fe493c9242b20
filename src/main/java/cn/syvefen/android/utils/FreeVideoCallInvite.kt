/*
 * Decides once per calendar day whether a free video call invite may be sent or requested, keeping
 * per-user timestamps in user-scoped SKVExt storage. Keys are FREE_VIDEO_CALL_INVITE plus the
 * source number, and for outgoing invites the target uid too, so each source and target is
 * throttled separately. Female senders go through isFemaleUserCanSendInvite, which checks and
 * records in a single call. Male users go through sendFreeVideoCallInvite, which only reads the
 * "received today" mark. That mark is written solely by recordFreeVideoCallInvite.
 */
package cn.syvefen.android.utils

import cn.syvefen.android.chat.bean.CanSubstituteCall
import cn.syvefen.android.client.component.middle.platform.api.follow.FollowService
import cn.syvefen.android.client.component.middle.platform.cons.SettingConstant
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.AudioConflictUtil
import cn.syvefen.android.client.component.middle.platform.utils.mmkv.SKVExt
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.lib.basic.utils.DateUtils
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

object FreeVideoCallInvite {

    const val FREE_VIDEO_CALL_INVITE = "free_video_call_invite"

    /**
     * 今日是否已给 targetUid 用户发送过视频聊天邀请
     */
    private fun hasSendToMale(source: Int, targetUid: String): Boolean {
        // A key that was never written reads as 0L. Example key for source 3 and uid "abc":
        // "free_video_call_invite3abc".
        val lastTimeStamp =
            SKVExt.getLongWithUser(FREE_VIDEO_CALL_INVITE + source + targetUid, 0L)
        return DateUtils.isSameDay(lastTimeStamp)
    }

    /**
     * 女性用户是否可以发送视频聊天邀请
     */
    fun isFemaleUserCanSendInvite(targetUid: String, source: Int): Boolean {
        // Checks run in a fixed order: media conflict, then the auto-answer setting, then the
        // daily limit. An earlier failure returns before any timestamp is written.
        if (AudioConflictUtil.checkMediaConflict(false)) {
            LogWithLine.d(
                "FreeVideoCallInvite",
                "isFemaleUserCanSendInvite:女性用户有音频冲突"
            )
            return false
        }
        if (!SettingConstant.isAutoAnswer1V1()) {
            return false
        }
        if (hasSendToMale(source, targetUid)) {
            return false
        }
        // Writing here makes the call consume the day's allowance, so a second call for the same
        // source and target on the same day returns false.
        SKVExt.putLongWithUser(
            FREE_VIDEO_CALL_INVITE + source + targetUid,
            System.currentTimeMillis()
        )
        return true
    }

    /**
     * 今日是否已收到免费视频聊天的邀请
     */
    fun isReceivedFreeVideoCallInviteToday(source: Int): Boolean {
        // This key omits the target uid, so it marks a whole source for the day, whichever user
        // sent the invite.
        val lastTimeStamp = SKVExt.getLongWithUser(FREE_VIDEO_CALL_INVITE + source, 0L)
        return DateUtils.isSameDay(lastTimeStamp)
    }

    /**
     * 记录免费视频聊天的邀请
     */
    fun recordFreeVideoCallInvite(src: Int) {
        LogWithLine.d("FreeVideoCallInvite", "recordFreeVideoCallInvite: source = $src")
        SKVExt.putLongWithUser(
            FREE_VIDEO_CALL_INVITE + src,
            System.currentTimeMillis()
        )
    }

    /**
     * 发送免费视频通话邀请
     *
     * @param source 邀请来源
     * @param position 短角标 position
     */
    fun sendFreeVideoCallInvite(source: Int, position: String? = null) {
        // Only male users request invites; every other user returns without any storage read or
        // network call.
        if (!DataCenter.isMan()) {
            return
        }
        LogWithLine.d("FreeVideoCallInvite", "sendFreeVideoCallInvite: source = $source")
        // 男性用户 && 今日没有收到过邀请
        if (isReceivedFreeVideoCallInviteToday(source)) {
            return
        }
        FollowService.checkSubstituteCall(position, source, object : SimpleHttpCallback<CanSubstituteCall>() {
            // The response is only logged; nothing is stored and nothing else is triggered from
            // it.
            override fun onNext(canSubstituteCallData: CanSubstituteCall?) {
                LogWithLine.d(
                    "FreeVideoCallInvite",
                    "sendFreeVideoCallInvite: source = $source" + canSubstituteCallData
                )
            }
        })
    }
}
