/*
 * Singleton ExpPolicy case that ScheduledPolicy and ExecutePolicy.DEFAULT use as their default.
 */
package cn.syvefen.lib.executors.continues

object StopExpPolicy : ExpPolicy() {
    override fun toString(): String {
        return "StopExpPolicy"
    }
}
