/*
 * Shows a bottom sheet for ending a Ringmate relationship, and its release button closes the sheet
 * and opens a second confirmation dialog. The callback set through setCallback runs only when the
 * user taps confirm in that second dialog. Cancelling either dialog runs nothing. setCallback
 * returns this, so a caller can chain it before show().
 */
package cn.syvefen.android.component.home.dialog

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import cn.quarolor.lib_dialog.R
import cn.quarolor.lib_dialog.RingDialogConfig
import cn.quarolor.lib_dialog.RingDialogFragment
import cn.syvefen.android.lib.common.fragment.BaseBottomSheetDialogFragment
import cn.syvefen.lib.utils.ext.singleClick

class RingmateBottomDialog(val fm: FragmentManager) : BaseBottomSheetDialogFragment() {
    /**
     * Stays null until setCallback is called; confirming then only dismisses the confirmation
     * dialog.
     */
    private var callback: (() -> Unit)? = null
    private fun showConfirmDialog() {

        val config = RingDialogConfig()
        // Created before the config is filled so that the button lambdas below can dismiss it.
        val fragment = RingDialogFragment.newInstance(config)
        config.run {
            title("确定解除Ringmate关系吗？")
            verticalMargin(24, 0)
            button(true, "再想想", R.style.No_Button_1) {
                fragment.dismiss()
            }
            verticalMargin(24, 24)
            button(true, "确定", R.style.Yes_Button_1) {
                callback?.invoke()
                fragment.dismiss()
            }
        }
        fragment.show(fm, "")
    }

    fun setCallback(callback: () -> Unit): RingmateBottomDialog {
        this.callback = callback
        return this
    }

    fun show() {
        show(fm, "")
    }

    override fun getLayoutId(): Int {
        return cn.syvefen.android.component.home.R.layout.c_usr_dialog_ringmate_cancel
    }

    override fun initViews(rootView: View) {
        // The confirmation dialog is shown on fm rather than as a child of this sheet, so it stays
        // up after dismiss() closes the sheet.
        rootView.findViewById<TextView>(cn.syvefen.android.component.home.R.id.release_relation_tv).singleClick(500) {
            showConfirmDialog()
            dismiss()
        }
        rootView.findViewById<TextView>(cn.syvefen.android.component.home.R.id.cancel_tv).singleClick(500) {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
