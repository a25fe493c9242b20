/*
 * Mutable music state: an added-song list that starts empty, current and server songs, play
 * status, a volume starting at 50 and a playing URL.
 */
package cn.syvefen.cpnt_voiceparty.ui.chatroom

import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel

data class MusicInfo(
    var musicAdded: MutableList<SongInfoModel> = mutableListOf(),
    var currentSong: SongInfoModel? = null,
    var songFromServer: SongInfoModel? = null,
    var currentSongPlayStatus: String? = null,
    var currentVolume: Int = 50,
    var mPlayingMusicUrl: String = ""
)
