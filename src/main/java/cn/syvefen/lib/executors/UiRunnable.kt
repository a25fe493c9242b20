/*
 * Adapts a Kotlin lambda to Runnable, calling it once per run.
 */
package cn.syvefen.lib.executors

internal class UiRunnable(private val body: () -> Unit) : Runnable {
    override fun run() {
        body()
    }

}
