/*
 * Serializable event carrying a type code plus a song id and a collect flag; the type defaults to
 * TYPE_PLAY_UPDATE.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.songmachine.bean

import java.io.Serializable

class SongMachineEventBus(
    var type: Int = TYPE_PLAY_UPDATE,
    var songId: String? = null,
    var hasCollect: Boolean = false
) : Serializable {

    companion object {
        //点击收藏，带上收藏状态
        const val TYPE_COLLECT = 0

        //播放状态，歌曲id
        const val TYPE_PLAY_UPDATE = 1
    }
}
