/*
 * Dialog fragment that shows agreement text passed in as a spannable and reports acceptance
 * through a callback. newInstance stores the text and the callback on fields before the view is
 * built, and initView binds them once. Setting either field after the view exists therefore does
 * not change what is shown. Submit invokes the callback and then dismisses, the close icon only
 * dismisses, and touches outside do not cancel the dialog.
 */
package cn.syvefen.android.component.login.dialog

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import cn.quarolor.android.widget.image.MateImageView
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.component.login.R
import cn.brarilio.android.app.constants.BrarilioConstant

/**
 * @programName: LoginAgreementDialog
 */
class LoginAgreementDialog : BaseKotlinDialogFragment() {

    var spannableStringBuilder: SpannableStringBuilder? = null
    var mCallback: (() -> Unit)? = null

    override fun getLayoutId(): Int {
        return R.layout.c_lg_frag_agreement
    }

    override fun initView() {
        initViews(mRootView)
    }

    private fun initViews(v: View?) {
        if (v == null) {
            return
        }
        val tvAgreement = v.findViewById<TextView>(R.id.tv_agreement)
        val tvSubmit = v.findViewById<TextView>(R.id.tv_submit)
        val title = v.findViewById<TextView>(R.id.tv_agreement_title)
        // The title is the app name from BrarilioConstant followed by a fixed Chinese suffix.
        title.text = BrarilioConstant.getBrarilioAppName()+"用户协议和隐私政策"

        // Without LinkMovementMethod, clickable spans in the agreement text would not respond to
        // taps.
        tvAgreement.movementMethod = LinkMovementMethod()
        tvAgreement.text = spannableStringBuilder
        tvSubmit.setOnClickListener {
            mCallback?.invoke()
            // dismissAllowingStateLoss avoids the exception a plain dismiss throws once the host
            // state has been saved.
            dismissAllowingStateLoss()
        }
        v.findViewById<MateImageView>(R.id.imv_close).setOnClickListener {
            dismissAllowingStateLoss()
        }

    }

    companion object {
        @JvmStatic
        fun newInstance(
            spannableStringBuilder: SpannableStringBuilder?,
            callback: () -> Unit
        ):LoginAgreementDialog {
            val agreementDialog = LoginAgreementDialog()
            agreementDialog.mCallback = callback
            agreementDialog.spannableStringBuilder = spannableStringBuilder
            return agreementDialog
        }
    }
    override fun canceledOnTouchOutside() = false

}
