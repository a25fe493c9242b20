/*
 * Splits clock-in entries into two nullable lists, done and more.
 */
package cn.syvefen.android.component.bubble.api.bean

import java.io.Serializable

class ClockedInConfig : Serializable {
    var done: List<ClockInBean>? = null
    var more: List<ClockInBean>? = null

}
