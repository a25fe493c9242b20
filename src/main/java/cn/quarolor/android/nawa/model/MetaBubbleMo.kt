package cn.quarolor.android.nawa.model

import java.io.Serializable

/**
 * 1.期限.高峰期间所有的泡泡都下线 除了官方的泡泡，官方泡泡只在特定的时间段内出现 11-13点分钟 或者 18-21点分钟
 * 2.上一次高峰在周几 1-7 天存储 默认值为0
 * 3.高峰期间泡泡累加数量 默认值为0
 * 4.泡泡状态：0未填入地理信息，泡泡上线失败 1待创建泡泡 2等待泡泡上线 3审核中 4审核未通过 5处于上线 6已下线 7已失效
 * 5.分钟分两种 short long
 */
data class MetaBubbleMo(
        var effectiveFlag: Boolean = false, //活动期间 过时间自动置为false
        var content: String = "", //泡泡文案
        var publishTime: Long = 0, //发布时间 服务器时间
        var actionStatus: MetaBubbleStatusMo? = null //泡泡状态
) : Serializable {
    /**
     * Null until the bubble has a post, so null means nothing is shown.
     */
    var postId: Long? = null //泡泡postId 有值的时候显示

    /**
     * Free for display use; no code here sets or reads it.
     */
    var showState = 0  //泡泡显示状态,预留给ui显示系统属性使用

    var geoPosition: GeoPositionInfo? = null //城市信息

}
