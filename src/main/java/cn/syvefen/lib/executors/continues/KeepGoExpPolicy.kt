/*
 * Singleton ExpPolicy case that RatePolicy pairs with DiscardOldPolicy.
 */
package cn.syvefen.lib.executors.continues

object KeepGoExpPolicy: ExpPolicy() {
    override fun toString(): String {
        return "FixedRateExpPolicy"
    }
}
