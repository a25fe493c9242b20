package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

/**
 * @description 歌曲详情
 */
class KtvSongDetailModel : Serializable {

    /**
     * krc歌词
     */
    var flyrics: String? = ""
}
