/*
 * A FrameLayout that shows one match card: it inflates its layout into itself on construction, and
 * refreshData fills that layout from a MatchListBean. refreshData writes the title and intro,
 * rebuilds the row of reward icons and sets the status badge from the status code. It then sets
 * the signature, posts a left-to-right gradient onto roundLayout, and starts Glide loads for the
 * avatar, its background and the microphone icon. Calling refreshData again rebinds the same view.
 * Glide loads are skipped while MateActivityUtil.isActivityFinished returns true for the view's
 * context.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import cn.melvono.lib.ring_view.RingShapeTextView
import cn.daldedex.android.utils.MateActivityUtil
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.bean.MatchListJsonBean
import cn.syvefen.cpnt_voiceparty.databinding.CVpKtvMatchToolListItemBinding
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.quarolor.ringglide.extension.GlideApp
import kotlin.jvm.JvmOverloads

class KToolMatchListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * Assigned once in init and read only through ?. afterwards.
     */
    private var binding: CVpKtvMatchToolListItemBinding? = null

    init {
         // With attachToParent set to true, the inflated root becomes a child of this FrameLayout,
         // so no addView call is needed.
         binding = CVpKtvMatchToolListItemBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }


    fun refreshData(item: MatchListJsonBean.MatchListBean?) {
        // A null item leaves the previous contents as they were instead of clearing them.
        if(item==null)return
        binding?.let {
            it.title.text = item.matchTitle
            it.content.text = item.matchIntroduce
            // The row is cleared first because the view can be rebound. Without this, each refresh
            // would append another full set of icons.
            it.giftContainer.removeAllViews()
            // The rewardList is copied with toList() before iterating; a null rewardList skips
            // this block entirely.
            item.rewardList?.let { rewards -> rewards.toList() }?.forEachIndexed { index, rewardBean ->
                var img = ImageView(context)
                img.scaleType = ImageView.ScaleType.CENTER_INSIDE

                // Each icon is a 44dp square, converted with the system display metrics rather
                // than this view's resources; at density 3.0, for example, that is 132px on each
                // side.
                var layoutParams = ViewGroup.MarginLayoutParams(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        44f,
                        Resources.getSystem().displayMetrics
                    ).toInt(),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        44f,
                        Resources.getSystem().displayMetrics
                    ).toInt()
                )


                // A 4dp inset on every side keeps the reward image inside the background that is
                // loaded from bgUrl.
                img.setPadding(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        4f,
                        Resources.getSystem().displayMetrics
                    ).toInt(),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        4f,
                        Resources.getSystem().displayMetrics
                    ).toInt(),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        4f,
                        Resources.getSystem().displayMetrics
                    ).toInt(),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        4f,
                        Resources.getSystem().displayMetrics
                    ).toInt()
                )

                // Every icon except the one at the last index gets a 4dp left margin. The check
                // uses rewardList's lastIndex, so it relies on toList() keeping the same size.
                if (index != item.rewardList?.lastIndex) layoutParams.leftMargin =
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        4f,
                        Resources.getSystem().displayMetrics
                    ).toInt()

                img.layoutParams = layoutParams
                // return@let leaves the whole binding?.let block, not just this icon. The
                // remaining icons and the status badge are then skipped, but the signature,
                // gradient and avatar code after the block still run.
                if (MateActivityUtil.isActivityFinished(getContext())) {
                    return@let
                }
                // Each icon starts two loads: rewardUrl goes into the image itself, and bgUrl
                // becomes its background once it is ready.
                GlideApp.with(img).load(rewardBean.rewardUrl).into(img)
                GlideApp.with(img).load(rewardBean.bgUrl).into(object : SimpleTarget<Drawable?>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable?>?
                    ) {
                        img.background = resource
                    }
                })

                // The 44dp size and the margin come from the layoutParams set earlier, and they
                // apply inside giftContainer.
                it.giftContainer.addView(img)
            }

            it.status.let { text ->
                when (item.status) {
                    1 -> {
                        // The participant count is taken from matchPlayerNum as it stands, so 12
                        // yields "12" followed by the fixed suffix.
                        text.text = "${(item.matchPlayerNum)}人参与"
                        // A two-colour pink-to-purple background; of the eight radius values, the
                        // first two and the last two are 10dp and the four in between are zero.
                        text.background = RingShapeTextView.getNeedDrawable(
                            floatArrayOf(
                                TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    10f,
                                    Resources.getSystem().displayMetrics
                                ),
                                TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    10f,
                                    Resources.getSystem().displayMetrics
                                ),
                                0f,0f,0f,0f,
                                TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    10f,
                                    Resources.getSystem().displayMetrics
                                ),
                                TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    10f,
                                    Resources.getSystem().displayMetrics
                                )
                            ),
                            intArrayOf(
                                Color.parseColor("#FF6BA0"),
                                Color.parseColor("#F14DFF")
                            ),
                            0,
                            0
                        )
                    }
                    2 -> {
                        text.text = "已结束"
                        // Same radius values as status 1, but with a single translucent dark
                        // colour.
                        text.background = RingShapeTextView.getNeedDrawable(
                            floatArrayOf(
                                TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    10f,
                                    Resources.getSystem().displayMetrics
                                ),
                                TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    10f,
                                    Resources.getSystem().displayMetrics
                                ),
                                0f,0f,0f,0f,
                                TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    10f,
                                    Resources.getSystem().displayMetrics
                                ),
                                TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    10f,
                                    Resources.getSystem().displayMetrics
                                )
                            ),
                            intArrayOf(Color.parseColor("#99282828")),
                            0,
                            0
                        )
                    }
                }
            }

        }
        binding?.signature?.text = item.signature.toString()
        // Posted, so the gradient is applied on a later pass of the UI thread's queue. The lambda
        // captures this item, so after quick rebinds the last posted run wins. Color.parseColor
        // throws IllegalArgumentException on a string it cannot parse, and here that happens
        // inside the posted Runnable, not during refreshData.
        binding?.roundLayout?.post(Runnable {
            binding?.apply {
                val round = roundLayout
                round?.let {
                    val drawable = GradientDrawable()
                    drawable.colors = intArrayOf( Color.parseColor(item.colourStart), Color.parseColor(item.colourEnd))
                    drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
                    drawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
                    round.background = drawable
                }
            }
        })




        binding?.apply {
            // This second finished-activity check runs even when the reward loop left early
            // through return@let.
            if (!MateActivityUtil.isActivityFinished(getContext())) {
                val options: BaseRequestOptions<*> = RequestOptions().transform(
                    CircleCrop()
                )
                // A null avatarName becomes an empty string before HeadHelper builds the URL, and
                // CircleCrop crops the loaded image to a circle.
                GlideApp.with(ringAvatar).load(HeadHelper.getAvatarUrl(item.avatarName ?: "")).apply(options).into(ringAvatar)


                // avatarColor is loaded as an image, and its bitmap becomes ringAvatar's
                // background behind the circle-cropped avatar.
                GlideApp.with(ringAvatar).load(item.avatarColor)
                    .into(object : CustomTarget<Drawable?>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable?>?
                        ) {
                            // A drawable that is not a BitmapDrawable gives a null bitmap here,
                            // which RoundedBitmapDrawableFactory.create accepts as its bitmap
                            // argument.
                            val d = resource as? BitmapDrawable
                            val bitmap = d?.bitmap
                            val drawable = RoundedBitmapDrawableFactory.create(resources, bitmap)
                            ringAvatar.background = drawable
                        }

                        // Nothing is released when the load is cleared, so the background set
                        // earlier stays on ringAvatar.
                        override fun onLoadCleared(placeholder: Drawable?) {

                        }
                    })

                // The microphone icon is loaded straight from voiceTubeUrl, with no transform.
                GlideApp.with(microPhone).load(item.voiceTubeUrl).into(microPhone)
            }
        }
    }
}
