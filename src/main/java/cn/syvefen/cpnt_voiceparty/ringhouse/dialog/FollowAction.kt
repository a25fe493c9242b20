/*
 * Passes a click on to the dialog's follow() and does nothing more.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

private class FollowAction(
    private val dialog: RoomMoreFunctionDialog
) : () -> Unit {
    override fun invoke() {
        dialog.follow()
    }
}
