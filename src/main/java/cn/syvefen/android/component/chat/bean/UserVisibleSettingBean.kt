/*
 * Holds one mutable visibility flag that starts as true until a caller sets it.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

class UserVisibleSettingBean: Serializable {
    /**
     * 是否权限访问
     */
     var isVisible = true
}
