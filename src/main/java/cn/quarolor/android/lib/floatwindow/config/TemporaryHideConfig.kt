/*
 * Holds a flag and a page alias for temporarily hiding the float window.
 */
package cn.quarolor.android.lib.floatwindow.config

/**
 * 悬浮窗暂时隐藏的配置类
 */
class TemporaryHideConfig {

    var otherShowCondition = false // 开启新页面切换
    var pageAlias: String? = ""
}
