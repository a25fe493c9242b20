/*
 * Bridges a Flutter video party screen to native Android services over one method channel. Calls
 * from Flutter are routed by method name to the shared video party driver, the floating window
 * provider, the live chat client, dialogs and the current activity. Native code calls back into
 * Flutter through the same channel to open dialogs, show user cards, report exits and foreground
 * changes, and forward incoming room messages. Joining the IM room is asynchronous: the pending
 * Flutter result is kept until the login listener answers it. Network requests are tracked in a
 * disposable set that the "dispose" call releases.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.flutter.plugins

import androidx.fragment.app.FragmentActivity
import cn.quarolor.android.lib.floatwindow.FloatWindow
import cn.quarolor.sa.common.kit.subkit.flutter.annotation.RegisterFlutterGlobalPlugin
import cn.syvefen.android.chatroom.bean.VideoPartyJoinType
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.client.component.middle.platform.levitatewindow.standard.LevitateManager
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyDriver
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyRouter
import cn.syvefen.cpnt_voiceparty.videoparty.VideoPartyFloatProvider
import cn.syvefen.cpnt_voiceparty.videoparty.api.RingVideoPartyApi
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyBombAvatarModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyBombInfoModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyBombModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyBombStatusModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyDetailModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyUserInfoModel
import cn.syvefen.cpnt_voiceparty.videoparty.flutter.RingVideoPartyRouterFlutterDelegate
import cn.syvefen.cpnt_voiceparty.videoparty.listener.RingVideoPartyInfoUpdateListener
import cn.syvefen.cpnt_voiceparty.videoparty.ui.RingVideoPartyEditNameDialog
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyIMUtil
import cn.syvefen.cpnt_voiceparty.videoparty.videoPartyLogE
import cn.syvefen.lib.basic.mvp.MartianActivity
import cn.syvefen.lib.sensetime.bean.VideoChatAvatarBean
import cn.syvefen.lib.sensetime.utils.Avatar3DUtils
import com.google.gson.Gson
import com.idlefish.flutterboost.FlutterBoost
import com.syvefen.live.listener.LoginListener
import com.syvefen.live.listener.MessageListener
import com.syvefen.live.message.LivePushMessage
import com.talnodor.rxretrofit.HttpSubscriber
import app.live.chat.LiveChatManager
import com.syvefen.live.message.ChatMessage2
import com.syvefen.live.message.LiveMessage
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodChannel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.LinkedHashMap

/**
 * Registered as a global plugin, so it is bound to one Flutter engine and can look up sibling
 * plugins on that engine.
 */
@RegisterFlutterGlobalPlugin
class RingVideoPartyPlugin(
    private val engine: FlutterEngine
) : FlutterPlugin {
    /**
     * Null before attachment and after detachment; every native-to-Flutter call goes through a
     * safe call, so calls made then do nothing.
     */
    private var channel: MethodChannel? = null
    /**
     * Created lazily by register and set back to null by release, so a later request gets a fresh
     * set.
     */
    private var disposables: CompositeDisposable? = null
    /**
     * Pending reply for "join_im_room"; it is answered once by initIm or the login listener and
     * then cleared so no second reply is sent.
     */
    private var imResult: MethodChannel.Result? = null
    /**
     * parseMessage compares this with each incoming message's room id, so only messages for the
     * joined room reach Flutter.
     */
    private var imRoomId: String? = null

    /**
     * Creates the channel and installs one handler that dispatches on the method name.
     */
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel =
            MethodChannel(binding.binaryMessenger, "ring_channel_videoparty").apply {
                // Every branch except "join_im_room" replies right away; an unknown name gets
                // notImplemented.
                setMethodCallHandler { call, result ->
                    when (call.method) {
                        "ring_flutter_videoparty_synchronize" -> {
                            // Null arguments mean the party was left, so all provided models are
                            // cleared and the audio service is unregistered.
                            if (call.arguments == null) {
                                // 退出语音派对
                                RingVideoPartyDriver.getInstance()?.clearAllProvider()
                                RingVideoPartyDriver.getInstance()?.unRegisterAudioService()
                            } else {
                                val gson = Gson()
                                val room = call.argument<Map<String, Any?>>("roomCombo")
                                val roomers = call.argument<Map<String, Any?>>("roomers")
                                val avatarModel =
                                    call.argument<Map<String, Any?>>("avatarModel")
                                // The room map is turned into a JSON tree and then into the detail
                                // model, so the keys must match that model's field names.
                                val roomFMo = gson.toJsonTree(room)
                                // The detail model must be provided first, because the avatar
                                // steps below fetch it back from the driver and change it in
                                // place.
                                RingVideoPartyDriver.getInstance()?.provide(
                                    gson.fromJson(
                                        roomFMo,
                                        RingVideoPartyDetailModel::class.java
                                    )
                                )
                                // Number fields may arrive as Int or Long depending on their size,
                                // so each one is read with both types in mind.
                                if (avatarModel != null) {
                                    val id = avatarModel["avatarId"] as Int
                                    val avatarUrl = avatarModel["avatarUrl"] as String
                                    val resType = avatarModel["resType"] as Int
                                    // Values that fit in 32 bits arrive as Int and are widened;
                                    // larger ones arrive as Long.
                                    val updateTime =
                                        if (avatarModel["updateTime"] is Long)
                                            avatarModel["updateTime"] as Long
                                        else
                                            (avatarModel["updateTime"] as Int).toLong()
                                    // Accepts Int or Boolean, for example 1 gives true, 0 gives
                                    // false, and true stays true.
                                    val isRing =
                                        if (avatarModel["isRing"] is Int)
                                            avatarModel["isRing"] as Int == 1
                                        else
                                            avatarModel["isRing"] as Boolean

                                    // The global Avatar3DUtils flag picks the branch; the
                                    // per-avatar isRing value read above is used only in the other
                                    // branch.
                                    if (Avatar3DUtils.isRing) {
                                        val nawaAvatarMo = CommonUtil.toNawaAvatarMo(
                                            id.toLong(),
                                            avatarUrl,
                                            resType,
                                            updateTime
                                        )
                                        RingVideoPartyDriver.getInstance()
                                            ?.get(RingVideoPartyDetailModel::class.java)?.apply {
                                                nawaAvatarModel = nawaAvatarMo
                                            }
                                    } else {
                                        // Only the id and image URL go into the inner model; the
                                        // resource type and update time go onto the outer bean.
                                        val vcAvatarMo = VideoChatAvatarBean.VcAvatarModel().apply {
                                            this.id = id.toLong()
                                            imageUrl = avatarUrl
                                        }
                                        RingVideoPartyDriver.getInstance()
                                            ?.get(RingVideoPartyDetailModel::class.java)
                                            ?.apply {
                                                this.avatarModel =
                                                    VideoChatAvatarBean().apply {
                                                        // The Boolean is stored back as 1 or 0 on the bean.
                                                        this.isRing = if (isRing) 1
                                                        else 0
                                                        this.vcAvatarModel = vcAvatarMo
                                                        type = resType
                                                        this.updateTime = updateTime
                                                    }
                                            }
                                    }
                                }
                            }
                            // Replies success in both cases, even when the driver instance is null
                            // and nothing was stored.
                            result.success(null)
                        }
                        "dispose" -> {
                            // Disposes pending network requests; channel and listeners stay in
                            // place.
                            release()
                            result.success(null)
                        }
                        "ring_flutter_videoparty_show_float_window" -> {
                            // Owner and user come as JSON strings and are parsed when the window
                            // is shown.
                            val roomOwnerMo = call.argument<String>("roomOwner")
                            val roomUserMO = call.argument<String>("roomUserModel")
                            val backgroundUrl = call.argument<String>("backgroundUrl")
                            showVideoPartyFloatWindow(roomOwnerMo, roomUserMO, backgroundUrl)
                            result.success(null)
                        }
                        "ring_flutter_videoparty_dismiss_float_window" -> {
                            dismissVideoPartyFloatWindow()
                            result.success(null)
                        }
                        "ring_flutter_videoparty_float_window_sound_wave" -> {
                            playSoundWave()
                            result.success(null)
                        }
                        "ring_flutter_videoparty_update_float_window_background" -> {
                            // Here the bare argument is the URL itself, not a map.
                            val backgroundUrl = call.arguments as String?
                            updateBackground(backgroundUrl)
                            result.success(null)
                        }
                        "ring_flutter_videoparty_float_window_handler_off_line" -> {
                            handleOffLineSuccess()
                            result.success(null)
                        }
                        //点击跳啊房间
                        "ring_flutter_videoparty_join_room" -> {
                            // A null room id is passed on as an empty string.
                            RingVideoPartyRouter.joinRoom(call.arguments as String? ?: "")
                            result.success(null)
                        }
                        //显示修改房间名弹窗
                        "ring_flutter_videoparty_show_change_room_name" -> {
                            //房间名
                            val roomName = call.argument<String>("name")
                            val roomId = call.argument<String>("roomId")
                            showEditVideoNameDialog(roomName, roomId)
                            result.success(null)
                        }
                        "ring_flutter_videoparty_join_im_room" -> {
                            // No reply is sent here; the stored result is answered later by initIm
                            // on an immediate failure or by joinRoomListener.
                            imResult = result
                            val disLikeIds = call.argument<String>("roomId")
                            val ownerId = call.argument<String>("ownerId")
                            imRoomId = disLikeIds
                            // The join only starts when a room id is present.
                            disLikeIds?.let { initIm(it) }
                        }
                        //退出IM房间
                        "ring_flutter_videoparty_leave_im_room" -> {
                            // Listeners are removed before logout so events from leaving are not
                            // forwarded; the pending join result is dropped without a reply.
                            LiveChatManager.getInstance().apply {
                                removeLoginListener(joinRoomListener)
                                removeMessageListener(messageListener)
                                logout()
                            }
                            imRoomId = null
                            imResult = null
                            result.success(null)
                        }

                        //发送IM礼物消息
                        "ring_flutter_videoparty_im_send_message" -> {
                            // Reads the text bean that the gift plugin on the same engine holds;
                            // nothing is sent when that bean is null.
                            val plugin =
                                engine.plugins[RingGiftPlugin::class.java] as RingGiftPlugin
                          val textBean=   plugin.mTextBean
                            textBean?.let {
                                RingVideoPartyIMUtil.sendTextMessage(
                                    RingVideoPartyIMUtil.createTextMessage(
                                        it,
                                        "", null
                                    )
                                )
                            }

                            result.success(null)
                        }
                        //设置全局禁止右边返回手势
                        "ring_flutter_videoparty_set_swipe_back" -> {
                            // Only activities of the MartianActivity type can have swipe back
                            // changed; for others the call only replies success.
                            val activity = FlutterBoost.instance().topContainer.contextActivity
                            if (activity is MartianActivity) {
                                // A missing "enable" value disables swipe back.
                                val enable = call.argument<Boolean>("enable") ?: false
                                activity.setSwipeBackEnable(enable)
                            }
                            result.success(null)
                        }

                        //      setGameInfoJson
                        "ring_flutter_videoparty_synchronize_game" -> {
                            val gameinfo = call.arguments
                            // Null game info clears the stored JSON to an empty string and removes
                            // the bomb model.
                            if (gameinfo == null) {
                                RingVideoPartyRouterFlutterDelegate.gameInfoJson = ""
                                RingVideoPartyDriver.getInstance()
                                    ?.remove(RingVideoPartyBombModel::class.java)
                            } else {
                                val gameinfoMap = gameinfo as Map<String, Any?>


                                // The whole argument map is kept as JSON for the router delegate,
                                // separately from the parsed models below.
                                val json = Gson().toJson(gameinfoMap)
                                RingVideoPartyRouterFlutterDelegate.gameInfoJson = json

                                val dataJson = call.argument<Map<String, Any?>>("dataDTO")
                                val statusJson = call.argument<Map<String, Any?>>("statusDTO")
                                var notRingAvatarId: Long = -1
                                var ringAvatarId: Long = -1
                                var ringResType: Int = 0
                                var notRingResType: Int = 0
                                // Punish avatar data is only stored when present; otherwise the
                                // persisted entry is left unchanged.
                                val punishData = dataJson?.get("punishData") as Map<String, Any?>?
                                if (punishData != null) {
                                    // Each id is first read as Long, and if that cast throws it is
                                    // read as Int and widened.
                                    notRingAvatarId = try {
                                        punishData["isNotRingAvatarId"] as Long
                                    } catch (e: Exception) {
                                        (punishData["isNotRingAvatarId"] as Int).toLong()
                                    }
                                    ringAvatarId = try {
                                        punishData["isRingAvatarId"] as Long
                                    } catch (e: Exception) {
                                        (punishData["isRingAvatarId"] as Int).toLong()
                                    }
                                    notRingResType = punishData["isNotRingResType"] as Int
                                    ringResType = punishData["isRingResType"] as Int

                                    var punishAvatarData = RingVideoPartyBombAvatarModel()
                                    punishAvatarData.isNotRingAvatarId = notRingAvatarId
                                    punishAvatarData.isNotRingResType = notRingResType
                                    punishAvatarData.isRingAvatarId = ringAvatarId
                                    punishAvatarData.isRingResType = ringResType

                                    // Persisted under a fixed key so it can be read later outside
                                    // this channel call.
                                    ChatMKVUtil.putModelObject("bomb_punish_avatar_data",punishAvatarData )
                                }

                                // Removing before providing makes sure the driver holds only the
                                // model built from this call.
                                RingVideoPartyDriver.getInstance()
                                    ?.remove(RingVideoPartyBombModel::class.java)
                                RingVideoPartyDriver.getInstance()?.provide(
                                    RingVideoPartyBombModel().apply {
                                        dataDTO =
                                            if (dataJson == null) null
                                            else RingVideoPartyBombInfoModel().apply {
                                                // Prefers punishUserId, then currentUserId, then
                                                // empty; for example a map with only currentUserId
                                                // 42 gives "42".
                                                currentUserId =
                                                    dataJson["punishUserId"]?.toString()
                                                        ?: dataJson["currentUserId"]?.toString() ?: ""
                                            }

                                        statusDTO =
                                            if (statusJson == null) null
                                            else RingVideoPartyBombStatusModel().apply {
                                                // The status must be an Int when statusDTO is
                                                // present, or the cast throws.
                                                status =
                                                    statusJson["status"] as Int
                                            }
                                    }
                                )
                            }
                            result.success(null)

                        }
                        //更新悬浮窗在线状态
                        "ring_flutter_videoparty_update_float_window" -> {
                            // userId 可能以字符串或整数传入
                            val userId = try {
                                // If reading it as a String throws, it is read again as an Int,
                                // and both paths end as text.
                                call.argument<String>("userId").toString()
                            } catch (e: Exception) {
                                call.argument<Int>("userId").toString()
                            }
                            val avatarName = call.argument<String>("avatarName")
                            val avatarColor = call.argument<String>("avatarColor")
                            val onlineType = call.argument<Int>("onlineType")
                            val roomId = call.argument<Int>("roomId")
                            val leaveStatus = call.argument<Int>("leaveStatus")
                            val roomUserModel =
                                RingVideoPartyUserInfoModel().apply {
                                    // A missing room id becomes 0.
                                    this.roomId = (roomId ?: 0).toLong()
                                    this.userId = userId
                                    this.avatarName = avatarName
                                    this.avatarColor = avatarColor
                                    this.onlineType = onlineType
                                }
                            // Updates only an already showing float window; the model is not
                            // stored anywhere else.
                            updateOnlineType(roomUserModel)
                            result.success(null)
                        }
                        "closeContainer" -> {
                            // Prefers the app's top activity and falls back to the activity of
                            // FlutterBoost's top container; if neither exists nothing is finished.
                            val activity = if (AppListenerHelper.getTopActivity() != null) {
                                AppListenerHelper.getTopActivity() as FragmentActivity
                            } else if (FlutterBoost.instance().topContainer.contextActivity != null) {
                                FlutterBoost.instance().topContainer.contextActivity as FragmentActivity
                            } else {
                                null
                            }
                            activity?.finish()
                            result.success(null)
                        }
                        //同步rtc通话状态
                        "ring_flutter_videoparty_notify_rtc_status" -> {
                            // Only true registers the audio service; false or null leaves it
                            // unchanged.
                            val notifyRtcStatus = call.arguments as Boolean?
                            if (notifyRtcStatus == true) {
                                // 注册rtc服务
                                RingVideoPartyDriver.getInstance()?.apply { registerAudioService() }
                            }
                            result.success(null)
                        }
                        else -> result.notImplemented()
                    }

                }
            }
    }

    /**
     * Stops live chat callbacks from reaching this plugin and unbinds the handler; the IM session
     * itself is not logged out here.
     */
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        LiveChatManager.getInstance().apply {
            removeLoginListener(joinRoomListener)
            removeMessageListener(messageListener)
        }
        channel?.setMethodCallHandler(null)
        channel = null
    }

    /**
     * 开结果弹框回调
     */
    fun openGameDialog() {
        // Asks Flutter to open the result dialog; no arguments are sent.
        channel?.invokeMethod("ring_flutter_native_call_open_numberbomb", null)
    }

    /**
     * 打开新增礼物弹框
     */
    fun openVideoPartyGiftDialog() {
        // Asks Flutter to open the gift dialog.
        channel?.invokeMethod("ring_flutter_native_call_sendgift_submit", null)
    }

    fun openVideoPartyUserCardBoard(userId: String){
        // Sends the user id in a one-entry map.
        channel?.invokeMethod("ring_flutter_native_call_show_usercard", mapOf("userId" to userId))
    }

    fun notifyFlutterExitRoom() {
        // Tells Flutter that the room was exited from the native side.
        channel?.invokeMethod("ring_flutter_notify_exit_room", null)
    }

    fun notifyForeOrBackground(index: Int) {
        // The index is passed to Flutter unchanged; its meaning is decided on the Flutter side.
        channel?.invokeMethod("ring_flutter_notify_foreorback_ground", index)
    }

    /**
     * Builds a float provider from the current driver state and shows it; any exception is only
     * printed.
     */
    private fun showVideoPartyFloatWindow(userOwner: String?, roomUser: String?, backgroundUrl: String?) {
        try {
            val gson = Gson()
            // Returns without showing when another floating window conflicts with id 1102;
            // otherwise that id is claimed, and dismissVideoPartyFloatWindow releases the same id.
            if (LevitateManager.checkLevitateConflict(1102)) {
                return
            }
            LevitateManager.setCurrentLevitate(1102)
            val floatWindow = FloatWindow.getInstance()
            // With no driver instance the join type falls back to NORMAL.
            val videoPartyFloatProvider = VideoPartyFloatProvider(RingVideoPartyDriver.getInstance()?.joinType ?: VideoPartyJoinType.NORMAL)
            videoPartyFloatProvider.roomOwnerInfo =
                gson.fromJson(userOwner, RingVideoPartyUserInfoModel::class.java)
            videoPartyFloatProvider.bgUrl = backgroundUrl ?: ""
            // Takes the bomb model last stored by "synchronize_game", so the window shows the
            // current game state.
            videoPartyFloatProvider.bombInfo =
                RingVideoPartyDriver.getInstance()?.get(RingVideoPartyBombModel::class.java)
            floatWindow.show(videoPartyFloatProvider)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Closes the window and gives up the 1102 slot claimed when it was shown.
     */
    private fun dismissVideoPartyFloatWindow() {
        try {
            FloatWindow.getInstance().dismiss(VideoPartyFloatProvider::class.java)
            LevitateManager.release(1102)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each float helper looks up the provider by class; with no window showing the safe cast gives
     * null and the call does nothing.
     */
    fun playSoundWave() {
        try {
            val videoPartyFloatProvider = FloatWindow.getInstance()
                .getProvider(VideoPartyFloatProvider::class.java) as? VideoPartyFloatProvider
            videoPartyFloatProvider?.playSoundWave()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null URL is passed on to the provider as is.
     */
    private fun updateBackground(backgroundUrl: String?) {
        try {
            val videoPartyFloatProvider = FloatWindow.getInstance()
                .getProvider(VideoPartyFloatProvider::class.java) as? VideoPartyFloatProvider
            videoPartyFloatProvider?.updateBackground(backgroundUrl)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun handleOffLineSuccess() {
        try {
            val videoPartyFloatProvider = FloatWindow.getInstance()
                .getProvider(VideoPartyFloatProvider::class.java) as? VideoPartyFloatProvider
            videoPartyFloatProvider?.handleOffLineSuccess()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Used by "update_float_window" to update the owner's online state shown in the window.
     */
    private fun updateOnlineType(roomUserModel: RingVideoPartyUserInfoModel) {
        try {
            val videoPartyFloatProvider = FloatWindow.getInstance()
                .getProvider(VideoPartyFloatProvider::class.java) as? VideoPartyFloatProvider
            videoPartyFloatProvider?.updateOnlineType(roomUserModel)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Turns a chat or push message into the map Flutter expects and sends it over the channel; any
     * error is printed and the message is dropped.
     */
    private fun parseMessage(m: LiveMessage?) {
        try {
            // Messages from any other room, or any message while no room is joined, are ignored.
            if (m != null && imRoomId == m?.roomId) {
                var extras: Map<String, Any?> = emptyMap()
                var message: String? = null
                var userId: String? = null
                var pushType = 0
                if (m is ChatMessage2) {
                    pushType = m.chatType
                    extras = m.extMap
                    message = m.text
                    // The userId from extras wins when it is non-empty; otherwise the sender id is
                    // used.
                    userId = if (!extras["userId"].isNullOrEmpty()) (extras["userId"] as String)
                          else { m.fromId }
                } else if (m is LivePushMessage) {
                    pushType = m.pushType
                    extras = m.extras
                    userId = m.fromId
                }
                // Copies the extras so the text can be added without changing the message's own
                // map.
                val map = LinkedHashMap<String, Any?>()
                map.putAll(extras)
                if (message != null) {
                    map["text"] = message
                }
                // The type is offset by 2000, for example a push type 3 becomes 2003; "data" and
                // "roomMap" hold the same map instance.
                val rMo = mapOf(
                    "msgId" to m.msgId,
                    "roomId" to m.roomId,
                    "roomInfo" to 0,
                    "avatar" to extras["avatar"],
                    "bgColor" to extras["bgColor"],
                    "nickName" to extras["nickName"],
                    "userId" to userId,
                    "toUserId" to DataCenter.getUserId(),
                    "createTime" to m.timestamp,
                    "type" to pushType + 2000,
                    "data" to map,
                    "roomMap" to map
                )
                // Sent only while the channel is attached.
                channel?.invokeMethod("ring_flutter_call_videoparty_did_receive_message", rMo)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Needs a live activity to host the dialog, looked up the same way as in "closeContainer".
     */
    private fun showEditVideoNameDialog(roomName: String?, roomId: String?) {
        val activity = if (AppListenerHelper.getTopActivity() != null) {
            AppListenerHelper.getTopActivity() as FragmentActivity
        } else if (FlutterBoost.instance().topContainer.contextActivity != null) {
            FlutterBoost.instance()
                .topContainer.contextActivity as FragmentActivity
        } else {
            null
        }
        // No dialog is shown when the activity is missing, destroyed or finishing.
        if (activity == null || activity.isDestroyed || activity.isFinishing) {
            return
        }
        // The dialog starts with the current name; only a String result from it starts an update.
        val dialog = RingVideoPartyEditNameDialog.newInstance(roomName, null)
        dialog.mRingVideoPartyInfoUpdateListener = RingVideoPartyInfoUpdateListener { any ->
            val afterName = any as? String
            if (afterName != null) {
                //更新修改房间名称
                updateVideoRoomName(afterName, roomId)
            }
        }

        dialog.show(activity.supportFragmentManager)
    }

    /**
     * Sends the new topic for the room; an empty room id is sent when none was given.
     */
    private fun updateVideoRoomName(topic: String, roomId: String?) {
        val body: MutableMap<String, String> = mutableMapOf()
        // The type value "1" is sent as is with the room id and topic.
        body["type"] = "1"
        body["roomId"] = roomId ?: ""
        body["topic"] = topic
        // On error the server message is shown as a toast; on success a fixed review notice is
        // shown instead of the new name.
        val updateRoomName = RingVideoPartyApi.updateRoomConfig(body)?.subscribeWith(
            HttpSubscriber.create(object : RingNetCallback<Any?>() {
                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    toast(msg ?: "")
                }

                override fun onNext(o: Any?) {
                    toast("官方两分钟内将完成派对名审核，审核通过后才会被大家看到哦")
                }

            })
        )
        // Tracked so that "dispose" can cancel the request if it is still running.
        register(updateRoomName)
    }

    /**
     * Listeners are added before joining so login callbacks started by the join are not missed.
     */
    private fun initIm(roomId: String) {
        LiveChatManager.getInstance().addLoginListener(joinRoomListener)
        LiveChatManager.getInstance().addMessageListener(messageListener)
        val code = LiveChatManager.getInstance().joinRoom(DataCenter.getUser().userId.toString(), DataCenter.getToken() ?: "", roomId, 1)
        // Any return code other than 1 counts as an immediate failure: Flutter gets false, and the
        // listener then has no pending result to answer.
        if (code != 1) {
            videoPartyLogE(this, "RingHouseIM", "IM初始化失败，code:$code")
            imResult?.success(false)
            imResult = null
        }
    }

    /**
     * Completes the pending join with true on success or false on failure; onLogin is ignored.
     */
    private val joinRoomListener = object : LoginListener {
        override fun onLogin() {

        }

        override fun onLoginSuccess() {
            imResult?.success(true)
            imResult = null
        }

        override fun onLoginFaild(code: Int, msg: String?) {
            imResult?.success(false)
            imResult = null
            videoPartyLogE(this, "RingHouseIM", "IM join失败,$msg，code:$code")
        }
    }

    /**
     * Chat and push lists are both sent to parseMessage one message at a time; a null list is
     * ignored.
     */
    private val messageListener = object : MessageListener {
        override fun onReceivedMessage(list: MutableList<ChatMessage2>?) {
            if (list != null) {
                for (m in list) {
                    parseMessage(m)
                }
            }
        }
        override fun onReceivedPush(list: MutableList<LivePushMessage>?) {
            if (list != null) {
                for (m in list) {
                    parseMessage(m)
                }
            }
        }
    }

    /**
     * Lazily creates the set, so a request started after release is tracked in a new set; a null
     * disposable is skipped.
     */
    private fun register(disposable: Disposable?) {
        if (disposables == null) {
            disposables = CompositeDisposable()
        }
        disposable?.let { disposables?.add(it) }
    }

    private fun release() {
        // A disposed set cannot take new items, so the field is cleared afterwards and register
        // builds a new one.
        disposables?.dispose()
        disposables?.clear()
        disposables = null
    }
}
