/*
 * Passes a click on to the dialog's leaveRoom() and does nothing more.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

private class LeaveRoomAction(
    private val dialog: RoomMoreFunctionDialog
) : () -> Unit {
    override fun invoke() {
        dialog.leaveRoom()
    }
}
