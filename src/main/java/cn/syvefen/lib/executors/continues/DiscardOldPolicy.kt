/*
 * Singleton RepeatPolicy case that ScheduledPolicy and ExecutePolicy use as their default.
 */
package cn.syvefen.lib.executors.continues

object DiscardOldPolicy : RepeatPolicy() {
    override fun toString(): String {
        return "DiscardOldPolicy"
    }
}
