package cn.quarolor.android.lib.floatwindow.config

import java.io.Serializable

/**
 * 浮窗的一些配置信息：
 * 1、浮动窗口是否需要贴边
 * 2、浮动窗口的起始位置
 */
class FloatConfig : Serializable {

    var needReboundToEdge = false/* 是否需要靠边 */

    // 元素页面起始位置
    var startX = 0
    var startY = 0

    var blacklist: List<String>? = null // 黑名单列表
    /**
     * When false, the container keeps no operation callback and never computes the delete state
     * for this view.
     */
    var allowDragToDismiss = true // 如果不允许，则不执行onDragToDismiss回调
}
