package com.syvefen.ringgift.bean

import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import java.io.Serializable

/**
 * What the gift panel is opened for: the receiver (snsUserId is the encrypted user id, with
 * avatar name and colour), the source code of the scene (41 group chat, 94/50 party rooms,
 * 97/98 home pages, 99 posts, ...), and for rooms the receivers on the seats.
 */
class GiftDialogConfig @JvmOverloads constructor(
    var snsUserId: String? = null,
    var avatarName: String? = null,
    var avatarColor: String? = null,
    var commodityUrl: String? = null,
    var source: Int = 0
) : Serializable {

    /** Receivers picked in a room (several when sending to many). */
    var currentRoomUserList: ArrayList<RoomUser> = ArrayList()

    /** The receivers a send actually went to, copied from currentRoomUserList when it is made. */
    var realCurrentRoomUserList: ArrayList<RoomUser> = ArrayList()

    /** The user whose card opened the panel in a room. */
    var roomUser: RoomUser = RoomUser()
    var ownerIdEcpt: String? = null
    var roomId: String? = null
    var bridgeSubSource: String? = null
    var playType: String? = null

    @JvmField
    var groupId: String? = null
    var postId: Long = 0
    var isSelf = false
    var isPublic = false
    var showToast = false

    /** "1" opens the pendant (guard) page. */
    var isPendant: String? = null
    @JvmField
    var defaultPage: String? = null

    @JvmField
    var title: String? = null
    var isShowPvpPrompt = false

    /** In a masked (anonymous) chat: the mask avatar to show, or blur the real one. */
    var extraAvatarUrl: String? = null
    var blurAvatar = false

    /** Sending in an anonymous chat also invites the receiver to show their identity. */
    var sendShowPublic = false

    /** Gift items show their special corner mark instead of the normal one. */
    var spCornerMark = false

    constructor(snsUserId: String?, avatarName: String?, avatarColor: String?, source: Int) :
            this(snsUserId, avatarName, avatarColor, null, source)

    /** For a post: its id, whether it is the user's own post and whether its gifts are public. */
    constructor(
        snsUserId: String?, avatarName: String?, avatarColor: String?, postId: Long, source: Int,
        isSelf: Boolean = false, isPublic: Boolean = false, showToast: Boolean = false
    ) : this(snsUserId, avatarName, avatarColor, null, source) {
        this.postId = postId
        this.isSelf = isSelf
        this.isPublic = isPublic
        this.showToast = showToast
    }

    /** For a group chat: its members to pick from. */
    constructor(roomUserList: ArrayList<RoomUser>, source: Int) : this(null, null, null, null, source) {
        currentRoomUserList = roomUserList
    }

    /** For a party room: its owner, the receiver and the receivers picked on the seats. */
    @JvmOverloads
    constructor(
        ownerIdEcpt: String?, snsUserId: String?, avatarName: String?, avatarColor: String?, source: Int,
        roomUserList: ArrayList<RoomUser>?, roomUser: RoomUser?, bridgeSubSource: String? = null
    ) : this(snsUserId, avatarName, avatarColor, null, source) {
        this.ownerIdEcpt = ownerIdEcpt
        roomUserList?.let { currentRoomUserList = it }
        roomUser?.let { this.roomUser = it }
        this.bridgeSubSource = bridgeSubSource
    }

    @JvmName("n")
    fun setTitle(title: String?) {
        this.title = title
    }

    fun setGroupId(groupId: String?) {
        this.groupId = groupId
    }

    fun setDefaultPage(defaultPage: String?) {
        this.defaultPage = defaultPage
    }

    fun isGroupChat(): Boolean = source == SOURCE_GROUP_CHAT

    fun isPublicGift(): Boolean = isPublic

    fun isAnonymousChat(): Boolean = blurAvatar || !extraAvatarUrl.isNullOrEmpty()

    fun useSpCornerMark(): Boolean = spCornerMark

    companion object {
        const val SOURCE_GROUP_CHAT = 41
    }
}
