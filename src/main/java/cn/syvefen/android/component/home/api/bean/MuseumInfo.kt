package cn.syvefen.android.component.home.api.bean

import java.io.Serializable

/**
 * 星球博物馆信息
 */
data class MuseumInfo(
    /**
     * 博物馆 icon
     */
    var iconUrl: String?,
    /**
     * 建筑等级
     */
    var level: Int = 0,
    /**
     * 跳转链接
     */
    var jumpUrl: String?
) : Serializable {
    /**
     * 建筑动画地址
     */
    var animUrl:String? = null
    /**
     * 气泡背景色
     */
    var color: String? = null
    /**
     * 气泡左边 icon
     */
    var barUrl: String? = null
    /**
     * 气泡右边 icon
     */
    var arrowUrl: String? = null
    /**
     * 是否开启推广省心折扣flag
     */
    var promoteFlag: Boolean = false
    /**
     * 距离上次更新过了多久
     */
    var promoteUpdateTime: Int = 0
    /**
     * 近期编辑
     */
    var recentEditFlag: Boolean = false
}
