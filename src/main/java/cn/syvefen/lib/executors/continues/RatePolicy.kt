/*
 * Singleton ScheduledPolicy fixed to DiscardOldPolicy and KeepGoExpPolicy.
 */
package cn.syvefen.lib.executors.continues

object RatePolicy : ScheduledPolicy(
    DiscardOldPolicy, KeepGoExpPolicy
)
