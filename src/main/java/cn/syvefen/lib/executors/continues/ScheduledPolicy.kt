/*
 * Sealed base pairing a repeat policy with an exception policy, each with its own default.
 */
package cn.syvefen.lib.executors.continues

sealed class ScheduledPolicy(
    val repeatPolicy: RepeatPolicy = DiscardOldPolicy,
    val expPolicy: ExpPolicy = StopExpPolicy
)
