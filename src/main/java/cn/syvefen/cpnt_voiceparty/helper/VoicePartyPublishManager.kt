/*
 * Builds share and publish payloads for the current voice party room from state held by the global
 * ringHouseDriver. The singleton keeps no fields of its own: each property rereads the driver when
 * accessed, so a build method reflects the room state at the moment it is called.
 * buildInviteUserInfo fills its fields only when the provider is a RingHouseDriver and otherwise
 * returns a default InviteUserInfo. buildPublishInfo combines id, name, type, count, background
 * and up to three avatars into a PostRoomProfileModel.
 */
package cn.syvefen.cpnt_voiceparty.helper

import android.text.TextUtils
import cn.melvono.lib.ring_entity.InviteUserInfo
import cn.melvono.lib.ring_entity.square.PostRoomProfileModel
import cn.melvono.lib.ring_entity.square.PostRoomProfileModel.BackgroundModel
import cn.melvono.lib.ring_entity.square.PostRoomProfileModel.RoomerAvatar
import cn.quarolor.android.base.block_frame.frame.IProvider
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.bean.JoinRoomBean
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.bean.OnlineUserModel
import cn.syvefen.cpnt_voiceparty.bean.RoomMoodConfig
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.joinRoomBean
import cn.syvefen.cpnt_voiceparty.ringhouse.ringHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.roomId
import cn.syvefen.cpnt_voiceparty.ringhouse.roomMoodConfig
import cn.syvefen.cpnt_voiceparty.ringhouse.roomOwner
import cn.syvefen.cpnt_voiceparty.ringhouse.roomUsers
import cn.syvefen.lib.utils.ext.cast2Long

class VoicePartyPublishManager private constructor() {

    /**
     * This is read anew on each access and is null when no room driver exists, which makes the
     * dependent properties fall back to empty values.
     */
    val provider: IProvider?
        get() = ringHouseDriver

    val roomerNum: Int
        get() {
            val provider = provider ?: return 0
            // A RingHouseDriver reports the online model's total, while other providers count the
            // room user list; any null along either path yields 0.
            return if (provider is RingHouseDriver) {
                provider.getX(ProviderKey.KEY_ONLINE_USER_MODEL)?.totalNum
            } else {
                provider.getX(ProviderKey.KEY_ROOM_USERS)?.users?.size
            } ?: 0
        }

    private val ownerId: String
        get() {
            var ownerId = ""
            val provider = provider
            if (provider != null) {
                if (provider is RingHouseDriver){
                    // Fallback chain: roomOwner.owner.userId, then joinRoomBean.ownerModel.userId,
                    // then chatRoomModel.owner. For example, an empty owner id with a null
                    // ownerModel uses chatRoomModel.owner. Any exception thrown by these accessors
                    // is swallowed and leaves "".
                    try {
                        var userId: String = provider.roomOwner.owner.userId
                        if (TextUtils.isEmpty(userId)){
                            userId = provider.joinRoomBean.ownerModel?.userId ?: ""
                        }
                        ownerId = if (TextUtils.isEmpty(userId)) {
                            provider.joinRoomBean.chatRoomModel?.owner ?: ""
                        } else {
                            userId
                        }
                    } catch (e: Exception) {}
                }
            }
            return ownerId
        }

    /**
     * A new BackgroundModel is returned every time. With a provider, its url is the mood config's
     * bgUrl or ""; without one, the url keeps the model's default.
     */
    private val roomBgUrlModel: BackgroundModel
        get() {
            val backgroundModel = BackgroundModel()
            val provider = provider
            if (provider != null) {
                backgroundModel.backgroundUrl = if (provider.getX(ProviderKey.KEY_ROOM_MOOD_CONFIG) != null) {
                    val roomMoodConfig: RoomMoodConfig? = provider.getX(ProviderKey.KEY_ROOM_MOOD_CONFIG)
                    if (roomMoodConfig != null) roomMoodConfig.bgUrl else ""
                } else {
                    ""
                }
            }
            return backgroundModel
        }

    /**
     * The driver's roomId is passed to cast2Long, and a missing driver passes null.
     */
    private val roomId: Long
        get() = cast2Long(ringHouseDriver?.roomId)

    /**
     * Only a RingHouseDriver with a non-null roomer list contributes avatars; every other case
     * returns an empty list.
     */
    private val userHeads: List<RoomerAvatar>
        get() {
            val provider: IProvider? = provider
            if (provider is RingHouseDriver) {
                val onlineUserModel: OnlineUserModel? = provider.getX(ProviderKey.KEY_ONLINE_USER_MODEL)
                val roomerModelList = onlineUserModel?.roomerModelList
                if (roomerModelList != null) {
                    val roomerAvatars: MutableList<RoomerAvatar> = java.util.ArrayList<RoomerAvatar>()
                    for (onlineUserBean in roomerModelList) {
                        val roomerAvatar = RoomerAvatar()
                        roomerAvatar.avatarColor = onlineUserBean.avatarColor
                        roomerAvatar.avatarName = onlineUserBean.avatarName
                        roomerAvatars.add(roomerAvatar)
                        // Stops after three avatars, kept in the order of roomerModelList.
                        if (roomerAvatars.size == 3) {
                            break
                        }
                    }
                    return roomerAvatars
                }
            }
            return java.util.ArrayList()
        }

    /**
     * The room name comes from joinRoomBean.chatRoomModel, or "" when the bean or model is
     * missing.
     */
    private val voicePartyName: String
        get() {
            val provider: IProvider? = provider
            if (provider != null) {
                val joinRoomBean: JoinRoomBean? = provider.getX(ProviderKey.KEY_JOIN_ROOM_BEAN)
                val chatRoomModel = joinRoomBean?.chatRoomModel
                if (chatRoomModel != null) {
                    return chatRoomModel.roomName
                }
            }
            return ""
        }

    /**
     * Uses the same lookup as voicePartyName, but returns classifyName.
     */
    private val voicePartyType: String
        get() {
            val provider: IProvider? = provider
            if (provider != null) {
                val joinRoomBean: JoinRoomBean? = provider.getX(ProviderKey.KEY_JOIN_ROOM_BEAN)
                val chatRoomModel = joinRoomBean?.chatRoomModel
                if (chatRoomModel != null) {
                    return chatRoomModel.classifyName
                }
            }
            return ""
        }


    /**
     * Together with the private constructor, this holder keeps a single shared instance.
     */
    private object SingletonHoler {
        val instance = VoicePartyPublishManager()
    }

    fun buildInviteUserInfo(): InviteUserInfo {
        val provider = provider
        val info = InviteUserInfo()
        // For any other provider, or none, the returned info keeps its default field values.
        if (provider is RingHouseDriver){
            info.shareSource = 1
            info.isRingHouse = true
            info.roomId = provider.roomId
            info.roomName = provider.joinRoomBean.chatRoomModel?.roomName
            info.shareEngine = provider.chatRoomEngine
            info.shareBg = provider.roomMoodConfig.bgUrl
            // The user ids are copied into a new ArrayList, so later changes to the room user list
            // do not affect it.
            info.userList = java.util.ArrayList(provider.roomUsers.users.map { it.userId })
            info.joinRoomBean = provider.joinRoomBean
            info.atmosId = provider.joinRoomBean.chatRoomModel?.classifyName
            info.ucode = provider.joinRoomBean.chatRoomModel?.roomUCode
            // roomNum uses the online total, so it can differ from the size of userList.
            info.roomNum = roomerNum
            info.ownerId = ownerId
            // A missing owner model passes an empty avatar name to HeadHelper.
            info.userAvatar = HeadHelper.getAvatarUrl(provider.joinRoomBean.ownerModel?.avatarName ?: "")
            info.shareContent = CornerStone.getContext().getString(R.string.c_vp_chat_room_share_content)
        }

        return info
    }

    fun buildPublishInfo(): PostRoomProfileModel {
        // Every property here is recomputed from the driver on this call.
        return PostRoomProfileModel(roomId, voicePartyName, voicePartyType, 0, roomerNum, roomBgUrlModel, userHeads)
    }

    companion object {
        @JvmStatic
        val instance: VoicePartyPublishManager = SingletonHoler.instance
    }
}
