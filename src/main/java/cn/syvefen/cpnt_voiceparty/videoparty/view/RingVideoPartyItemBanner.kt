/*
 * Shows a carousel of operation items with a dot indicator row and a title and description that
 * follow the selected page. bindView stores the list, passes it to the banner and rebuilds the
 * dots. The page-change listener then updates the text, restyles the previous and current dots,
 * and reports each item's first exposure. The click listener routes to the item's jumpUrl and
 * reports a click. prePosition is shared by addDots and the listener, and each model's isExposed
 * flag makes sure an item is reported only once.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager

import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.view.banner.ScaleConvenientBanner
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.utils.SceneTrackUtils
import cn.syvefen.cpnt_voiceparty.databinding.CVpItemRingVideoPartyViewBannerBinding
import cn.syvefen.cpnt_voiceparty.videoparty.adapter.RingVideoPartyOperationModel
import cn.syvefen.lib.utils.ext.isNotEmpty

import kotlin.jvm.JvmOverloads

class RingVideoPartyItemBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var viewBinding: CVpItemRingVideoPartyViewBannerBinding? = null
    /**
     * Index of the dot that is currently enlarged. addDots resets it to 0, and each page selection
     * updates it so the next selection knows which dot to shrink.
     */
    private var prePosition = 0
    /**
     * The last non-empty list given to bindView. Both listeners index it with the banner position,
     * so it must match the pages passed to setPages.
     */
    private var operations: List<RingVideoPartyOperationModel>? = null

    init {
        viewBinding = CVpItemRingVideoPartyViewBannerBinding.inflate(
            LayoutInflater.from(context),
            this
        )
        // initViews runs after the binding is created, because it reaches every view through
        // viewBinding.
        initViews()
    }

    /**
     * Rebuilds the indicator row. For three items, it adds one selected 8dp dot and then two 6dp
     * dots at 0.7 alpha, each with a 5dp left margin. For zero or one item, the row is only
     * cleared.
     */
    private fun addDots(list: List<RingVideoPartyOperationModel>?) {
        prePosition = 0
        viewBinding?.llContain?.removeAllViews()

        list?.takeIf { it.size > 1 }?.forEachIndexed { i, dot ->
            val view = View(context)

            var params: LinearLayout.LayoutParams
            // The first dot starts out selected to match prePosition being reset to 0.
            if (i == 0) {
                params = LinearLayout.LayoutParams(8.dp, 8.dp)
                view.setBackgroundResource(R.drawable.c_ct_shape_chat_room_selected_dot)
                view.alpha = 1f
            } else {
                params = LinearLayout.LayoutParams(6.dp, 6.dp)
                view.setBackgroundResource(R.drawable.c_ct_shape_chat_room_normal_dot)
                view.alpha = 0.7f
                params.leftMargin = 5.dp
            }
            view.layoutParams = params
            viewBinding?.llContain?.addView(view)
        }
    }

    private fun initViews() {
        viewBinding?.bannerView?.apply {
            setPointViewVisible(false)
            setNestedScrollWithViewPager2(true)
            // Only an item with a non-null jumpUrl navigates and reports a click.
            setOnItemClickListener { position ->
                operations?.let {
                    it[position].jumpUrl?.let { url ->
                        if (url.contains("/common/homepage")) {
                            RingRouter.instance()
                                .build(url)
                                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                .navigate(AppListenerHelper.getTopActivity())
                        } else {
                            RingRouter.instance().build(url).navigate()
                        }
                        SceneTrackUtils.track_Reach_Strategy_Position_Click(
                            it[position].id,
                            it[position].positionDetailCode
                        )
                    }
                }
            }
            setOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    operations?.let {
                        // A null entry ends onPageSelected before any text or dot is changed.
                        val itemData = it[position] ?: return
                        viewBinding?.tvBannerTitle?.text = itemData.title
                        viewBinding?.tvBannerDesc?.text = itemData.content

                        // getChildAt returns null when no dots exist, as with a single item, so
                        // both restyling steps are skipped. Only width and height change, so the
                        // 5dp margins stay as they are.
                        val preDot = viewBinding?.llContain?.getChildAt(prePosition)
                        var params: ViewGroup.LayoutParams
                        if (preDot != null) {
                            params = preDot.layoutParams
                            params.width = 6.dp
                            params.height = 6.dp
                            with(preDot) {
                                setBackgroundResource(R.drawable.c_ct_shape_chat_room_normal_dot)
                                alpha = 0.7f
                                layoutParams = params
                            }
                        }

                        val curDot = viewBinding?.llContain?.getChildAt(position)
                        if (curDot != null) {
                            params = curDot.layoutParams
                            params.width = 8.dp
                            params.height = 8.dp
                            with(curDot) {
                                setBackgroundResource(R.drawable.c_ct_shape_chat_room_selected_dot)
                                alpha = 1f
                                layoutParams = params
                            }
                        }
                        // Saved so the next selection shrinks this dot back to 6dp.
                        prePosition = position
                        // The flag lives on the model, so rebinding the same objects does not
                        // report them again.
                        itemData.isExposed.takeIf { !it }?.let {
                            SceneTrackUtils.track_Reach_Strategy_Position_Expose(
                                itemData.id,
                                itemData.positionDetailCode
                            )
                            itemData.isExposed = true
                        }
                    }
                }
            })
            (context as? LifecycleOwner)?.lifecycle?.addObserver(this)
        }

    }

    fun bindView(operations: List<RingVideoPartyOperationModel>?) {
        // A null or empty list leaves the stored operations, the pages and the dots unchanged.
        if (operations != null && operations.isNotEmpty()) {
            this.operations = operations
            viewBinding?.bannerView?.apply {
                // This cast requires the banner's viewPager to sit inside a RelativeLayout. Its
                // height is set to fill the banner.
                val lp = viewPager.layoutParams as RelativeLayout.LayoutParams
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT
                viewPager.layoutParams = lp
                setPages({ RingVideoPartyBannerHolder() }, operations)
                setCanLoop(operations.size > 1)
                // Auto-turning every 3000 ms with a 1000 ms scroll, plus manual paging, applies
                // only to lists with more than one item. Checking isTurning avoids restarting the
                // timer on a rebind.
                if (!isTurning && operations.size > 1) {
                    startTurning(3000)
                    setManualPageable(operations.size > 1)
                    setScrollDuration(1000)
                }
                addDots(operations)
                // A single item is reported here, and isExposed keeps repeated binds from
                // reporting it twice.
                if (operations.size == 1 && !operations[0].isExposed) {
                    SceneTrackUtils.track_Reach_Strategy_Position_Expose(
                        operations[0].id,
                        operations[0].positionDetailCode
                    )
                    operations[0].isExposed = true
                }
            }

        }
    }
}
