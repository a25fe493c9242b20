package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

/**
 * K歌音频数据实体类
 */
class KtvAudioRecordBean : Serializable {

    /**
     * id : 直聊用户id
     * audioUrl : 音频文件地址
     * imageUrl : 音频封面地址
     * audioDuration : 录音时长
     * createTime : 创建时间
     * songStartTime : 开始唱歌时间
     * songEndTime : 唱歌结束时间
     * singScore : 唱歌得分 -1为未评分
     * songId : 唱歌歌曲Id
     * songName : 唱歌歌曲名
     * singerName : 歌手名称
     * singLevel : 歌曲难度
     * lyricFileUrl : 歌词文件地址
     * isPlay : 是否正在播放（本地变量）
     */


    var isPlay = false

    /**
     * Every field is nullable even though it has a default, because parsed JSON may set null.
     * Callers must handle null as well as the empty default.
     */
    var audioUrl: String? = ""
    var imageUrl: String? = ""
    var audioDuration: Long? = 0L
    var createTime: Long? = 0L
    var songStartTime: Long? =0L
    var songEndTime: Long? = 0L
    /**
     * A score of -1 means the song has not been scored, so 0 is a real score.
     */
    var singScore: Long? = -1L
    var songId: String? = ""
    var songName: String? = ""
    var singerName: String? = ""
    var singLevel: String? = ""
    var id: String? = ""
    var lyricFileUrl: String? = ""
    var roomId: String? = ""
    var signature: String? = ""
    var postId:String? = ""
}
