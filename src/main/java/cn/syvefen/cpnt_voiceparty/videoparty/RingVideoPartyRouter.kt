/*
 * Decides how to enter a video party. With no party running, it runs a media conflict check, waits
 * for the room so library and then joins. If the requested room is already the current one, it
 * only reopens the detail screen, either as a Flutter page or as an activity. Otherwise it refuses
 * owners and seated users and asks the server whether the target room can be joined. After a
 * passed pre-check, checkTargetRoomStatus either exits the current room and joins the target 500
 * ms later, or posts a join_other_room RoomAction to the running room.
 */
package cn.syvefen.cpnt_voiceparty.videoparty

import android.content.Intent
import cn.quarolor.android.lib.floatwindow.FloatWindow
import cn.quarolor.android.service.audio_service.HolderType
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.chatroom.api.VideoPartyApi
import cn.syvefen.android.chatroom.bean.PreJoinCheckBean
import cn.syvefen.android.chatroom.bean.VideoPartyJoinType
import cn.syvefen.android.client.component.middle.platform.utils.MediaUtil
import cn.syvefen.android.lib.common.callback.RoomSoReadyCallBack
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.ChatRoomModule
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomAction
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyDetailModel
import cn.syvefen.cpnt_voiceparty.videoparty.flutter.RingVideoPartyRouterFlutterDelegate
import cn.syvefen.cpnt_voiceparty.videoparty.ui.RingVideoPartyDetailActivity
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyManager
import cn.syvefen.lib.executors.LightExecutor
import com.google.gson.Gson
import com.talnodor.rxretrofit.HttpSubscriber

object RingVideoPartyRouter {

    /**
     * 加入视频派对
     *
     * @param roomId 视频派对房间号
     * @param joinType 加入类型
     * @param followedUserIdEcpts 指定需要跟随的用户ID
     * @param functionCode 指定打开的功能
     */
    fun joinRoom(
        roomId: String?,
        @VideoPartyJoinType
        joinType: Int = VideoPartyJoinType.NORMAL,
        source: Int = 1,
        followedUserIdEcpts: String? = null,
        functionCode: Int? = -1
    ) {
        // A null or empty roomId falls to the else branch, which only writes a client error log;
        // nothing is joined or shown.
        if (roomId != null && roomId.isNotEmpty()) {
            // A non-null driver instance means the user is already in a video party, and every
            // branch below depends on that.
            val instance = RingVideoPartyDriver.instance
            if (instance == null) { //当前没有处于视频派对
                // Joining proceeds only when the conflict check returns false; otherwise this call
                // ends without joining.
                if (!MediaUtil.checkAllConflictExcludeSelf(true, HolderType.VideoParty)) {
                    RingVideoPartyManager.checkoutVideoRoomSo(object :
                        RoomSoReadyCallBack {
                        override fun soLibReady() {
                            // The join runs inside soLibReady, so it waits until the so library
                            // reports ready; functionCode is not passed on this path.
                            val manager = RingVideoPartyJoinManager()
                            manager.joinRoom(
                                roomId,
                                joinType,
                                source,
                                followedUserIdEcpts
                            )
                        }
                    })
                }
            } else { // 当前处于视频派对
                // Asking for the current room never joins again: it only reopens the detail
                // screen, optionally toasts, and returns.
                if (instance.getRoomId() == roomId) {//同一个派对的话，就直接打开详情
                    if (RingVideoPartyRouterFlutterDelegate.isVideoPartyFlutter()) {
                        try {
                            val hashMap = HashMap<String, String>()
                            // The current detail model is sent serialized as JSON together with
                            // the game info; any exception while building or opening the page is
                            // only logged, and the toast below still runs.
                            hashMap["comboModel"] =
                                Gson().toJson(instance.get(RingVideoPartyDetailModel::class.java))
                            hashMap["gameModel"] =
                                RingVideoPartyRouterFlutterDelegate.gameInfoJson

                            //前置参数
                            hashMap["joinType"] = joinType.toString()
                            // A null functionCode becomes the string "null", and the default -1
                            // becomes "-1".
                            hashMap["functionCode"] = functionCode.toString()

                            RingVideoPartyRouterFlutterDelegate.openDetailFlutterPage(
                                "page_ring_chat_videoparty_detail", hashMap
                            )
                        } catch (e: Exception) {
                            vpLogE(
                                this,
                                "RingVideoPartyRouter",
                                "open flutter detail fail, e = " + e.message
                            )
                        }
                        // 不是小窗打开
                        if (-1 != source) {
                            "你已经在该派对内".toast()
                        }
                    } else {
                        RingVideoPartyDetailActivity.start(
                            ChatRoomModule.context, Intent(
                                ChatRoomModule.context,
                                RingVideoPartyDetailActivity::class.java
                            ).apply {
                                putExtra("roomId", roomId)
                                putExtra("joinType", joinType)
                                putExtra("functionCode", functionCode)
                                // FLAG_ACTIVITY_NEW_TASK is needed when an activity is started
                                // from a non-activity context, which ChatRoomModule.context may
                                // be.
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            }
                        )
                        // 不是小窗打开
                        if (-1 != source) {
                            "你已经在该派对内".toast()
                        }
                    }
                    return
                }

                // Owner status stays false when the driver has no container.
                var isOwner = false
                instance.container?.let {
                    isOwner = it.isOwner()
                }

                // 房主或在麦上时不允许加入下一个
                if (isOwner || instance.isOnSeat()) {
                    "你正在%s连线中，暂不能去其他%s哦".format(
                        RingVideoPartyManager.videoPartyName,
                        RingVideoPartyManager.videoPartyName
                    ).toast()
                    // Owners and users on a seat stay in their current room; both %s placeholders
                    // are filled with videoPartyName.
                    return
                }

                //开始检查是否能切换新房间
                checkTargetRoomStatus(roomId, joinType, null, source, followedUserIdEcpts)
            }
        } else {
            // Error code 100701001 is logged with a message saying the video party roomId is
            // empty.
            SLogApi.writeClientError(100701001, "视频派对roomId为空")
        }
    }

    /**
     * 检查目标房间的状态
     */
    fun checkTargetRoomStatus(
        roomId: String?,
        @VideoPartyJoinType joinType: Int = VideoPartyJoinType.NORMAL,
        callBack: ((PreJoinCheckBean?) -> Unit)? = null,
        source: Int = 1,
        followedUserIdEcpts: String? = null
    ) {
        // A null roomId skips the network call and hands null to the callback; joinRoom never
        // reaches here with a null id.
        if (roomId == null) {
            callBack?.invoke(null)
            return
        }

        // The server pre-check decides the switch; callBack runs only on a passed check or a null
        // roomId, never on refusal, error or a null bean.
        VideoPartyApi.joinPreCheck(roomId)
            .subscribe(HttpSubscriber.create(object : RingNetCallback<PreJoinCheckBean?>() {
                override fun onNext(bean: PreJoinCheckBean?) {
                    // A null bean is ignored without a toast or a callback.
                    if (bean == null) return
                    if (bean.result) {
                        callBack?.invoke(bean)//更新当前房间需要的状态
                        // 判断当前是否存在小窗
                        val plugin =
                            FloatWindow.instance.getProvider(VideoPartyFloatProvider::class.java)
                        // When a video party float provider is registered, the room is in
                        // small-window mode, so the current room is exited and a new join manager
                        // joins the target 500 ms later on the UI thread.
                        if (plugin is VideoPartyFloatProvider) {
                            vpLogI(
                                this,
                                "videoParty_exit",
                                "当前是小窗状态，退出当前房间，准备加入下一个房间"
                            )
                            RingVideoPartyDriver.instance?.exitRoom()
                            LightExecutor.ui(500) {
                                RingVideoPartyJoinManager().joinRoom(
                                    roomId,
                                    joinType,
                                    source,
                                    followedUserIdEcpts
                                )
                            }
                        } else {
                            // In Flutter mode the top Flutter activity is finished first, then the
                            // same exit and delayed join follow.
                            if (RingVideoPartyRouterFlutterDelegate.isVideoPartyFlutter()) {
                                RingVideoPartyRouterFlutterDelegate.tryFinishTopFlutterActivity()
                                RingVideoPartyDriver.instance?.exitRoom()
                                LightExecutor.ui(500) {
                                    RingVideoPartyJoinManager().joinRoom(
                                        roomId,
                                        joinType,
                                        source,
                                        followedUserIdEcpts
                                    )
                                }
                            } else {
                                // With the native detail screen, the switch is left to whoever
                                // observes RoomAction; the room is not exited here, and joinType,
                                // source and followedUserIdEcpts are not passed on.
                                RingVideoPartyDriver.instance?.observe(RoomAction::class.java)
                                    ?.update {
                                        RoomAction(
                                            "join_other_room",
                                            roomId
                                        )
                                    }
                            }
                        }
                    } else {
                        // A refused pre-check shows the server's failedMsg as a toast.
                        bean.failedMsg.toast()
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    // After the base handling, the error message is toasted, or an empty string
                    // when msg is null.
                    super.onError(code, msg)
                    (msg ?: "").toast()
                }
            }))
    }
}
