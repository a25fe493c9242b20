/*
 * Shows a post's recommended-user card as a horizontal list of user tiles, each of which can be
 * dismissed, plus a button that dismisses the whole card. The outer holder owns one lazily created
 * RecommendUserAdapter, wires it to the RecyclerView in onCreate, and refills it from
 * recommendUserInfo.cardList on each onBind. A tile's close button removes its user from the
 * adapter, calls closeRecUser with that user's id, then fires onUserRemove. That callback reaches
 * onRecommendUserItemRemove, which posts CloseRecommendUserEvent with the page id and stored
 * position once no tiles remain. The whole-card close posts the same event directly.
 */
package cn.syvefen.android.component.square.main.squarepost.viewholder

import android.content.Context
import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.daldedex.android.utils.MateActivityUtil
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.component.square.event.CloseRecommendUserEvent
import cn.syvefen.android.square.R
import cn.syvefen.android.square.base.BaseBindingViewHolder
import cn.syvefen.android.square.bean.RecommendUser
import cn.syvefen.android.square.component.BaseSquareViewHolder
import cn.syvefen.android.square.databinding.CSqItemRecommendUserBinding
import cn.syvefen.android.square.databinding.CSqItemRecommendUserCardBinding
import cn.syvefen.android.square.post.api.PostApiService
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.android.square.track.SquareAnalyticsEvent
import cn.syvefen.android.square.utils.DrawableUtil
import cn.syvefen.android.square.utils.SquareRouterUtil
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import com.bumptech.glide.Glide
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

class NewRecommendUserCardViewHolder(var binding: CSqItemRecommendUserCardBinding) : BaseSquareViewHolder<Post, CSqItemRecommendUserCardBinding>(binding) {

    /**
     * Lazy, so onCreate and every later onBind work on the same adapter instance and its list.
     */
    private val adapter: RecommendUserAdapter by lazy { RecommendUserAdapter() }

    /**
     * 推荐用户列表项被移除
     */
    fun onRecommendUserItemRemove() {
        // 数据已经全部被关闭掉，发送事件将卡片关闭
        if (adapter.itemCount == 0) {
            // mPosition is the position from the latest onBind, or -1 if the holder was never
            // bound.
            MartianEvent.post(CloseRecommendUserEvent(dataAction?.iPageParams?.id(), mPosition))
        }
    }

    override fun onCreate() {
        // Set this before any tile binds, because onBindViewHolder copies the current callback
        // into each tile holder.
        adapter.onUserRemove = { onRecommendUserItemRemove() }

        binding.rvUser.apply {
            // Disabled so the horizontal row does not join the vertical parent's nested scrolling.
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(this@NewRecommendUserCardViewHolder.context, RecyclerView.HORIZONTAL, false)
            adapter = this@NewRecommendUserCardViewHolder.adapter
        }
    }

    private var mPosition: Int = -1

    override fun onBind(data: Post, position: Int) {
        mPosition = position
        // A null cardList clears the row to zero tiles, but no close event is posted from here.
        adapter.setList(data.recommendUserInfo?.cardList)
        binding.ivCloseCard.setOnClickListener {
            ToastUtils.show(R.string.c_sq_recommend_user_total_card_close)
            // Uses the position captured by this bind, not mPosition.
            MartianEvent.post(CloseRecommendUserEvent(dataAction?.iPageParams?.id(), position))
            // An empty id is sent for the whole card, and the response is ignored.
            PostApiService.closeRecUser("", object : SimpleHttpCallback<Any?>() {
                override fun onNext(`object`: Any?) {}
            })
            SquareAnalyticsEvent.trackClickRecommendUserTotalCardClose()
        }
    }

    /**
     * Keeps its own copy of the users, and every change calls notifyDataSetChanged, so all tiles
     * rebind and get their position-based margins again.
     */
    private class RecommendUserAdapter : RecyclerView.Adapter<RecommendUserViewHolder>() {
        var onUserRemove: (() -> Unit)? = null
        private val data: ArrayList<RecommendUser> = ArrayList()

        /**
         * Returns null for an out-of-range position instead of throwing.
         */
        fun getItem(position: Int): RecommendUser? {
            if (position >= 0 && position < itemCount) {
                return data[position]
            }
            return null
        }

        override fun getItemCount(): Int {
            return data.size
        }

        /**
         * 删除指定位置的数据
         *
         * @param layoutPosition 要删除的位置
         */
        fun removeLayoutPosition(layoutPosition: Int) {
            // The caller must pass an index from 0 to itemCount - 1, because removeAt throws
            // otherwise.
            data.removeAt(layoutPosition)
            // A full refresh means the new first and last tiles get their edge margins recomputed
            // after a removal.
            notifyDataSetChanged()
        }

        fun setList(newData: List<RecommendUser>?) {
            // The items are copied into the adapter's own list, so later removals do not change
            // the caller's list.
            data.clear()
            if (newData != null) {
                data.addAll(newData)
            }
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendUserViewHolder {
            // The adapter reference lets each tile remove itself from this list.
            return RecommendUserViewHolder(this, parent.context, parent)
        }

        override fun onBindViewHolder(holder: RecommendUserViewHolder, position: Int) {
            holder.data = getItem(position)
            holder.onUserRemove = onUserRemove
            val layoutParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
            // The first tile gets 16dp before it and 4dp after, the last gets 4dp and 16dp, and
            // the rest get 4dp on each side, so neighbours sit 8dp apart. A single tile matches
            // position 0 first, so it gets 16dp and 4dp.
            when (position) {
                0 -> {
                    layoutParams.let {
                        // dp values are converted with the system display metrics, so at density
                        // 3.0 16dp becomes 48px.
                        it.marginStart = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics).toInt()
                        it.marginEnd = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics).toInt()
                    }
                }
                itemCount - 1 -> {
                    layoutParams.let {
                        it.marginStart = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics).toInt()
                        it.marginEnd = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics).toInt()
                    }
                }
                else -> {
                    layoutParams.let {
                        it.marginStart = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics).toInt()
                        it.marginEnd = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics).toInt()
                    }

                }
            }
            // The changed params are assigned back so the new margins take effect.
            holder.itemView.layoutParams = layoutParams
        }

        override fun onViewAttachedToWindow(holder: RecommendUserViewHolder) {
            super.onViewAttachedToWindow(holder)
            // Exposure is tracked each time a tile attaches, so a tile that scrolls back into view
            // is reported again.
            SquareAnalyticsEvent.trackExpoRecommendUser(holder.data)
        }
    }

    private class RecommendUserViewHolder(
        val adapter: RecommendUserAdapter,
        val context: Context,
        val parent: ViewGroup?
    ) : BaseBindingViewHolder<RecommendUser, CSqItemRecommendUserBinding>(
        CSqItemRecommendUserBinding.inflate(LayoutInflater.from(context), parent, false)
    ) {
        /**
         * This is copied from the adapter on every bind, and it runs after this tile's removal.
         */
        var onUserRemove: (() -> Unit)? = null

        init {
            // The rounded, stroked background is built once per holder, not on every bind.
            binding.root.background = DrawableUtil.getRectShapeDrawable(
                    context.resources.getColor(R.color.color_s_00),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics).toInt(),
                    context.resources.getColor(R.color.color_s_04),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, Resources.getSystem().displayMetrics).toInt()
            )
        }

        /**
         * Colors the fixed prefix with color_s_15 and the appended content with color_s_01,
         * splitting the spans at prefix.length.
         */
        fun getRecommendReasonSpannable(content: String?): Spannable {
            val prefix = context.getString(R.string.c_sq_recommend_square_recommend_user_reason_prefix)
            val recommendBuilder = SpannableStringBuilder(prefix)
            recommendBuilder.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.color_s_15)),
                    0, prefix.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            recommendBuilder.append(content)
            recommendBuilder.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.color_s_01)),
                    prefix.length, recommendBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return SpannableString.valueOf(recommendBuilder)
        }

        /**
         * Listeners are set again on every update, and they read data when clicked, not when
         * bound.
         */
        override fun update() {
            // 关闭用户推荐卡
            binding.ivCloseUser.setOnClickListener {
                // The item is removed before onUserRemove runs, so itemCount already leaves this
                // tile out when the card checks whether the list is empty.
                adapter.removeLayoutPosition(layoutPosition)
                ToastUtils.show(R.string.c_sq_recommend_user_card_close)
                // The response is ignored, and the tile is removed locally whether or not the
                // request succeeds.
                PostApiService.closeRecUser(data?.userIdEcpt, object : SimpleHttpCallback<Any?>() {
                    override fun onNext(`object`: Any?) {}
                })
                SquareAnalyticsEvent.trackClickRecommendUserCardClose(data)
                // 当前列表项被移除，调用当前回调
                onUserRemove?.invoke()
            }

            // 加载推荐的人的头像
            HeadHelper.setNewAvatar(binding.vAvatar, data?.avatarName, data?.avatarColor)
            // The pendant is sized for a 48dp avatar.
            HeadHelper.loadAvatarPendant(data?.commodityUrl, binding.vAvatar, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48f, Resources.getSystem().displayMetrics).toInt())

            // 点击头像进入个人主页
            binding.vAvatar.setOnClickListener {
                SquareRouterUtil.jumpHomePage(data?.userIdEcpt, "")
                SquareAnalyticsEvent.trackClickRecommendUserAvatar(data)
            }

            // The icon reflects only isFocused, and the click listener below only records
            // analytics.
            binding.lotFollow.setImageResource(if (data?.isFocused == true)
                R.drawable.c_sq_ic_recommend_user_focused
            else
                R.drawable.c_sq_ic_recommend_user_focus)
            binding.lotFollow.setOnClickListener {
                SquareAnalyticsEvent.trackClickRecommendUserFocus(data)
            }

            // The name view shows the signature field, or an empty string when it is null.
            binding.tvNickName.text = this.data?.signature ?: ""
            binding.tvNickName.setOnClickListener {
                SquareRouterUtil.jumpHomePage(data?.userIdEcpt, "")
                SquareAnalyticsEvent.trackClickRecommendUserAvatar(data)
            }

            // Glide work is skipped for a finished activity, and it is checked again inside post
            // because the activity may finish before the runnable runs.
            if (!GlideUtils.isActivityFinished(context)) {
                // The badge shows only when medalIconUrl is non-empty.
                binding.ivHonor.visibility = if (!this.data?.medalIconUrl.isNullOrEmpty()) View.VISIBLE else View.GONE
                if (!this.data?.medalIconUrl.isNullOrEmpty()) {
                    binding.ivHonor.post {
                        if (!MateActivityUtil.isActivityFinished(context)) {
                            Glide.with(context).load(this.data?.medalIconUrl).into(binding.ivHonor)
                        }
                    }

                    binding.ivHonor.setOnClickListener {
                        // Opens the H5 page with medalOnClickUrl after H5Helper.buildUrl processes
                        // it.
                        RingRouter.instance().route("/H5/H5Activity")
                                .withString("url", H5Helper.buildUrl(this.data?.medalOnClickUrl, null))
                                .navigate()
                    }
                }
            }


            // The counter view shows postNum as given, or an empty string when it is null.
            binding.tvFollowedCount.text = this.data?.postNum ?: ""
            // A reason longer than 6 characters keeps its first 6 plus "...", so a 10-character
            // reason becomes 9 characters. A 6-character reason is shown whole, and a null reason
            // becomes "".
            binding.tvRecommendReason.text = getRecommendReasonSpannable(
                    if ((this.data?.recReason?.length ?: 0) > 6)
                        this.data?.recReason?.substring(0, 6) + "..."
                    else
                        this.data?.recReason ?: ""
            )
        }

    }
}
