/*
 * Shows a centred dialog that displays two texts, soup content and soup base, with a confirm
 * button. createFragment passes both texts through the arguments bundle, and initView copies them
 * into fields that onViewCreated puts into the views. callback is a plain property set by the
 * caller and not stored in the bundle. Confirm runs callback first and then dismisses. show
 * commits its own transaction and runs it at once.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.soup

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.cpnt_voiceparty.R

class TurtleSoupFinishDialog : BaseKotlinDialogFragment() {

    private var soupContent: String = ""
    private var soupBase: String = ""
    /**
     * Optional: when null, confirm only dismisses the dialog.
     */
    var callback: (() -> Unit)? = null

    companion object {
        private const val PARAM_SOUP_CONTENT = "soupContent"
        private const val PARAM_SOUP_BASE = "soupBase"

        fun createFragment(soupContent: String, soupBase: String): TurtleSoupFinishDialog {
            val args = Bundle()
            args.putString(PARAM_SOUP_CONTENT, soupContent)
            args.putString(PARAM_SOUP_BASE, soupBase)
            val fragment = TurtleSoupFinishDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.c_vp_turtle_soup_finish_dialog
    }

    override fun initView() {
        super.initView()
        // A missing bundle or key leaves the field as an empty string.
        soupContent = arguments?.getString(PARAM_SOUP_CONTENT)?: ""
        soupBase = arguments?.getString(PARAM_SOUP_BASE) ?: ""
    }

    override fun windowMode(): Int {
        return 4
    }

    override fun gravity(): Int {
        return Gravity.CENTER
    }

    override fun dimAmount(): Float {
        return 0f
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.tv_soup_content).text = soupContent
        requireView().findViewById<TextView>(R.id.tv_soup_base).text = soupBase
        requireView().findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // The callback runs before dismiss, while the dialog is still attached.
            callback?.invoke()
            dismiss()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        val transaction: FragmentTransaction = manager.beginTransaction()
        transaction.add(this, tag)
        transaction.commitAllowingStateLoss()
        // Running pending transactions at once attaches the dialog before show returns;
        // commitAllowingStateLoss lets this happen even after state has been saved.
        manager.executePendingTransactions()
    }

}
