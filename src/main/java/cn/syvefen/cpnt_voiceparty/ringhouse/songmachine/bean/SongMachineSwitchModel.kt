package cn.syvefen.cpnt_voiceparty.ringhouse.songmachine.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 点歌开关
 */
@Parcelize
class SongMachineSwitchModel(
    /**
     * result is nullable, so null must be handled apart from false; failedMsg goes with a failed
     * result.
     */
    var result: Boolean? = null,
    var failedMsg: String? = null,
    var activityInfo: MusicMachineActivityInfo? = null
) : Parcelable {
}
