/*
 * Holds the current user's karaoke state in a room: the current and next song with their singer
 * ids, the chorus list and switch, backgrounds and audio settings. resetCurSongState puts the
 * current song's fields back to their starting values, and resetNextSongState does the same for
 * the queued song. Neither reset touches volumes, effects, backgrounds or decoration.
 */
package cn.syvefen.cpnt_voiceparty.bean

import android.text.TextUtils
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.cpnt_voiceparty.ringhouse.ktv.bean.KtvUserDressUpInfoBean
import java.io.Serializable

class MyKtvSongInfo : Serializable {
    var addedSongSize: Int = 0

    var centerBackgroundUrl: String? = null
    var chorusButtonUiSwitch: Boolean? = null
    var chorusSwitchState: Boolean? = null
    var chorusUserList: List<RoomUser>? = null
    var curSong: KtvSongModel? = null
    var curSingerUid: String? = ""
    var ktvBackgroundUrl: String? = null

    var ktvStageDecoration: KtvUserDressUpInfoBean? = null

    var matchHighestSponsor: SimpleUserInfo? = null
    var matchId: String? = null

    var nextSongModel: KtvSongModel? = null
    var nextSingerUid: String? = ""
    var playing: Boolean = false
    var playLocalUrl: String? = null

    /**
     * Starts at 2, the same value resetCurSongState restores.
     */
    var role: Int = 2
    var curMicVolume: Int = 100
    var curBGMVolume: Int = 50
    var inEarMonitoring: Boolean = true
    var isAccompaniment: Boolean = true
    var effectId: Int = 1

    /**
     * Scans the chorus list and compares the id with each member's userId. A null or empty id, or
     * a null list, returns false.
     */
    fun inChorusUserList(userId: String?): Boolean {
        val list = chorusUserList
        if (!TextUtils.isEmpty(userId) && list != null) {
            for (roomUser in list) {
                if (userId == roomUser.userId) {
                    return true
                }
            }
        }
        return false
    }

    fun resetCurSongState() {
        curSong = null
        playLocalUrl = null
        curSingerUid = ""
        playing = false
        addedSongSize = 0
        role = 2
        chorusSwitchState = null
        chorusUserList = null
    }

    fun resetNextSongState() {
        nextSongModel = null
        nextSingerUid = ""
    }

    // Only an explicit false turns chorus off; null counts as on.
    fun isChorusSwitchOn(): Boolean {
        return chorusSwitchState != false
    }

    /**
     * Delegates to the id overload, so a user whose id is null or empty is never found.
     */
    fun inChorusUserList(roomUser: RoomUser): Boolean {
        return inChorusUserList(roomUser.userId)
    }
}
