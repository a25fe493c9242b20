/*
 * Serializable holder for one bubble's texts, skin and combo count, plus client-side flags for
 * pick-up and expiry.
 */
package cn.syvefen.android.component.home.api.bean

import java.io.Serializable

class BubbleBean : Serializable {

    /**  泡泡文案描述*/
    var desc: String? = null

    /*泡泡文案描述*/
    var moodTip: String? = null

    /*状态描述*/
    var stateTip: String? = null

    /*心情*/
    var mood: String? = null

    /*皮肤地址*/
    var skinUrl: String? = null

    /*心音描述*/
    var bubblingType: String? = null

    /* 连击次数*/
    var consecutiveTimes = 0

    var hasPicked = false //是否在领取中

    var hasExp = false //是否已经过期

    var createStr: String? = null // 前端用 当前刷新的时间

    /**
     * Null for 0 or 1 hits; 3 gives x3.
     */
    val consecutiveTimesStr: String?
        get() = if (consecutiveTimes <= 1) null else "x${consecutiveTimes}"
}
