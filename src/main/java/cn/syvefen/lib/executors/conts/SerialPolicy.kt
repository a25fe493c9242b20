package cn.syvefen.lib.executors.conts

import javax.annotation.concurrent.Immutable

/**
 * 串行规则：
 * ONLY: 只有当前没有任务的情况，才会有接下来的任务，否则当前任务继续在队列中等待
 * SEQUENCE: 让所有的任务，按顺序依次执行
 */

@Immutable
enum class SerialPolicy {
    /**
     * Only one task runs at a time. A new task waits while another is running.
     */
    ONLY,
    SEQUENCE,
}
