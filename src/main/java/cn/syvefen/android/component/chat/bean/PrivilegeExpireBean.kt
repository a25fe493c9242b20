/*
 * Mutable Serializable notice; a freshly built instance is hidden, with null title and content.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

class PrivilegeExpireBean : Serializable {
    /**
     * 是否展示
     */
    var show = false

    /**
     * 标题
     */
    var title: String? = null

    /**
     * 内容
     */
    var content: String? = null
}
