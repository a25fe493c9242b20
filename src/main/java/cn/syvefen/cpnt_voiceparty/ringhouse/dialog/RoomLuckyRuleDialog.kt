/*
 * Shows rule text, passed in as an HTML string, in a bottom dialog. newInstance puts the text
 * under the "content" key. initViews binds the layout, sizes a tappable top spacer that dismisses
 * the dialog, and renders the HTML into tvRule. onDialogStart stretches the window to full screen,
 * and the mAlreadySetLayout flag limits that to the first start.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.Window
import android.view.WindowManager
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.base.BaseBottomDialogFragment
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.databinding.CVpDialogLuckyBagRuleBinding
import cn.syvefen.lib.basic.utils.ScreenUtils
import kotlin.jvm.JvmStatic

class RoomLuckyRuleDialog : BaseBottomDialogFragment() {

    private var content: String? = null
    private var viewBinding: CVpDialogLuckyBagRuleBinding? = null

    var callback:((i: RoomUser)-> Unit)? = null

    private fun initHeight() {
        viewBinding?.space?.let {
            it.visibility = View.VISIBLE
            // The spacer takes 30% of the screen height left after the status bar. For example, a
            // 2400 px screen with a 100 px status bar gives (2400 − 100) × 0.3 = 690 px.
            it.layoutParams.height =
                ((ScreenUtils.getScreentRealHeight() - ScreenUtils.getStatusBarHeight()) * 0.3).toInt()
            it.setOnClickListener {
                dismiss()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_lucky_bag_rule
    }
    override fun initViews(view: View?) {
        view?.apply {
            viewBinding = CVpDialogLuckyBagRuleBinding.bind(this)
            viewBinding?.tslLayout?.setDialogFragment(this@RoomLuckyRuleDialog)
            initHeight()
        }
        arguments?.let {
            // The key must match the one used in newInstance. If it is missing, the cast yields
            // null and tvRule keeps its layout text.
            content = it["content"] as String?
        }
        content?.let {
            // Html.fromHtml turns the markup into styled text instead of showing the raw tags.
            viewBinding?.tvRule?.text = Html.fromHtml(it)
        }
    }

    override fun onDialogStart() {
        val window: Window? = dialog?.window
        // The flag means setLayout runs only on the first start, not again each time the dialog
        // restarts.
        if (window != null && !mAlreadySetLayout) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            mAlreadySetLayout = true
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        bindListener()
    }

    private fun bindListener() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    companion object {
        const val TAG = "RoomLuckyBagDialog"

        @JvmStatic
        fun newInstance(content :String): RoomLuckyRuleDialog {
            val bundle = Bundle()
            bundle.putString("content",content)
            val fragment = RoomLuckyRuleDialog()
            fragment.arguments = bundle
            return fragment
        }
    }
}
