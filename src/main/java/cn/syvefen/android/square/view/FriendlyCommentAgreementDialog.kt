/*
 * A bottom dialog shows a friendly-comment agreement, makes the user type its text exactly, and
 * then signs it through the comment API. The bean can be set before or after the view exists,
 * because both the property setter and onCreateContentView call onUpdate, and onUpdate only binds
 * once mBinding is initialized. onUpdate fills the title with a clickable highlight, styles the
 * views and wires the close, one-key-fill and confirm buttons. Results go to listener: onClose
 * when closed, onConfirmSuccess after a successful sign request, and onConfirmFail with the
 * server's error code and message.
 */
package cn.syvefen.android.square.view

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.utils.Dp2pxUtils
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.square.bean.AgreementSignReq
import cn.syvefen.android.square.comment.api.CommentApiService
import cn.syvefen.android.square.comment.bean.FriendlyCommentProtocolBean
import cn.syvefen.android.square.databinding.CSqLayoutFriendlyCommentAgreementBinding
import cn.syvefen.android.square.data.SquareDataCenter
import cn.syvefen.android.square.utils.DrawableUtil
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.widget.bottomdialog.MateBottomDialogFragment
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

class FriendlyCommentAgreementDialog : MateBottomDialogFragment() {

    /**
     * Each assignment rebinds the views through onUpdate; before inflation that call returns at
     * once and onCreateContentView binds later.
     */
    var friendlyCommentProtocolBean: FriendlyCommentProtocolBean? = null
        set(value) {
            field = value
            onUpdate()
        }

    lateinit var mBinding: CSqLayoutFriendlyCommentAgreementBinding
    var listener: FriendlyCommentAgreementListener? = null

    /**
     * Colors the whole content and makes the first occurrence of highLight a link to highLightUrl;
     * for example content "Read the rules" with highLight "rules" gives index 9 and a clickable
     * range 9..14.
     */
    private fun getSpannableString(content: String?, highLight: String?, highLightUrl: String?): CharSequence {
        // A blank or null string gives an empty result.
        if (content.isNullOrBlank()) return ""
        return SpannableString(content).apply {
            setSpan(
                context?.resources?.let {
                    ForegroundColorSpan(it.getColor(cn.syvefen.android.square.R.color.color_s_03))
                }, 0, content?.length ?: 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            if (!highLight.isNullOrBlank()) {
                // indexOf only finds the first match; when highLight does not appear (-1), the
                // text stays plain with no link.
                val index = content?.indexOf(highLight) ?: -1
                if (index >= 0) {
                    setSpan(
                        object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                jumpH5(highLightUrl)
                            }

                            // The link color is read from the night-mode preference each time the
                            // span is drawn, and the underline is turned off.
                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.color = Color
                                    .parseColor(if (SPUtils.getBoolean(cn.syvefen.android.square.R.string.sp_night_mode)) "#20A6AF" else "#64B3FD")
                                ds.isUnderlineText = false
                            }
                        }, index, index + highLight.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
    }

    private fun jumpH5(link: String?) {
        // The link opens in the in-app H5 page through the router, with sharing turned on.
        RingRouter.instance().route("/H5/H5Activity").withString("url", H5Helper.buildUrl(link, null))
            .withBoolean("isShare", true).navigate()
    }

    private fun onUpdate() {
        // Without this guard, a bean set before onCreateContentView would read mBinding and throw
        // UninitializedPropertyAccessException.
        if (!this::mBinding.isInitialized) return
        friendlyCommentProtocolBean?.let {
            mBinding.ivClose.setOnClickListener {
                dismiss()
                listener?.onClose()
            }
            val isNightMode = SPUtils.getBoolean(cn.syvefen.android.square.R.string.sp_night_mode)
            // A ClickableSpan in a TextView only gets taps when a LinkMovementMethod is set.
            mBinding.tvContent.movementMethod = LinkMovementMethod.getInstance()
            mBinding.tvContent.text = getSpannableString(it.title, it.highLightText, it.highLightLink)
            mBinding.tvAgreement.background = DrawableUtil.getRectShapeDrawable(
                Color.parseColor(if (isNightMode) "#282838" else "#EEFCFC"),
                Dp2pxUtils.dip2pxF(8f)
            )
            mBinding.tvAgreement.text = it.content
            mBinding.layoutInput.background = DrawableUtil.getRectShapeDrawable(
                resources.getColor(cn.syvefen.android.square.R.color.color_s_14),
                Dp2pxUtils.dip2pxF(8f)
            )
            mBinding.tvOneKeyInput.background = DrawableUtil.getRectShapeDrawable(
                Color.parseColor("#00000000"),
                Dp2pxUtils.dip2pxF(14f),
                Dp2pxUtils.dip2px(0.5f),
                resources.getColor(cn.syvefen.android.square.R.color.color_s_01)
            )
            // One-key fill copies the agreement text into the input and moves the cursor to its
            // end, so it passes the exact-match check on confirm.
            mBinding.tvOneKeyInput.setOnClickListener {
                mBinding.etInput.setText(friendlyCommentProtocolBean?.content)
                mBinding.etInput.setSelection(friendlyCommentProtocolBean?.content?.length ?: 0)
            }
            mBinding.tvConfirm.background = DrawableUtil.getRectShapeDrawable(
                Color.parseColor("#25D4D0"),
                Dp2pxUtils.dip2pxF(20f)
            )
            // The lambda parameter is named _, so it still refers to the bean that was captured
            // when the views were bound.
            mBinding.tvConfirm.setOnClickListener { _ ->
                if ((mBinding.etInput.text?.length ?: 0) <= 0 || mBinding.etInput.text.toString() != it.content) {
                    ToastUtils.show(cn.syvefen.android.square.R.string.c_sq_comment_friendly_agreement_input_error)
                    return@setOnClickListener
                }
                CommentApiService.signFriendlyCommentAgreement(AgreementSignReq(it.protocolCode), object :
                    SimpleHttpCallback<Any>() {
                    override fun onError(errCode: Int, errorMsg: String?) {
                        super.onError(errCode, errorMsg)
                        ToastUtils.show(errorMsg)
                        listener?.onConfirmFail(errCode, errorMsg)
                    }

                    override fun onNext(t: Any?) {
                        // Clears needSign on the shared cached agreement so other code sees it as
                        // signed.
                        SquareDataCenter.friendlyCommentAgreement?.needSign = false
                        dismiss()
                        ToastUtils.show(cn.syvefen.android.square.R.string.c_sq_comment_friendly_agreement_sing_success)
                        listener?.onConfirmSuccess()
                    }
                })
            }
        }
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        setTitleViewVisibility(View.GONE)
        mBinding = CSqLayoutFriendlyCommentAgreementBinding.inflate(inflater)
        // Binds any bean that was set before the view existed.
        onUpdate()
        return mBinding.root
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)?.apply {
            // Hides the base dialog's indicator view, which fits with isDraggable returning false.
            findViewById<View>(cn.syvefen.android.square.R.id.vIndicate)?.visibility = View.GONE
        }
    }

    override fun isDraggable(): Boolean {
        return false
    }
}
