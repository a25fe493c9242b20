/*
 * A small loading dialog that loops a Lottie animation from the asset "dialog_loading.json" above
 * a caption. newInstance stores the caption in the argument bundle under INFO. initViews reads the
 * caption back, binds the views and starts the animation. onStart then shapes the window into a
 * fixed undimmed square. Every dismissal goes through onDismiss, which stops the animation and
 * disposes the optional subscription.
 */
package cn.syvefen.android.component.chat.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.common.base.BaseDialogFragment
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import com.airbnb.lottie.LottieAnimationView
import io.reactivex.disposables.Disposable

class ChatLoadingDialog : BaseDialogFragment() {
    private var mDesc: String? = null
    private lateinit var lottieAnimationView: LottieAnimationView
    private var tvDesc: TextView? = null
    /**
     * Optional subscription assigned from outside; releaseLottie disposes it on dismissal, so work
     * bound to it ends when the loader closes.
     */
    var disposable: Disposable? = null

    /**
     * Uses the lateinit view, so it relies on initViews having assigned it; dispose runs only when
     * the subscription is not already disposed.
     */
    private fun releaseLottie() {
        lottieAnimationView.cancelAnimation()
        disposable?.apply {
            if (!this.isDisposed) {
                this.dispose()
            }
        }

    }



    private fun showGif() {
        lottieAnimationView.visibility = View.VISIBLE
        lottieAnimationView.setAnimation("dialog_loading.json")
        // A repeat count of -1 loops the animation until releaseLottie cancels it.
        lottieAnimationView.repeatCount = -1
        lottieAnimationView.playAnimation()
    }

    override fun getLayoutId(): Int {
        return R.layout.c_ct_dialog_loading
    }

    override fun initViews(rootView: View) {
        // Bails out before binding anything when the fragment is detached or was built without an
        // argument bundle.
        if (activity == null || arguments == null || context == null) {
            return
        }
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
        mDesc = arguments?.getString(INFO)

        // A tap anywhere on the content closes the loader, which reaches releaseLottie through
        // onDismiss.
        rootView.setOnClickListener { view: View? -> dismiss() }
        tvDesc = rootView.findViewById(R.id.desc)
        // TextUtils.isEmpty is true for both null and "", so either one falls back to the built-in
        // default caption.
        tvDesc?.text = if (TextUtils.isEmpty(mDesc)) "加载中" else mDesc
        lottieAnimationView = rootView.findViewById(R.id.imgLottie)
        showGif()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AppCompatDialog(context)
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        releaseLottie()
    }


    override fun onStart() {
        super.onStart()
        // retainInstance keeps this fragment instance across configuration changes instead of
        // recreating it.
        retainInstance = true
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            window?.apply {
                val lp = this.attributes
                // The 140 dp width and height are converted to pixels, giving a fixed square
                // window; dimAmount 0 leaves the screen behind it undimmed.
                lp.width = Dp2pxUtils.dip2px(140f)
                lp.height = Dp2pxUtils.dip2px(140f)
                lp.dimAmount = 0.0f
                this.attributes = lp
                //设置dialog背景色
                this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object {
        private const val INFO = "info"

        fun newInstance(txt: String?): ChatLoadingDialog {
            val fragment = ChatLoadingDialog()
            val bundle = Bundle()
            bundle.putString(INFO, txt)
            fragment.arguments = bundle
            return fragment
        }
    }

}
