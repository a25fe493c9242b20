/*
 * Value record for one run: pool, id, optional name, two flags.
 */
package cn.syvefen.lib.executors.entitiy

data class RunInfo(
        val poolName: String,
        val runId: Int,
        val runName: String?,
        val isRx: Boolean,
        val hasExp: Boolean)
