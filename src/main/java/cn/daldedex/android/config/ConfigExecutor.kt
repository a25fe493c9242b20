/*
 * Lets the host run background config reads in place of SConfiger's Rx default.
 */
package cn.daldedex.android.config

interface ConfigExecutor {
    fun executeIO(runnable: Runnable)
}
