/*
 * Starts a free video call to a user identified by an encrypted id by asking the server for a
 * media channel with call type "2". On success it sends a call command message carrying the
 * channel and source to the id produced by DataCenter.genUserIdFromEcpt. A refused channel with
 * limit reason 1 shows the server's toast. Request errors are tracked as start-call failures and
 * logged.
 */
package cn.syvefen.android.component.chat.helper

import android.text.TextUtils
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.api.ChatApiService
import cn.syvefen.android.component.chat.bean.ChatChannel
import cn.syvefen.android.component.chat.utils.MessageSender
import cn.syvefen.android.component.tracks.VideoChatEventUtilsV2
import cn.syvefen.android.utils.LogWithLine
import cn.syvefen.lib.widget.toast.MateToast
import com.talnodor.rxretrofit.interfaces.IHttpCallback

object AutoFreeVideoCall {
    fun autoSendFreeVideoCall(toChatUserIdEcpt: String, source: Int) {
        LogWithLine.d("autoSendFreeVideoCall", "autoSendFreeVideoCall toChatUserIdEcpt:" + toChatUserIdEcpt)
        ChatApiService.makeMediaCall(toChatUserIdEcpt, "2", object : IHttpCallback<ChatChannel?> {
            override fun onError(errorCode: Int, message: String) {
                VideoChatEventUtilsV2.trackChatMediaStartCallFailed(2)
                LogWithLine.e("autoSendFreeVideoCall", "autoSendFreeVideoCall onError code:$errorCode message:$message")
            }

            override fun onNext(chatChannel: ChatChannel?) {
                if (chatChannel != null && chatChannel.isSuccess) {
                    LogWithLine.d("autoSendFreeVideoCall", "autoSendFreeVideoCall chatChannel:$chatChannel")
                    MessageSender.sendCmdCallMsg(1, 0, DataCenter.genUserIdFromEcpt(toChatUserIdEcpt), chatChannel, true, source)
                } else if (chatChannel != null) {
                    if (chatChannel.limitReasonCode == 1) {
                        if (!TextUtils.isEmpty(chatChannel.limitToast)) {
                            MateToast.showToast(chatChannel.limitToast)
                        }
                    }
                }
            }
        })
    }
}
