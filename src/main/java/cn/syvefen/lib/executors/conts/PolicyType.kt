/*
 * Four policy constants named after the standard thread-pool rejection handlers.
 */
package cn.syvefen.lib.executors.conts

import javax.annotation.concurrent.Immutable

@Immutable
enum class PolicyType {
    ABORT,
    DISCARD,
    DISCARD_OLDEST,
    CALLER_RUNS,
}
