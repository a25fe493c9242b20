/*
 * Result of a close request: success flag and failure text.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

/**
 * 谁才是卧底 - 关闭滑速机请求返回值
 */
class CloseSpeedBean : Serializable {
    var result = false
    var failedDesc: String? = null
}
