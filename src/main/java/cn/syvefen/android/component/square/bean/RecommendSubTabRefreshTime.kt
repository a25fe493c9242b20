/*
 * Serializable holder of one mutable Int, a, which defaults to 5.
 */
package cn.syvefen.android.component.square.bean

import java.io.Serializable

class RecommendSubTabRefreshTime : Serializable {
    /**
     * 刷新间隔时间
     */
    var a = 5
}
