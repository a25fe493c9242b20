/*
 * Abstract DialogFragment whose dialog is a full-width FullBottomSheetDialog built from the
 * fragment's context. Once started, dismissing that dialog also removes the fragment while it is
 * still added.
 */
package cn.syvefen.android.component.goodgift.view

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * 底部栏，宽度充满屏幕
 */
abstract class FullBottomSheetFragment : DialogFragment() {

    private var bottomDrawerDialog: FullBottomSheetDialog? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = context?.let { FullBottomSheetDialog(it) }
        // The !! throws if the fragment has no context yet.
        bottomDrawerDialog = dialog!!
        return dialog
    }

    override fun onStart() {
        super.onStart()
        dialog!!.setOnDismissListener {
            // The isAdded check skips fragments already removed, and the state-loss variant lets
            // dismissal happen even after state is saved.
            if (isAdded) {
                dismissAllowingStateLoss()
            }
        }
    }
}
