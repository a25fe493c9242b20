/*
 * Routes voice-party requests from other modules to the room module, the active room driver, the
 * video-party driver and the floating-window helpers. Many methods act only when ringHouseDriver
 * exists. They read its providers through getX or send block messages into its container, and they
 * do nothing when it is null. setCustomizations merges the new customizations into the in-memory
 * level config first, then rewrites the level config file, all on an IO thread. pushJump turns a
 * push into a room-detail navigation, asking the server for a recommended room first when the push
 * requests it. startDigitalBomb joins, rejoins, changes or lists rooms based on whether a video
 * party and its float provider exist and whether the user is the owner or on a seat.
 */
package cn.syvefen.cpnt_voiceparty.service

import android.content.Context
import android.content.Intent
import android.text.TextUtils

import cn.melvono.lib.ring_interface.voiceparty.IVoicePartyService
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.annotation.Router
import cn.quarolor.android.lib.floatwindow.FloatWindow
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.ChatRoomConstant
import cn.syvefen.cpnt_voiceparty.ChatRoomModule
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.MyInfoInRoom
import cn.syvefen.cpnt_voiceparty.bean.MyKtvSongInfo
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.bean.RoomRecModel
import cn.syvefen.cpnt_voiceparty.helper.RoomMsgSender
import cn.syvefen.cpnt_voiceparty.im.ChatRoomImMsgListener
import cn.syvefen.cpnt_voiceparty.levitate.ChatRoomPushLevitate
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.fieldLevelConfigs
import cn.syvefen.cpnt_voiceparty.ringhouse.ringHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.ZoomOutManager
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.ui.chatroom.SeatState
import cn.syvefen.cpnt_voiceparty.util.putIfNonNull
import cn.syvefen.cpnt_voiceparty.util.ChatRoomManager
import cn.syvefen.cpnt_voiceparty.util.ChatroomDownloadManager
import cn.syvefen.cpnt_voiceparty.util.DataConvertUtil
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyDriver
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyRouter
import cn.syvefen.cpnt_voiceparty.videoparty.VideoPartyFloatProvider
import cn.syvefen.cpnt_voiceparty.videoparty.flutter.RingVideoPartyRouterFlutterDelegate
import cn.syvefen.cpnt_voiceparty.videoparty.message.RingVideoPartyBlockMessage
import cn.syvefen.cpnt_voiceparty.videoparty.isOwner
import cn.syvefen.cpnt_voiceparty.videoparty.roomId
import cn.syvefen.cpnt_voiceparty.videoparty.roomUserModel
import cn.syvefen.imlib.ImManager
import cn.syvefen.imlib.utils.AsyncUtils
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.immid.bean.RoomMountInfo
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent

import com.quarolor.component.componentlib.service.common.bean.UserAppVersion
import com.talnodor.rxretrofit.HttpSubscriber

import java.io.File
import java.io.FileOutputStream

import event.OpenUserCardEvent

@Router(path = "/service/VoicePartyService")
class VoicePartyServiceImpl : IVoicePartyService {

    override fun init(context: Context?) {

    }

    override fun preload() {
        // Registers the chat room IM listener, built on the application context, before the module
        // preload runs.
        ImManager.getInstance().addMsgListener(ChatRoomImMsgListener(CornerStone.getApplication()))
        ChatRoomModule.preload()
    }

    override fun preloadRoomListFlashData() {
        ChatRoomManager.preloadRoomListFlashData()
    }


    override fun preloadRoomRes() {
        ChatRoomModule.preloadRoomRes(ChatroomDownloadManager.globalDownloadListener)
    }

    override fun init() {
        // Uses the application context, not a caller-supplied one.
        ChatRoomModule.init(CornerStone.getApplication())
    }

    override fun setCustomizations(roomMountInfo: RoomMountInfo) {
        // The whole update runs on the IO thread, so the caller returns before the memory cache
        // and file are updated.
        AsyncUtils.runOnIoThread {
            /** 先更新内存中的Level数据**/
            syncMemoryCache(roomMountInfo)

            // Unlike syncMemoryCache, this replaces the customizations object wholesale, so fields
            // that are null in roomMountInfo are written as null to the file.
            val levelConfig = DataConvertUtil.getFieldLevelConfigs()
            levelConfig.customizations = roomMountInfo

            /** 然后更新缓存数据**/
            val json = GsonUtils.entityToJson(levelConfig) ?: ""
            // A null or empty serialization leaves any existing file untouched, even though memory
            // was already updated.
            if (TextUtils.isEmpty(json)) return@runOnIoThread

            try {
                val file = File(ChatRoomConstant.ROOM_DEFAULT_LEVEL_CONFIG_PATH)
                // The old file is deleted before the full JSON is written as UTF-8 bytes.
                if (file.exists()) {
                    file.delete()
                }
                FileOutputStream(file).use { outputStream ->
                    outputStream.write(json.toByteArray())
                }
            } catch (e: Throwable) {
                // Any failure is only printed, so the memory cache and the file can end up out of
                // step.
                e.printStackTrace()
            }
        }
    }

    /**
     * 收到落地页业务的推送消息
     * 根据各自业务逻辑自己实现跳转逻辑
     */
    override fun pushJump(params: IVoicePartyService.PushJumpParams) {
        // Only the hot chat room push type is handled; any other pushType is ignored.
        when (params.pushType) {
            "PUSH_HOT_CHAT_ROOM" -> {
                // Compares the string form, so both a Boolean true and the string "true" take the
                // recommendation path.
                if (params.extMap?.get("recJump")?.toString() == "true") {
                    val recId = params.extMap?.get("recId")
                    val recRequestSource = params.extMap?.get("recRequestSource")
                    val extMap = params.extMap?.get("ext")

                    // Only recId, recRequestSource and ext from the push extras go into the
                    // request.
                    val requestParams = HashMap<String, Any>()
                    requestParams.putIfNonNull("recId", recId)
                    requestParams.putIfNonNull("recRequestSource", recRequestSource)
                    requestParams.putIfNonNull("ext", extMap)

                    RingHouseApi.getRoomByRec(requestParams)
                        .subscribeWith(HttpSubscriber.create(object : RingNetCallback<RequestResult<RoomRecModel>>() {
                            override fun onError(error: Int, message: String) {
                                super.onError(error, message)
                                // On a request error it falls back to the pushed room id with no
                                // algExt.
                                jumpRoom(params.roomId, "OFFSITE:PUSH:NIGHT_HOT")
                            }

                            override fun onNext(result: RequestResult<RoomRecModel>?) {
                                val roomIds = result?.data?.roomIds
                                // For example, roomIds ["r1","r2"] jumps to "r1"; a null or empty
                                // list falls back to params.roomId, and recPageId is passed as
                                // algExt in both cases.
                                if (roomIds.isNullOrEmpty()) {
                                    jumpRoom(
                                            params.roomId,
                                            "OFFSITE:PUSH:NIGHT_HOT",
                                            result?.data?.recPageId
                                    )
                                } else {
                                    jumpRoom(
                                            roomIds[0],
                                            "OFFSITE:PUSH:NIGHT_HOT",
                                            result?.data?.recPageId
                                    )
                                }
                            }
                        }))
                } else {
                    // Without recJump, the push's own recPageId is used as algExt for the pushed
                    // room.
                    val recPageId = params.extMap?.get("recPageId")?.toString()
                    jumpRoom(params.roomId, "OFFSITE:PUSH:NIGHT_HOT", recPageId)
                }
            }
        }
    }

    private fun jumpRoom(
            roomId: String?,
            originValue: String? = null,
            algExt: String? = null,
    ) {
        // A null or empty roomId aborts the jump, so a failed recommendation with no pushed room
        // id navigates nowhere.
        if (TextUtils.isEmpty(roomId)) return
        RingRouter.instance()
                .build("/chat/chatRoomDetail")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .withString("joinCode", originValue)
                .withString("algExt", algExt)
                .withString("roomId", roomId)
                .navigate()
    }

    override fun orderSong(songId: String?): Boolean {
        // The order message is sent whenever a driver and container exist; the return value only
        // reports the seat state afterwards.
        ringHouseDriver?.container?.sendMessage(BlockMessage.KTV_H5_ORDER_SONG, songId)
        ringHouseDriver?.getX(ProviderKey.KEY_SEAT_STATE).let {
            it?.let {
                // Returns true only when the seat state provider exists and its state is 1; a
                // missing driver or provider gives false.
                if (it.state == 1) {
                    return true
                }
            }
        }
        return false
    }

    override fun kSongTool() {
        ringHouseDriver.let {
            // Stops unless the KTV song info provider is present.
            val x = it?.getX(ProviderKey.KEY_MY_KTV_SONG_INFO)
                ?: return@let
            // Sends the same order-song message as orderSong, but with a null song id and only
            // when matchId is non-empty.
            if (!x.matchId.isNullOrEmpty()) {
                ringHouseDriver?.container?.sendMessage(BlockMessage.KTV_H5_ORDER_SONG, null)
            }
        }
    }

    override fun isInChatRoomAndNoLevitate(): Boolean =
        !ZoomOutManager.showLevitate && ringHouseDriver != null


    /** 仅修改内存中的level配置 **/
    private fun syncMemoryCache(roomMountInfo: RoomMountInfo?) {
        // Merges field by field. For example, stored bubble A and mount B with incoming bubble C,
        // mount null and animation D gives bubble C, mount B and animation D. A null roomMountInfo
        // leaves existing customizations unchanged.
        val fieldLevelConfigs = ringHouseDriver?.fieldLevelConfigs
        val customizations = fieldLevelConfigs?.customizations
        if (customizations == null) {
            ringHouseDriver?.fieldLevelConfigs?.customizations = roomMountInfo
        } else if (roomMountInfo != null){
            if (roomMountInfo.chatroom_chat_bubble != null) {
                customizations.chatroom_chat_bubble = roomMountInfo.chatroom_chat_bubble
            }
            if (roomMountInfo.chatroom_mount != null) {
                customizations.chatroom_mount = roomMountInfo.chatroom_mount
            }
            if (roomMountInfo.chatroom_animation != null) {
                customizations.chatroom_animation = roomMountInfo.chatroom_animation
            }
        }
        // The assignment writes back the same instance that was read at the start. When
        // customizations was null, it keeps the incoming object stored above.
        ringHouseDriver?.fieldLevelConfigs?.customizations = customizations ?: roomMountInfo
    }

    override fun sendGroupAnnouncement(announcement: String) {
    }


    override fun getNewFreeGiftOnce() {
        ChatRoomManager.getInstance().getNewFreeGiftOnce()
    }

    override fun resumeGiftAnim() {
        // Has an effect only when a driver and its my-info provider exist.
        ringHouseDriver?.getX(ProviderKey.KEY_MY_INFO_IN_ROOM)?.canPlayAnim = true
    }

    override fun blockChatRoomPushLevitate(SimpleName: String) {
        // SimpleName is used as a page id on which the chat room push levitate is blocked; unblock
        // removes the same id.
        LevitateWindow.instance().addBlackPageId(ChatRoomPushLevitate::class.java, SimpleName)
    }

    override fun unblockChatRoomPushLevitate(SimpleName: String) {
        LevitateWindow.instance().removeBlackPageId(ChatRoomPushLevitate::class.java, SimpleName)
    }

    override fun ensureChatRoomPushLevitateDismiss() {
        // The isShow check limits the dismiss call to when the chat room push levitate is showing.
        if (LevitateWindow.instance().isShow(ChatRoomPushLevitate::class.java)) {
            LevitateWindow.instance().dismiss()
        }
    }

    override fun chatRoomPushLevitateExist(): Boolean {
        return LevitateWindow.instance().current(ChatRoomPushLevitate::class.java) != null
    }

    override fun sendInviteRoomMsg(roomId: String?, code: String?, algExt: String?, userName: String?, userHead: String?, currentVersion: UserAppVersion?) {
        RoomMsgSender.sendInviteRoomMsg(8, roomId, code, algExt, userName, userHead, currentVersion)
    }

    override fun sendPetMedal(petMedalId: String?) {
        // A null medal id is sent as an empty string.
        ringHouseDriver?.container?.sendMessage(BlockMessage.MSG_SEND_PET_MEDAL, petMedalId ?: "")
    }

    override fun openVideoPartyGiftDialog() {
        // Flutter-based video parties open the gift dialog through the delegate; otherwise a block
        // message goes to the native driver container.
        if (RingVideoPartyRouterFlutterDelegate.isVideoPartyFlutter()) {
            RingVideoPartyRouterFlutterDelegate.openVideoPartyGiftDialog()
        } else {
            RingVideoPartyDriver.getInstance()?.container?.sendMessage(RingVideoPartyBlockMessage.MSG_OPEN_GIFT_DIALOG_TO_TAB)
        }
    }

    override fun startDigitalBomb(roomId: String?) {
        // With a video party running, the branch depends on whether FloatWindow holds a
        // VideoPartyFloatProvider; the as? cast treats any other provider type as absent.
        RingVideoPartyDriver.getInstance()?.let {
            (FloatWindow.getInstance().getProvider(VideoPartyFloatProvider::class.java) as? VideoPartyFloatProvider)?.let { videoPartyFloatProvider ->
                if (it.isOwner() || it.roomUserModel.userIsOnSeat()) {
                    // The owner or a seated user is handled through the float provider's click
                    // handler.
                    videoPartyFloatProvider.handleClickWindow(1)
                } else {
                    // Other users join the given roomId, falling back to the current party's
                    // roomId, and the toast is shown either way.
                    if (!roomId.isNullOrEmpty()) {
                        RingVideoPartyRouter.joinRoom(roomId)
                    } else {
                        RingVideoPartyRouter.joinRoom(it.roomId)
                    }
                    ToastUtils.show("当前没有正在玩数字炸弹的房间，快申请连线并邀请群主一起玩吧")
                }
            } ?: run {
                if (it.isOwner() || it.roomUserModel.userIsOnSeat()) {
                    // Without a float provider, the owner or a seated user rejoins the current
                    // room with joinType -1 and functionCode 1.
                    RingVideoPartyRouter.joinRoom(it.roomId, joinType = -1, functionCode = 1)
                } else {
                    if (!roomId.isNullOrEmpty()) {
                        // Non-seated users switch rooms by message only when a roomId is given;
                        // the toast is shown regardless.
                        it.container?.sendMessage(RingVideoPartyBlockMessage.MSG_CHANGE_ROOM, roomId)
                    }
                    ToastUtils.show("当前没有正在玩数字炸弹的房间，快申请连线并邀请群主一起玩吧")
                }
            }
        } ?: run {
            // With no video party running, a given roomId is joined directly.
            if (!roomId.isNullOrEmpty()) {
                //有游戏房间进游戏房，目前没有房间再去点游戏去开
                RingVideoPartyRouter.joinRoom(roomId)
            } else {
                // With no room id, it opens the video room list and prompts the user to create a
                // party.
                val build = RingRouter.instance()
                    .build("/chat/videoRoomList")
                build.navigate()
                ToastUtils.show("当前没有正在玩数字炸弹的房间，快创建派对和其他ringer一起玩吧")
            }
        }
    }

    override fun openVideoPartyUserCardBoard(userId: String?) {
        // A null userId is ignored. Otherwise the Flutter delegate opens the card, or the native
        // path posts an OpenUserCardEvent on the event bus.
        if (userId == null) return
        if (RingVideoPartyRouterFlutterDelegate.isVideoPartyFlutter()) {
            RingVideoPartyRouterFlutterDelegate.openVideoPartyUserCardBoard(userId)
        } else {
            MartianEvent.post(OpenUserCardEvent(userId))
        }
    }
}
