/*
 * Renders one bidder slot in an auction ranking. setData fills the avatar, name, bid total badge,
 * a background loaded by URL and a frame image, while resetData returns the slot to an empty
 * state. Corner radii, a name icon and a fallback background name are read once from XML
 * attributes in init and applied by initData. backgroundTarget keeps the pending Glide background
 * load, so that each later setData or resetData cancels it before anything new is drawn and a late
 * result cannot overwrite the current bidder.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.AuctionBidderModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.util.DataConvertUtil
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import java.math.BigDecimal
import java.math.RoundingMode

class BidderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Rank index stored by setData. It picks the badge style: 0, 1 and 2 each get their own
     * background and text color, and any other value hides the badge.
     */
    private var position = 0
    private val paddingHorizontal : Int by lazy { dp(4) }
    private val paddingVertical : Int by lazy { dp(3) }

    /**
     * Corner radii from XML, used only to round the background loaded by URL.
     */
    private var topLeftRadius = 0f
    private var topRightRadius = 0f
    private var bottomLeftRadius = 0f
    private var bottomRightRadius = 0f

    private var iconNameDrawable: Drawable? = null
    /**
     * Fallback background resource id, resolved from a drawable name in XML. It stays 0 when the
     * attribute is missing, and setBackgroundResource(0) then removes the background.
     */
    private var backgroundRes: Int = 0
    /**
     * Glide target of the background load in progress, or null when none is pending.
     */
    private var backgroundTarget: CustomTarget<Drawable>? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.c_vp_layout_bidder_view, this)
        // Without attrs, all radii stay 0 and there is no icon or fallback background.
        attrs?.also {
            val typeArray = context.obtainStyledAttributes(attrs, R.styleable.BidderView)
            topLeftRadius = typeArray.getDimension(R.styleable.BidderView_c_vp_bidder_top_left_radius, 0F)
            topRightRadius = typeArray.getDimension(R.styleable.BidderView_c_vp_bidder_top_right_radius, 0F)
            bottomLeftRadius = typeArray.getDimension(R.styleable.BidderView_c_vp_bidder_bottom_left_radius, 0F)
            bottomRightRadius = typeArray.getDimension(R.styleable.BidderView_c_vp_bidder_bottom_right_radius, 0F)
            iconNameDrawable = typeArray.getDrawable(R.styleable.BidderView_c_vp_bidder_icon_name)
            val string = typeArray.getString(R.styleable.BidderView_c_vp_bidder_background)
            if (!string.isNullOrBlank()) {
                // getIdentifier returns 0 when no drawable has that name in the app package.
                this.backgroundRes = resources.getIdentifier(string, "drawable", context.packageName)
            }

            // Recycled only after every attribute has been read from it.
            typeArray.recycle()

        }
        initData()
    }

    private fun initData() {
        iconNameDrawable?.let {
            findViewById<TextView>(R.id.tvBidderName)?.setCompoundDrawablesWithIntrinsicBounds(it, null, null, null)
            findViewById<TextView>(R.id.tvBidderName)?.compoundDrawablePadding = 2
        }
        findViewById<View>(R.id.vBackGround)?.setBackgroundResource(backgroundRes)

    }

    private fun clearBackgroundLoad() {
        backgroundTarget?.let {
            // Clearing is skipped when GlideUtils reports the activity finished.
            if (!GlideUtils.isActivityFinished(context)) Glide.with(this).clear(it)
        }
        // The field is nulled even when the clear was skipped, so no later call reuses a stale
        // target.
        backgroundTarget = null
    }

    private fun setActionTotalStyle() {
        if (findViewById<TextView>(R.id.tvBidderMoney) != null) {
            // Example: position 1 gets the second-place background and color. Position 3 hides the
            // badge, and the padding below is still applied.
            when (position) {
                0 -> {
                    findViewById<TextView>(R.id.tvBidderMoney)?.setBackgroundResource(R.drawable.c_vp_bg_paipai_one_bidder_money)
                    findViewById<TextView>(R.id.tvBidderMoney)?.setTextColor(Color.parseColor("#AC5214"))
                }
                1 -> {
                    findViewById<TextView>(R.id.tvBidderMoney)?.setBackgroundResource(R.drawable.c_vp_bg_paipai_two_bidder_money)
                    findViewById<TextView>(R.id.tvBidderMoney)?.setTextColor(Color.parseColor("#768392"))
                }
                2 -> {
                    findViewById<TextView>(R.id.tvBidderMoney)?.setBackgroundResource(R.drawable.c_vp_bg_paipai_three_bidder_money)
                    findViewById<TextView>(R.id.tvBidderMoney)?.setTextColor(Color.parseColor("#9B5950"))
                }
                else -> {
                    findViewById<TextView>(R.id.tvBidderMoney)?.letGone()
                }
            }
        }
        // Horizontal padding on both sides and vertical padding only at the bottom.
        findViewById<TextView>(R.id.tvBidderMoney)?.setPadding(paddingHorizontal, 0, paddingHorizontal, paddingVertical)
    }

    private fun showActionTotal(auctionTotal: Int) {
        // A total of zero or below hides the badge.
        if (auctionTotal > 0) {
            findViewById<TextView>(R.id.tvBidderMoney)?.letVisible()
            this.setActionTotalStyle()

            // At 100000 or more the total is shown in units of 10000, truncated to one decimal
            // with the 万 suffix. For example, 123456 gives 12.3万 and 99999 stays "99999".
            findViewById<TextView>(R.id.tvBidderMoney)?.text = (auctionTotal >= 100_000).select(
                "${BigDecimal.valueOf(auctionTotal.toLong()).divide(BigDecimal.valueOf(10000), 1, RoundingMode.DOWN)}万",
                auctionTotal.toString())
        } else {
            findViewById<TextView>(R.id.tvBidderMoney)?.letGone()
        }
    }

    fun setData(dataBus: DataBus, info: AuctionBidderModel, position: Int) {
        // Stored before showActionTotal because setActionTotalStyle reads it.
        this.position = position
        findViewById<LevelAvatarView?>(R.id.userAvatar)
            ?.setData(dataBus, DataConvertUtil.getBidderForHouse(dataBus.getRingHouseDriver(), info))
        findViewById<TextView>(R.id.tvBidderName)?.text = info.signature.toString()
        this.showActionTotal(info.auctionTotal)
        // Cancels the previous bidder's background load before a new one starts. Clearing calls
        // onLoadCleared, which restores the fallback background.
        clearBackgroundLoad()
        if (!info.auctionUserBackgroundUrl.isNullOrBlank()) {
            // When the activity is reported finished, the method returns here and the frame image
            // below is left as it was.
            if (GlideUtils.isActivityFinished(findViewById<View>(R.id.vBackGround)?.context)) return
            backgroundTarget = Glide.with(findViewById<View>(R.id.vBackGround))
                .load(info.auctionUserBackgroundUrl)
                .transform(GranularRoundedCorners(topLeftRadius,topRightRadius,bottomRightRadius,bottomLeftRadius))
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        findViewById<View>(R.id.vBackGround)?.background = resource
                    }

                    // Runs when the target is cleared and puts the fallback background back.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        findViewById<View>(R.id.vBackGround)?.setBackgroundResource(backgroundRes)
                    }
                })
        }else{
            findViewById<View>(R.id.vBackGround)?.setBackgroundResource(backgroundRes)
        }

        if (!info.auctionUserFrameUrl.isNullOrBlank()) {
            if (GlideUtils.isActivityFinished(findViewById<ImageView>(R.id.imgHead)?.context)) return
            Glide.with(findViewById<ImageView>(R.id.imgHead))
                .load(info.auctionUserFrameUrl)
                .into(findViewById<ImageView>(R.id.imgHead))
        } else {
            // Clears any pending frame load first, so it cannot set an image after the drawable is
            // nulled.
            findViewById<ImageView>(R.id.imgHead)?.let { if (!GlideUtils.isActivityFinished(context)) Glide.with(this).clear(it) }
            findViewById<ImageView>(R.id.imgHead)?.setImageDrawable(null)
        }
    }

    /**
     * Leaves position as it was. The next setData overwrites it.
     */
    fun resetData() {
        findViewById<LevelAvatarView>(R.id.userAvatar)?.reset()
        // Fixed placeholder name for an empty slot.
        findViewById<TextView>(R.id.tvBidderName)?.text = "虚位以待"
        clearBackgroundLoad()
        findViewById<TextView>(R.id.tvBidderMoney)?.letGone()
        findViewById<View>(R.id.vBackGround)?.setBackgroundResource(backgroundRes)
        findViewById<ImageView>(R.id.imgHead)?.let { if (!GlideUtils.isActivityFinished(context)) Glide.with(this).clear(it) }
        findViewById<ImageView>(R.id.imgHead)?.setImageDrawable(null)
    }
}
