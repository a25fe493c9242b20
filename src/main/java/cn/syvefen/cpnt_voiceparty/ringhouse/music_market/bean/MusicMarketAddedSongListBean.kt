/*
 * Serializable page of added songs, holding one current song, a nullable waiting list, pick
 * details and whether more pages follow.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean

import java.io.Serializable

class MusicMarketAddedSongListBean : Serializable {
    var pageIndex: Int = 0
    var singingSongInfoDTO: MusicMarketPlaySongInfoBean? = null
    var waitSingSongInfoDTOList: ArrayList<MusicMarketPlaySongInfoBean>? = null
    var yourPickContent: String? = null
    var hasPickCount: Int = 0
    var hasNext: Boolean? = false
}
