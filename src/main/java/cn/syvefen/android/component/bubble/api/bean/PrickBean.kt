/*
 * Describes whether a popup should show, with its title, text and image, each optional except the
 * flag.
 */
package cn.syvefen.android.component.bubble.api.bean

import java.io.Serializable

class PrickBean : Serializable {
    // 是否显示悬浮弹框
    var showPopup = false

    // 悬浮弹框中标题
    var popupTitle: String? = null

    // 悬浮弹框中的文案
    var popupContent: String? = null

    // 悬浮弹框中的图片
    var popupImg: String? = null
}
