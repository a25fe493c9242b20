/*
 * Serializable list row in which the type constant marks it as an in-singing title, a song, a
 * waiting title or an empty waiting placeholder. Song rows also carry singer and song info.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean

import java.io.Serializable

class MusicMarketPlaySongInfoBean : Serializable {
    var type = 0
    var singerUserDTO: MusicMarketSingerBean? = null
    var userPickSongInfoDTO: MusicMarketSongInfoBean? = null
    var isPlaying = false
    var yourPickContent: String? = null
    var hasPickCount: String? = null


    companion object {
        const val TYPE_IN_SINGING_TITLE = 0
        const val TYPE_SONG = 1
        const val TYPE_WAIT_SUNG_TITLE = 2
        const val TYPE_WAIT_SUNG_EMPTY = 3
    }

    /**
     * The no-argument form always yields a song row, replacing the field default of 0.
     */
    constructor() {
        type = TYPE_SONG
    }

    constructor(type: Int) {
        this.type = type
        this.yourPickContent = yourPickContent
    }

    /**
     * Sets the type along with pick text and count. Here the count is held as a String.
     */
    constructor(type: Int, yourPickContent: String?, hasPickCount: String?) {
        this.type = type
        this.yourPickContent = yourPickContent
        this.hasPickCount = hasPickCount
    }
}
