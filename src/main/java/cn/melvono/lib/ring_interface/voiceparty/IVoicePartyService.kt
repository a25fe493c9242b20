/*
 * Component service contract for a chat room feature: it covers push-driven navigation, invite and
 * announcement messages, gifts, songs, resource preloading and the floating room push. It also
 * blocks and unblocks that push for a room. Only isInChatRoomAndNoLevitate has a body, so
 * implementers must supply every other member.
 */
package cn.melvono.lib.ring_interface.voiceparty

import cn.quarolor.android.component.IComponentService
import cn.syvefen.immid.bean.RoomMountInfo

import com.quarolor.component.componentlib.service.common.bean.UserAppVersion

interface IVoicePartyService : IComponentService {

    /**
     * Only pushType is required; roomId and extMap default to null, so a caller can build
     * PushJumpParams with the type alone.
     */
    data class PushJumpParams(
        val pushType: String,
        val roomId: String? = null,
        val extMap: Map<String, Any>? = null
    )

    /**
     * Defaults to false, so an implementation that does not override it reports that state as
     * absent.
     */
    fun isInChatRoomAndNoLevitate(): Boolean = false

    fun pushJump(params: PushJumpParams)

    fun sendInviteRoomMsg(
        roomId: String?,
        targetId: String?,
        title: String?,
        content: String?,
        extra: String?,
        appVersion: UserAppVersion?
    )


    fun setCustomizations(mountInfo: RoomMountInfo)

    /**
     * 发送勋章
     */
    fun sendPetMedal(medalId: String?)

    /**
     * 点歌
     */
    fun orderSong(songId: String?): Boolean

    fun preloadRoomRes()

    fun preload()

    fun init()

    fun resumeGiftAnim()

    fun chatRoomPushLevitateExist(): Boolean

    /**
     * Takes a non-null room id; unblockChatRoomPushLevitate with the same id is the matching call
     * that reverses this.
     */
    fun blockChatRoomPushLevitate(roomId: String)

    fun unblockChatRoomPushLevitate(roomId: String)

    fun sendGroupAnnouncement(content: String)

    fun preloadRoomListFlashData()


    /**
     * 发送数字炸弹
     */
    fun startDigitalBomb(size: String?)

    fun openVideoPartyUserCardBoard(userIdEcpt: String?)

    fun openVideoPartyGiftDialog()

    fun kSongTool()
    fun ensureChatRoomPushLevitateDismiss()

    fun getNewFreeGiftOnce()
}
