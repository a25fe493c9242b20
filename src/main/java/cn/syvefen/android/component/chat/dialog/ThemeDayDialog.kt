/*
 * Shows a full-screen theme dialog with two buttons. One button only closes the dialog. The other
 * closes it and then runs the callback given to newInstance. The callback is held in a field
 * rather than in the arguments bundle, which stays empty.
 */
package cn.syvefen.android.component.chat.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.common.base.BaseDialogFragment

import kotlin.jvm.JvmStatic

class ThemeDayDialog : BaseDialogFragment() {
    companion object {
        @JvmStatic
        fun newInstance(callback: () -> Unit): ThemeDayDialog {
            val args = Bundle()
            val fragment = ThemeDayDialog()
            fragment.arguments = args
            fragment.callback = callback
            return fragment
        }
    }
    override fun getLayoutId() = R.layout.c_ct_dialog_theme

    var callback: (() -> Unit)? = null

    override fun initViews(view: View?) {
        view?.let {
            it.findViewById<TextView>(R.id.c_ct_theme_dialog_no_close)?.setOnClickListener {
                // This button closes the dialog without running the callback.
                dismissAllowingStateLoss()
            }
        }
        view?.let {
            it.findViewById<TextView>(R.id.c_ct_theme_dialog_close)?.setOnClickListener {
                dismissAllowingStateLoss()
                // The callback runs after the dismissal has been requested, and only from this
                // button.
                callback?.invoke()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        getDialog()?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
