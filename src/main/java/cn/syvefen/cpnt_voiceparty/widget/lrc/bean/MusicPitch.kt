package cn.syvefen.cpnt_voiceparty.widget.lrc.bean

import java.io.Serializable

/**
 * One note of a KTV song's pitch line: it starts at [beginTime] (ms into the song), lasts
 * [duration] ms, at [pitch] (semitones).
 *
 * The KRC reader builds it from a tone's begin and end attributes, the pitch view from a start time
 * and a length: the second value is the note's length in both.
 */
class MusicPitch(startTime: Long, endTime: Long, pitch: Float) : Serializable {

    @JvmField
    var beginTime: Long = startTime

    @JvmField
    var duration: Long = endTime

    var pitch: Float = pitch

    fun getDuration(): Long = duration

    fun setDuration(duration: Long) {
        this.duration = duration
    }
}
