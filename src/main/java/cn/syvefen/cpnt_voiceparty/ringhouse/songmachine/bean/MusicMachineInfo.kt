/*
 * Parcelable, mutable record of the song machine's current song, price and payment texts, free
 * count, volume, state and user info. clearSongInfo and updateSongInfo change the song fields in
 * place rather than creating a new object.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.songmachine.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
class MusicMachineInfo(
    var pickId: String? = null,
    var userId: String? = null,
    var songId: String? = null,
    var songName: String? = null,
    var singerName: String? = null,
    var coverImageUrl: String? = null,

    var jumpUrl: String? = null,
    var resourceUrl: String? = null,


    var price: String? = null,
    var audioFile: String? = null,
    var payConfirmDesc: String? = null,
    var payRemindDesc: String? = null,
    var remainingFreeCount: Int? = null,
    var choseSize: Int? = null,
    var currentVolume: Int = 30,
    var state: Int = 3,
    var userInfo: MusicMachineUserInfo? = null,  //用户信息
    var topInfo: MusicMachineUserInfo? = null,
    var collected: Boolean = false,
) : Parcelable {


    /**
     * Song identity fields become empty strings rather than null. State, volume, price, collected
     * and topInfo keep their values.
     */
    fun clearSongInfo() {
        pickId = ""
        songId = ""
        songName = ""
        singerName = ""
        coverImageUrl = ""
        audioFile = ""
        userId = ""
        userInfo = null
    }

    /**
     * userInfo defaults to the current value, so callers that omit it keep the existing user,
     * while state is always overwritten.
     */
    fun updateSongInfo(
        pickId: String?,
        songId: String?,
        songName: String?,
        singerName: String?,
        coverImageUrl: String?,
        audioFile: String?,
        userId: String?,
        state: Int,
        userInfo: MusicMachineUserInfo? = this.userInfo
    ) {
        this.pickId = pickId;
        this.songId = songId;
        this.songName = songName;
        this.singerName = singerName;
        this.coverImageUrl = coverImageUrl;
        this.audioFile = audioFile;
        this.userId = userId;
        this.state = state
        this.userInfo = userInfo
    }
}
