/*
 * Singleton ScheduledPolicy that keeps the defaults, DiscardOldPolicy and StopExpPolicy.
 */
package cn.syvefen.lib.executors.continues

object DelayPolicy : ScheduledPolicy() {
    override fun toString(): String {
        return "DelayPolicy"
    }
}
