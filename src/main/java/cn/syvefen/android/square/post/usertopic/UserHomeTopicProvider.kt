/*
 * Binds a row that shows a user's topics in a horizontal list, plus two hints that appear only on
 * the user's own page while the fragment is visible: a quota banner with a timed tooltip, and a
 * looping Lottie tap guide over the add button. onCreateViewHolder points each holder's
 * RecyclerView at one shared adapter, and onBindViewHolder pushes the item's topics into it and
 * picks which hint to show. The two hints exclude each other through the holder flags
 * isAddTagTipShowing and isAddExcellentTipShowing. Whether a hint was already seen is kept in MMKV
 * (persisted) and in SquareMemoryCache.
 */
package cn.syvefen.android.square.post.usertopic

import com.belnonor.lightadapter.multiType.ItemProvider
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.square.R
import cn.syvefen.android.square.SquareMemoryCache
import cn.syvefen.android.square.component.TopicItemClick
import cn.syvefen.android.square.post.FragmentVisible
import cn.syvefen.android.square.post.bean.UserTopicList
import cn.syvefen.android.square.utils.DrawableUtil
import cn.syvefen.android.utils.pack.RingMMKV
import com.airbnb.lottie.LottieAnimationView

class UserHomeTopicProvider(
    var fragmentManager: FragmentManager,
    var itemClick: TopicItemClick
) :
    ItemProvider<UserTopicList, UserHomeTopicProvider.HomeTopicViewHolder>() {
    private lateinit var layoutManager: LinearLayoutManager
    var fragment: FragmentVisible? = null
    /**
     * MMKV key set to true when the add button is tapped; once true, the tap guide is never shown
     * again.
     */
    private val TOPIC_TIPS_SHOW: String = "TOPIC_TIPS_SHOW"
    /**
     * MMKV key that is only read here; when it holds true, the quota tooltip is suppressed.
     */
    private val KEY_HAS_CLICK_WHEN_TIP_ADD_EXCELLENT = "key_has_click_when_tip_add_excellent"
    /**
     * Runs the holder's showTip and hideTip runnables for the quota tooltip.
     */
    private val handler = Handler()
    private fun hasClickMoreWhenTipShowing(): Boolean {
        return RingMMKV.getMmkv().getBoolean(KEY_HAS_CLICK_WHEN_TIP_ADD_EXCELLENT, false)
    }

    /**
     * A single adapter instance serves every holder's RecyclerView, so all bound rows display
     * whatever topic list was bound last.
     */
    private val itemAdapter: UserTopicItemAdapter by lazy {
        UserTopicItemAdapter(emptyList(), itemClick)
    }
    /**
     * Read in onCreateViewHolder to set the add button's visibility, so isMe must be called before
     * holders are created.
     */
    private var mIsMe: Boolean = true

    /**
     * A null fragment counts as visible, so the hints can show when no fragment was assigned.
     */
    private val isFragmentVisible: Boolean
        get() = fragment == null || fragment?.isFragmentVisible() == true

    fun isMe(isMe: Boolean) {
        this.mIsMe = isMe
    }

    /**
     * Cleared when the 3-second guide finishes, so the guide plays at most once per provider
     * instance even if add is never tapped.
     */
    var showGuide: Boolean = true

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        context: Context?,
        item: UserTopicList?,
        holder: HomeTopicViewHolder?,
        position: Int
    ) {
        item?.let {
            itemAdapter.topics = it.topicList
            itemAdapter.notifyDataSetChanged()

            // The refresh flag is consumed here, so only the first bind after a refresh scrolls
            // back to the start.
            if (it.refresh) {
                holder?.topicRv?.scrollToPosition(0)
                it.refresh = false
            }
        }
        // Persisting the key here stops the guide for good, and it is also hidden right away.
        holder?.topicAdd?.setOnClickListener {
            itemClick.add()
            RingMMKV.getMmkv().putBoolean(TOPIC_TIPS_SHOW, true)
            holder?.topicTap?.visibility = GONE
        }

        if (mIsMe && isFragmentVisible) {
            if (SquareMemoryCache.getAddExcellentCount() > 0 && mIsMe) {
                holder?.layoutAddExcellent?.visibility = VISIBLE
                // With a remaining count of 3, the banner text embeds 3.
                holder?.addExcellentTitleView?.text =
                    "您剩余${SquareMemoryCache.getAddExcellentCount()}次加精申请机会"

                // The tooltip needs four conditions: it has not been shown this session (hideTip
                // sets that flag), the MMKV flag is false, and the tap guide is not running.
                // Pending callbacks are removed first, so a rebind restarts the 5-second window
                // instead of queueing a second hide.
                if (!SquareMemoryCache.hasAddExcellentTipShow && !hasClickMoreWhenTipShowing() && holder != null && !holder.isAddTagTipShowing) {
                    holder.isAddExcellentTipShowing = true
                    handler.removeCallbacks(holder.showTip)
                    handler.removeCallbacks(holder.hideTip)
                    handler.post(holder.showTip)
                    handler.postDelayed(holder.hideTip, 5 * 1000)
                } else {
                    holder?.addExcellentTipView?.visibility = GONE
                }
            } else {
                holder?.layoutAddExcellent?.visibility = GONE
            }

            // This check runs after the tooltip decision above and tests the flag that decision
            // sets, so the tooltip wins when both hints qualify.
            if (!RingMMKV.getMmkv().getBoolean(TOPIC_TIPS_SHOW, false)
                && showGuide
                && holder != null
                && !holder.isAddExcellentTipShowing
            ) {
                holder.isAddTagTipShowing = true
                holder.topicTap?.visibility = VISIBLE
                holder.topicTap?.imageAssetsFolder = "tapimages/"
                holder.topicTap?.setAnimation("usr_topic_tap.json")
                // -1 makes Lottie loop the animation until the view is hidden.
                holder.topicTap?.repeatCount = -1
                holder.topicTap?.playAnimation()
                // After 3000 ms the guide is hidden and its flag cleared, which lets the quota
                // tooltip qualify on later binds.
                holder.topicTap?.postDelayed(
                    {
                        holder.isAddTagTipShowing = false
                        showGuide = false
                        holder.topicTap?.visibility = GONE
                    }, 3000
                )
            } else {
                holder?.topicTap?.visibility = GONE
            }
        } else {
            // On another user's page, or when the fragment is hidden, both hints are forced off.
            holder?.topicTap?.visibility = GONE
            holder?.layoutAddExcellent?.visibility = GONE
        }

    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): HomeTopicViewHolder {
        // Because no parent is passed, layout_ attributes on the inflated root are ignored.
        val itemView = inflater.inflate(R.layout.c_usr_home_topic, null)
        val homeTopicViewHolder =
            HomeTopicViewHolder(itemView)
        val context = parent.context
        // One shared layoutManager field, reassigned for each holder created here.
        layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        homeTopicViewHolder.topicRv?.layoutManager = layoutManager
        homeTopicViewHolder.topicRv?.adapter = itemAdapter
        homeTopicViewHolder.topicRv?.setHasFixedSize(false)
        homeTopicViewHolder.topicRv?.addItemDecoration(TopicHomeDecoration())

        // This only sets the starting visibility; onBindViewHolder may later override topicTap.
        homeTopicViewHolder.topicTap?.visibleOrGone(mIsMe)
        homeTopicViewHolder.topicAdd?.visibleOrGone(mIsMe)

        val resources = inflater.context.resources
        // The two sizes, 6 dp and 0.5 dp, are converted to pixels with the system display metrics;
        // for example, 6 dp at density 3.0 gives 18 px.
        homeTopicViewHolder.addExcellentBgView.background = DrawableUtil.getRectShapeDrawable(
            resources.getColor(R.color.color_s_09),
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                6f,
                Resources.getSystem().displayMetrics
            ).toInt(),
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                0.5f,
                Resources.getSystem().displayMetrics
            ).toInt(),
            resources.getColor(R.color.color_s_10)
        )
        // The question icon opens the H5 page for the add-excellent question URL, with sharing
        // disabled.
        homeTopicViewHolder.addExcellentQuestionView.setOnClickListener {
            RingRouter.instance().route(
                "/H5/H5Activity",
            )
                .withString(
                    "url", H5Helper.buildUrl(
                        Const.H5URL.ADD_EXCELLENT_QUESTION, null
                    )
                ).withBoolean("isShare", false).navigate()
        }
        return homeTopicViewHolder
    }

    /**
     * Besides its views, the holder carries the hint flags that onBindViewHolder reads and the
     * runnables the provider's handler posts.
     */
    class HomeTopicViewHolder(var itemView: View) : RecyclerView.ViewHolder(itemView) {
        var topicRv: RecyclerView? = itemView.findViewById(R.id.user_topic_rv)
        var topicAdd: ImageView? = itemView.findViewById(R.id.user_topic_add)
        var topicTap: LottieAnimationView? = itemView.findViewById(R.id.user_topic_tap_guide)
        var layoutAddExcellent: View? = itemView.findViewById(R.id.layout_add_excellent)
        var addExcellentBgView: View = itemView.findViewById(R.id.v_add_excellent_bg)
        var addExcellentTitleView: TextView? = itemView.findViewById(R.id.tv_add_excellent_title)
        var addExcellentQuestionView: ImageView = itemView.findViewById(R.id.iv_add_excellent_icon)
        var addExcellentTipView: ImageView? = itemView.findViewById(R.id.tv_add_excellent_tip)
        var isAddTagTipShowing = false
        var isAddExcellentTipShowing = false
        val showTip = Runnable {
            addExcellentTipView?.visibility = VISIBLE
        }
        /**
         * Marks the tooltip as shown for the session, so later binds skip it, and clears the
         * holder flag so the tap guide can run.
         */
        val hideTip = Runnable {
            addExcellentTipView?.visibility = GONE
            SquareMemoryCache.hasAddExcellentTipShow = true
            isAddExcellentTipShowing = false
        }
    }
}
