/*
 * Event-reporting hook whose default onEvent does nothing, so subclasses override it.
 */
package cn.quarolor.android.lib.download.util

/**
 * 简易 事件汇报
 */
abstract class AnalyticEventor {
    open fun onEvent(evenType: String, eventId: String, vararg data: String) {}
}
