/*
 * Serializable holder pairing two nullable lists of MusicPitch values, pitches and showPitches.
 */
package cn.syvefen.cpnt_voiceparty.widget.ktvPitch

import cn.syvefen.cpnt_voiceparty.widget.lrc.bean.MusicPitch
import java.io.Serializable

class MusicPitchStorageBean : Serializable {
    var pitches: ArrayList<MusicPitch>? = null
    var showPitches: ArrayList<MusicPitch>? = null
}
