/*
 * Paged list of KtvSongModel entries with a page cursor and banners; data is a MutableList, so
 * callers can add or remove songs in place.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

/**
 * Description 歌曲的相关联搜索歌曲字段-PartyHousesInfo
 */
class KtvSimpleSongModel : Serializable {
    var pageSize: Int = 0
    var pageNum: Int = 0
    var totalPageNo: Int? = 0
    var totalNum: Int? = 0
    var addSize: Int? = 0
    var data: MutableList<KtvSongModel>? = null// 匹配出来的搜索歌曲
    var pageCursor: String? = null//游标
    var bannerList: List<KtvSongListBannerBean>? = null//Banner
}
