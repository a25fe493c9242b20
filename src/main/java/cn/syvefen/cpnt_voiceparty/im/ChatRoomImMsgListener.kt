/*
 * Turns incoming IM command messages into on-screen prompts: a retain dialog, or a floating push
 * window recommending a chat room, a group chat or a werewolf game. onCmdMsgReceive copies the
 * batch and posts it to LightExecutor.handler, where msgType 5 goes to parseTransCMDMsgAsync,
 * which picks one show method by the command's messageType. Each push path parses a
 * ChatRoomPushBean from a JSON string in the command. If GLOBAL_POPUP_FLAG is "1", the push is
 * handed to WindowQueue as a task. Otherwise it is shown through LevitateWindow on the main
 * thread, but only when isLevitateShow reports nothing blocking. The new group-chat and werewolf
 * paths also read a static hasShowedForColdStartup flag on their task class, which the direct-show
 * branch sets after showing.
 */
package cn.syvefen.cpnt_voiceparty.im

import android.content.Context
import android.os.Looper
import androidx.annotation.WorkerThread
import androidx.fragment.app.FragmentActivity
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.chatroom.bean.GroupClassifyDetailBean
import cn.syvefen.android.chatroom.bean.RoomModel
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.WindowQueue
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.window.ExposeWindow
import cn.syvefen.cpnt_voiceparty.bean.ChatRoomPushBean
import cn.syvefen.cpnt_voiceparty.bean.ChatRoomPushDataReportBean
import cn.syvefen.cpnt_voiceparty.bean.VoicePartyRetainBean
import cn.syvefen.cpnt_voiceparty.fragment.VoicePartyRetainDialogFragment
import cn.syvefen.cpnt_voiceparty.levitate.ChatRoomGlobalWindowTask
import cn.syvefen.cpnt_voiceparty.levitate.ChatRoomHolderGlobalWindowTask
import cn.syvefen.cpnt_voiceparty.levitate.ChatRoomPushLevitate
import cn.syvefen.cpnt_voiceparty.levitate.GroupChatPushLevitate
import cn.syvefen.cpnt_voiceparty.levitate.WolfGlobalWindowTask
import cn.syvefen.cpnt_voiceparty.levitate.WolfPushLevitate
import cn.syvefen.imlib.listener.MsgListener
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.transcmd.TransCmdMsg
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.executors.LightExecutor

private const val TAG = "ChatRoomImMsgListener"
/**
 * Log tag shared by the new group-chat path and the werewolf path, so both can be filtered
 * together.
 */
private const val TAG_HOLDER = "GlobalWindow_Holder"

/**
 * Only onCmdMsgReceive does work here; every other MsgListener callback has an empty body.
 */
class ChatRoomImMsgListener(val mApp: Context) : MsgListener {


    /**
     * 接收转换命令消息回调
     *
     * @param messages 转换命令消息列表
     */
    override fun onCmdMsgReceive(messages: List<ImMessage>?) {
        // A null or empty batch returns before anything is posted.
        if(messages == null || messages.isEmpty()) return
        //copy一份
        val copyList = ArrayList<ImMessage>()
        // The loop runs later on the handler, so it works on this snapshot; changes the caller
        // makes to its list afterwards don't affect it.
        copyList.addAll(messages)
        // The callback returns at once. Because processing may not be on the main thread, each
        // show method below checks the current Looper before touching UI.
        LightExecutor.handler.post {
            for (imMessage in copyList) {
                SLogApi.dOnlyPrint(TAG, "onCmdMsgReceive message = $imMessage")
                // Any msgType other than 4 or 5 gets only the log line above.
                when(imMessage.msgType){
                    4 ->{
                        parsePushMsgAsyn(imMessage)
                    }

                    5 ->{
                        parseTransCMDMsgAsync(imMessage)
                    }
                }
            }
        }
    }

    @WorkerThread
    internal fun parsePushMsgAsyn(pushMsg: ImMessage) {

    }

    /**
     * 解析 TransCMD 消息
     *
     * @param message
     */
    @WorkerThread
    internal fun parseTransCMDMsgAsync(message: ImMessage) {
        val transCmd: TransCmdMsg? = message.transCmd
        val type: String? = transCmd?.messageType
        // A message without a TransCmdMsg or without a messageType stops here.
        if(type == null) return
        // Unknown messageType strings match no branch and are ignored.
        when (type) {
            RoomImConstant.PUSH_ADVERTISER_CLASSIFY_ROOM -> {
                // Any exception while parsing becomes null, and showVoicePartyRetainDialog returns
                // on null, so malformed retain data shows nothing.
                showVoicePartyRetainDialog(try { buildVoicePartBean(message) } catch (e: Exception) { null })
            }
            RoomImConstant.GLOBAL_GROUP_CHAT_POPUP_PUSH -> {
                showChatRoomPushLevitate(message)
            }
            RoomImConstant.GLOBAL_GROUP_CHAT_POPUP_PUSH_NEW -> {
                showChatRoomPushLevitateNew(message)
            }
            RoomImConstant.WEREWOLF_KILL_MESSAGE_POPUP_PUSH->{
                showWolfLevita(message)
            }

        }
    }

    /**
     * 构建 VoicePartyRetainBean
     */
    private fun buildVoicePartBean(message: ImMessage): VoicePartyRetainBean {
        val transCmd = message.transCmd
        val voicePartyRetainBean = VoicePartyRetainBean()
        // The command's "data" value is itself a JSON string, so it is parsed into a JsonObject
        // first.
        val jsonObject = GsonUtils.stringToJson(transCmd?.getString("data"))
        // If a key is missing, the get returns null and asString throws. That exception is caught
        // by the caller.
        voicePartyRetainBean.avatarName = jsonObject["avatarName"].asString
        voicePartyRetainBean.signature = jsonObject["signature"].asString
        // chatRoomModel holds JSON encoded as a string value, so it is parsed a second time and
        // turned back into text for mapping. For example, "{\"id\":1}" becomes {"id":1}, which is
        // then mapped to RoomModel.
        val roomModelObj = GsonUtils.stringToJson(jsonObject["chatRoomModel"].asString).toString()
        voicePartyRetainBean.chatRoomModel = GsonUtils.jsonToEntity(roomModelObj, RoomModel::class.java)
        return voicePartyRetainBean
    }

    /**
     * 弹窗留人挽留窗
     */
    private fun showVoicePartyRetainDialog(retainBean: VoicePartyRetainBean?) {
        if (retainBean == null) return
        // Both branches run the same checks and dialog code. Off the main thread, the work is
        // posted to the UI handler first.
        if(Looper.getMainLooper() != Looper.myLooper()){
            LightExecutor.getUIHandler().post {
                val activity = AppListenerHelper.getTopActivity() as? FragmentActivity
                // The dialog needs a FragmentActivity's fragment manager. It is also skipped while
                // the app is in the background, checked at the moment the post runs.
                if (activity == null || AppListenerHelper.isRunInBackground) return@post
                VoicePartyRetainDialogFragment.newInstance().apply {
                    this.setData(retainBean)
                }.show(activity.supportFragmentManager)
            }
        }else{
            val activity = AppListenerHelper.getTopActivity() as? FragmentActivity
            if (activity == null || AppListenerHelper.isRunInBackground) return
            VoicePartyRetainDialogFragment.newInstance().apply {
                this.setData(retainBean)
            }.show(activity.supportFragmentManager)
        }

    }

    /**
     * 展示拉人进群的悬浮窗
     */
    private fun showChatRoomPushLevitate(message: ImMessage) {
        val transCmd = message.transCmd
        // The payload sits under "globalGroupChatPopupPush". If no bean comes back, the method
        // returns without showing anything.
        val data = GsonUtils.jsonToEntity(transCmd?.getString("globalGroupChatPopupPush"), ChatRoomPushBean::class.java)
        data ?: return

        //GLOBAL_POPUP_FLAG为1时加入全局弹窗队列
        val globalPopUp = transCmd.getString("GLOBAL_POPUP_FLAG")
        // Only the exact string "1" queues the window; any other value, including null, shows it
        // directly.
        if (globalPopUp == "1") {
            WindowQueue.addWindowInQueue(ChatRoomGlobalWindowTask(message, data))
        }else{
            if(Looper.getMainLooper() != Looper.myLooper()){
                LightExecutor.getUIHandler().post {
                    // If something is already showing or the app is backgrounded, this push is
                    // dropped, not retried.
                    if (!isLevitateShow()){
                        // The provider, data, sender and exposure tracking are all set before
                        // show() is called.
                        LevitateWindow.instance()
                                .loadLevitateProvider(ChatRoomPushLevitate::class.java)
                                .setLevitateVO(data)
                                .setImFrom(message.from)
                                .onTrackExpo()
                        LevitateWindow.instance().show()
                    }
                }
            }else{
                if (!isLevitateShow()) {
                    LevitateWindow.instance()
                            .loadLevitateProvider(ChatRoomPushLevitate::class.java)
                            .setLevitateVO(data)
                            .setImFrom(message.from)
                            .onTrackExpo()
                    LevitateWindow.instance().show()
                }
            }
        }

    }

    /**
     * 展示拉人进群的悬浮窗 - Holder 配置数据驱动 New
     */
    private fun showChatRoomPushLevitateNew(message: ImMessage) {
        //在一次冷启动内，如果已经弹出过这个弹窗，就不再处理后续的消息了
        if (ChatRoomHolderGlobalWindowTask.hasShowedForColdStartup) {
            SLogApi.i(TAG_HOLDER, "群聊推荐弹窗已经展示过，本次不处理")
            return
        }

        val transCmd = message.transCmd
        // The dataReport part is optional; a null bean here only affects the recPageId fallback
        // below.
        val dataReportBean = GsonUtils.jsonToEntity(transCmd?.getString("dataReport"), ChatRoomPushDataReportBean::class.java)
        val data = GsonUtils.jsonToEntity(transCmd?.getString("globalPopInfo"), ChatRoomPushBean::class.java)
        data ?: return

        //recPageId为空时用algExt代替
        if (data.recPageId.isNullOrEmpty()) data.recPageId = dataReportBean?.algExt

        //没有弹窗配置时上报异常
        if (data.popupBackImgUrlNew.isNullOrEmpty()) {
            // A missing background image is only reported as a client error. The popup still
            // proceeds with this data.
            SLogApi.writeClientError(100709003, "新推荐聊天室弹框数据异常,IM topicNew=${data.topicNew}")
        }

        //GLOBAL_POPUP_FLAG为1时加入全局弹窗队列
        val globalPopUp = transCmd.getString("GLOBAL_POPUP_FLAG")
        if (globalPopUp == "1") {
            // The queued path does not set hasShowedForColdStartup here.
            WindowQueue.addWindowInQueue(ChatRoomHolderGlobalWindowTask(message, data))
            SLogApi.i(TAG_HOLDER, "收到IM消息:messageId = ${message.msgId}，半弹窗加入队列等待展示，roomId = ${data.roomId},topic=${data.topicNew}")
        } else {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                LightExecutor.getUIHandler().post {
                    // When busy, the push is dropped and the flag stays false, so a later message
                    // of this type can still show.
                    if (isLevitateShow()){
                        SLogApi.e(TAG_HOLDER, "有弹窗正在展示, messageId = ${message.msgId},roomId = ${data.roomId},直接return")
                        return@post
                    }
                    LevitateWindow.instance()
                        .loadLevitateProvider(ChatRoomPushLevitate::class.java)
                        .setLevitateVO(data)
                        .setImFrom(message.from)
                        .onTrackExpo()
                    LevitateWindow.instance().show()
                    SLogApi.i(TAG_HOLDER, "收到IM消息:messageId = ${message.msgId},半弹框直接展示，roomId = ${data.roomId},topic=${data.topicNew}")
                    //当次冷启动 只弹出一次
                    ChatRoomHolderGlobalWindowTask.hasShowedForColdStartup = true

                }
            } else {
                if (isLevitateShow()){
                    SLogApi.e(TAG_HOLDER, "有弹窗正在展示, messageId = ${message.msgId},roomId = ${data.roomId},直接return")
                    return
                }
                LevitateWindow.instance()
                    .loadLevitateProvider(ChatRoomPushLevitate::class.java)
                    .setLevitateVO(data)
                    .setImFrom(message.from)
                    .onTrackExpo()
                LevitateWindow.instance().show()
                SLogApi.i(TAG_HOLDER, "收到IM消息:messageId = ${message.msgId},半弹框直接展示，roomId = ${data.roomId},topic=${data.topicNew}")
                //当次冷启动 只弹出一次
                ChatRoomHolderGlobalWindowTask.hasShowedForColdStartup = true
            }
        }

    }

    /**
     * 显示分类推广群聊的悬浮窗
     */
    private fun showGroupChatLevitate(post: GroupClassifyDetailBean, trackMap: HashMap<String, Any?>) {
        // It uses GroupChatPushLevitate, filled through buildGroupData and a caller-supplied
        // tracking map instead of setLevitateVO. The thread handling and isLevitateShow gating
        // match the other paths.
        if(Looper.getMainLooper() != Looper.myLooper()){
            LightExecutor.getUIHandler().post {
                if (!isLevitateShow()) {
                    LevitateWindow.instance()
                            .loadLevitateProvider(GroupChatPushLevitate::class.java)
                            .buildGroupData(post)
                            .trackExpo(trackMap)
                    LevitateWindow.instance().show()
                }
            }
        }else{
            if (!isLevitateShow()) {
                LevitateWindow.instance()
                        .loadLevitateProvider(GroupChatPushLevitate::class.java)
                        .buildGroupData(post)
                        .trackExpo(trackMap)
                LevitateWindow.instance().show()
            }
        }

    }

    /**
     * Same flow as showChatRoomPushLevitateNew, but with WolfPushLevitate and
     * WolfGlobalWindowTask's flag, and without the dataReport fallback or the busy log.
     */
    private fun showWolfLevita(message: ImMessage) {
        //在一次冷启动内，如果已经弹出过这个弹窗，就不再处理后续的消息了
        if(WolfGlobalWindowTask.hasShowedForColdStartup) {
            SLogApi.i(TAG_HOLDER, "狼人杀弹窗已经展示过，本次不处理")
            return
        }

        val transCmd = message.transCmd
        val data = GsonUtils.jsonToEntity(transCmd?.getString("globalPopInfo"), ChatRoomPushBean::class.java)
        data ?: return

        //GLOBAL_POPUP_FLAG为1时加入全局弹窗队列
        val globalPopUp = transCmd.getString("GLOBAL_POPUP_FLAG")
        if (globalPopUp == "1") {
            WindowQueue.addWindowInQueue(WolfGlobalWindowTask(message, data))
        } else {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                LightExecutor.getUIHandler().post {
                    if (!isLevitateShow()) {//没有弹窗展示时
                        LevitateWindow.instance()
                            .loadLevitateProvider(WolfPushLevitate::class.java)
                            .setLevitateVO(data)
                            .setImFrom(message.from)
                            .onTrackExpo()
                        LevitateWindow.instance().show()
                        // Set only when the window was actually shown; a dropped push leaves later
                        // werewolf pushes eligible.
                        WolfGlobalWindowTask.hasShowedForColdStartup = true
                    }
                }
            } else {
                if (!isLevitateShow()) {//没有弹窗展示时
                    LevitateWindow.instance()
                        .loadLevitateProvider(WolfPushLevitate::class.java)
                        .setLevitateVO(data)
                        .setImFrom(message.from)
                        .onTrackExpo()
                    LevitateWindow.instance().show()
                    WolfGlobalWindowTask.hasShowedForColdStartup = true
                }
            }
        }
    }


    /**
     * Returns true when an ExposeWindow of kind 1 or either LevitateWindow instance is showing, or
     * when the app is in the background. Callers treat true as "do not show now".
     */
    private fun isLevitateShow(): Boolean {
        return (ExposeWindow.Manager.Instance.isShow(1) || LevitateWindow.instance().isShow()
                || LevitateWindow.instance2().isShow()
                || AppListenerHelper.isRunInBackground)//app是否在后台
    }

    /**
     * Chat, group, roam, downgrade-signal and refresh callbacks are all empty, so those events
     * have no effect here.
     */
    override fun onChatMsgReceive(p0: MutableList<ImMessage>?) {
    }

    override fun onGroupChatMsgReceive(p0: MutableList<ImMessage>?) {
    }

    override fun onRoamMsgReceive(p0: Int, p1: MutableList<ImMessage>?) {
    }

    override fun onGroupRoamMsgReceive(p0: Int, p1: MutableList<ImMessage>?) {
    }

    override fun onDowngradeSignalMsgReceive(p0: Int, p1: String?, p2: String?) {
    }

    override fun onRefreshUi() {
    }

}
