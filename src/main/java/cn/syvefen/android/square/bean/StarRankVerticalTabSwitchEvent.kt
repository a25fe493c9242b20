/*
 * Carries a single nullable verticalCode, which is empty by default.
 */
package cn.syvefen.android.square.bean

// 更换垂直会场切换event
class StarRankVerticalTabSwitchEvent {
    var verticalCode: String? = ""

}
