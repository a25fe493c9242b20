/*
 * Binds the star rank list, where each RankDataWrapper's itemType picks the row kind and its data
 * is cast to the matching bean in convert. Current-user rows show the user's rank and open the
 * post composer with share info from SquareMemoryCache. Top rows fill three podium slots whose
 * follow buttons update their state before the request and call MusicApiService. Post rows use
 * StarRankPostViewHolder, supplied by overriding getItemViewType and onCreateDefViewHolder instead
 * of registering a layout. verticalTab gives post holders their tab and analytics their tab name,
 * and ownerLifecycle decides when post exposure is tracked.
 */
package cn.syvefen.android.square

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.music.api.MusicApiService
import cn.syvefen.android.square.bean.RankHomeBean
import cn.syvefen.android.square.bean.StarRankVerticalTabSwitchEvent
import cn.syvefen.android.square.event.FollowUserEvent
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.android.square.track.SquareAnalyticsEvent
import cn.syvefen.android.square.utils.SquareRouterUtil
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.widget.toast.MateToast
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

class RankMainAdapter(val verticalTab: RankHomeBean.VerticalTab) :
    BaseMultiItemQuickAdapter<RankDataWrapper, BaseViewHolder>() {
    /**
     * When null, post exposure is tracked on every bind; when set, only while this lifecycle is
     * RESUMED.
     */
    var ownerLifecycle: Lifecycle? = null

    /**
     * Only two types get layouts here; RANK_USER_WITH_POST has none and is served by the holder
     * overrides below.
     */
    init {
        addItemType(
            RankDataWrapper.RANK_CURRENT_USR,
            R.layout.ring_rank_main_item
        )
        addItemType(
            RankDataWrapper.RANK_USER_TOP,
            R.layout.c_sq_item_rank_user_top
        )
    }

    private fun convertCurUser(helper: BaseViewHolder, item: RankHomeBean.RankUser) {
        HeadHelper.setNewAvatar(
            helper.getView(R.id.rank_user_avatar),
            item.avatarName ?: "", item.avatarColor ?: ""
        )
        helper.setText(R.id.rank_user_name, item.nickName)
        // For example, verticalName "A" and medalRank 3 give "A明星榜3名".
        helper.setText(
            R.id.user_rank,
            "${item.verticalName}明星榜${item.medalRank}名"
        )
        helper.getView<View>(R.id.rank_publish).setOnClickListener {
            // The share info is read from the cache when tapped, not when bound, and any missing
            // field is sent as an empty string.
            val rankHomeBean = SquareMemoryCache.rankHomeBean
            val callBackDataMap = hashMapOf<String, String>().apply {
                put("title", rankHomeBean?.shareInfo?.title ?: "")
                put("subTitle", rankHomeBean?.shareInfo?.subTitle ?: "")
                put("thumbImage", rankHomeBean?.shareInfo?.imageUrl ?: "")
                put("jumpURL", rankHomeBean?.shareInfo?.linkUrl ?: "")
            }
            val bizMap = hashMapOf<String, String>().apply {
                // callBackDataMap is serialized into a string inside bizMap, which is serialized
                // again, so the composer receives JSON nested as a string.
                put("bizJson", JSON.toJSONString(callBackDataMap))
                put("bizNewType", "4")
                put("bizId", "0")
            }
            RingRouter.instance().route("/post/postMoment").withString(
                "commonBusinessJson",
                JSON.toJSONString(bizMap)
            ).navigate()
        }
    }

    /**
     * Returns null for a null list or an index outside it; for a list of two users, index 2 gives
     * null, which setUserInfo shows as an empty slot.
     */
    private fun <T> getDataOrNull(list: List<T>?, index: Int): T? {
        list ?: kotlin.run {
            return null
        }
        return if (index in list.indices) {
            list[index]
        } else {
            null
        }
    }

    /**
     * Slots 1 to 3 take items 0 to 2; with fewer than three users the remaining slots show the
     * default avatar and hide follow.
     */
    private fun convertRankUserTop(helper: BaseViewHolder, item: RankHomeBean.RankStarList) {
        helper.setText(R.id.tv_rank_name, "${item.verticalName}明星榜")
        setUserInfo(
            helper,
            R.id.iv_rank_list_avatar_1,
            R.id.tv_rank_list_avatar_1_name,
            R.id.iv_rank_list_avatar_1_follow,
            getDataOrNull(item.items, 0)
        )
        setUserInfo(
            helper,
            R.id.iv_rank_list_avatar_2,
            R.id.tv_rank_list_avatar_2_name,
            R.id.iv_rank_list_avatar_2_follow,
            getDataOrNull(item.items, 1)
        )
        setUserInfo(
            helper,
            R.id.iv_rank_list_avatar_3,
            R.id.tv_rank_list_avatar_3_name,
            R.id.iv_rank_list_avatar_3_follow,
            getDataOrNull(item.items, 2)
        )
        // Empty slots clear the background, as a freshly inflated row has none.
        val avatar1Bg = helper.getView<ImageView>(R.id.iv_rank_list_avatar_1_bg)
        // Each filled slot gets its own frame, the nft variant for octagon avatars and the circle
        // variant otherwise.
        getDataOrNull(item.items, 0)?.let { user ->
            if (HeadHelper.isOctagon(user.avatarName)) {
                avatar1Bg.setImageResource(R.drawable.c_sq_ic_rank_avatar_nft_1)
            } else {
                avatar1Bg.setImageResource(R.drawable.c_sq_ic_rank_avatar_circle_1)
            }
        } ?: avatar1Bg.setImageDrawable(null)

        val avatar2Bg = helper.getView<ImageView>(R.id.iv_rank_list_avatar_2_bg)
        getDataOrNull(item.items, 1)?.let { user ->
            if (HeadHelper.isOctagon(user.avatarName)) {
                avatar2Bg.setImageResource(R.drawable.c_sq_ic_rank_avatar_nft_2)
            } else {
                avatar2Bg.setImageResource(R.drawable.c_sq_ic_rank_avatar_circle_2)
            }
        } ?: avatar2Bg.setImageDrawable(null)

        val avatar3Bg = helper.getView<ImageView>(R.id.iv_rank_list_avatar_3_bg)
        getDataOrNull(item.items, 2)?.let { user ->
            if (HeadHelper.isOctagon(user.avatarName)) {
                avatar3Bg.setImageResource(R.drawable.c_sq_ic_rank_avatar_nft_3)
            } else {
                avatar3Bg.setImageResource(R.drawable.c_sq_ic_rank_avatar_circle_3)
            }
        } ?: avatar3Bg.setImageDrawable(null)

        // The tap posts the list's verticalCode in an event so a subscriber can switch to that
        // vertical's tab.
        helper.getView<View>(R.id.layout_more).setOnClickListener {
            val event = StarRankVerticalTabSwitchEvent()
            event.verticalCode = item.verticalCode
            MartianEvent.post(event)
        }
    }

    /**
     * Compares with the current user's id from DataCenter: a match opens the Me tab, anything else
     * opens that user's home page; empty slots pass a null id.
     */
    private val userClickAction: (userIdEcpt: String?, verticalName: String?) -> Unit = { userId, verticalName ->
        if (DataCenter.getUserIdEcpt() == userId) {
            SquareRouterUtil.jumpMeTab()
        } else {
            SquareRouterUtil.jumpHomePage(userId, verticalName)
        }
    }

    /**
     * Listeners are set again on every bind, so they hold this bind's userData rather than one
     * from a recycled row.
     */
    private fun setUserInfo(
        helper: BaseViewHolder,
        avatarId: Int,
        nameId: Int,
        followId: Int,
        userData: RankHomeBean.RankUser?,
    ) {
        val avatar = helper.getView<RingAvatarView>(avatarId)
        val name = helper.getView<TextView>(nameId)
        val follow = helper.getView<LottieAnimationView>(followId)
        if (userData == null) {
            avatar.setImageResource(R.drawable.c_sq_ic_rank_default_avatar)
            name.setText(R.string.c_sq_rank_name_default)
            follow.visibility = View.GONE
        } else {
            HeadHelper.setNewAvatar(
                avatar,
                userData.avatarName ?: "",
                userData.avatarColor ?: ""
            )
            name.setText(userData.nickName)
            // The current user's own entry never gets a follow button.
            if (userData.userIdEcpt == DataCenter.getUserIdEcpt()) {
                follow.visibility = View.GONE
            } else {
                follow.visibility = View.VISIBLE
                follow.setImageResource(
                    if (userData.followed == true) {
                        R.drawable.c_sq_ic_rank_followed
                    } else {
                        R.drawable.c_sq_ic_rank_follow
                    }
                )
            }
        }
        name.setOnClickListener {
            userClickAction.invoke(userData?.userIdEcpt, "")
        }

        avatar.setOnClickListener {
            userClickAction.invoke(userData?.userIdEcpt, "")
        }
        follow.setOnClickListener {
            // Only an exact false starts a follow; true or null does nothing, so this button never
            // unfollows.
            if (userData?.followed == false) {
                SquareAnalyticsEvent.trackRingStarRankUserFollow(
                    userData.userIdEcpt,
                    "",
                    verticalTab.name
                )
                follow.playAnimation()
                // Marked followed before the request returns, so a second tap cannot resend; it is
                // reverted on error.
                userData.followed = true
                // followUser receives the encrypted user id; errors go to onError and success to
                // onNext below.
                MusicApiService.followUser(
                    userData.userIdEcpt,
                    object : SimpleHttpCallback<Any>() {

                        override fun onError(errorCode: Int, message: String?) {
                            super.onError(errorCode, message)
                            // Undoes the early followed flag and the animated icon, so the button
                            // can be tapped again.
                            userData.followed = false
                            follow.setImageResource(R.drawable.c_sq_ic_rank_follow)
                            MateToast.showToast(message)
                        }

                        override fun onNext(t: Any?) {
                            ToastUtils.show("关注成功")
                            // The icon is not reset here; the FollowUserEvent for this user is
                            // posted 300 ms later through the follow view.
                            follow.postDelayed({ MartianEvent.post(FollowUserEvent(userData.userIdEcpt, true)) }, 300)
                        }
                    }
                )
            }
        }
    }

    /**
     * Post rows return their type directly because no layout is registered for it; other types go
     * to the base lookup.
     */
    override fun getItemViewType(position: Int): Int {
        val data = getItem(position)
        if (data.itemType == RankDataWrapper.RANK_USER_WITH_POST) {
            return RankDataWrapper.RANK_USER_WITH_POST
        }
        return super.getItemViewType(position)
    }

    /**
     * Post rows get their own holder built from context and parent; other types inflate the layout
     * registered in init.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return if (viewType == RankDataWrapper.RANK_USER_WITH_POST) {
            StarRankPostViewHolder(context, parent)
        } else {
            super.onCreateDefViewHolder(parent, viewType)
        }
    }

    override fun convert(helper: BaseViewHolder, item: RankDataWrapper) {
        // A row binds only when its itemType and data class both match; otherwise nothing is
        // bound.
        if (item.itemType == RankDataWrapper.RANK_CURRENT_USR && item.data is RankHomeBean.RankUser) {
            convertCurUser(helper, item.data as RankHomeBean.RankUser)
        } else if (item.itemType == RankDataWrapper.RANK_USER_TOP && item.data is RankHomeBean.RankStarList) {
            convertRankUserTop(helper, item.data as RankHomeBean.RankStarList)
        } else if (item.itemType == RankDataWrapper.RANK_USER_WITH_POST && item.data is Post && helper is StarRankPostViewHolder) {
            helper.post = item.data as Post
            helper.verticalTab = verticalTab
            // Exposure is tracked on every bind, so a post that is bound again is tracked again.
            if (ownerLifecycle == null || ownerLifecycle?.currentState == Lifecycle.State.RESUMED) {
                SquareAnalyticsEvent.trackStarRankPostExpo(item.data as Post, verticalTab.name)
            }
        }
    }
}
