package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

/**
 * 热度福袋
 */
class HotLuckBagModel : Serializable {
    //流量卡id
    var cardId: String? = null
    //流量卡名称
    var cardName: String? = null
    //流量卡图片
    var cardUrl: String? = null
    //热度值支付金额
    var hotScorePayAmount = 0
    //推荐用户数
    var recUserCount: String? = null
    //戒指币支付金额
    var ringPayAmount = 0
    //是否是选中状态
    var selected = false
    //副标题
    var subTitle: String? = null
    //今日戒指币剩余购买次数
    var todayRingBuyRemainTimes = 0
}
