/*
 * One lyric entry with header tags, title, artist, file extension and its timed lines;
 * getStartTime gives the first line's start, or 0 when there are no lines.
 */
package cn.syvefen.cpnt_voiceparty.widget.lrc.bean

import java.io.Serializable

class LyricInfo : Serializable {

    /**
     * 标头信息
     */
    var lyricTags: MutableMap<String, Any> = hashMapOf()
    var title: String? = ""
    var artist: String? = ""


    /**
     * 歌词列表
     */
    var lyricLineInfo: MutableList<LyricLineInfo>? = null

    var lyricFileExt: String? = null

    fun getStartTime() = lyricLineInfo?.takeIf { it.isNotEmpty() }?.get(0)?.startTime ?: 0L
}
