package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

/**
 * The talent code starts at 0, which is neither 1 (met) nor 2 (not met).
 */
class AuctionContentModel : Serializable {
    //是否达标 1达标 2未达标
    var talentCode = 0

    //气泡描述
    var talentDesc = ""

    // 气泡样图【动画任务资源- 应用素材模板】
    var talentImage = ""

    // 内容
    var message: String? = ""
}
