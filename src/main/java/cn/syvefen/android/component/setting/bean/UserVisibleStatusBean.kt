/*
 * Serializable holder for a single visibility flag, which is false until set.
 */
package cn.syvefen.android.component.setting.bean

import java.io.Serializable

/**
 * @Des: 用户闪现
 **/
class UserVisibleStatusBean : Serializable {
    var isVisible = false
}
