/*
 * Shows a feed card that holds a horizontal strip of recommended users and lets the viewer dismiss
 * single users or the whole card. The outer holder owns one RecommendUserAdapter. It wires that
 * adapter into binding.rvUser in onCreate and hands it each bound card's cardList in onBind. Each
 * inner holder renders one RecommendUser, and when its close button is tapped it removes itself
 * from the adapter and fires the adapter's onUserRemove callback. That callback leads back to
 * onRecommendUserItemRemove, which posts a CloseRecommendUserEvent for the card position stored in
 * mPosition once no users remain. The card's own close button posts the same event.
 */
package cn.syvefen.android.component.square.main.squarepost.viewholder

import android.content.Context
import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.component.square.event.CloseRecommendUserEvent
import cn.syvefen.android.square.R
import cn.syvefen.android.square.base.BaseBindingViewHolder
import cn.syvefen.android.square.bean.RecommendUser
import cn.syvefen.android.square.bean.RecommendUserInfo
import cn.syvefen.android.square.component.BaseSquareViewHolder
import cn.syvefen.android.square.component.SquareAdapterDataAction
import cn.syvefen.android.square.databinding.CSqItemRecommendUserBinding
import cn.syvefen.android.square.databinding.CSqItemRecommendUserCardBinding
import cn.syvefen.android.square.post.api.PostApiService
import cn.syvefen.android.square.track.SquareAnalyticsEvent
import cn.syvefen.android.square.utils.DrawableUtil
import cn.syvefen.android.square.utils.SquareRouterUtil
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import com.bumptech.glide.Glide
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

class RecommendUserCardViewHolder(val binding: CSqItemRecommendUserCardBinding) :
    BaseSquareViewHolder<RecommendUserInfo, CSqItemRecommendUserCardBinding>(binding) {

    /**
     * One adapter per card holder, reused across binds; onBind replaces its contents instead of
     * creating a new adapter.
     */
    private val adapter = RecommendUserAdapter()
    /**
     * Adapter position of the bound card, -1 until onBind runs. It is read later by the removal
     * callback, which has no position of its own.
     */
    private var mPosition: Int = -1

    override fun onCreate() {

        // Set here, before any setList call, so every inner holder bound afterwards receives this
        // callback through onBindViewHolder.
        adapter.onUserRemove = {
            onRecommendUserItemRemove()
        }

        binding.rvUser.run {
            // Keeps the horizontal strip from taking part in nested scrolling with the enclosing
            // feed list.
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(this@RecommendUserCardViewHolder.context, RecyclerView.HORIZONTAL, false)
            adapter = this@RecommendUserCardViewHolder.adapter
        }
    }

    override fun onBind(data: RecommendUserInfo, position: Int) {
        mPosition = position
        // Replaces the whole inner list; a null cardList leaves the strip empty.
        adapter.setList(data.cardList)

        binding.run {
            // Listener is reassigned on each bind so the posted event carries the position of the
            // latest bind.
            ivCloseCard.setOnClickListener {
                ToastUtils.show(R.string.c_sq_recommend_user_total_card_close)
                // Null when dataAction or its page params are absent; the event still carries the
                // card position.
                val postId = dataAction?.iPageParams?.id()
                // Posts the same event that onRecommendUserItemRemove posts, using the position
                // captured by this bind.
                MartianEvent.post(CloseRecommendUserEvent(postId, position))
                // The empty onNext ignores the response; the toast and event above fire whether or
                // not the request succeeds.
                PostApiService.closeRecUser("", object : SimpleHttpCallback<Any>() {
                    override fun onNext(t: Any?) {

                    }
                })

                SquareAnalyticsEvent.trackClickRecommendUserTotalCardClose()
            }
        }
    }

    /**
     * 当卡片被全部移除
     */
    private fun onRecommendUserItemRemove() {
        // Runs after the inner holder has already removed its item, so a count of zero means the
        // viewer just closed the last remaining user.
        if (adapter.itemCount == 0) {
            val postId = dataAction?.iPageParams?.id()
            MartianEvent.post(CloseRecommendUserEvent(postId, mPosition))
        }
    }


    /**
     * 推荐用户item
     */
    private class RecommendUserViewHolder(
        val adapter: RecommendUserAdapter,
        val context: Context,
        val parent: ViewGroup?,
    ) : BaseBindingViewHolder<RecommendUser, CSqItemRecommendUserBinding>(
        CSqItemRecommendUserBinding.inflate(LayoutInflater.from(context), parent, false)
    ) {

        /**
         * Builds the item background once per holder, passing color_s_00 with 8dp and color_s_04
         * with 0.5dp. The dimensions are converted with the system display metrics and truncated
         * by toInt, so at density 3 they become 24 and 1 pixels (1.5 truncated).
         */
        init {
            binding.run {
                root.background = DrawableUtil.getRectShapeDrawable(
                    context.resources.getColor(R.color.color_s_00),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics
                    ).toInt(),
                    context.resources.getColor(R.color.color_s_04),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 0.5f, Resources.getSystem().displayMetrics
                    ).toInt()
                )
            }
        }

        /**
         * Copied from the adapter on every bind and invoked only after this holder's item has been
         * removed.
         */
        var onUserRemove: (() -> Unit)? = null

        /**
         * 设置推荐用户推荐理由spannable
         */
        fun getRecommendReasonSpannable(recommendReason: String?): Spannable {
            // Returns the prefix coloured color_s_15 followed by the reason coloured color_s_01.
            // With a 4-character prefix and reason "abc", the spans cover [0,4) and [4,7).
            val prefix =
                context.getString(R.string.c_sq_recommend_square_recommend_user_reason_prefix)
            val ssb = SpannableStringBuilder(prefix)
            ssb.setSpan(
                ForegroundColorSpan(
                    context.resources.getColor(
                        R.color.color_s_15,
                    )
                ), 0, prefix.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            ssb.append(recommendReason)

            ssb.setSpan(
                ForegroundColorSpan(
                    context.resources.getColor(R.color.color_s_01)
                ), prefix.length, ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            return SpannableString.valueOf(ssb)
        }

        override fun update() {
            binding.run {

                ivCloseUser.setOnClickListener {
                    // Removes by this holder's current layout position, which must lie in 0 until
                    // itemCount for ArrayList.removeAt to succeed; the adapter then rebinds every
                    // item.
                    adapter.removeLayoutPosition(layoutPosition)
                    ToastUtils.show(R.string.c_sq_recommend_user_card_close)
                    // Reports the dismissal with this user's userIdEcpt; the empty onNext ignores
                    // the response.
                    PostApiService.closeRecUser(data?.userIdEcpt, object : SimpleHttpCallback<Any>() {
                        override fun onNext(t: Any?) {

                        }
                    })

                    SquareAnalyticsEvent.trackClickRecommendUserCardClose(data)
                    // Called last, so the item count the outer holder checks already excludes this
                    // user.
                    onUserRemove?.invoke()
                }


                // 头像
                vAvatar.let {
                    HeadHelper.setNewAvatar(
                        it, data?.avatarName, data?.avatarColor
                    )
                }

                // Pendant size is 48dp converted with the system display metrics.
                HeadHelper.loadAvatarPendant(
                    data?.commodityUrl,
                    binding.vAvatar,
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 48f, Resources.getSystem().displayMetrics
                    ).toInt()
                )

                // 点击头像
                vAvatar.setOnClickListener {
                    // The nickname click below repeats this route and the same avatar analytics
                    // event.
                    SquareRouterUtil.jumpHomePage(data?.userIdEcpt, "")

                    SquareAnalyticsEvent.trackClickRecommendUserAvatar(data)
                }

                // 关注
                lotFollow.setImageResource(
                    if (data?.isFocused == true) {
                        // Chosen from isFocused at bind time: true draws the focused icon, while
                        // false or null draws the focus icon.
                        R.drawable.c_sq_ic_recommend_user_focused
                    } else {
                        R.drawable.c_sq_ic_recommend_user_focus
                    }
                )

                lotFollow.setOnClickListener {
                    // Tapping the follow icon records this analytics event for the bound user.
                    SquareAnalyticsEvent.trackClickRecommendUserFocus(data)
                }

                // 昵称
                tvNickName.text = data?.signature ?: ""
                tvNickName.setOnClickListener {
                    SquareRouterUtil.jumpHomePage(data?.userIdEcpt, "")

                    SquareAnalyticsEvent.trackClickRecommendUserAvatar(data)
                }

                // 队徽
                if (!GlideUtils.isActivityFinished(context)) {
                    // Reached only while GlideUtils reports the activity as not finished;
                    // otherwise the medal view's visibility and listener keep their earlier state.
                    // A null or empty URL hides the icon.
                    if (data?.medalIconUrl.isNullOrEmpty()) {
                        ivHonor.visibility = View.GONE
                    } else {
                        ivHonor.visibility = View.VISIBLE
                        // The image load is posted to the view's message queue rather than run
                        // inline.
                        ivHonor.post {
                            Glide.with(context).load(data?.medalIconUrl).into(ivHonor)
                        }
                        // Tapping the medal opens the H5 page built from medalOnClickUrl through
                        // the router.
                        ivHonor.setOnClickListener {
                            RingRouter.instance().route("/H5/H5Activity")
                                .withString("url", H5Helper.buildUrl(data?.medalOnClickUrl, null))
                                .navigate()
                        }
                    }
                }


                // 帖子数
                tvFollowedCount.text = data?.postNum ?: ""
                // Reasons longer than six characters are cut: "abcdefgh" becomes "abcdef...",
                // while "abcdef" stays unchanged.
                var recommendText = data?.recReason ?: ""
                if (recommendText.length > 6) {
                    recommendText = recommendText.substring(0, 6) + "..."
                }
                tvRecommendReason.text = getRecommendReasonSpannable(recommendText)


            }
        }

    }


    /**
     * 推荐用户 adapter
     */
    private class RecommendUserAdapter : RecyclerView.Adapter<RecommendUserViewHolder>() {

        /**
         * Backing list, changed only by setList and removeLayoutPosition.
         */
        private val data = ArrayList<RecommendUser>()

        var onUserRemove: (() -> Unit)? = null

        fun getItem(position: Int): RecommendUser? {
            // Out-of-range positions, including -1, yield null instead of throwing.
            if (position in 0 until itemCount) {
                return data[position]
            }

            return null
        }

        override fun getItemCount(): Int {
            return data.size
        }

        fun removeLayoutPosition(position: Int) {
            data.removeAt(position)
            // Uses a full rebind rather than a single-item removal notice, so the first and last
            // margins in onBindViewHolder are recomputed for the new ends of the list.
            notifyDataSetChanged()
        }

        /**
         * Clears first, so a null list results in an empty adapter.
         */
        fun setList(list: List<RecommendUser>?) {
            data.clear()
            list?.let {
                data.addAll(it)
            }
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendUserViewHolder {
            return RecommendUserViewHolder(this, parent.context, parent)
        }

        override fun onBindViewHolder(holder: RecommendUserViewHolder, position: Int) {
            val data = getItem(position)
            holder.data = data
            // Passes on the outer holder's callback, set in onCreate, to each bound holder.
            holder.onUserRemove = onUserRemove

            // The cast requires the item root's layout params to be MarginLayoutParams; any other
            // type throws ClassCastException.
            val lp = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
            // The first item gets 16dp before and 4dp after, the last item 4dp and 16dp, and the
            // others 4dp on both sides. With a single item, position 0 is also the last, but this
            // first branch wins, giving 16dp start and 4dp end.
            if (position == 0) {
                lp.marginStart = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics
                ).toInt()
                lp.marginEnd = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics
                ).toInt()
            } else if (position == itemCount - 1) {
                lp.marginStart = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics
                ).toInt()
                lp.marginEnd = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics
                ).toInt()
            } else {
                lp.marginStart = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics
                ).toInt()
                lp.marginEnd = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics
                ).toInt()
            }
            // Reassigning the params makes the view apply the changed margins.
            holder.itemView.layoutParams = lp

        }

        override fun onViewAttachedToWindow(holder: RecommendUserViewHolder) {
            super.onViewAttachedToWindow(holder)
            // Fires an exposure event every time an item attaches, so scrolling a user out of view
            // and back logs it again.
            SquareAnalyticsEvent.trackExpoRecommendUser(holder.data)
        }
    }
}
