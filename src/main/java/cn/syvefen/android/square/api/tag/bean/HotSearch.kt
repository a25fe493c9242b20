package cn.syvefen.android.square.api.tag.bean

/**
 * 热门搜索数据实体类
 */
data class HotSearch(var hotSearchList: List<TagV2>)
