package cn.syvefen.cpnt_voiceparty.videoparty.bean

import cn.quarolor.android.nawa.model.NawaAvatarMo
import cn.syvefen.android.chatroom.bean.AudioAuthInfo
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.lib.sensetime.bean.VideoChatAvatarBean
import java.io.Serializable
import java.util.ArrayList

/**
 * 视频派对详情Model聚合
 */
class RingVideoPartyDetailModel : Serializable {

    //  房间ID
    var roomId: String? = null

    //  房间信息
    var videoRoomModel: RingVideoPartyRoomInfoModel? = null

    //用户在房间内的信息
    var roomUserModel: RingVideoPartyUserInfoModel? = null

    //用言互动大房间内用户虚拟形象信息
    var avatarModel: VideoChatAvatarBean? = null

    //用言nawa旧版互动大房间内用户虚拟形象信息
    var nawaAvatarModel: NawaAvatarMo? = null

    //音频服务端下发的连麦信息
    var videoAuthInfo: AudioAuthInfo? = null

    //房间氛围信息列表
    var partyAtmosphereList: ArrayList<RingVideoAtmosphereModel>? = null

    //根据房间信息中的房主ID判断当前用户是否是房主
    val isOwner: Boolean
        get() = videoRoomModel?.ownerId == DataCenter.getUserId()

    //房间连接状态
    val roomConnectType: Int
        get() = roomUserModel?.onlineType ?: 0
}
