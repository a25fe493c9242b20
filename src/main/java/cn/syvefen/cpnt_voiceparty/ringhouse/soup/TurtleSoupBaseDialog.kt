/*
 * Shows a bottom-anchored dialog with a title and one block of text, the soup base. createFragment
 * puts the text in the arguments bundle, and initView copies it into soupBase, which stays empty
 * until then. onViewCreated sets the title from a string resource, puts soupBase in its text view
 * and wires the close icon to dismiss. show adds the fragment through its own transaction so it
 * appears at once, even after the host has saved state.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.soup

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.client.component.middle.platform.utils.Dp2pxUtils
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.lib.basic.utils.ScreenUtils

/**
 * 汤底
 */
class TurtleSoupBaseDialog : BaseKotlinDialogFragment() {

    /**
     * Holds the text read in initView; an empty string means no text was passed.
     */
    private var soupBase: String = ""

    companion object {
        private const val PARAM_SOUP_BASE = "soupBase"

        fun createFragment(soupBase: String): TurtleSoupBaseDialog {
            val args = Bundle()
            args.putString(PARAM_SOUP_BASE, soupBase)
            val fragment = TurtleSoupBaseDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.c_vp_turtle_soup_base_dialog
    }

    override fun initView() {
        super.initView()
        // A missing arguments bundle or key gives an empty string, so the text view is never given
        // null.
        soupBase = arguments?.getString(PARAM_SOUP_BASE) ?: ""
    }

    override fun windowMode(): Int {
        return 1
    }

    override fun windowAnimation(): Int {
        return R.style.dialog_translate_animation
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    override fun dimAmount(): Float {
        // A dim amount of 0 leaves the screen behind the dialog undimmed.
        return 0f
    }

    override fun onStart() {
        super.onStart()
        retainInstance = true
        dialog?.window?.let {
            val params = it.attributes
            // The dialog height is the real screen height minus 171dp converted to pixels, leaving
            // that space visible above it.
            params.height = ScreenUtils.getScreenRealHeight() - Dp2pxUtils.dip2px(171f)
            it.attributes = params
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.tv_title).text = getString(R.string.c_vp_turtle_soup_base)
        requireView().findViewById<TextView>(R.id.tv_soup_base).text = soupBase
        requireView().findViewById<ImageView>(R.id.iv_close)
            .setOnClickListener {
                dismiss()
            }
    }

    /**
     * commitAllowingStateLoss avoids the exception a normal commit throws after
     * onSaveInstanceState; executePendingTransactions runs the add at once, so the fragment is
     * attached before show returns.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val transaction: FragmentTransaction = manager.beginTransaction()
        transaction.add(this, tag)
        transaction.commitAllowingStateLoss()
        manager.executePendingTransactions()
    }

}
