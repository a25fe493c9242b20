/*
 * Connects a web page's game voice-room requests to native audio. changeRoom, joinGameRoom and
 * switchVoice read a parameter map from the page and answer through an IDispatchCallBack with
 * small JSON results. Joining and changing rooms run as a chain of callbacks: checkSo makes the
 * native library ready, checkPermission asks for the microphone, getAuthToken optionally fetches a
 * token that is stored on IGameService, and only then does the room work run.
 * WerewolfAudioService, kept as a single instance in mAudioService, exposes the game to
 * AudioServiceManager as an audio holder.
 */
package cn.syvefen.android.h5.module.helper

import android.content.Context
import android.os.Looper
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.service.audio_service.AudioServiceManager
import cn.quarolor.android.service.audio_service.HolderType
import cn.quarolor.android.service.audio_service.IAudioService
import cn.quarolor.android.service.audio_service.Reason
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.service.chatroom.ChatRoomService
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.SoGuardUtils
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.h5.api.game.GameConfigAPi
import cn.syvefen.android.h5.bean.AuthToken
import cn.syvefen.android.h5.event.JoinGameRoomEvent
import cn.syvefen.android.lib.common.utils.MapParamsUtils
import cn.syvefen.android.lib.common.callback.RoomSoReadyCallBack
import cn.syvefen.android.lib.media.zego.RoomChatEngineManager
import cn.syvefen.android.lib.media.zego.SLExternalVideoSourceType
import cn.syvefen.android.middle.FunctionCallback
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.android.service.IGameService
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.permissions.PermissionDialog
import cn.syvefen.lib.permissions.bean.PermResult
import cn.syvefen.lib.permissions.callback.RecordAudioCallback
import cn.syvefen.lib.utils.ext.cast2Int
import cn.syvefen.lib.widget.toast.MateToast
import com.quarolor.component.componentlib.service.vp.ILoginVoiceRoom
import com.talnodor.jsbridge.BridgeWebView
import com.talnodor.jsbridge.IDispatchCallBack
import com.talnodor.jsbridge.factory.JSCallData
import com.talnodor.rxretrofit.HttpSubscriber
import com.zego.chatroom.manager.entity.ZegoUser
import org.json.JSONObject
import com.quarolor.component.componentlib.service.voiceparty.callback.ISwitchVoiceRoom

object GameHelper {
    /**
     * Volatile, so a value written on one thread is seen by readers on any other thread without
     * extra locking.
     */
    @Volatile
    var isWereWolfAlive: Boolean = false
    /**
     * Holds the one registered holder instance. It is created lazily by
     * registerWerewolfAudioService and cleared by unRegisterWerewolfAudioService, so it is null
     * whenever the holder is not registered.
     */
    var mAudioService: WerewolfAudioService? = null

    /**
     * Shows the microphone permission dialog and reports the user's choice through callBack: true
     * from onGranted, false from onDenied. The dialog needs a FragmentActivity and its fragment
     * manager, so the context passed in must be one.
     */
    private fun checkPermission(context: Context, callBack: ((allow: Boolean) -> Unit)? = null) {
        val activity = context as FragmentActivity ?: return
        // The dialog must be built and shown on the main thread. When called from another thread,
        // the same builder chain is posted to the UI handler, so callBack then runs later on the
        // main thread.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            LightExecutor.UIHandler.post {
                PermissionDialog.Builder()
                    .activity(activity)
                    .fragmentManager(activity.supportFragmentManager)
                    .title("聊有伴想访问你的麦克风")
                    .content("请点击“允许”以允许聊有伴访问你的麦克风权限，若点击“以后再说”，你将无法使用聊有伴的录制语音、语音通话、发送语音消息功能")
                    .addPermCallback(object : RecordAudioCallback() {
                        override fun onGranted(result: PermResult) {
                            callBack?.invoke(true)
                        }

                        override fun onDenied(result: PermResult) {
                            // The base onDenied runs first so its default denial handling still
                            // happens before the caller is told false.
                            super.onDenied(result)
                            callBack?.invoke(false)
                        }
                    })
                    .build().show()
            }
        } else {
            // This is already the main thread, so the dialog is shown at once with the same title,
            // content and callbacks as the posted branch.
            PermissionDialog.Builder()
                .activity(activity)
                .fragmentManager(activity.supportFragmentManager)
                .title("聊有伴想访问你的麦克风")
                .content("请点击“允许”以允许聊有伴访问你的麦克风权限，若点击“以后再说”，你将无法使用聊有伴的录制语音、语音通话、发送语音消息功能")
                .addPermCallback(object : RecordAudioCallback() {
                    override fun onGranted(result: PermResult) {
                        callBack?.invoke(true)
                    }

                    override fun onDenied(result: PermResult) {
                        super.onDenied(result)
                        callBack?.invoke(false)
                    }
                })
                .build().show()
        }
    }

    /**
     * Makes sure the native media library is ready before any room work, then invokes callBack.
     * useAgora true goes through SoGuardUtils; false asks ChatRoomService to prepare its room
     * library. For example, sdk "1" maps to useAgora true and any other value takes the second
     * path.
     */
    private fun checkSo(
        context: Context,
        useAgora: Boolean,
        callBack: (() -> Unit)? = null
    ) {
        if (useAgora) {
            SoGuardUtils.agoraCheck(object : FunctionCallback {
                override fun success() {
                    SLogApi.i("Werewolf", "下载agora so 文件成功")
                    callBack?.invoke()
                }

                // On failure only an error is logged and callBack is never invoked, so the whole
                // join or change chain stops here and the page gets no reply.
                override fun fail() {
                    SLogApi.e("Werewolf", "下载agora so 文件失败")
                }
            })
        } else {
            // If ChatRoomService is not registered, the safe call skips everything and callBack is
            // never invoked.
            RingRouter.instance().service(ChatRoomService::class.java)
                ?.handleRoomSo(context, "", object : RoomSoReadyCallBack {
                    override fun soLibReady() {
                        SLogApi.i("Werewolf", "下载zego so 文件成功")
                        callBack?.invoke()
                    }
                })
        }
    }

    /**
     * Asks IGameService to move the current voice session to another room. The integer outcome is
     * wrapped as {"result": n} and sent back to the page. If the service is absent, nothing is
     * sent.
     */
    internal fun doChangeSdkRoom(
        view: BridgeWebView,
        roomId: String?,
        roomName: String?,
        back: IDispatchCallBack
    ) {
        val service = RingRouter.instance().service(IGameService::class.java)
        service?.let {
            service.switchVoiceRoom(
                view, roomId, roomName, object : ISwitchVoiceRoom {
                    override fun switchVoiceRoom(result: Int) {
                        // runCatching makes sure that a JSON or callback exception is only logged
                        // and does not escape into the service's callback.
                        runCatching {
                            val obj = JSONObject()
                            obj.put("result", result)
                            back.onCallBack(JSCallData(0, "", obj.toString()))

                            SLogApi.i("Werewolf", "切换房间 switchVoiceRoom result = $result")
                        }.onFailure {
                            SLogApi.e("Werewolf", "切换房间 GameHelper doChangeSdkRoom 异常 ：${it.message} ")
                        }
                    }
                })
        }
    }

    /**
     * Starts the game voice login through IGameService, then joins the RTC room either as a guest
     * (type "1") or as the owner (type "0"). The login outcome reaches the page asynchronously
     * through the ILoginVoiceRoom callbacks: result "1" on success, "0" with the error code as
     * message on failure.
     */
    internal fun doJoinOrCreateRoomWork(
        view: BridgeWebView,
        type: String?,
        roomId: String?,
        roomName: String?,
        gameType: Int,
        isVideo: String?,
        back: IDispatchCallBack
    ) {
        SLogApi.i(
            "Werewolf",
            "doJoinOrCreateRoomWork type = $type,roomId = $roomId,roomName = $roomName," +
                "gameType = $gameType"
        )
        try {
            val service = RingRouter.instance().service(IGameService::class.java)
            service?.let {
                // isVideo is compared as the string "1", so only exactly "1" turns on video. Any
                // other value, null included, means audio only.
                service.initZegoDataForGame(
                    view,
                    gameType,
                    "1" == isVideo,
                    object : ILoginVoiceRoom {
                        override fun loginVoiceRoomFailed(code: Int) {
                            SLogApi.i("Werewolf", "loginVoiceRoomFailed, code = $code")
                            try {
                                val obj = JSONObject()
                                obj.put("result", "0")
                                back.onCallBack(JSCallData(0, code.toString(), obj.toString()))
                                // After a failed login, the room id and owner flag that the join
                                // below may already have set are reset, so the service does not
                                // keep a room it never entered.
                                service.setRoomIdForGame(null)
                                service.setOwnerForGame(false)
                            } catch (ignored: Exception) {
                            }
                        }

                        override fun loginVoiceRoomSuccess() {
                            SLogApi.i("Werewolf", "loginVoiceRoomSuccess ," + "thread = " + Thread.currentThread().name)
                            // The success reply is posted onto the WebView's thread before the JS
                            // callback runs, because the login callback may arrive on another
                            // thread, as the thread name in the log shows.
                            view.post {
                                try {
                                    val obj = JSONObject()
                                    obj.put("result", "1")
                                    back.onCallBack(JSCallData(0, "", obj.toString()))
                                } catch (e: Exception) {
                                    SLogApi.e("Werewolf", "loginVoiceRoomSuccess but parse json exception: ${e.message}")
                                }
                            }
                        }
                    }
                )

                // The login above has already started at this point. An empty roomId skips only
                // the engine join and the setting of the room id and owner.
                if (TextUtils.isEmpty(roomId)) {
                    return
                }

                // Guest path: the join passes empty strings for name and user, and only the room
                // id is recorded. The owner flag is left as it was.
                if (type == "1") {
                    RoomChatEngineManager.getInstance().setExternalVideoSourceType(SLExternalVideoSourceType.TEXTURE_2D)
                    RoomChatEngineManager.getInstance().joinRoom(roomId, "", "", "")
                    service.setRoomIdForGame(roomId)
                } else if (type == "0") {
                    val user = ZegoUser()
                    user.userID = DataCenter.getUserIdEcpt()
                    user.userName = DataCenter.getUser().signature
                    RoomChatEngineManager.getInstance().setExternalVideoSourceType(SLExternalVideoSourceType.TEXTURE_2D)
                    RoomChatEngineManager.getInstance().joinRoom(roomId, roomName, DataCenter.getUserIdEcpt(), DataCenter.getUser().signature)
                    service.setOwnerForGame(true)
                    service.setRoomIdForGame(roomId)
                }
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Requests an auth token with the given parameters. A success passes the result through
     * unchanged. On error, a fresh AuthToken carrying only errorMsg is passed instead, so callers
     * see one callback either way and detect failure by an empty token.
     */
    internal fun getAuthToken(map: Map<String, Any?>, callBack: ((AuthToken?) -> Unit)? = null) {
        GameConfigAPi.getAuthToken(map)
            .subscribe(HttpSubscriber.create(object : RingNetCallback<AuthToken?>() {
                    override fun onNext(result: AuthToken?) {
                        callBack?.invoke(result)
                    }

                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                        SLogApi.d("GameHelper_getToken", "failed=$msg")
                        if (callBack != null) {
                            val token = AuthToken()
                            token.errorMsg = msg
                            callBack.invoke(token)
                        }
                    }
                }))
    }

    /**
     * Creates the holder on first use and registers it with AudioServiceManager on every call.
     */
    @JvmStatic
    fun registerWerewolfAudioService() {
        if (mAudioService == null) {
            mAudioService = WerewolfAudioService()
        }
        mAudioService?.let { AudioServiceManager.register(it) }
    }

    @JvmStatic
    fun unRegisterWerewolfAudioService() {
        // Unregisters and clears the instance only if one exists, so calling this twice in a row
        // does nothing the second time.
        mAudioService?.let {
            AudioServiceManager.unregister(it)
            mAudioService = null
        }
    }

    /**
     * 切换房间
     * @param webView
     * @param map
     * @param function
     * {
     *     "roomId":"80185318","roomName":"屯的作者还有封面呢",
     *     "isVideo":"1",
     *     "authList":["EN"]，传入会去拿token
     *     "sdk":"2" (1:agora 声网  其他:zego）
     * }
     */
    fun changeRoom(webView: BridgeWebView, map: MutableMap<String, Any>, function: IDispatchCallBack) {
        // The return below exits changeRoom itself, because runCatching is inline. Any exception
        // thrown synchronously in this block is only logged.
        runCatching {
            // The casts to String? need these values to be strings or absent. A value of another
            // type throws and ends up in onFailure.
            val roomId = map["roomId"] as String?
            val roomName = map["roomName"] as String?
            val isVideo = map["isVideo"] as String?
            if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(roomName)) {
                val ot = JSONObject()
                ot.put("result", "0")
                // Missing roomId or roomName is the only case here that replies with code -1,
                // together with result "0".
                function.onCallBack(JSCallData(-1, "", ot.toString()))
                return
            }
            // The sdk value is turned into a string before conversion, so "1", or a number 1,
            // selects the agora check. Any other value, a missing key included, selects the other
            // library path.
            val sdk = map["sdk"].toString().cast2Int()
            val authList = map["authList"]
            checkSo(webView.context, sdk == 1) {
                // The permission outcome passed to this lambda is not read, so the change goes on
                // after the dialog whichever button was chosen.
                checkPermission(webView.context) {
                    if (authList == null) {
                        doChangeSdkRoom(webView, roomId, roomName, function)
                    } else {
                        // This shadows the incoming map. Only the room id, the numeric sdk as
                        // rtcCode, the auth list and a fixed source of 2 are sent to the token
                        // request.
                        val map = mapOf(
                            "roomId" to roomId,
                            "rtcCode" to sdk,
                            "needAuthsList" to authList,
                            "source" to 2
                        )
                        getAuthToken(map) { token ->
                            SLogApi.d("GameHelper_getToken", "change room token=${token?.token}")
                            if (token != null && !TextUtils.isEmpty(token.token)) {
                                val service = RingRouter.instance().service(IGameService::class.java)
                                service?.setLoginToken(token.token)
                                doChangeSdkRoom(webView, roomId, roomName, function)
                            } else {
                                // A failed token request replies with errorMsg as the message and
                                // the raw string "false" as data, not a JSON object.
                                function.onCallBack(JSCallData(0, token?.errorMsg.toString(), "false"))
                            }
                        }
                    }
                }
            }
        }.onFailure {
            SLogApi.e("Werewolf", "切换房间 GameHelper changeRoom 异常 ：${it.message} ")
        }
    }

    /**
     * 加入房间
     * @param webView
     * @param map
     * @param function
     * {
     *     "type":"0" 或 "1",
     *     "roomId":"80185318","roomName":"屯的作者还有封面呢",
     *     "isVideo":"1",
     *     "authList":["EN"]，传入会去拿token
     *     "sdk":"2" (1:agora 声网  其他:zego),
     *     "gameType"
     * }
     */
    fun joinGameRoom(webView: BridgeWebView, map: MutableMap<String, Any>, function: IDispatchCallBack) {
        runCatching {
            // A missing key becomes the text "null" through toString, so this check only rejects a
            // value that is an empty string. The same holds for roomId, roomName and isVideo
            // below.
            val type = map["type"].toString()
            if (TextUtils.isEmpty(type)) {
                val ot = JSONObject()
                ot.put("result", "0")
                function.onCallBack(JSCallData(0, "", ot.toString()))
                return
            }
            val roomId = map["roomId"].toString()
            val roomName = map["roomName"].toString()
            val isVideo = map["isVideo"].toString()
            val authList = map["authList"]
            val sdk = map["sdk"].toString().cast2Int()
            // gameType is read through MapParamsUtils and not through toString like the other
            // values.
            val gameType = MapParamsUtils.getInt(map, "gameType")
            // The join event is posted right away, before the library check or permission, so it
            // fires even when the join later stops.
            MartianEvent.post(JoinGameRoomEvent(isVideo))
            checkSo(webView.context, sdk == 1) {
                checkPermission(webView.context) {
                    if (it) {
                        val holder = AudioServiceManager.findRunningAudioHolder()
                        // If a chat room currently holds the audio, it is closed first and the
                        // page gets result "2" with the roomId. The join then goes on, so the same
                        // callback is invoked again later with the login result.
                        if (holder?.isRunning() == true && holder.holderType == HolderType.ChatRoom) {
                            holder.close(Reason.SUBJECTIVE)
                            val ot = JSONObject()
                            ot.put("result", "2")
                            ot.put("roomId", roomId)
                            function.onCallBack(JSCallData(0, "", ot.toString()))
                        }
                        if (authList == null) {
                            doJoinOrCreateRoomWork(webView, type, roomId, roomName, gameType, isVideo, function)
                        } else {
                            val map = mapOf(
                                "roomId" to roomId,
                                "rtcCode" to sdk,
                                "needAuthsList" to authList,
                                "source" to 2
                            )
                            getAuthToken(map) { token ->
                                SLogApi.d("GameHelper_getToken", "join token=${token?.token}")
                                if (token != null && !TextUtils.isEmpty(token.token)) {
                                    val service =
                                        RingRouter.instance().service(IGameService::class.java)
                                    service?.setLoginToken(token.token)
                                    doJoinOrCreateRoomWork(webView, type, roomId, roomName, gameType, isVideo, function)
                                } else {
                                    // On token failure the reply data is a fixed JSON string with
                                    // result "0", and the error message goes in the message slot.
                                    function.onCallBack(JSCallData(0, token?.errorMsg.toString(), "{\"result\":\"0\"}"))
                                }
                            }
                        }
                    } else {
                        // When the microphone is denied, a toast is shown and the page gets result
                        // "0". runCatching keeps a failing callback from throwing back into the
                        // dialog's callback.
                        MateToast.showToast("需在系统设置开启麦克风权限哦～")
                        runCatching {
                            val ot = JSONObject()
                            ot.put("result", "0")
                            function.onCallBack(JSCallData(0, "", ot.toString()))
                        }
                    }
                }
            }
        }
    }

    /**
     * 上下麦
     * @param webView
     * @param map
     * @param function
     * {
     *     "switch":"1",上麦 0：下麦
     *     authList":["EN"]，传入会去拿token
     * }
     */
    fun switchVoice(webView: BridgeWebView, map: MutableMap<String, Any>, function: IDispatchCallBack) {
        // switch "1" takes a seat and "0" leaves it. Any other non-empty value does neither but
        // still reports success. A missing key becomes "null" and falls into that case.
        val switchType = map["switch"].toString()
        if (TextUtils.isEmpty(switchType)) {
            function.onCallBack(JSCallData(-1, "switchType is null", "false"))
            return
        }
        val authList = map["authList"]
        // When authList is present, the seat change waits for a token and passes it to the engine.
        // Without it, the engine is called at once with no token.
        if (authList != null) {
            // Unlike joining, this token request carries no roomId or rtcCode, only the auth list
            // and source 2.
            val map = mapOf("needAuthsList" to authList, "source" to 2)
            getAuthToken(map) { token ->
                if (token != null && !TextUtils.isEmpty(token.token)) {
                    if (switchType == "1") {
                        //上麦
                        RoomChatEngineManager.getInstance().takeSeat(token.token)
                    } else if (switchType == "0") {
                        //下麦
                        RoomChatEngineManager.getInstance().leaveSeat(token.token)
                    }
                    // Success is reported as soon as the engine call returns. It does not wait for
                    // the seat change itself to finish.
                    function.onCallBack(JSCallData(0, "success", "true"))
                } else {
                    function.onCallBack(JSCallData(0, token?.errorMsg.toString(), "false"))
                }
            }
        } else {
            if (switchType == "1") {
                //上麦
                RoomChatEngineManager.getInstance().takeSeat()
            } else if (switchType == "0") {
                //下麦
                RoomChatEngineManager.getInstance().leaveSeat()
            }
            // The reply without authList still reports success, with data "true", and only notes
            // in the message that there was no auth list.
            function.onCallBack(JSCallData(0, "authList = null", "true"))
        }
    }

    /**
     * Audio holder that represents the game to AudioServiceManager. Whether it is running follows
     * H5Helper.isWPKAlive and is not stored here.
     */
    class WerewolfAudioService : IAudioService {
        override val holderName: String
            get() = "WereWolf"

        override val holderType: HolderType
            get() = HolderType.WereWolf

        override fun isRunning(): Boolean {
            return H5Helper.isWPKAlive
        }

        override fun close(reason: Reason): Boolean {
            // Close requests are never carried out: nothing is closed here and false is returned.
            // canClose below also always answers false.
            return false
        }

        override fun canClose(): Boolean {
            return false
        }
    }
}
