/*
 * Serializable entrance settings whose two flags and time list can be set only inside the class,
 * while notice stays writable.
 */
package cn.syvefen.android.lib.common.bean

import java.io.Serializable

class WolfGameEntranceInfo : Serializable {
    var isCommercialize //是否有流量
            = 0
        private set
    var isShow //0 不显示 1显示
            = 0
        private set
    var notice: String? = null
    var timeList //可以展示的日期时间段
            : List<WolfGameTime>? = null
        private set

    /**
     * One time window given as start and end strings, which nothing here parses.
     */
    class WolfGameTime : Serializable {
        var startTime: String? = null
        var endTime: String? = null
    }
}
