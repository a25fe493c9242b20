/*
 * Root of the KTV song JSON: current and next song, match id, top sponsor, chorus users,
 * background URLs and stage decoration.
 */
package cn.syvefen.cpnt_voiceparty.bean

import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.cpnt_voiceparty.ringhouse.ktv.bean.KtvUserDressUpInfoBean

import java.io.Serializable

//json 解析整个的关键
class KtvGameSongModel : Serializable {
    var playingSongModel: KtvSongModel? = null //正在延播
    var nextSongModel: KtvSongModel? = null //下一首
    var matchId: String? = null //本场比赛id
    var matchHighestSponsor: SimpleUserInfo? = null //当前比赛最高
    /**
     * Java serialization of this model also needs the list and each RoomUser in it to be
     * serializable.
     */
    var chorusUserList: List<RoomUser>? = null
    var ktvBackgroundUrl: String? = "" //ktv背景图
    var centerBackgroundUrl: String? = "" //ktv背景图
    var ktvStageDecoration: KtvUserDressUpInfoBean? = null //舞台装扮：key传sourceId

}
