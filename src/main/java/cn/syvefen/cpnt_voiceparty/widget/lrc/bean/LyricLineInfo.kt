/*
 * One timed lyric line holding its text, its start and end times, and an optional list of per-word
 * durations.
 */
package cn.syvefen.cpnt_voiceparty.widget.lrc.bean

import java.io.Serializable

class LyricLineInfo : Serializable {

    /**
     * 一行歌词的开始时间
     */
    var startTime: Long = 0L

    /**
     * 一行歌词的结束时间
     */
    var endTime: Long = 0L

    /**
     * 一行歌词
     */
    var lineLyrics: String = ""

    /**
     * 每个字时间
     */
    var wordDurations: MutableList<Long>? = null

}
