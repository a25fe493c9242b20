/*
 * Routes each request to enter a voice-party room through one pipeline, and also opens related
 * pages: H5, the room list, the robot room and the live-house dialog. The public joinRoom
 * overloads fill a RoomIntentData and hand it to joinRoom(data). That method checks for an id,
 * makes sure resources are ready when no room is active, and then calls checkCanEnterRoom on the
 * main thread. checkCanEnterRoom first resolves whether the user should return to a room left
 * abnormally, then joins directly, reopens the current room page, refuses, or passes through the
 * auction warning and the server pre-check in joinPreCheck. A passing pre-check either switches
 * rooms inside the open room page, or exits the current room and joins the new one from the exit
 * callback. The current room is read each time through getRingHouseDriver, so this object keeps no
 * state of its own.
 */
package cn.syvefen.cpnt_voiceparty.ui.chatroom

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Looper
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity

import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.service.audio_service.HolderType
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.chatroom.bean.RoomModel
import cn.syvefen.android.chatroom.bean.UserUsageBean
import cn.syvefen.android.client.component.middle.platform.utils.MediaUtil
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.callback.RoomSoReadyCallBack
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.ChatRoomModule
import cn.syvefen.cpnt_voiceparty.RobotRoomActivity
import cn.syvefen.cpnt_voiceparty.api.ChatRoomApi
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.dialog.RingLiveHouseDialog
import cn.syvefen.cpnt_voiceparty.dialog.UserInLastRoomDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.JoinHouseManager
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseActivity
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseManager
import cn.syvefen.cpnt_voiceparty.ringhouse.ZoomOutManager
import cn.syvefen.cpnt_voiceparty.ringhouse.data.ExitParamModel
import cn.syvefen.cpnt_voiceparty.ringhouse.data.PreJoinCheckModel
import cn.syvefen.cpnt_voiceparty.ringhouse.data.RingLiveHouseEntranceModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getJoinRoomBean
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomUsers
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.ui.chatroom.aspect.JoinRoomAspectManager
import cn.syvefen.cpnt_voiceparty.util.ChatRoomABTestUtil
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.cpnt_voiceparty.util.RoomResUtil
import cn.syvefen.cpnt_voiceparty.util.track.ChatRoomEventUtil
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.permissions.Permissions
import cn.syvefen.lib.permissions.bean.PermResult
import cn.syvefen.lib.permissions.callback.RecordAudioCallback
import cn.syvefen.lib.utils.util.MateUserCache

import com.talnodor.rxretrofit.HttpSubscriber

object ChatRoomRouter {
    private const val TAG = "ChatRoomRouter"
    /**
     * 房间外调用
     */
    fun joinRoom(
        roomId: String?,
        joinType: Int,
        recExt: String?,
        isSlideRoom: Boolean = false,
        roomSource: Int = 0,
        scene: String? = "",
        ext: String? = null,
        openGiftBoard: Boolean = false,
        joinCode: String? = null
    ) {
        // Forwards to the full overload with sourceCode "-100", sourceType 0, fromRecommend false,
        // joinMode 1, no jumpUrl and an empty ownerIdEcpt; recExt, roomSource, scene, ext,
        // openGiftBoard and joinCode come from the caller.
        joinRoom(roomId, joinType, "-100", 0, recExt, isSlideRoom, false, 1, null, roomSource, "", scene, ext, openGiftBoard, joinCode)
    }

    /**
     * 加房入口封装
     */
    fun joinRoom(
        roomId: String?,
        joinType: Int,
        sourceCode: String = "-100",
        sourceType: Int? = 0,
        recExt: String? = "",
        isSlideRoom: Boolean = false,
        fromRecommend: Boolean = false,
        joinMode: Int = 1,
        jumpUrl: String? = null,
        roomSource: Int = 0,
        ownerIdEcpt: String? = "",
        scene: String? = "",
        ext: String? = null,
        openGiftBoard: Boolean = false,
        joinCode: String? = null
    ) {
        // Copies each argument into one RoomIntentData; this same object is later mutated (its
        // roomId may be replaced) and read by the pre-check, the join manager and the room page
        // intent.
        val data = RoomIntentData()
        data.roomId = roomId
        data.joinType = joinType
        data.sourceCode = sourceCode
        data.sourceType = sourceType
        data.recExt = recExt
        data.isSlideRoom = isSlideRoom
        data.jumpUrl = jumpUrl
        data.joinMode = joinMode
        data.fromRecommend = fromRecommend
        data.roomSource = roomSource
        data.ownerIdEcpt = ownerIdEcpt
        data.scene = scene
        data.ext = ext
        data.openGiftBoard = openGiftBoard
        data.joinCode = joinCode
        joinRoom(data)
    }

    /**
     * 需要加密用户的房间Id保存为 ownerIdEcpt
     * 如果房间ID未暴露，统一传ownerIdEcpt
     */
    fun joinRoom(roomId: String?, ownerIdEcpt: String? = "") {
        // Resolves to the seven-argument overload below, so the join uses joinType 0, no slide
        // mode, an empty scene and no ext or joinCode; an empty roomId still proceeds when
        // ownerIdEcpt is set.
        joinRoom(roomId, 0 , false, ownerIdEcpt, "", null, null)
    }

    /**
     * 外部使用此方法跳转H5
     */
    @Deprecated("尽快使用openH5Router")
    fun openH5(url: String) {
        // Opens the H5 page route with the url as an extra and sharing turned off.
        RingRouter.instance().build("/H5/H5Activity")
            .withString("url", url)
            .withBoolean("isShare", false)
            .navigate()
    }

    /**
     * 使用此方法跳转H5
     */
    fun openH5Router(url: String) {
        // Unlike openH5, the url itself is passed as the route to build, not as an extra.
        RingRouter.instance().build(url).navigate()
    }

    /**
     * 外部使用此方法跳转到H5付费弹窗
     */
    fun openH5WithPayStatus(url: String, payStatus: Int) {
        // Same H5 route as openH5, with payStatus added as an int extra.
        RingRouter.instance().build("/H5/H5Activity")
            .withString("url", url)
            .withInt("payStatus", payStatus)
            .withBoolean("isShare", false)
            .navigate()
    }
    /**
     * 外部入口
     */
    fun joinRoom(
        roomId: String?,
        joinType: Int,
        isSlideRoom: Boolean = false,
        ownerIdEcpt: String? = "",
        scene: String? = "",
        ext: String? = null,
        joinCode: String? = null
    ) {
        // Forwards with the default source values, an empty recExt, roomSource 0 and openGiftBoard
        // false, keeping ownerIdEcpt, scene, ext and joinCode from the caller.
        joinRoom(roomId, joinType, "-100", 0, "", isSlideRoom, false, 1, null, 0, ownerIdEcpt, scene, ext, false, joinCode)
    }

    /**
     * Reports leaving the current room; every value read from the driver has a fallback, so a
     * missing driver or field still reports: join time and user count become "0", the owner flag
     * is "1" only when isOwner is true and "0" otherwise, classifyCode is 0, and recExt stays
     * null.
     */
    internal fun trackLeaveChatRoom(driver: RingHouseDriver?) {
        ChatRoomEventUtil.trackExpoGroupChatDetail_LeaveChatRoom(
            getRingHouseDriver(driver)?.getRoomId(),
            getRingHouseDriver(driver)?.getMyInfoInRoom()?.joinRoomTime?.toString() ?: "0",
            select(getRingHouseDriver(driver)?.getMyInfoInRoom()?.isOwner == true, "1", "0"),
            getRingHouseDriver(driver)?.getRoomUsers()?.users?.size?.toString() ?: "0",
            getRingHouseDriver(driver)?.getJoinRoomBean()?.chatRoomModel?.classifyCode ?: 0,
            getRingHouseDriver(driver)?.getX(ProviderKey.KEY_ROOM_INTENT_DATA)?.recExt
        )
    }

    /**
     * Asks the server whether data.roomId may be joined. With a callBack, a passing check only
     * invokes callBack and no join happens; without it, a passing check moves the user into the
     * room. A refusal either opens the live-house ticket check or shows the reason and reports the
     * failure.
     */
    private fun joinPreCheck(data: RoomIntentData, callBack: ((PreJoinCheckModel) -> Unit)? = null) {
        vpLogI(this, TAG, "joinPreCheck roomId:${data.roomId}")
        RingHouseApi.joinPreCheck(data.roomId).subscribe(HttpSubscriber.create(object : RingNetCallback<PreJoinCheckModel>() {
            override fun onError(code: Int, message: String?) {
                super.onError(code, message)
                vpLogE(this, TAG, "joinPreCheck onError:$code, $message")
                (message ?: "").toast()
                // On a request error the server message is toasted (empty when null) and the
                // last-room info is reset with an empty id.
                CommonUtil.updateLastRoomInfo("")
            }
            @SuppressLint("CheckResult")
            override fun onNext(t: PreJoinCheckModel?) {
                // A null body ends the check silently: nothing is joined, nothing is shown and no
                // failure is reported.
                if (t == null) return
                if (t.canJoin == true) {
                    /**
                     * 如果是只是预校验，则执行具体的预校验逻辑
                     */
                    if (callBack != null) {
                        // Pre-check only: the caller gets the model and decides; no exit or join
                        // is started here.
                        callBack.invoke(t)
                    } else {
                        // The room page counts as open only when it is the top activity and not
                        // shrunk to the floating ball; only then is the room switched in place.
                        val ringHouseDriver = getRingHouseDriver()
                        // 是否正在聊天室中
                        if (!ZoomOutManager.showLevitate && CommonUtil.checkTopActivity("/chat/chatRoomDetail")) {
                            // 聊天室内切房间
                            vpLogI(this, TAG, "joinPreCheck update KEY_ROOM_ACTION")
                            // Publishes a "join_other_room" action carrying data to observers of
                            // KEY_ROOM_ACTION in the open room, instead of exiting and rejoining
                            // here.
                            getRingHouseDriver(ringHouseDriver)?.observeX<RoomAction>(ProviderKey.KEY_ROOM_ACTION)?.update {
                                RoomAction("join_other_room", data)
                            }
                        } else {
                            vpLogI(this, TAG, "joinPreCheck 当前是小球状态或者其他界面遮挡聊天室，先退房再进新房间")
                            trackLeaveChatRoom(ringHouseDriver)
                            // Read before exiting, so the id of the room being left is still
                            // available inside the exit callback.
                            val exitedRoomId = getRingHouseDriver(ringHouseDriver)?.getRoomId()
                            // 退出当前房间
                            RingHouseManager.exitRoom(ExitParamModel(ringHouseDriver, getRingHouseDriver(ringHouseDriver)?.getRoomId())) { result ->
                                CommonUtil.updateLastRoomInfo(exitedRoomId)
                                // The new join is started from the exit callback, after the old
                                // room has reported its exit result.
                                JoinHouseManager.joinRoom(data)
                            }

                            // clearUI gets false only when the current room is a slide room and
                            // the new data has the same slide flag: current true and new true
                            // gives false, current true and new false gives true, and current
                            // false gives true. These calls run right after exitRoom is requested,
                            // without waiting for its callback.
                            val sameRoom = getRingHouseDriver(ringHouseDriver)?.isSlideRoom == data.isSlideRoom
                            getRingHouseDriver(ringHouseDriver)?.clearUI(getRingHouseDriver(ringHouseDriver)?.isSlideRoom != true || sameRoom.not())
                            getRingHouseDriver(ringHouseDriver)?.clearData()
                        }
                    }
                } else { //弹窗
                    vpLogI(this, TAG, "joinPreCheck t.forbiddenReason:${t.forbiddenReason}")
                    // This forbiddenReason value gives no toast and no failure report; it only
                    // hands the room id to the live-house ticket check and returns.
                    if (t.forbiddenReason == 49) {
                        checkRingLiveHouseTickets(data.roomId)
                        return
                    }
                    "${t.forbiddenReasonDesc}".toast()
                    CommonUtil.updateLastRoomInfo("")
                    // For every other refusal the reason text is shown, the last-room info is
                    // reset and join-failure listeners are told.
                    JoinRoomAspectManager.onJoinFailed(JoinRoomAspectParams(data))
                }
            }
        }))
    }

    /**
     * Runs the pre-check on data, first showing the auction warning when the current room needs
     * it; function becomes the pre-check callback, so when it is set a passing check only calls
     * it.
     */
    private fun checkTargetRoomStatus(
        data: RoomIntentData, // 进房数据
        function: ((PreJoinCheckModel) -> Unit)? = null // 预校验逻辑，如果是带预校验的进房逻辑，成功了，就不会执行进房
    ) {
        vpLogI(this, TAG, "checkTargetRoomStatus")
        if (CommonUtil.needShowAuctionWarning(getRingHouseDriver())) {
            // The warning waits 800 ms on the UI thread and needs the top activity to be a
            // FragmentActivity; otherwise the let block is skipped and the pre-check never runs.
            // When the dialog is shown, the pre-check starts only from its callback.
            LightExecutor.ui(800L) {
                (AppListenerHelper.getTopActivity() as? FragmentActivity)?.let {
                    CommonUtil.showAuctionWarningDialog(getRingHouseDriver(), false,
                        it.supportFragmentManager) {
                        vpLogI(this@ChatRoomRouter, TAG, "checkTargetRoomStatus showAuctionWarningDialog")
                        joinPreCheck(data, function)
                    }
                }
            }
        } else {
            joinPreCheck(data, function)
        }

    }

    @SuppressLint("CheckResult")
    internal fun checkChatRoomNewUser() {
        // Stores the server's new-user flag for the current user id, with a null reply stored as
        // false, and then opens the room list.
        ChatRoomApi.checkChatRoomNewUser().subscribe(HttpSubscriber.create(object : RingNetCallback<Boolean?>() {
            override fun onNext(t: Boolean?) {
                ChatRoomABTestUtil.saveNewUserTag(DataCenter.getUserId(), t ?: false)
                jumpChatroomListActivity(false)
            }

        }))
    }

    /**
     * Public pre-check entry: it builds a RoomIntentData holding only roomId, joinType and
     * joinCode. When callBack is null and the check passes, the join runs with every other field
     * at its RoomIntentData default.
     */
    fun checkTargetRoomStatus(
        roomId: String?,
        joinType: Int? = 0,
        joinCode: String? = null,
        callBack: ((PreJoinCheckModel) -> Unit)? = null) {
        checkTargetRoomStatus(RoomIntentData().apply {
            this.roomId = roomId
            this.joinType = joinType
            this.joinCode= joinCode
        }, callBack)
    }

    /**
     * Same auction-warning gate as checkTargetRoomStatus, but it then joins through
     * JoinHouseManager directly, with no server pre-check.
     */
    private fun checkTargetRoomStatusByOwnerId(data: RoomIntentData) {
        // 如果正在拍卖活动，弹拍卖警告弹窗
        if (CommonUtil.needShowAuctionWarning(getRingHouseDriver())) {
            LightExecutor.ui(800L) {
                (AppListenerHelper.getTopActivity() as? FragmentActivity)?.let {
                    CommonUtil.showAuctionWarningDialog(getRingHouseDriver(), false,
                        it.supportFragmentManager) {
                        vpLogI(this@ChatRoomRouter, TAG, "checkTargetRoomStatus showAuctionWarningDialog")
                        JoinHouseManager.joinRoom(data)
                    }
                }
            }
        } else {
            JoinHouseManager.joinRoom(data)
        }
    }

    /**
        走入口逻辑，省去前置条件检查(如event、弹窗)
     */
    fun joinRoom(data: RoomIntentData) {
        vpLogE(this@ChatRoomRouter, TAG, "start join room...")
        // At least one of roomId or ownerIdEcpt is needed; when both are null or empty the join
        // fails at once, listeners are told and a client error is logged.
        if (data.roomId.isNullOrEmpty() && data.ownerIdEcpt.isNullOrEmpty()) {
            JoinRoomAspectManager.onJoinFailed(JoinRoomAspectParams(data))
            SLogApi.writeClientError(100701001, "roomId为null，joinType:${data.joinType}")
            return
        }
        val driver = getRingHouseDriver()
        // When a driver already holds a room id, the resource check is skipped and
        // checkCanEnterRoom runs at once on the caller's thread.
        if (driver != null && !driver.getRoomId().isNullOrEmpty()) {
            vpLogI(this, TAG, "start join room driver.roomId:${driver.getRoomId()}")
            checkCanEnterRoom(driver, data)
            return
        }

        // Null ids are passed as empty strings; checkCanEnterRoom runs only once soLibReady fires,
        // with the driver captured above, which is either null or a driver without a room id.
        RoomResUtil.checkNecessaryRes(roomId = data.roomId ?: "", ownerIdEcpt = data.ownerIdEcpt?:"", back = object : RoomSoReadyCallBack {
            override fun soLibReady() {
                //加房从主线程执行
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    LightExecutor.getUIHandler().post(Runnable {
                        vpLogE(this, TAG, "checkNecessaryRes ok")
                        checkCanEnterRoom(driver, data)
                    })
                } else {
                    vpLogE(this, TAG, "checkNecessaryRes ok")
                    checkCanEnterRoom(driver, data)
                }
            }
        })
    }

    /**
     * Decides how to enter data's room given the current driver: join fresh, return to the room
     * already open, refuse, or run the target checks. The room id used is the one from
     * needReturnAbnormalExitRoom when it is non-empty, and data.roomId otherwise.
     */
    internal fun checkCanEnterRoom(driver: RingHouseDriver?, data: RoomIntentData) {
        val existDriver = getRingHouseDriver(driver)

        // 判定用户是否曾经异常退出未重连成功的房间，不是则返回空串，是则返需要回归的房间号
        needReturnAbnormalExitRoom(data.roomId ) { backRoomId ->
            // 若服务器给出用户异常退出的历史房间号则优先使用，否则用本地自带的roomid
            val roomIdInServer = backRoomId.takeIf { it.isNotEmpty()} ?: data.roomId
            // data is mutated, so every later step (intent extras, pre-check, join manager) uses
            // the id chosen here; for example, a returned "123" with data.roomId "456" sends the
            // join to "123".
            data.roomId = roomIdInServer


            if (existDriver == null) {
                // 判断语音派对是否占用，如占用，不能加房
                if(MediaUtil.checkAllConflictExcludeSelf(true, HolderType.ChatRoom)) {
                    return@needReturnAbnormalExitRoom
                }

                JoinHouseManager.joinRoom(data)
            } else if (existDriver.getRoomId() == roomIdInServer) {
                // 屏蔽reload逻辑
                if (data.joinMode == 1) {
                    // joinMode 1 clears callFromSlide on the existing driver; other modes leave it
                    // unchanged.
                    existDriver.callFromSlide = false
                }

                // When this check is true the room page is not restarted; the only action is to
                // finish a user homepage that is on top.
                if (CommonUtil.isRecommendRealInRoomNoLevitate()) {
                    vpLogI(this@ChatRoomRouter, TAG, "checkCanEnterRoom isRecommendRealInRoomNoLevitate")
                    CommonUtil.run {
                        AppListenerHelper.getTopActivity()?.run {
                            if (checkTopActivity("/account/userHomepage")) {
                                this.finish() // 用于关闭来自流的个人中心
                            }
                        }
                    }
                } else {
                    existDriver.needShowGiftBoard = data.openGiftBoard
                    vpLogI(this@ChatRoomRouter, TAG, "checkCanEnterRoom RingHouseActivity.start")
                    val context = ChatRoomModule.context
                    val intent = Intent(ChatRoomModule.context, RingHouseActivity::class.java)
                    intent.putExtra("roomId", roomIdInServer)
                    intent.putExtra("joinType", data.joinType)
                    intent.putExtra("sourceCode", data.sourceCode)
                    intent.putExtra("sourceType", data.sourceType)
                    // recExt is sent under the key "algExt".
                    intent.putExtra("algExt", data.recExt)
                    intent.putExtra("isSlideRoom", data.isSlideRoom)
                    intent.putExtra("joinMode", data.joinMode)
                    intent.putExtra("fromRecommend", data.fromRecommend)
                    // driverKey is put only when it is non-empty; otherwise the extra is absent.
                    if (!TextUtils.isEmpty(existDriver.driverKey)) {
                        intent.putExtra("driverKey", existDriver.driverKey)
                    }
                    // Android requires NEW_TASK when an activity is started from a context that is
                    // not an Activity.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    RingHouseActivity.start(context, intent)
                }
                // This toast is shown for joinType 5 whichever of the two branches above ran.
                if (data.joinType == 5) {
                    "你已在这个派对中".toast()
                }
            } else if (existDriver.getMyInfoInRoom().isOwner) {
                "你正在聊天室哦,暂不能进入".toast()
                // An owner of another room cannot move to this one: the toast is shown, the
                // last-room info is reset and the failure is reported.
                CommonUtil.updateLastRoomInfo("")
                JoinRoomAspectManager.onJoinFailed(JoinRoomAspectParams(data))
            } else {
                // A member of a different room goes through the auction warning and the server
                // pre-check, which may exit the current room before joining.
                checkTargetRoomStatus(data)
            }
        }
    }

    /**
     * Calls function with a room id to return to, or with "" to keep the requested one. The server
     * is asked only when the cache flag "is_request_server" is not true and no driver exists; an
     * error, a match with roomId, or stillInRoom false each give "".
     */
    private fun needReturnAbnormalExitRoom(roomId : String?, function: ((String) -> Unit)?) {
        if (MateUserCache.getInstance().get("is_request_server", Boolean::class.java) == true || getRingHouseDriver() != null) {
            function?.invoke("")
        } else {
            RingHouseApi.checkUserInLastRoomInfo().subscribe(HttpSubscriber.create(object : RingNetCallback<UserUsageBean?>() {
                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    CommonUtil.run {
                        function?.invoke("")
                    }
                }
                override fun onNext(data: UserUsageBean?) {
                    // 服务器返回的房间号 与 前端跳转的房间号 相同，则执行加房逻辑，不弹窗
                    if (roomId == "${data?.roomId}") {
                        function?.invoke("")
                        return
                    }
                    // 没有回到房间的，不进行
                    if (data != null && data.stillInRoom) {
                        // A passed room id that is empty or not numeric is given to the dialog
                        // as null.
                        val dialog = UserInLastRoomDialog(roomId?.toLongOrNull())
                        dialog.bindData(data)
                        // Choosing to go back passes the server's room id; declining passes "", so
                        // the requested room is joined.
                        dialog.setOnButtonClickListener { isBackToRoom ->
                            if (isBackToRoom) { // 回到之前的房间
                                function?.invoke("${data.roomId}")
                            } else {
                                function?.invoke("")
                            }
                        }
                        // The dialog gets the top activity's fragment manager, or null when the
                        // top activity is not a FragmentActivity.
                        dialog.show((AppListenerHelper.getTopActivity() as? FragmentActivity)?.supportFragmentManager)
                    } else {
                        function?.invoke("")
                    }
                }
            }))
        }
    }

    /**
     * isFloat is always true. With isShowContinue set, the top activity is used as the navigation
     * context; otherwise the router's default navigate is used. The only call shown passes false.
     */
    private fun jumpChatroomListActivity(isShowContinue: Boolean = false) {
        val builder = RingRouter.instance().build("/chat/chatRoomList")
        builder.withBoolean("isShowContinue", isShowContinue)
        builder.withBoolean("isFloat", true)
        if (isShowContinue) {
            builder.navigate(AppListenerHelper.getTopActivity())
        } else {
            builder.navigate()
        }
    }

    /**
     * 老用户进入语音派对 接口
     */
    internal fun enterRobotRoomActivity() {
        // Does nothing without a top activity that is alive, since the permission request is made
        // on it.
        val topActivity = AppListenerHelper.getTopActivity()
        if (topActivity == null || topActivity.isDestroyed || topActivity.isFinishing) {
            return
        }
        Permissions.applyPermissions(topActivity, object : RecordAudioCallback() {
            override fun onGranted(permResult: PermResult) {
                // The robot room opens only after record-audio permission is granted; on denial a
                // toast is shown and nothing opens.
                RobotRoomActivity.launch(0,0)
            }

            override fun onDenied(result: PermResult) {
                "没有录音权限,请在系统设置开启!".toast()
            }

        })
    }

    /**
     * Looks up the room owned by masterId and joins it with default values apart from joinType and
     * sourceCode; a null room model does nothing, and an error toasts the server message.
     */
    fun joinRoomByUid(masterId: String?, joinType: Int, sourceCode: String = "-100") {
        RingHouseApi.getRoomModelByMaster(masterId).subscribe(HttpSubscriber.create(object : RingNetCallback<RoomModel?>() {
            override fun onError(code: Int, message: String?) {
                super.onError(code, message)
                (message ?: "").toast()
            }
            override fun onNext(roomModel: RoomModel?) {
                roomModel?.let {
                    joinRoom(roomId = it.id, joinType = joinType, sourceCode = sourceCode)
                }
            }
        }))
    }

    /**
     * Reached when the pre-check refuses with the live-house reason. Loads popup info for roomId
     * and shows RingLiveHouseDialog on the top FragmentActivity; an empty roomId, a result that is
     * not true, null data, no suitable activity or a request error only log.
     */
    internal fun checkRingLiveHouseTickets(roomId: String?) {
        if (roomId.isNullOrEmpty()) {
            vpLogE(this, "RingLiveHouse", "checkRingLiveHouseTickets failed，roomId is empty")
            return
        }
        RingHouseApi.getLiveHousePopInfo(roomId).subscribe(object : HttpSubscriber<RequestResult<RingLiveHouseEntranceModel>?>() {
            override fun success(t: RequestResult<RingLiveHouseEntranceModel>?) {
                if (t?.result != true) {
                    vpLogE(this, "RingLiveHouse", "preCheck 获取RingLiveHouse弹框信息失败，result is false")
                    return
                }
                t.data?.let { data ->
                    ((AppListenerHelper.getTopActivity() as? FragmentActivity)?.let { act ->
                        RingLiveHouseDialog.newInstance(data).show(act.supportFragmentManager)
                    } ?: run {
                        vpLogE(this, "RingLiveHouse", "preCheck RingLiveHouse弹框失败，topActivity is null")
                    })
                } ?: run {
                    vpLogE(this, "RingLiveHouse", "preCheck 获取RingLiveHouse弹框信息失败，data is null")
                }
            }

            override fun error(code: Int, message: String?) {
                vpLogE(this, "RingLiveHouse", "preCheck 获取RingLiveHouse弹框信息失败，code=$code,message=$message")
            }
        })
    }

    /**
     * 判断是否走新手引导
     */
    private fun onRequestJumpGuide() {
        // A reply of 0 leads to checkChatRoomNewUser and then the room list; any other value, or
        // an error, opens the robot room after the permission check.
        ChatRoomApi.jumpGuide().subscribe(HttpSubscriber.create(object : RingNetCallback<Int>() {
            override fun onError(code: Int, message: String?) {
                super.onError(code, message)
                enterRobotRoomActivity()
            }
            override fun onNext(t: Int) {
                if (t == 0) {
                    checkChatRoomNewUser()
                } else {
                    enterRobotRoomActivity()
                }
            }
        }))
    }
}
