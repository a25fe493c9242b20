/*
 * Shared () -> Unit callback whose invocation does nothing.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.plugin

internal object PayToppingSongNoopAction: (()->Unit) {
    override fun invoke() {
        // do nothing
    }
}
