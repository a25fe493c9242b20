/*
 * Shows a horizontal strip of user topics and, on the owner's page, two timed hints: a tip about
 * remaining feature applications that shows for five seconds, and an animated tap guide for the
 * add button that shows for three. onCreate wires the list and the click handlers. Each onBind
 * swaps in the topic list and calls updateTipLayout, which updates the banner first so that a
 * pending tip suppresses the guide. Persisted MMKV flags, the SquareMemoryCache flag and
 * per-holder flags decide whether hints appear again.
 */
package cn.syvefen.android.component.square.post

import android.content.res.Resources
import android.os.Handler
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.square.R
import cn.syvefen.android.square.SquareMemoryCache
import cn.syvefen.android.square.component.BaseSquareViewHolder
import cn.syvefen.android.square.databinding.CUsrHomeTopicBinding
import cn.syvefen.android.square.post.bean.UserTopicList
import cn.syvefen.android.square.post.usertopic.TopicHomeDecoration
import cn.syvefen.android.square.post.usertopic.UserTopicItemAdapter
import cn.syvefen.android.square.utils.DrawableUtil
import cn.syvefen.android.utils.pack.RingMMKV

class PostUserTopicHolder(binding: CUsrHomeTopicBinding) : BaseSquareViewHolder<UserTopicList, CUsrHomeTopicBinding>(binding) {
    /**
     * MMKV key written when the add button is tapped; once it is true, the tap guide is never
     * auto-played again.
     */
    private val TOPIC_TIPS_SHOW = "TOPIC_TIPS_SHOW"
    var binding: CUsrHomeTopicBinding = binding
    /**
     * Cleared after the guide has played once, so later binds of this holder skip it.
     */
    var showGuide = true
    val layoutManager by lazy {
        LinearLayoutManager(context)
    }
    private val itemAdapter: UserTopicItemAdapter by lazy {
        // Created on first access in onCreate, so dataAction and its itemClick must be non-null by
        // then or the !! throws.
        UserTopicItemAdapter(emptyList(), dataAction?.itemClick!!)
    }
    /**
     * These two flags keep the feature tip and the tap guide from showing together.
     */
    private var isAddExcellentTipShowing = false
    private var isAddTagTipShowing = false
    private fun hasClickMoreWhenTipShowing(): Boolean {
        return RingMMKV.getMmkv().getBoolean("key_has_click_when_tip_add_excellent", false)
    }

    override fun onCreate() {
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.userTopicRv.layoutManager = layoutManager
        binding.userTopicRv.adapter = itemAdapter
        // Checking the count avoids stacking a second decoration, and doubled spacing, if onCreate
        // runs again on the same list.
        if (binding.userTopicRv.itemDecorationCount == 0) {
            binding.userTopicRv.addItemDecoration(TopicHomeDecoration())
        }
        (binding.userTopicTapGuide.visibleOrGone(dataAction?.isMine?:false))
        (binding.userTopicAdd.visibleOrGone(dataAction?.isMine == true))
        binding.userTopicAdd.setOnClickListener {
            dataAction?.itemClick?.add()
            RingMMKV.getMmkv().putBoolean(TOPIC_TIPS_SHOW, true)
            binding.userTopicTapGuide.visibility = View.GONE
        }

        // Both dp values are converted with system display metrics and truncated: at density 3,
        // 6dp gives 18px and 0.5dp gives 1.5, so 1px.
        binding.vAddExcellentBg.background = DrawableUtil.getRectShapeDrawable(
            context.resources.getColor(R.color.color_s_09),
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                6f,
                Resources.getSystem().displayMetrics
            ).toInt(),
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 0.5f,
                Resources.getSystem().displayMetrics
            ).toInt(),
            context.resources.getColor(R.color.color_s_10)
        )

        binding.ivAddExcellentIcon.setOnClickListener {
            RingRouter.instance().route("/H5/H5Activity")
                .withString(
                    "url", H5Helper.buildUrl(
                        Const.H5URL.ADD_EXCELLENT_QUESTION, null
                    )
                )
                .withBoolean("isShare", false)
                .navigate()
        }
    }

    fun updateAddExcellentInfoLayout() {
        // The banner appears only when at least one application remains; a count of zero or less
        // hides it.
        if (SquareMemoryCache.getAddExcellentCount() > 0) {
            binding.layoutAddExcellent.visibility = View.VISIBLE
            binding.tvAddExcellentTitle.text =
                "您剩余" + SquareMemoryCache.getAddExcellentCount() + "次加精申请机会"

            if (SquareMemoryCache.hasAddExcellentTipShow ||
                hasClickMoreWhenTipShowing() || isAddTagTipShowing
            ) {
                bind.tvAddExcellentTip.visibility = View.GONE
            } else {
                isAddExcellentTipShowing = true
                // Removing pending runnables first means repeated binds restart the five-second
                // window instead of leaving an earlier hide that would cut it short.
                handler.removeCallbacks(showTip)
                handler.removeCallbacks(hideTip)
                handler.post(showTip)
                handler.postDelayed(hideTip, 5 * 1000L)
            }
        } else {
            binding.layoutAddExcellent.visibility = View.GONE
        }
    }

    private val handler = Handler()
    val showTip = Runnable {
        bind.tvAddExcellentTip.visibility = View.VISIBLE
    }
    val hideTip = Runnable {
        bind.tvAddExcellentTip.visibility = View.GONE
        // Marks the tip as shown, so later calls to updateAddExcellentInfoLayout hide it instead
        // of replaying it.
        SquareMemoryCache.hasAddExcellentTipShow = true
        isAddExcellentTipShowing = false
    }

    fun updateTipLayout() {
        // Hints are considered only when there is no data action or on the owner's own page;
        // otherwise the guide is hidden.
        if (dataAction==null || dataAction?.isMine == true) {
            updateAddExcellentInfoLayout()
            if (!RingMMKV.getMmkv().getBoolean(TOPIC_TIPS_SHOW, false) && showGuide
                && !isAddExcellentTipShowing
            ) {
                isAddTagTipShowing = true
                binding.userTopicTapGuide.visibility = View.VISIBLE
                binding.userTopicTapGuide.imageAssetsFolder = "tapimages/"
                binding.userTopicTapGuide.setAnimation("usr_topic_tap.json")
                // A value of -1 repeats the animation indefinitely; only the delayed callback
                // below hides it after three seconds.
                binding.userTopicTapGuide.repeatCount = -1
                binding.userTopicTapGuide.playAnimation()
                binding.userTopicTapGuide.postDelayed({
                    isAddTagTipShowing = false
                    showGuide = false
                    binding.userTopicTapGuide.visibility = View.GONE
                }, 3L * 1000)
                // Returning skips the final hide, so the guide stays up until the delayed callback
                // runs.
                return
            }
        }
        binding.userTopicTapGuide.visibility = View.GONE
    }

    override fun onBind(userTopics: UserTopicList, position: Int) {
        itemAdapter.topics = userTopics.topicList
        itemAdapter.notifyDataSetChanged()
        // The refresh flag is consumed here, so the strip jumps back to its first topic once per
        // refresh rather than on every rebind.
        if (userTopics.refresh) {
            layoutManager.scrollToPosition(0)
            userTopics.refresh = false
        }
        updateTipLayout()
    }
}
