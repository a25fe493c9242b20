/*
 * Wraps an optional callback; invoking runs it, or yields null when absent.
 */
package cn.syvefen.cpnt_voiceparty.util

class KtvMatchWarningBlockAction(private val block: (() -> Unit)?) : () -> Unit? {
    override fun invoke(): Unit? {
        return block?.let { it() }
    }
}
