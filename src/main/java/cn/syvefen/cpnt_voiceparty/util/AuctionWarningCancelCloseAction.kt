/*
 * Wraps an optional cancel-close callback; invoking runs it, or yields null when absent.
 */
package cn.syvefen.cpnt_voiceparty.util

class AuctionWarningCancelCloseAction(private val cancelCloseBlock: (() -> Unit)?) : () -> Unit? {
    override fun invoke(): Unit? {
        return cancelCloseBlock?.let { it() }
    }
}
