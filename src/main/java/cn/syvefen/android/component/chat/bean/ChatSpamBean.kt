package cn.syvefen.android.component.chat.bean

import java.io.Serializable

/**
 * 谁才是卧底 - 滑速机卧底推广气泡
 */
class ChatSpamBean : Serializable {
    /**
     * Bubble text, read together with success, which alone decides whether the bubble is shown.
     */
    var msg: String? = null //推广文案
    var success // true：展示卧底推广气泡、false 隐藏
            = false
}
