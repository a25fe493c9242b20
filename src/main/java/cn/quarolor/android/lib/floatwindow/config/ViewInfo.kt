package cn.quarolor.android.lib.floatwindow.config

/**
 * Last laid-out bounds of a float view in its container (FloatWindow.updateViewInfo).
 */
class ViewInfo {
    var left: Int = 0
    var top: Int = 0
    var right: Int = 0
    var bottom: Int = 0
}
