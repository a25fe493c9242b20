/*
 * Shows a full-screen, centred dialog that plays a Lottie animation loaded from lottieUrl. Tapping
 * it asks HeartBeatWeddingCandyVM to grab the candy named by candyId through the DataBus given to
 * newInstance. When grabWeddingCandyData posts a non-null result, the dialog closes and passes
 * that result to callBack. If the animation fails to load, a bundled image is drawn in its place.
 * lottieUrl, candyId and callBack are public and read in initView, so they must be set before the
 * view is set up.
 */
package cn.syvefen.cpnt_voiceparty.dialog

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.Gravity
import android.view.WindowManager
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.BaseVmDialogFragment
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.databinding.CVpHeartBeatGrabWeddingCandyBinding
import cn.syvefen.cpnt_voiceparty.mvvm.HeartBeatWeddingCandyVM
import cn.syvefen.cpnt_voiceparty.util.singleClick
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import com.airbnb.lottie.LottieCompositionFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import java.util.HashMap

public class HeartBeatGrabWeddingCandyDialog :
    BaseVmDialogFragment<CVpHeartBeatGrabWeddingCandyBinding, HeartBeatWeddingCandyVM>() {
    public var lottieUrl: String? = null
    private var dataBus: DataBus? = null
    public var candyId: String? = null
    /**
     * Receives every non-null RequestResult the view model posts. If it is left null, results are
     * dropped.
     */
    public var callBack: ((requestResult: RequestResult<HashMap<String, String>?>) -> Unit)? = null

    override fun gravity() = Gravity.CENTER
    override fun getDialogWidth() = WindowManager.LayoutParams.MATCH_PARENT
    override fun getDialogHeight() = WindowManager.LayoutParams.MATCH_PARENT
    /**
     * Touches outside the dialog don't cancel it. The dialog fills the screen over a 0.6 dim.
     */
    override fun canceledOnTouchOutside() = false
    override fun dimAmount() = 0.6f

    override fun initView() {
        binding.grabWeddingCandy.singleClick {
            // With no candyId, the tap does nothing.
            candyId?.let {
                viewModel.grabWeddingCandy(dataBus, it)
            }
        }
        playLottie(lottieUrl)
        viewModel.grabWeddingCandyData.observe(this) { result ->
            if (result != null) {
                // Dismiss runs before the callback, so the callback runs while the dialog is
                // already closing.
                dismiss()
                callBack?.invoke(result)
            }
        }
    }

    /**
     * 加载失败占位图
     */
    @SuppressLint("CheckResult")
    private fun loadFailView() {
        // Returns early when the context's activity is finished, so no Glide request is started
        // for it.
        if (GlideUtils.isActivityFinished(binding.grabWeddingCandy.context)) {
            return
        }
        Glide.with(binding.grabWeddingCandy)
            .asBitmap()
            .load(R.drawable.c_vp_heart_beat_grab_wedding_candy_map)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?,
                ) {
                    binding.grabWeddingCandy.setImageBitmap(resource)
                }
            })
    }

    /**
     * 播放lottie动效
     */
    private fun playLottie(url: String?) {
        // Loading is asynchronous. Both a failure and a null composition fall back to
        // loadFailView. A loaded composition replaces the view's content and starts playing.
        LottieCompositionFactory.fromUrl(context, url)
            .addFailureListener { loadFailView() }
            .addListener {
                if (it != null) {
                    binding.grabWeddingCandy.setComposition(it)
                    binding.grabWeddingCandy.playAnimation()
                } else {
                    loadFailView()
                }
            }
        binding.grabWeddingCandy.playAnimation()
    }

    companion object {

        fun newInstance(dataBus: DataBus): HeartBeatGrabWeddingCandyDialog =
            HeartBeatGrabWeddingCandyDialog().also {
                // dataBus is set only here. A dialog built with the plain constructor passes null
                // to grabWeddingCandy.
                it.dataBus = dataBus
            }
    }
}
