/*
 * Supplies a fresh LightExecutor.ImmediateExecutor on every invoke, with no settings of its own.
 */
package cn.syvefen.lib.executors

/**
 * create immediate
 */
internal object ImmediateExecutorInitializer : () -> LightExecutor.ImmediateExecutor {
    override fun invoke(): LightExecutor.ImmediateExecutor {
        return LightExecutor.ImmediateExecutor()
    }
}
