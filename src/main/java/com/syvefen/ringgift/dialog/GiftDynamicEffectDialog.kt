/*
 * Plays a gift's effect in a full-screen transparent dialog. The video named by ext.animation is
 * downloaded and played once on animView. When that video is missing, fails to download or the
 * player reports an error, showGif loads ext.animationGif instead. The player's start, end and
 * error callbacks reach the views through runOnUi, and the end of the video dismisses the dialog.
 * binding lives from onCreateView to onDestroyView, and late callbacks read it as nullable.
 */
package com.syvefen.ringgift.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import cn.quarolor.android.lib.download.MateDownload
import cn.quarolor.android.lib.download.listener.SimpleDownloadListener
import cn.quarolor.android.lib.download.option.DownloadOption
import cn.syvefen.lib.executors.LightExecutor
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.quarolor.slplayer.slgift.SLNGiftPlayer
import com.syvefen.ringgift.bean.GiftInfo
import com.syvefen.ringgift.databinding.DialogNewGiftDynamicEffectBinding
import java.io.File

/**
 * Full-screen dialog that plays a gift's dynamic effect: the effect video (ext.animation) on the
 * gift view, or, without one, the effect GIF (ext.animationGif). The receiver of a gift that can
 * still be thanked also gets a thank button; closing or the end of the video dismisses it.
 */
class GiftDynamicEffectDialog : DialogFragment() {

    companion object {
        private const val KEY_GIFT = "key_gift"
        private const val KEY_CAN_THANK = "key_can_thank"
        private const val KEY_IS_RECEIVE = "key_is_receive"

        /**
         * @param canThank the gift can still be thanked
         * @param isReceive shown to the gift's receiver (the thank button is offered only then)
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(giftInfo: GiftInfo?, canThank: Boolean = false, isReceive: Boolean = false): GiftDynamicEffectDialog {
            return GiftDynamicEffectDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_GIFT, giftInfo)
                    putBoolean(KEY_CAN_THANK, canThank)
                    putBoolean(KEY_IS_RECEIVE, isReceive)
                }
            }
        }
    }

    private var binding: DialogNewGiftDynamicEffectBinding? = null
    private var onThankListener: Runnable? = null
    private var dismissCallback: (() -> Unit)? = null

    /**
     * Created on first use in onViewCreated; each callback goes through runOnUi because it may
     * arrive off the main thread. An error falls back to the GIF instead of closing.
     */
    private val giftPlayer: SLNGiftPlayer by lazy {
        SLNGiftPlayer(object : SLNGiftPlayer.IGiftNPlayerSupply {
            override fun startCallBack() {
                runOnUi { binding?.progressBar?.visibility = View.GONE }
            }

            override fun handleComplete() {
                runOnUi { dismissAllowingStateLoss() }
            }

            override fun handleError(error: Int) {
                runOnUi { showGif() }
            }
        })
    }

    /** Called when the receiver taps the thank button. */
    fun setOnThankListener(listener: Runnable?) {
        onThankListener = listener
    }

    /** Called once the dialog has gone, whether closed, finished or dismissed. */
    fun setDismissCallback(callback: (() -> Unit)?) {
        dismissCallback = callback
    }

    fun show(manager: FragmentManager) {
        show(manager, "GiftDynamicEffectDialog")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog itself is created.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent_NoTitleBar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = DialogNewGiftDynamicEffectBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog is shown; stretching it to match parent with a
        // transparent background lets the effect cover the whole screen.
        dialog?.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewBinding = binding ?: return
        val canThank = arguments?.getBoolean(KEY_CAN_THANK) ?: false
        val isReceive = arguments?.getBoolean(KEY_IS_RECEIVE) ?: false
        viewBinding.closeBtn.setOnClickListener { dismissAllowingStateLoss() }
        // The button needs both flags: a sender, or a receiver of a gift that can no longer be
        // thanked, sees none.
        viewBinding.thankBtn.visibility = if (canThank && isReceive) View.VISIBLE else View.GONE
        viewBinding.thankBtn.setOnClickListener {
            // A gift is thanked once: the button goes away after the first tap.
            it.visibility = View.GONE
            onThankListener?.run()
        }

        val animation = giftInfo()?.ext?.animation
        // A null or empty animation goes straight to the GIF without touching the player.
        if (animation.isNullOrEmpty()) {
            showGif()
            return
        }
        // The view is handed the player before the download starts; the file path follows only
        // when the download succeeds.
        viewBinding.animView.prepare(giftPlayer)
        MateDownload.builder()
            .url(animation)
            .listener(object : SimpleDownloadListener() {
                override fun onDownloadSuccess(file: File) {
                    super.onDownloadSuccess(file)
                    // binding may already be null if the view was destroyed during the download;
                    // the ?. call then skips it.
                    binding?.animView?.setDatasource(file.absolutePath)
                    // loop(false) plays the video once, so its end reaches handleComplete and
                    // dismisses the dialog.
                    giftPlayer.loop(false)
                }

                override fun onDownloadFailed(code: Int, msg: String) {
                    super.onDownloadFailed(code, msg)
                    showGif()
                }
            })
            .config(DownloadOption().apply {
                // callbackOnUIThread puts the listener, which touches views, on the main thread.
                checkLocalSameFile = true
                callbackOnUIThread = true
            })
            .build()
            .start()
    }

    override fun onDestroyView() {
        // The player is stopped along with the view; binding is then cleared, so later download or
        // Glide callbacks find null and do nothing.
        giftPlayer.loop(false)
        giftPlayer.stop()
        binding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every way out: close button, end of the video, or no GIF to show.
        dismissCallback?.invoke()
    }

    /**
     * as? yields null when the argument is absent or not a GiftInfo; callers then treat the gift
     * as having no effect.
     */
    private fun giftInfo(): GiftInfo? = arguments?.getSerializable(KEY_GIFT) as? GiftInfo

    /** Shows the effect GIF; with none the dialog has nothing to show and closes. */
    private fun showGif() {
        val viewBinding = binding ?: return
        val gif = giftInfo()?.ext?.animationGif
        // With neither video nor GIF the dialog closes, so it is never left showing only the
        // progress bar.
        if (gif.isNullOrEmpty()) {
            dismissAllowingStateLoss()
            return
        }
        viewBinding.animView.visibility = View.GONE
        viewBinding.gifImage.visibility = View.VISIBLE
        Glide.with(this)
            .load(gif)
            .listener(object : RequestListener<Drawable> {
                // Both return false so Glide still sets the resource or error drawable itself;
                // these listeners only hide the progress bar.
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                    binding?.progressBar?.visibility = View.GONE
                    return false
                }

                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    binding?.progressBar?.visibility = View.GONE
                    return false
                }
            })
            .into(viewBinding.gifImage)
    }

    private fun runOnUi(block: () -> Unit) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            block()
        } else {
            LightExecutor.getUIHandler().post { block() }
        }
    }
}
