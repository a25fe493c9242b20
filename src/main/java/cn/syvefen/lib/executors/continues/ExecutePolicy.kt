/*
 * Data-class ScheduledPolicy that hands its chosen repeat and exception policies to the parent.
 * DEFAULT equals the result of the no-argument constructor.
 */
package cn.syvefen.lib.executors.continues

data class ExecutePolicy(
    private val aRepeatPolicy: RepeatPolicy = DiscardOldPolicy,
    // 当执行的方法抛出异常时的处理
    private val aExpPolicy: ExpPolicy = StopExpPolicy
    ): ScheduledPolicy(
    aRepeatPolicy,aExpPolicy
) {

    companion object {
        // 默认遇到异常停止
        @JvmStatic
        val DEFAULT = ExecutePolicy(DiscardOldPolicy, StopExpPolicy)
    }
}
