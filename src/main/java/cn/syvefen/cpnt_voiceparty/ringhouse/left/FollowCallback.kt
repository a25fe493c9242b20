/*
 * On a successful follow made from a chat message row, updates the room on the UI thread: it
 * confirms with a toast, adds a local chat line naming the current user and the followed name,
 * flags the message as followed, redraws its row, publishes the owner follow state and records a
 * tracking event.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.left

import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_voiceparty.bean.CommonMessage
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ui.chatroom.OwnerFollowStatus
import cn.syvefen.cpnt_voiceparty.util.IMUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

class FollowCallback constructor(
    private val msgListBlock: MsgListBlock,
    private val message: CommonMessage?,
    private val adapter: BaseQuickAdapter<*, *>,
    private val position: Int
) : SimpleHttpCallback<Any?>() {
    override fun onNext(t: Any?) {
        msgListBlock.runOnUIThread {
            "关注成功".toast()

            // The line's text joins the current user's signature with the name stored in the
            // message's extMap.
            IMUtil.appendLocalMsg(
                getRingHouseDriver(msgListBlock.blockContainer.dataBus),
                310,
                DataCenter.getUser().signature + "关注了" + message?.extMap?.get("name")
            )
            message?.extMap?.put("is_follow", "true")
            adapter.notifyItemChanged(position)
            msgListBlock.updateX(ProviderKey.KEY_OWNER_FOLLOW_STATUS, OwnerFollowStatus(true))
            RoomChatEventUtilsV2.trackClickGroupChatDetail_MessageFollow(DataCenter.getUserId())
        }
    }

}
