/*
 * Shows a bubble near the bottom of an anchor view, with an optional title and description and an
 * image or Lottie animation taken from a PublishPopBean. bindData should run before show: it
 * stores the bean, fills in the texts and starts loading the media. startAnimator and the
 * auto-dismiss delay both read the stored bean. While visible, the whole bubble bobs by 8dp. A tap
 * hands the bean to mOnPopClickListener and then dismisses.
 */
package cn.syvefen.lib.sensetime.ui

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Outline
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.PopupWindow

import androidx.constraintlayout.widget.ConstraintLayout

import cn.melvono.lib.ring_entity.square.PublishPopBean
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.LCmLayoutPublishPopBinding
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.utils.ext.singleClick

import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide

class PublishPopWindow(var context: Context) : PopupWindow() {

    /**
     * Set by bindData. If it is null, show falls back to a 5000 ms timer; otherwise the delay is
     * playCount seconds, e.g. 3 gives 3000 ms and 0 gives no delay.
     */
    private var mPopInfo: PublishPopBean? = null
    private val mLayoutInflater by lazy { LayoutInflater.from(context) }
    private val binding by lazy { LCmLayoutPublishPopBinding.inflate(mLayoutInflater) }
    /**
     * Runs from -8dp, truncated to pixels, back to 0; initAnimator makes it reverse endlessly.
     */
    private val translationYAnimator by lazy {
        ObjectAnimator.ofFloat(
            binding.root, "translationY",
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, -8f, Resources.getSystem().displayMetrics
            ).toInt().toFloat(), 0f
        )
    }

    init {
        setBackgroundDrawable(null)
        animationStyle = 0
        contentView = binding.root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        initAnimator()
        binding.ivPublishPop.apply {
            // Clips the image to a 44dp square with 4dp corners measured from its top-left,
            // whatever the view's size; e.g. at density 2 that is 88px with an 8px radius.
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View?, outline: Outline?) {
                    val size = 44f
                    outline?.setRoundRect(
                        0,
                        0,
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, size, Resources.getSystem().displayMetrics
                        ).toInt(),
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, size, Resources.getSystem().displayMetrics
                        ).toInt(),
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics
                        ).toInt().toFloat()
                    )
                }
            }
            // Without this, the outline only shapes the shadow and does not cut the drawn image.
            clipToOutline = true
        }
        // The listener gets the bean before dismiss stops both animations.
        binding.root.singleClick {
            mOnPopClickListener?.onPopClick(mPopInfo)
            dismiss()
        }
    }

    private fun initAnimator() {
        translationYAnimator.duration = 600
        translationYAnimator.repeatMode = ObjectAnimator.REVERSE
        translationYAnimator.repeatCount = ObjectAnimator.INFINITE
    }

    private fun startAnimator() {
        translationYAnimator.start()
        // Urls ending in .zip, and any url with style "1", are taken as Lottie animations and
        // played.
        val isSvgFormat = mPopInfo?.bubbleUrl?.lowercase()?.endsWith(".zip") == true ||
            mPopInfo?.bizObtainParams?.find { it?.get("paramCode") == "8" }
                ?.get("paramValue") == "1"
        if (isSvgFormat) {
            binding.ivPublishPop.playAnimation()
        }
    }

    /**
     * Stops both the bob and any Lottie playback, so a closed bubble leaves no endless animation
     * running.
     */
    private fun stopAnimator() {
        translationYAnimator.cancel()
        binding.ivPublishPop.cancelAnimation()

    }

    /**
     * A null popInfo stores null and leaves every view as it was.
     */
    fun bindData(popInfo: PublishPopBean?) {
        mPopInfo = popInfo
        popInfo?.apply {
            // With no title, the content text is pinned top and bottom to the image so it centres
            // beside it; this change stays on the layout params for later binds.
            if (bubbleTitle.isNullOrEmpty()) {
                binding.tvPublishPopTitle.letGone()
                (binding.tvPublishPopContent.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    topToTop = R.id.ivPublishPop
                    bottomToBottom = R.id.ivPublishPop
                }
            } else {
                binding.tvPublishPopTitle.letVisible()
                binding.tvPublishPopTitle.text = bubbleTitle
            }
            if (bubbleDesc.isNullOrEmpty()) {
                binding.tvPublishPopContent.letGone()
            } else {
                binding.tvPublishPopContent.letVisible()
                binding.tvPublishPopContent.text = bubbleDesc
            }
            // Media loads only when GlideUtils.isActivityFinished reports false for context; the
            // texts are set either way.
            if (!GlideUtils.isActivityFinished(context)) {
                // Style is the paramValue of the first map whose paramCode is "8"; a missing list,
                // entry or value gives "" and falls through to suffix detection.
                val style =
                    popInfo.bizObtainParams?.find { it?.get("paramCode") == "8" }
                        ?.get("paramValue") ?: ""
                when (style) {
                    "1" -> {
                        // Style "1" always loads the url as a looping Lottie animation, whatever
                        // its suffix.
                        binding.ivPublishPop.setAnimationFromUrl(bubbleUrl)
                        binding.ivPublishPop.repeatCount = LottieDrawable.INFINITE
                    }
                    "2" -> {
                        // Style "2" always uses Glide, even for a .zip url.
                        if (bubbleUrl?.lowercase()?.endsWith(".gif") == true) {
                            Glide.with(binding.ivPublishPop)
                                .load(bubbleUrl)
                                .into(binding.ivPublishPop)
                        } else {
                            Glide.with(binding.ivPublishPop)
                                .asDrawable()
                                .load(bubbleUrl)
                                .into(binding.ivPublishPop)
                        }
                    }
                    else -> {
                        // 按链接后缀选择加载方式
                        when {
                            // The suffix is lowercased first, so ".GIF" also matches.
                            bubbleUrl?.lowercase()?.endsWith(".gif") == true -> {
                                Glide.with(binding.ivPublishPop)
                                    .load(bubbleUrl)
                                    .into(binding.ivPublishPop)
                            }
                            // A .zip url is treated as a Lottie animation and loops forever.
                            bubbleUrl?.lowercase()?.endsWith(".zip") == true -> {
                                binding.ivPublishPop.setAnimationFromUrl(bubbleUrl)
                                binding.ivPublishPop.repeatCount = LottieDrawable.INFINITE
                            }
                            else -> {
                                // Any other url, including null, goes to Glide as a drawable.
                                Glide.with(binding.ivPublishPop)
                                    .asDrawable()
                                    .load(bubbleUrl)
                                    .into(binding.ivPublishPop)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 点击事件
     */
    var mOnPopClickListener: OnPopClickListener? = null

    /**
     * Receives the bound bean, which may be null, when the bubble is tapped.
     */
    interface OnPopClickListener {
        fun onPopClick(popBean: PublishPopBean?)
    }

    override fun dismiss() {
        stopAnimator()
        super.dismiss()
    }

    /**
     * Does nothing for a null anchor, and has no guard against a second call while showing.
     */
    fun show(view: View?, offsetY: Int) {
        if (view == null) {
            return
        }
        // Anchored at the bottom with x 0; y is 50dp plus offsetY, e.g. at density 2.75, 137px +
        // 40 = 177px.
        showAtLocation(
            view,
            Gravity.BOTTOM,
            0,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 50f, Resources.getSystem().displayMetrics
            ).toInt() + offsetY
        )
        startAnimator()
        LightExecutor.ui(mPopInfo?.let { it.playCount * 1000L } ?: 5000L) { dismiss() }
    }
}
