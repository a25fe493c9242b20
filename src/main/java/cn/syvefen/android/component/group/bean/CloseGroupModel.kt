package cn.syvefen.android.component.group.bean

import java.io.Serializable

/**
 * description:群聊开关模型
 */
class CloseGroupModel : Serializable {

    var show = false//是否开启群聊,true为开启
    var msg: String? = null//群聊关闭内容
    var onFlag = 0 //开启群聊则把用户限制去掉(onFlag = 1需要去去掉)
    /**
     * Compare this against the NORMAL, HAIWAI and ZHONG_BAO_CITY codes 0, 1 and 2. Those are
     * mutable vars, so the comparison relies on them staying unchanged.
     */
    var userLimitType = NORMAL //用户限制类型 0表示无 1海外 2中暴城市
    var friendly = false //进群是否要点友好社区

    companion object {
        @JvmStatic
        var NORMAL = 0
        @JvmStatic
        var HAIWAI = 1
        @JvmStatic
        var ZHONG_BAO_CITY = 2
    }
}
