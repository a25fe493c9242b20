/*
 * Shows load-failure dialogs on the given activity, which supplies both the string resources and
 * the supportFragmentManager. Both dialogs share a title and confirm text, and confirming runs the
 * caller's listener.
 */
package cn.syvefen.android.nawa.api.ui

import androidx.fragment.app.FragmentActivity
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.lib.sensetime.R

class NawaModelLoadHelper(val activity: FragmentActivity) {

    fun showFailureDialog(listener: () -> Unit) {
        RingDialog.build(RingDialog.AttributeConfig().apply {
            dialogType = RingDialogType.P35
            title = activity.getString(R.string.l_cm_loading_fail_title)
            confirmText = activity.getString(R.string.l_cm_load_fail_positive)
            cancelText = activity.getString(R.string.l_cm_load_fail_negative)
            // No cancelListener is set in this variant.
            confirmListener = listener
        }).showDialog(activity.supportFragmentManager)
    }

    /**
     * Differs from showFailureDialog only in its cancel text and its cancelListener, which
     * finishes the activity, so cancelling closes the screen.
     */
    fun showFailure2Dialog(listener: () -> Unit) {
        RingDialog.build(RingDialog.AttributeConfig().apply {
            dialogType = RingDialogType.P35
            title = activity.getString(R.string.l_cm_loading_fail_title)
            confirmText = activity.getString(R.string.l_cm_load_fail_positive)
            cancelText = activity.getString(R.string.l_cm_load_fail_negative2)
            confirmListener = listener
            cancelListener = {
                activity.finish()
            }
        }).showDialog(activity.supportFragmentManager)
    }
}
