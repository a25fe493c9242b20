package cn.syvefen.cpnt_voiceparty.widget.ktvPitch

import cn.syvefen.cpnt_voiceparty.widget.lrc.KrcFileReader
import cn.syvefen.cpnt_voiceparty.widget.lrc.bean.MusicPitch
import java.io.File

/**
 * Loads the pitch line of a KTV song from its pitch file (the tone list of the KRC format).
 */
class LrcLoadUtils {

    /**
     * Null when the file is missing or cannot be read. [MusicPitchStorageBean.pitches] is the note
     * list used for scoring; [MusicPitchStorageBean.showPitches] the one drawn, a copy of it, so
     * the pitch view can merge and trim its notes without touching the scoring list.
     */
    fun parseMusicPitchFile(file: File?): MusicPitchStorageBean? {
        val pitches = KrcFileReader().parsePitchLists(file) ?: return null
        return MusicPitchStorageBean().apply {
            this.pitches = ArrayList(pitches)
            this.showPitches = pitches.mapTo(ArrayList()) { MusicPitch(it.beginTime, it.duration, it.pitch) }
        }
    }
}
