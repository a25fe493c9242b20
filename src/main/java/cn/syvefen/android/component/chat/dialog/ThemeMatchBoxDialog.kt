/*
 * Plays a one-shot animation, loaded from a URL, over a full-screen dialog and closes when the
 * animation ends or when the user taps. initViews reads the URL stored by newInstance, binds the
 * progress bar and image view, wires the taps, and then calls showGif. mProgressBar and giftView
 * must be assigned before showGif runs, because the Glide callbacks use them. If the result is a
 * GIF that is not already running, it plays once and triggers dismiss at the end. onDismiss then
 * calls releaseGifTip to stop the drawable and dispose the subscription.
 */
package cn.syvefen.android.component.chat.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatDialog
import androidx.vectordrawable.graphics.drawable.Animatable2Compat

import cn.syvefen.android.lib.common.base.BaseDialogFragment
import cn.syvefen.lib.basic.utils.ScreenUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import io.reactivex.disposables.Disposable

open class ThemeMatchBoxDialog : BaseDialogFragment() {
    private var mGifDrawable: GifDrawable? = null
    private var animationUrl: String? = null
    private lateinit var mProgressBar: ProgressBar
    private lateinit var giftView: ImageView

    var disposable: Disposable? = null

    /**
     * 关闭礼物提示框
     */
    private fun releaseGifTip() {
        // The drawable is stopped and the field cleared, so a later call has nothing to stop.
        mGifDrawable?.let {
            it.stop()
            mGifDrawable = null
        }
        if (disposable != null) {
            // Disposes only a subscription that is still live. The field keeps pointing at the
            // disposed object.
            disposable?.takeIf { !it.isDisposed }?.dispose()
        }
    }

    private fun showGif() {
        // no url at all: leave the dialog as it is
        animationUrl ?: return
        // An empty URL closes the dialog at once, before anything is shown.
        animationUrl.takeIf { !TextUtils.isEmpty(it) }
            ?: run {
                dismiss()
                return@showGif
            }
        giftView.visibility = View.VISIBLE
        if (!TextUtils.isEmpty(animationUrl)) {
            // skipMemoryCache(true) keeps the drawable out of Glide's memory cache, so each open
            // decodes it again.
            Glide.with(requireContext()).load(animationUrl).skipMemoryCache(true)
                .into(object : CustomTarget<Drawable>() {
                    override fun onLoadCleared(placeholder: Drawable?) {
                        mProgressBar.visibility = View.GONE
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        mProgressBar.visibility = View.GONE

                        // A static image or an already-running GIF only hides the progress bar.
                        // The image view stays empty, and the dialog stays open until tapped.
                        if (resource is GifDrawable && !resource.isRunning()) {
                            mGifDrawable = resource
                            giftView.setImageDrawable(mGifDrawable)
                            mGifDrawable?.startFromFirstFrame()
                            // A loop count of 1 makes onAnimationEnd fire after a single pass,
                            // which closes the dialog.
                            mGifDrawable?.setLoopCount(1)
                            mGifDrawable?.registerAnimationCallback(object :
                                Animatable2Compat.AnimationCallback() {
                                override fun onAnimationEnd(drawable: Drawable?) {
                                    super.onAnimationEnd(drawable)
                                    dismiss()
                                }
                            })
                        }
                    }
                })
        }
    }


    override fun getLayoutId() = cn.syvefen.android.component.chat.R.layout.c_ct_dialog_theme_match_box

    override fun initViews(rootView: View) {
        // An early return here leaves the lateinit views unassigned and skips showGif, so the
        // dialog stays blank.
        activity ?: return
        arguments ?: return
        context ?: return
        getDialog()?.window?.setBackgroundDrawableResource(cn.syvefen.android.component.chat.R.color.color_cc00)
        animationUrl = arguments?.getString(INFO)
        rootView.setOnClickListener {
            dismiss()
        }
        mProgressBar =
            rootView.findViewById<View>(cn.syvefen.android.component.chat.R.id.progress_bar) as ProgressBar
        giftView = rootView.findViewById<View>(cn.syvefen.android.component.chat.R.id.imgGif) as ImageView

        // The root view is sized to the screen dimensions from ScreenUtils and centred, so the
        // overlay covers the screen.
        val params = FrameLayout.LayoutParams(
            ScreenUtils.getScreenWidth(),
            ScreenUtils.getScreenRealHeight()
        )
        params.gravity = Gravity.CENTER
        rootView.layoutParams = params
        giftView.setOnClickListener { dismiss() }
        // Taps on the root, the GIF and clMain all close the dialog, so a tap anywhere ends it.
        rootView.findViewById<View>(cn.syvefen.android.component.chat.R.id.clMain).setOnClickListener{
            dismiss()
        }
        showGif()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A plain AppCompatDialog with no title bar is used, so only the layout content appears.
        val dialog = AppCompatDialog(context)
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    companion object {
        private const val INFO = "info"
        /**
         * The dialog is returned as BaseDialogFragment, so callers see only the base type.
         */
        fun newInstance(animationUrl: String?): BaseDialogFragment {
            val dialog = ThemeMatchBoxDialog()
            val bundle = Bundle()
            bundle.putString(INFO, animationUrl)
            dialog.arguments = bundle
            return dialog
        }

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Resources are released after the base dismissal, whether the close came from a tap or
        // from the animation ending.
        releaseGifTip()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
