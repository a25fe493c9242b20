/*
 * Holds one page of song entries along with its paging state: hasNext, pageIndex and cursor.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean

import java.io.Serializable
import java.util.ArrayList

class MusicMarketSongListBean : Serializable {
    var hasNext: Boolean? = false
    var pageIndex: Int = 0
    var cursor: String? = null
    var singerInfoDTOList: ArrayList<MusicMarketSongInfoBean>? = null

}
