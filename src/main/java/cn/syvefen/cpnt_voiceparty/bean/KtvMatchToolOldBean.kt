package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

/**
 * 类的作用:  老的派对号外
 */
class KtvMatchToolOldBean : Serializable {
    /**
     * 号外标题
     */
    var matchTitle: String? = null

    /**
     * 号外介绍
     */
    var matchIntroduce: String? = null

    /**
     * 会长 等级 以此类推
     */
    var sort = 1
}
