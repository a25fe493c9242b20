/*
 * When the cloak is on, calls toggleInVisibilityCloak(0) directly. When it is off, a confirm
 * dialog must come first.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

private class InvisibilityCloakAction(
    private val isInvisibilityCloak: Boolean,
    private val dialog: RoomMoreFunctionDialog
) : () -> Unit {
    override fun invoke() {
        if (isInvisibilityCloak) {
            dialog.toggleInVisibilityCloak(0)
        } else {
            dialog.showInvisibilityCloakConfirmDialog()
        }
    }
}
