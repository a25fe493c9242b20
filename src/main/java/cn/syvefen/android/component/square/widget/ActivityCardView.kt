/*
 * Shows an activity card built from a JSON string and opens its jump link when tapped. The host
 * calls bindData, which parses the JSON into an ActivityInfoBean, fills the title, subtitle and
 * rounded thumbnail, and then stores the bean. The click listener set in init reads that stored
 * bean, so taps before a successful bind do nothing. A publishSource of "publish" turns off
 * navigation entirely.
 */
package cn.syvefen.android.component.square.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import cn.melvono.lib.ring_entity.square.ActivityInfoBean
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonView
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.lib.common.utils.settings.RingSettings
import cn.syvefen.android.square.R
import cn.syvefen.android.square.databinding.CSqLayoutActivityCardViewBinding
import cn.syvefen.android.square.post.track.SquarePostEventUtilsV2
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import com.bumptech.glide.Glide
import com.quarolor.ringglide.transform.GlideRoundTransform
import kotlin.jvm.JvmOverloads

class ActivityCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs), CommonView {

    private var mActivityInfoBean: ActivityInfoBean? = null
    var publishSource: String? = ""
    /**
     * The layout is inflated on first access, which happens in setData, so it is not attached
     * until bindData receives non-empty data.
     */
    private val binding: CSqLayoutActivityCardViewBinding by lazy {
        CSqLayoutActivityCardViewBinding.bind(inflate(context, R.layout.c_sq_layout_activity_card_view, this))
    }

    private val glideRoundTransform: GlideRoundTransform by lazy {
        GlideRoundTransform(8)
    }

    init {
        setBackgroundResource(R.drawable.bg_s14_corner_8)
        setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                // A tap within 500 ms of the previous one, or any tap when publishSource is
                // "publish", is ignored. The timestamp is still refreshed, so tapping every 300 ms
                // keeps extending the block.
                if (currentTimeMillis - getLastClickTime(this@ActivityCardView) < 500 || publishSource == "publish") {
                    setLastClickTime(this@ActivityCardView, currentTimeMillis)
                    return
                }
                // Navigation and the click event happen only when a bean is bound and its jumpURL
                // is non-empty.
                if (mActivityInfoBean != null && mActivityInfoBean!!.jumpURL != null && isNotEmpty(mActivityInfoBean!!.jumpURL)) {
                    RingRouter.instance().build(mActivityInfoBean!!.jumpURL).navigate()
                    SquarePostEventUtilsV2.trackClickH5Link_Clk()
                }
                setLastClickTime(this@ActivityCardView, currentTimeMillis)

            }
        })
    }

    private fun loadThumb(thumbUrl: String?) {
        // Returns before Glide.with is called when GlideUtils reports the context's activity as
        // finished. The placeholder uses the night variant when night mode is on.
        if (GlideUtils.isActivityFinished(context)) return
        binding.ivActivityPic?.let {
            Glide.with(it)
                .asDrawable()
                .load(thumbUrl)
                .transform(glideRoundTransform)
                .placeholder(select(RingSettings.isNightMode(), R.drawable.placeholder_8_night, R.drawable.placeholder_8))
                .into(it)
        }
    }

    private fun setData(data: ActivityInfoBean?) {
        if (data == null) return
        binding.tvActivityTitle.text = data.title
        // The subtitle view is hidden instead of left blank when subTitle is empty.
        binding.tvActivityDesc.visibleOrGone(isNotEmpty(data.subTitle))
        binding.tvActivityDesc.text = data.subTitle
        loadThumb(data.thumbImage)
    }

    override fun bindData(data: String?) {
        // Null or empty input leaves the views and the stored bean unchanged. Otherwise the parsed
        // result, even if it is null, replaces the stored bean.
        if (isNotEmpty(data)) {
            val bean = GsonTool.jsonToEntity(data, ActivityInfoBean::class.java)
            setData(bean)
            mActivityInfoBean = bean
        }
    }
}
