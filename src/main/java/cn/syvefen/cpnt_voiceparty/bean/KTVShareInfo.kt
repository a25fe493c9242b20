/*
 * Plain serializable holder for one shared KTV song card, with every field defaulting to an empty
 * string or zero.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

/**
 * 类的作用:  ktv分享小卡片
 */
class KTVShareInfo: Serializable {
    var songName = ""
    var singer = ""
    var songPic = ""
    var duringTime = 0  //歌曲时长
    var score = 0
    var songLevel = ""
    var playUrl = ""
    var songId = ""
    var lyricUrl = ""
}
