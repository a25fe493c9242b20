/*
 * Serializable holder of nullable icon, title and URL text and colour strings; canClick starts
 * false.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

class GameReachStrategyTextBean : Serializable {
    var icon: String? = null
    var title: String? = null
    var canClick = false
    var urlText: String? = null
    var urlColor: String? = null
}
