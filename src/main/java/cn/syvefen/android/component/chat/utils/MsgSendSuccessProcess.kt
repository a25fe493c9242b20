/*
 * Runs the follow-up work after a message to toUid is sent: it updates the per-user sent count,
 * may add a signal card, and sends a free video call invite.
 */
package cn.syvefen.android.component.chat.utils

import cn.syvefen.android.chat.utils.ConversationRecordUtil
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.signal.SignalHelper
import cn.syvefen.android.utils.FreeVideoCallInvite

/**
 * 消息发送成功统一操作
 */
object MsgSendSuccessProcess {

    @JvmStatic
    fun processMsgSendSuccess(toUid: String) {
        showHeartbeatRemind(toUid)
        // 发送免费视频邀请
        var userIdEcpt = DataCenter.genUserIdEcpt(toUid)
        FreeVideoCallInvite.sendFreeVideoCallInvite(1, userIdEcpt);
    }

    /**
     * 显示signal 信号卡片
     * @param toUid
     */
    private fun showHeartbeatRemind(toUid: String) {
        // Each successful send increments the count. For male local users a signal card is added
        // only at counts 1 and 10; counts 2 to 9 add none.
        val msgCount = ConversationRecordUtil.addAndGetSendMsgCount(toUid)
        if (DataCenter.isMan()) {
            // 发送第1条消息，发送第10条消息
            if (msgCount == 1 || msgCount == 10) {
                SignalHelper.addSignalCardMessage(toUid)
            } else {
                "发送第${msgCount}条消息成功"
            }
        }
    }
}
