/*
 * Handles the "/chat/videoRoomList" route by opening the video party list tab directly, and passes
 * every other path on through onContinue. The selected tab, room id and join type come from the
 * route bundle. A BELL join first runs a server pre-check on the room through
 * checkTargetRoomStatus and opens the list only when that check passes. Any other join type opens
 * the list at once.
 */
package cn.syvefen.cpnt_voiceparty.interceptor

import android.annotation.SuppressLint

import cn.quarolor.android.component.annotation.Interceptor
import cn.quarolor.android.component.facade.callback.InterceptorCallback
import cn.quarolor.android.component.facade.service.IInterceptor
import cn.quarolor.android.component.node.RouterNode
import cn.syvefen.android.chatroom.api.VideoPartyApi
import cn.syvefen.android.chatroom.bean.PreJoinCheckBean
import cn.syvefen.android.chatroom.bean.VideoPartyJoinType
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyManager

import com.talnodor.rxretrofit.HttpSubscriber

/**
 * @Description:视频派对标签页
 */
@Interceptor(name = "video_party_list", priority = 169)
class VideoPartyListInterceptor : IInterceptor() {

    @SuppressLint("CheckResult")
    private fun checkTargetRoomStatus(roomId: String?, callback: ((PreJoinCheckBean?) -> Unit)? = null) {
        // A null or empty room id invokes the callback with null, so process sees no true result
        // and opens nothing.
        if (roomId == null || roomId.isEmpty()) {
            callback?.invoke(null)
            return
        }
        VideoPartyApi.joinPreCheck(roomId)
            .subscribeWith(object : HttpSubscriber<PreJoinCheckBean>() {
                // On a request error the callback is never invoked, so the list does not open;
                // only a non-empty message is shown as a toast.
                override fun error(code: Int, msg: String?) {
                    if (!msg.isNullOrEmpty()) msg.toast()
                }

                // The callback runs only for a non-null response whose result is true; a false
                // result shows failedMsg instead, and a null response does nothing.
                override fun success(res: PreJoinCheckBean?) {
                    res?.also {
                        if (it.result) {
                            callback?.invoke(res)
                        } else {
                            it.failedMsg.toast()
                        }
                    }
                }
            })
    }


    override fun process(node: RouterNode?, callback: InterceptorCallback?) {
        if ("/chat/videoRoomList" == node?.path) {
            var roomId = ""
            // These defaults apply when the bundle or a key is missing: tab index 1 and a NORMAL
            // join.
            var selectedTabIndex = 1
            var joinType = VideoPartyJoinType.NORMAL
            node?.mBundle?.also {
                roomId = it.getString("roomId", "")
                selectedTabIndex = it.getInt("selectedTabIndex", 1)
                joinType = it.getInt("joinType", VideoPartyJoinType.NORMAL)
            }

            // For example, a bundle with joinType BELL and roomId "" skips the request, and the
            // list stays closed.
            if (joinType == VideoPartyJoinType.BELL) {
                checkTargetRoomStatus(roomId) {
                    if (it?.result == true) {
                        RingVideoPartyManager.gotoVoicePartyList(selectedTabIndex)
                    }
                }
            } else {
                RingVideoPartyManager.gotoVoicePartyList(selectedTabIndex)
            }

        } else {
            callback?.onContinue(node)
        }
    }
}
