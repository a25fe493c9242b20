/*
 * Serializable description of a song being played, with its audio, lyric and intonation-line
 * sources, singer and requester, stage decoration, chorus data and paid-top entry. Every field is
 * mutable and nullable except source, which is a non-null Int defaulting to 1.
 */
package cn.syvefen.cpnt_voiceparty.bean

import cn.syvefen.cpnt_voiceparty.ringhouse.ktv.bean.KtvUserDressUpInfoBean
import java.io.Serializable

class KtvPlaySongModel : Serializable {
    var songId: String? = ""
    var fsongName: String? = ""
    var fsingerName: String? = ""
    var faudioFile: String? = ""
    var playerUserId: String? = ""
    var source = 1
    var signature: String? = ""
    var avatarColor: String? = ""
    var avatarName: String? = ""
    var commodityUrl: String? = ""
    var playingState: Int? = 0 //歌曲的状态

    var audioFileUrl: String? = ""
    var flyrics: String? = ""
    var secretKey: String? = ""
    var pickId: String? = ""
    var ktvStageDecoration: KtvUserDressUpInfoBean? = null

    var rankIcon: String? = ""
    var rankIconV2: String? = ""
    var type: String? = null //绑定唱单类型：MENTOR_PLAN 导师计划
    var intonationLineFile: String? = null
    /**
     * Held as a nullable String even though the note describes a yes/no flag, so callers compare
     * its text rather than a Boolean.
     */
    var emptyKrcContent: String? = null //是否无歌词有音律线
    var chorusButtonUiSwitch: Boolean? = null // 合唱按钮的埋点上报
    /**
     * Nullable Boolean, so null (never set) stays distinct from false and should be checked before
     * being treated as off.
     */
    var chorusSwitchState: Boolean? = null // 是否触发了合唱功能
    var chorusModel: KtvChorusModel? = null //合唱

    var ktvPayTopModel: KtvPayTopModel?= null //付费点歌Top
}
