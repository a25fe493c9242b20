/*
 * Base for event receivers; its default onEvent ignores every event until a subclass overrides it.
 */
package cn.syvefen.lib.listener

abstract class ExecutorEventorImp {
    /**
     * 提供外部监听
     */
    open fun onEvent(evenType: String, eventId: String, vararg data: String){

    }
}
