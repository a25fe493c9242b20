package cn.syvefen.android.component.bell.bean

import java.io.Serializable

/**
 * 拍卖卡片状态
 */
class AuctionCardState : Serializable {
    // 拍卖卡片Id
    var id: String? = ""

    // 拍卖卡片状态
    var status: String? = ""

    // 跳转路由
    var jumpUrl: String? = ""

    // 状态为 2 或 3 时视为已处理
    val isHandled: Boolean
        get() = ("2" == status || "3" == status)
}
