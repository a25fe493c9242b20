/*
 * Data-class ExpPolicy case holding a millisecond delay, which is -1 by default.
 */
package cn.syvefen.lib.executors.continues

data class GoExpPolicy(val nextDelayTimeMillis: Long = -1L):ExpPolicy()
