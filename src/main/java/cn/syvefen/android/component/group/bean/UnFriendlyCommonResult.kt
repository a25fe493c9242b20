/*
 * Serializable result holding a code, a success flag and an optional description.
 */
package cn.syvefen.android.component.group.bean

import java.io.Serializable

/**
 * 非好友通用结果 Bean
 */
class UnFriendlyCommonResult : Serializable {
    var code = 0
    var success = false
    var desc: String? = null
}
