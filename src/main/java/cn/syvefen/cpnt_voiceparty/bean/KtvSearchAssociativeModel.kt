/*
 * Paged response of matching song-name strings; pageSize, pageNum and result are non-null, while
 * the other counters are nullable.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

/**
 * Description 歌曲的相关联搜索歌曲字段-PartyHousesInfo
 */
class KtvSearchAssociativeModel : Serializable {
    var pageSize: Int = 0
    var pageNum: Int = 0
    var totalPageNo: Int? = 0
    var totalNum: Int? = 0
    var addSize: Int? = 0
    var result: Boolean = false
    var data: List<String>? = null// 匹配出来的搜索歌曲
}
