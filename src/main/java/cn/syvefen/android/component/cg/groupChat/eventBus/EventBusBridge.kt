/*
 * Carries global EventBus events into the group chat that is currently open. It does this as a
 * LifecycleObserver: it registers with the default EventBus on ON_CREATE and unregisters on
 * ON_DESTROY of the owner it observes. Each handler finds the active chat through
 * GroupChatDriver.instance. Results are either forwarded as a BizMessage via sendMessage or sent
 * as a chat message through GroupMsgSender to that group's id. With no driver instance, the
 * sendMessage calls are skipped by the safe call. The GroupMsgSender calls still run, with a null
 * group id.
 */
package cn.syvefen.android.component.cg.groupChat.eventBus

import android.net.Uri
import android.os.Handler
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chat.bean.ChatGroupAtInfo
import cn.syvefen.android.client.component.middle.platform.event.EventMessage
import cn.syvefen.android.client.component.middle.platform.event.msg.EventRefreshGroupChat
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.ext.getGroupInfo
import cn.syvefen.android.component.cg.groupChat.utils.GroupMsgSender
import cn.syvefen.android.component.cg.message.BizMessage
import cn.syvefen.android.component.chat.bean.UpdateGroupInfoEvent
import cn.syvefen.android.component.chat.utils.VoiceManager
import cn.syvefen.android.component.group.event.StartGroupChatLaunchBean
import cn.syvefen.android.component.group.event.UpdateGroupStatusEvent
import cn.syvefen.android.lib.common.event.EventAction
import cn.syvefen.android.square.event.ChoiceMusicEvent
import cn.syvefen.android.square.music.RingMusicPlayer
import cn.syvefen.imlib.msg.chat.PositionMsg
import cn.syvefen.lib.sensetime.ui.page.edt_image.events.GroupSenseTimeEvent
import cn.syvefen.lib.storage.helper.MediaHelper
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EventBusBridge: LifecycleObserver{

    /**
     * 开始录制视频
     */
    @Subscribe
    fun handStartGroupChatLaunchEvent(bean: StartGroupChatLaunchBean?) {
        if (bean != null) {
            VoiceManager.getInstance().systemPause()
            // With no threadMode, this handler runs on the posting thread. Handler() binds to that
            // thread's Looper, so the poster needs one. The 10 ms delay lets the voice pause
            // happen before the camera screen opens.
            Handler().postDelayed({RingRouter.instance()
                .build("/camera/publishCameraActivity")
                .withInt("type", 1)
                .withInt("fromFunction", 6)
                .withBoolean("fromGroupChat", true)
                .navigate()}, 10)
        }
    }

    @Subscribe
    fun handleChoiceMusicMsg(eventMessage: ChoiceMusicEvent) {
        // Playback is stopped before the chosen song is sent into the group.
        RingMusicPlayer.instance().stop()
        val groupId = GroupChatDriver.instance?.groupId
        val songInfoModel = eventMessage.songInfoModel
        GroupMsgSender.sendQQMusic(groupId, songInfoModel)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEvent(groupInfoEvent: UpdateGroupInfoEvent) {
        var bizMsg: BizMessage? = null
        var data: Any? = groupInfoEvent
        // Events for other groups are dropped. With no driver, the event's id is compared against
        // null.
        if (groupInfoEvent.groupId != GroupChatDriver.instance?.groupId) {
            return
        }
        // Only type 13 maps to a BizMessage, forwarding DELETE_CONVERSATION_LIST with the deleted
        // message ids as data. Any other type leaves bizMsg null, so nothing is sent.
        if (groupInfoEvent.type == 13) {
            bizMsg = BizMessage.DELETE_CONVERSATION_LIST
            data = groupInfoEvent.deleteMsgIds
        }
        bizMsg?.apply {
            GroupChatDriver.instance?.sendMessage(this, data)
        }
    }

    @Subscribe
    fun handleGroupSenseTimeEvent(data: GroupSenseTimeEvent) {
        // Events with `to` equal to 103 are ignored. Of the rest, only "photo" events send
        // anything.
        if (data.to == 103) {
            return
        }
        if (data.type == "photo") {
            // On Android Q and later, the path is parsed as a URI string. Earlier versions build a
            // file URI from the path.
            val imageUri = if (MediaHelper.checkAndroid_Q()) Uri.parse(data.path) else Uri.fromFile(File(data.path))
            GroupMsgSender.sendImageMessage(GroupChatDriver.instance?.groupId, imageUri, true)
        }
    }

    @Subscribe
    fun handleUpdateGroupStatusEvent(updateGroupStatusEvent: UpdateGroupStatusEvent) {
        val group = GroupChatDriver.instance?.getGroupInfo()
            // Updates the status on the group-info object in place; no message is sent to the
            // driver.
            group?.groupStatus = updateGroupStatusEvent.statue
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(lifecycleOwner: LifecycleOwner) {
        EventBus.getDefault().unregister(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onStart(lifecycleOwner: LifecycleOwner) {
        // Registration is tied to ON_CREATE, matching the ON_DESTROY unregistration above,
        // whatever this method is named.
        EventBus.getDefault().register(this)
    }

    @Subscribe
    fun refreshGroupChat(eventBus: EventRefreshGroupChat?) {
        if (eventBus?.imMessage != null) {
            val groupId = eventBus.imMessage?.groupMsg?.groupId
            // Only a message belonging to the open group triggers a single-message refresh, with
            // the message itself as data.
            if (groupId == GroupChatDriver.instance?.groupId)
                GroupChatDriver.instance?.sendMessage(BizMessage.REFRESH_ONE_GROUP_MSG, eventBus.imMessage)
        }
    }

    @Subscribe
    fun handleEvent(msg: PositionMsg?) {
        if (msg != null) {
            GroupMsgSender.sendPositionMessage(GroupChatDriver.instance?.groupId, msg)
        }
    }

    @Subscribe
    fun handleEvent(data: EventMessage) {
        // Only the emoji-refresh action is handled; every other EventMessage action is ignored.
        if (data.action == EventAction.ACTION_REFRESH_EMOJ) {
            GroupChatDriver.instance?.sendMessage(BizMessage.UPDATE_EXPRESSION_MSG)
        }
    }

    @Subscribe
    fun handleEvent(info: ChatGroupAtInfo?) {
    }

}
