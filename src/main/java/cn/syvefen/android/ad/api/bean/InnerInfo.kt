package cn.syvefen.android.ad.api.bean

import java.io.Serializable
import java.util.ArrayList

/**
 * Fields are read-only vals with fixed defaults, so values can only arrive through
 * reflection-based deserialization, not through setters.
 */
class InnerInfo : Serializable {
    /**
     * 1.玩 2.直播 3.动态 4.话题 5.Rec
     */
    val playType = 0

    /**
     * 用于Deeplink跳转Url
     */
    var actionUrl: String? = null

    /**
     * Rec模块:用户的头像List Rec模块的类型使用title和content字段,按钮使用的接口
     */
    val userIcons: MutableList<String>? = ArrayList()
    /**
     * Left null by default, unlike userIcons which starts as an empty list.
     */
    val recContent: String? = null

    /**
     * 动态地址显示按钮使用的接口
     */
    val postId: String? = null

    /**
     * 话题类型的标题、图片、视频、按钮使用的接口
     */
    val groupIcons: PlayIcons? = null
    val groupText: String? = null // 话题名称类别
    val groupUrl: String? = null // 图片 || 视频地址
    /**
     * Nullable so a missing online count stays distinct from zero.
     */
    val onlineNum: Int? = null

    /**
     * 聊天室实时信息
     */
    val dialogUserName: String? = null // 用户名称
    val dialogMainTitle: String? = null // 主标题
    val dialogImageUrl: String? = null // 图片
    val dialogVideoUrl: String? = null // 视频
    val dialogButtonText: String? = null // 按钮
    val playButtonText: String? = null // 按钮

    /**
     * 0默认 1常亮 2不常亮
     */
    val enableDialog = 0
}
