/*
 * Holds one share option's label, icon and type; onShareClick runs its lambda.
 */
package cn.syvefen.android.component.startup.screenshot

class ShareMethodBlock(
    val content: CharSequence,
    val iconRes: Int,
    val type: Int,
    var ext: HashMap<String, Any>? = null,
    val share: () -> Unit
) {
    fun onShareClick() {
        share.invoke()
    }
}
