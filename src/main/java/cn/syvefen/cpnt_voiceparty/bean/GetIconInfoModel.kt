package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

/**
 * Every int flag defaults to 1, so a missing field reads as entry, icon claimed and bag not hit.
 */
class GetIconInfoModel : Serializable {
    //0:未进入首页点亮页面 1:进入首页点亮页面 2:进入首页点亮页面，且给过
    var firstEntry: Int = 1

    //值为1表示领取了，用于判断是否展示图标，默认为1
    var iconStatus: Int = 1

    //是否点中限时礼包领取资格，是否展示领取入口， 0：是 1：否，默认是1
    var hitLimitGiftBag: Int = 1

    //抽奖礼盒扭蛋机url
    var gashaponGifUrl: String? = null

    /**
     * 是否需要展示扭蛋机礼物
     * */
    fun needShowEggGift(): Boolean {
        // Per the field comment, 1 means the limited gift bag was not hit, yet that is the case
        // that returns true here.
        return hitLimitGiftBag == 1
    }
}
