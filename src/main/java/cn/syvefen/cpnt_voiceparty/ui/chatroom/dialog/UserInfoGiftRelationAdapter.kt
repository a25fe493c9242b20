/*
 * Binds a list that mixes four kinds of card for a user info dialog: relation cards, gift cards,
 * rotating task cards and CP house cards. convert picks one bind method per card from the holder's
 * view type, and each method reads one part of GiftUserRelationGiftModel: auctionRelationModel,
 * giftUserModel or itemData. Gift and CP house cards load their backgrounds through Glide into
 * custom targets, which are kept in a view tag so a recycled holder can cancel an earlier load.
 * Task cards share one Rx interval subscription, held in dispose, which moves a ViewPager2 forward
 * until release stops it.
 */
package cn.syvefen.cpnt_voiceparty.ui.chatroom.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chatroom.bean.ActiveTaskModel
import cn.syvefen.android.chatroom.bean.CpHouseInfo
import cn.syvefen.android.chatroom.bean.GiftUserRelationGiftModel
import cn.syvefen.android.chatroom.utils.NinePatchUtil
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.ui.adapter.TaskPagerAdapter
import cn.syvefen.cpnt_voiceparty.util.PagerUtil
import cn.syvefen.lib.basic.utils.SPUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quarolor.ringglide.extension.GlideApp
import app.rx.MainThreadScheduler
import io.reactivex.disposables.Disposable
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import java.util.concurrent.TimeUnit

/**
 * Each card kind has a view type from 0 to 3, and init maps each type to its own layout;
 * BaseMultiItemQuickAdapter takes the type from each model's item type.
 */
class UserInfoGiftRelationAdapter : BaseMultiItemQuickAdapter<GiftUserRelationGiftModel, BaseViewHolder>() {
    /**
     * 礼物墙入口
     */
    private val GIFT_WALL_ENTER = "giftWallEnter"

    /**
     * Holds the formatted amount suffix from the latest gift card binding. bindGiftData overwrites
     * it before use, and its length sets where the colored span ends.
     */
    private var keyword = "x1"

    /**
     * The order of these calls does not matter, only the type-to-layout pairs do, and convert must
     * branch on the same numbers.
     */
    init {
        addItemType(0, R.layout.c_vp_item_card_gift_user_relation)
        addItemType(1, R.layout.c_vp_item_card_gift_user)
        addItemType(3, R.layout.c_vp_item_card_gift_user_cp)
        addItemType(2, R.layout.c_vp_item_card_gift_task)
    }

    /**
     * Fills a CP house card from itemData. A null info returns before any view is touched, so the
     * holder keeps whatever it showed before.
     */
    private fun bindCpHouseInfo(holder: BaseViewHolder, item: CpHouseInfo?) {
        if (item == null) return
        val avatar1 = holder.getView<RingAvatarView>(R.id.iv_head_one)
        val avatar2 = holder.getView<RingAvatarView>(R.id.iv_head_two)
        val tvMoreRelation = holder.getView<TextView>(R.id.tv_more_relation)
        val tvLetel = holder.getView<TextView>(R.id.tvLevel)
        val rlGiftBg = holder.getView<RelativeLayout>(R.id.rl_gift_bg)

        (rlGiftBg.getTag(R.id.rl_gift_bg) as? SimpleTarget<*>)?.let { Glide.with(context).clear(it) }
        // The line above cancels any Glide target that an earlier binding stored on rlGiftBg, so a
        // slow load for another item cannot replace this card's background later. If iconUrl is
        // empty, no new load starts and no new target is stored.
        if (!item.iconUrl.isNullOrEmpty()) {
            val target = GlideApp.with(context)
                .load(item.iconUrl)
                .override(dp(85), dp(96))
                .centerCrop()
                .transform(RoundedCornersTransformation(dp(12), 0))
                .into(object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        rlGiftBg.background = resource
                    }

                    // Left empty so that clearing the target keeps the current background instead
                    // of blanking it.
                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
            rlGiftBg.setTag(R.id.rl_gift_bg, target)
        }
        // Both avatars are hidden first, so a null side user does not show a previous binding's
        // head on a recycled holder.
        avatar1.visibleOrGone(false)
        avatar2.visibleOrGone(false)
        // The left user fills the first avatar and the right user fills the second. A user without
        // an avatar name leaves its avatar hidden.
        item.leftUser?.let {
            if (!TextUtils.isEmpty(it.avatarName)) {
                avatar1.visibleOrGone(true)
                HeadHelper.setNewAvatar(avatar1, it.avatarName, it.avatarColor)
            } else {
                avatar1.visibleOrGone(false)
            }
        }
        item.rightUser?.let {
            if (TextUtils.isEmpty(it.avatarName).not()) {
                avatar2.visibleOrGone(true)
                HeadHelper.setNewAvatar(avatar2, it.avatarName, it.avatarColor)
            } else {
                avatar2.visibleOrGone(false)
            }
        }
        tvLetel.text = item.upperRightText.toString()
        tvMoreRelation.text = item.title.toString()
    }

    /**
     * 绑定礼物卡片资源
     */

    private fun bindGiftData(holder: BaseViewHolder, data: GiftUserRelationGiftModel) {
        // Fills a gift card and returns early when giftUserModel is absent. The views are looked
        // up once here and reused in the steps below.
        val item = data.giftUserModel ?: return
        val avatarView = holder.getView<RingAvatarView>(R.id.avatar)
        val giftImageView = holder.getView<ImageView>(R.id.iv_gift)
        val gitView = holder.getView<TextView>(R.id.gift_wall_enter)
        val giftNameView = holder.getView<TextView>(R.id.tv_gift_name)
        val rlGiftBg = holder.getView<RelativeLayout>(R.id.rl_gift_bg)

        // If the user id equals GIFT_WALL_ENTER, the card becomes the entry card: the entry label
        // shows and the gift image and name hide. Any other id does the reverse.
        if (GIFT_WALL_ENTER == item.userId) {
            gitView.visibility = View.VISIBLE
            giftImageView.visibility = View.GONE
            giftNameView.visibility = View.GONE
        } else {
            gitView.visibility = View.GONE
            giftImageView.visibility = View.VISIBLE
            giftNameView.visibility = View.VISIBLE
        }

        (rlGiftBg.getTag(R.id.rl_gift_bg) as? SimpleTarget<*>)?.let { Glide.with(context).clear(it) }
        // The day and night URLs must both be present; if either is empty, the card falls back to
        // the rounded shape drawable. The night mode preference picks the URL, so with night mode
        // on nightBgPicUrl is loaded.
        if (!item.dayBgPicUrl.isNullOrEmpty() && !item.nightBgPicUrl.isNullOrEmpty()) {
            val target = Glide.with(context).asDrawable()
                .override(dp(85), dp(96))
                .load(
                    if (SPUtils.getBoolean(R.string.sp_night_mode)) {
                        item.nightBgPicUrl
                    } else {
                        item.dayBgPicUrl
                    }
                )
                .into(object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        rlGiftBg.background = resource
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
            rlGiftBg.setTag(R.id.rl_gift_bg, target)
        } else {
            rlGiftBg.setBackgroundResource(R.drawable.shape_rect_s07_coner_12)
        }

        if (!TextUtils.isEmpty(item.avatarName)) {
            avatarView.visibleOrGone(true)
            HeadHelper.setNewAvatar(avatarView, item.avatarName, item.avatarColor)
        } else {
            avatarView.visibleOrGone(false)
        }
        // Without a commodity URL the card shows the empty gift image, so a recycled holder does
        // not keep another gift's picture.
        if (!TextUtils.isEmpty(item.commodityUrl)) {
            Glide.with(context)
                .load(item.commodityUrl)
                .into(giftImageView)
        } else {
            giftImageView.setImageResource(R.drawable.c_vp_img_gift_empty_card)
        }
        // The empty catch below swallows any formatting or color parsing error and leaves the name
        // view as it was.
        try {
            keyword = String.format(context.getString(R.string.bag_amount), item.sendNum)
            if (!TextUtils.isEmpty(item.commodityName)) {
                val text = StringBuffer()
                text.append(item.commodityName)
                text.append(keyword)
                val spannableString = SpannableString(text)
                // The span starts at the first "x" after the commodity name, so an "x" inside the
                // name does not move the colored range off the amount suffix.
                val index = text.indexOf("x", item.commodityName?.length ?: 0)
                // For a name of 4 characters the search starts at offset 4. If the suffix begins
                // with x, the span covers offsets 4 up to 4 plus the keyword length, in a darker
                // color by day and a lighter one at night. If no x is found, the text is shown
                // without color.
                if (index > -1) {
                    spannableString.setSpan(
                        ForegroundColorSpan(
                            Color.parseColor(
                                select(SPUtils.getBoolean(R.string.sp_night_mode), "#686881", "#282828")
                            )
                        ),
                        index,
                        index + keyword.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
                giftNameView.text = spannableString
                giftNameView.isSelected = true
            } else {
                // An empty commodity name shows a fixed placeholder text instead of a name and
                // amount.
                giftNameView.text = "虚位以待"
            }
        } catch (ignore: Throwable) {
        }
    }

    /**
     * 绑定ta任务资源
     */
    private fun bindGiftTask(holder: BaseViewHolder, action: List<ActiveTaskModel>?) {
        // A null or empty task list returns before the pager is touched.
        if (action.isNullOrEmpty()) return
        // getViewOrNull allows a layout without taskPager. In that case every setting below is
        // skipped and startTimer returns on the null pager.
        val viewPaper = holder.getViewOrNull<ViewPager2>(R.id.taskPager)
        viewPaper?.offscreenPageLimit = 1
        viewPaper?.isUserInputEnabled = false //禁用用户滑动
        // Every bind sets a new TaskPagerAdapter, so the pager starts again from its first page.
        viewPaper?.adapter = TaskPagerAdapter(action)
        viewPaper?.setPageTransformer(MarginPageTransformer(dp(12)))
        // Only lists with two or more tasks rotate; a single task stays still.
        if (action.size > 1) {
            startTimer(viewPaper)
        }
    }

    /**
     * 绑定关系卡片资源
     */
    @SuppressLint("SetTextI18n")
    private fun bindRelationData(holder: BaseViewHolder, data: GiftUserRelationGiftModel) {
        // Fills a relation card from auctionRelationModel and returns early when it is absent.
        val item = data.auctionRelationModel ?: return
        val avatarView1 = holder.getView<RingAvatarView>(R.id.iv_head_one)
        val avatarView2 = holder.getView<RingAvatarView>(R.id.iv_head_two)
        val tvRelation = holder.getView<TextView>(R.id.tv_relation)
        val tvMoreRelation = holder.getView<TextView>(R.id.tv_more_relation)
        val tvLePersonRealtion = holder.getView<TextView>(R.id.tvLevel)
        val rlGiftBg = holder.getView<RelativeLayout>(R.id.rl_gift_bg)
        // An empty backgroundImageUrl leaves the current background unchanged.
        if (!item.backgroundImageUrl.isNullOrEmpty()) {
            Glide.with(context).asDrawable()
                .override(dp(85), dp(96))
                .load(item.backgroundImageUrl)
                .into(object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        rlGiftBg.background = resource
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }
        tvRelation.text = item.relationName.orEmpty()
        // When a card name background URL is present, NinePatchUtil gives the relation label a
        // nine-patch background, with c_vp_pai_relation_default as the fallback drawable.
        if (!item.cardNameBackgroundUrlForAndroid.isNullOrEmpty()) {
            NinePatchUtil.setNinepatchBackground(
                tvRelation,
                item.cardNameBackgroundUrlForAndroid,
                R.drawable.c_vp_pai_relation_default
            )
        }
        // The first user fills the first avatar and the second user fills the second. An avatar
        // whose index is past the end of the list keeps its current visibility.
        val users = item.userInfo
        if (users != null) {
            if (users.isNotEmpty()) {
                if (!TextUtils.isEmpty(users[0].avatarName)) {
                    avatarView1.visibleOrGone(true)
                    HeadHelper.setNewAvatar(avatarView1, users[0].avatarName, users[0].avatarColor)
                } else {
                    avatarView1.visibleOrGone(false)
                }
            }
            if (users.size > 1) {
                if (!TextUtils.isEmpty(users[1].avatarName)) {
                    avatarView2.visibleOrGone(true)
                    HeadHelper.setNewAvatar(avatarView2, users[1].avatarName, users[1].avatarColor)
                } else {
                    avatarView2.visibleOrGone(false)
                }
            }
        }
        // The level is shown as "Lv." followed by the number, so level 3 gives "Lv.3".
        tvLePersonRealtion.text = "Lv.${item.level}"
        tvMoreRelation.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // A click within 500 ms of the previous click is ignored, yet the stamp below is
                // updated even for ignored clicks. After a long pause, taps at 1000, 1400 and 1800
                // ms open the link only on the first tap, since each later gap is 400 ms.
                val currentTime = System.currentTimeMillis()
                if (currentTime - tvMoreRelation.lastClickTime >= 500) {
                    if (!item.jumpUrl.isNullOrEmpty()) {
                        RingRouter.instance().build(item.jumpUrl).navigate()
                    }
                }
                tvMoreRelation.lastClickTime = currentTime
            }
        })
    }

    /**
     * The one auto-advance subscription shared by every task card. Starting a new timer disposes
     * the old one, so at most one pager rotates at a time.
     */
    private var dispose: Disposable? = null

    private fun startTimer(pager: ViewPager2?) {
        vpLogI(this, "User", "startTimer")
        pager ?: return
        dispose?.dispose()
        // The first tick comes after 1000 ms and then every 2000 ms. Ticks are observed on the
        // main thread because each one changes the pager.
        dispose = io.reactivex.Observable.interval(1000, 2000, TimeUnit.MILLISECONDS)//延迟一秒后每两秒发送一次
            .observeOn(MainThreadScheduler.mainThread())
            .subscribe {
                val currentItemPosition = pager.currentItem
                // Each tick targets the current page plus one; nothing here wraps back to page 0.
                val targetPosition = currentItemPosition + 1
                vpLogI(this, "User", "currentItemPosition=$currentItemPosition,targetPosition=$targetPosition,pager.clildcount=${pager.childCount},adater.count=${pager.adapter?.itemCount}")
                PagerUtil.setCurrentItem(pager, targetPosition, 300)
            }
    }

    private fun stopTimer() {
        dispose?.dispose()
        vpLogI(this, "User", "stopTimer")
    }

    /**
     * Lets the owner stop the task rotation by disposing the shared subscription.
     */
    fun release() {
        stopTimer()
    }

    override fun convert(holder: BaseViewHolder, item: GiftUserRelationGiftModel) {
        // A view type with no branch here binds nothing.
        when (holder.itemViewType) {
            1 -> {
                bindGiftData(holder, item)
            }
            0 -> {
                bindRelationData(holder, item)
            }
            2 -> {
                // itemData is cast with as?, so a value that is not a List gives null and
                // bindGiftTask returns early.
                val itemTaskData = item.itemData as? List<ActiveTaskModel>
                bindGiftTask(holder, itemTaskData)
            }
            // Type 3 casts itemData to CpHouseInfo. A null value reaches bindCpHouseInfo, which
            // then returns without binding.
            3 -> {
                val itemData = item.itemData as CpHouseInfo?
                bindCpHouseInfo(holder, itemData)
            }
        }
    }
}
