/*
 * Holds two nullable references, one MusicMachineActivityInfo and one MusicMachineInfo, both
 * starting as null.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.songmachine.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class MusicMachinePlayInfo() : Parcelable {
    var activityInfo: MusicMachineActivityInfo? = null
    var playInfo: MusicMachineInfo? = null
}
