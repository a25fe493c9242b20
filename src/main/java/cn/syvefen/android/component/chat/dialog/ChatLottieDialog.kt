/*
 * A dialog that plays a Lottie animation fetched from a URL once, over a full-screen transparent
 * window, and closes itself when playback ends or on a tap. newInstance puts the URL into the
 * arguments under INFO. initViews reads the URL, binds the progress bar and animation view,
 * stretches the root to screen size and calls showGif. The progress bar stays visible until the
 * composition has loaded. Every way out goes through dismiss, and onDismiss then cancels the
 * animation and disposes the optional subscription.
 */
package cn.syvefen.android.component.chat.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatDialog
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.common.base.BaseDialogFragment
import cn.syvefen.lib.basic.utils.ScreenUtils
import com.airbnb.lottie.LottieAnimationView
import io.reactivex.disposables.Disposable

class ChatLottieDialog : BaseDialogFragment() {
    private var animationUrl: String? = null
    private lateinit var lottieAnimationView: LottieAnimationView
    private lateinit var mProgressBar: ProgressBar

    /**
     * Optional subscription set by callers and disposed in releaseLottie when the dialog is
     * dismissed.
     */
    var disposable: Disposable? = null

    private fun releaseLottie() {
        lottieAnimationView.cancelAnimation()
        disposable?.apply {
            if (!this.isDisposed) {
                this.dispose()
            }
        }
    }

    private fun showGif() {
        // The two guards differ: newInstance(null) returns here and leaves the dialog open with
        // the spinner showing, while newInstance("") dismisses at once.
        if (animationUrl == null) {
            return
        }
        if (TextUtils.isEmpty(animationUrl)) {
            dismiss()
            return
        }

        lottieAnimationView.visibility = View.VISIBLE
        if (!TextUtils.isEmpty(animationUrl)) {
            lottieAnimationView.setAnimationFromUrl(animationUrl)
            // A repeat count of 0 plays the animation a single time, so onAnimationEnd fires after
            // one pass and closes the dialog.
            lottieAnimationView.repeatCount = 0
            // Hides the spinner once the composition downloaded from the URL has been parsed.
            lottieAnimationView.addLottieOnCompositionLoadedListener {
                mProgressBar.visibility = View.GONE
            }
            lottieAnimationView.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Stops the animator and dismisses; the dismissal in turn runs onDismiss and
                    // releaseLottie.
                    animation.cancel()
                    dismiss()
                    lottieAnimationView.cancelAnimation()
                }
            })
            lottieAnimationView.playAnimation()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.c_ct_dialog_lottie
    }

    override fun initViews(rootView: View) {
        if (activity == null || arguments == null || context == null) {
            return
        }
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
        animationUrl = arguments?.getString(INFO)
        rootView.setOnClickListener { view: View? -> dismiss() }
        mProgressBar = rootView.findViewById(R.id.progress_bar)
        lottieAnimationView = rootView.findViewById(R.id.imgLottie)

        // Makes the root as large as the screen and centers it, so a tap anywhere lands on a view
        // that dismisses.
        val params = FrameLayout.LayoutParams(
            ScreenUtils.getScreenWidth(),
            ScreenUtils.getScreenRealHeight()
        )
        params.gravity = Gravity.CENTER
        rootView.apply {
            layoutParams = params
        }
        // The animation view, clMain and the root all dismiss on a tap, letting the user skip the
        // animation.
        lottieAnimationView.setOnClickListener { dismiss() }
        rootView.findViewById<View>(R.id.clMain).setOnClickListener { dismiss() }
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
        // Keeps the instance across configuration changes; zero dimAmount leaves the content
        // underneath undimmed.
        retainInstance = true
        val window = dialog?.window
        window?.apply {
            val lp = this.attributes
            lp.dimAmount = 0.0f
            this.attributes = lp
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val INFO = "info"

        /**
         * Returns the base type; callers only show the dialog, and the URL travels through the
         * argument bundle.
         */
        fun newInstance(animationUrl: String?): BaseDialogFragment {
            val fragment = ChatLottieDialog()
            val bundle = Bundle()
            bundle.putString(INFO, animationUrl)
            fragment.arguments = bundle
            return fragment
        }
    }

}
