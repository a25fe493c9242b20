/*
 * Binds posts in a user's home or collection list on top of CollectPostProvider, adding per-item
 * controls: a more button that builds a list of numeric operation ids for a seeds dialog, and a
 * quick-action popup for comment, like and gift. The dialog's submit handler maps each chosen id
 * to delete, top, visibility, coauthor, brand, topic or excellence actions. Those actions call
 * PostApiService, change the bound Post in place on success, and post EventBus or MartianEvent
 * messages so other views refresh. The class also overrides media layout for videos, images, music
 * and square grids, and rebuilds the risk and excellence-judge components on every bind. As a
 * LifecycleObserver it sets viewVisibleEvent on resume and pause, and on resume it may show a
 * one-time topic tip anchored to firstMore.
 */
package cn.syvefen.android.square.post

import com.sinping.iosdialog.dialog.widget.ActionSheetDialog
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import cn.melvono.lib.ring_entity.square.PostQualityModel
import cn.melvono.lib.ring_entity.square.RecommendInfo
import cn.melvono.lib.ring_view.SquareRoomView
import cn.quarolor.android.component.RingRouter
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.event.EventMessage
import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment
import cn.syvefen.android.client.component.middle.platform.utils.HomepageEventUtilsV2
import cn.syvefen.android.client.component.middle.platform.utils.Tools
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.square.post.component.PostExcellentJudgeComponentFactory
import cn.syvefen.android.component.square.post.component.PostRiskComponentFactory
import cn.syvefen.android.component.square.track.SquareEventV2
import cn.syvefen.android.lib.common.event.EventAction
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.square.BaseSeedsDialogFragment
import cn.syvefen.android.square.R
import cn.syvefen.android.square.SquareMemoryCache
import cn.syvefen.android.square.component.BaseComponentFactory
import cn.syvefen.android.square.component.SquareAdapterDataAction
import cn.syvefen.android.square.constant.PostVisibility
import cn.syvefen.android.square.databinding.CSqLayoutExcellentJudgeBinding
import cn.syvefen.android.square.databinding.CSqPostVideoCBinding
import cn.syvefen.android.square.databinding.PostComponentRiskBinding
import cn.syvefen.android.square.event.AddExcellentChangeEvent
import cn.syvefen.android.square.event.PostVisibleEvent
import cn.syvefen.android.square.net.LikePostNet
import cn.syvefen.android.square.post.api.PostApiService
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.android.square.post.bean.UserTopic
import cn.syvefen.android.square.post.input.RingSmileUtils
import cn.syvefen.android.square.post.track.SquarePostEventUtilsV2
import cn.syvefen.android.square.post.usertopic.UserLinkedTopicDailog
import cn.syvefen.android.square.publish.bean.InnerTag
import cn.syvefen.android.square.share.PostAuthorityDialogFragment
import cn.syvefen.android.square.share.ShareManager
import cn.syvefen.android.square.track.PostEventV2
import cn.syvefen.android.square.ui.PostGiftView
import cn.syvefen.android.square.utils.SPFPublishUtils
import cn.syvefen.android.square.utils.SeedsDialogHelper
import cn.syvefen.android.square.utils.SquareABUtils
import cn.syvefen.android.square.utils.SquareUtils
import cn.syvefen.android.square.view.PostImageView
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.android.utils.pack.RingMMKV
import cn.syvefen.lib.basic.utils.DateFormatUtils
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.widget.toast.MateToast
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.quarolor.component.componentlib.service.user.bean.PostInvisibleBean
import com.syvefen.ringgift.bean.GiftDialogConfig
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import org.greenrobot.eventbus.EventBus

/**
 * fragmentManager hosts the more dialog, the authority dialog, the goods dialog and the topic
 * dialog, so each of these does nothing when it is null; ringmate hides the more button and
 * switches which click is tracked.
 */
class CollectPostProviderA(
    context: Context?,
    isMeMode: Boolean,
    private val fragmentManager: FragmentManager? = null,
    private val ringmate: Boolean = false
) : CollectPostProvider(context, isMeMode), LifecycleObserver {
    /**
     * When true, the item at adapter position 0 hides its spacer view in onBindViewHolder; every
     * other position shows it.
     */
    var hasTopic: Boolean = false
    /**
     * Slot 0 is rewritten on every more-button click with either the top string or the cancel-top
     * string, depending on post.topped.
     */
    private val meanArray: Array<String?> = arrayOf(
        context?.getString(R.string.top_make),
        context?.getString(R.string.copy_only),
        context?.getString(R.string.authority_only),
        "删帖"
    )
    /**
     * Captured from the first bound holder that has an ivMore view and never reassigned after
     * that, so the topic tip always anchors to that first button.
     */
    var firstMore: View? = null
    /**
     * True between ON_RESUME and ON_PAUSE; showTips refuses to run while it is false.
     */
    var viewVisibleEvent = false
    var userTopics: List<UserTopic>? = null
        set(value) {
            value?.forEach {
                it.inTopics = false
            }
            field = value
        }

    /**
     * Kept as a field so that the delayed callback in showTips can dismiss the same popup 3000 ms
     * after it appears.
     */
    var customPopWindow: CustomPopWindow? = null
    /**
     * In-memory guard that limits the tip to one showing per provider instance; the
     * TOPIC_TIPS_SHOW flag in MMKV limits it across launches.
     */
    var showTips = false
    /**
     * MMKV key that is read with a default of true and written false as soon as the tip is
     * scheduled.
     */
    val TOPIC_TIPS_SHOW = "topic_tips_show"
    /**
     * Handed to UserLinkedTopicDailog when the topic dialog (id 28) opens.
     */
    var dismissListener: DialogInterface.OnDismissListener? = null

    /**
     * Blocks a second action popup from opening while one is visible.
     */
    private var actionShowed = false

    /**
     * Builds and shows the fixed-size comment, like and gift popup next to the ivOtherAction icon,
     * wiring each entry to a route or a network call.
     */
    private fun showActionPopupWindow(view: ImageView?, post: Post) {
        if (actionShowed) return

        HomepageEventUtilsV2.trackClickRingmateSpace_PostInteraction()
        val width = Dp2pxUtils.dip2px(238.0f)
        val height = Dp2pxUtils.dip2px(36.0f)
        val popWindow =
            PopupWindow(
                layoutInflater.inflate(R.layout.popup_user_home_action_a, null),
                width,
                height
            )
        popWindow.setBackgroundDrawable(null)
        popWindow.isOutsideTouchable = true
        popWindow.isFocusable = true
        popWindow.animationStyle = R.style.popupRightAnim
        // actionShowed stays true for 200 ms after dismissal, so a click on the anchor within that
        // window returns early instead of reopening the popup.
        popWindow.setOnDismissListener { view?.postDelayed({ actionShowed = false }, 200L) }

        popWindow.contentView.findViewById<FrameLayout>(R.id.flComment)
            .setOnClickListener {
                // Opens post detail with openKeyboard set, so the comment entry takes the user
                // straight to typing.
                RingRouter.instance()
                    .route("/post/postDetailActivity")
                    .withSerializable("post", post)
                    .withLong("KEY_POST_ID", post.id)
                    .withString("source", "USER_HOME")
                    .withString("sourceType", "homePageSelf")
                    .withBoolean("openKeyboard", true)
                    .navigate()
                HomepageEventUtilsV2.trackClickRingmateSpace_PostMoreComment()
            }
        popWindow.contentView.findViewById<FrameLayout>(R.id.flLike)
            .setOnClickListener {
                // Sends the current liked state to LikePostNet. The callback returns the new state
                // and a likes value that is added to the count (10 plus 1 gives 11), and then the
                // popup's like label and icon are redrawn.
                LikePostNet.likePost(
                    post.liked,
                    post.id,
                    post.likeType,
                    "userHome"
                ) { isLike: Boolean, likes: Int ->
                    post.likes = post.likes + likes
                    post.liked = isLike
                    updateLikeView(popWindow.contentView, post)
                    HomepageEventUtilsV2.trackClickRingmateSpace_PostMoreLike()
                }
            }
        popWindow.contentView.findViewById<View>(R.id.llGift)?.setOnClickListener {
            // Casts context to AppCompatActivity for its fragment manager; the config also flags
            // whether the post's author is the current user.
            SquareUtils.showGiftDialog(
                GiftDialogConfig(
                    post.authorIdEcpt,
                    post.avatarName,
                    post.avatarColor,
                    post.id,
                    99,
                    post.authorIdEcpt == DataCenter.getUserIdEcpt(),
                    true,
                    true
                ), (context as AppCompatActivity).supportFragmentManager
            )
            HomepageEventUtilsV2.trackClickHomeTAMain_GiftSending(post.id.toString())
        }
        // Labels are filled in before the popup is shown, so the counts are visible on the first
        // frame.
        updateLikeView(popWindow.contentView, post)
        updateCommentView(popWindow.contentView, post)
        // Offsets the popup 170 dp to the left, and 18 dp plus half the anchor height upward; a 48
        // px anchor gives dip2px(-18) - 24 as the y offset.
        popWindow.showAsDropDown(
            view,
            Dp2pxUtils.dip2px(-170.0f),
            Dp2pxUtils.dip2px(-18f) - (view?.height ?: 0) / 2
        )

        actionShowed = true
    }

    /**
     * Shows the like count, or the generic praise string when the count text is empty, and sets
     * the left drawable to the selected or unselected like icon based on post.liked.
     */
    private fun updateLikeView(rootView: View, post: Post) {
        if (TextUtils.isEmpty(post.getLikeNumbers())) {
            rootView.findViewById<TextView>(R.id.tvLike).text =
                context.getString(R.string.square_praise)
        } else {
            rootView.findViewById<TextView>(R.id.tvLike).text =
                post.getLikeNumbers()
        }

        rootView.findViewById<TextView>(R.id.tvLike).setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(
                context,
                if (post.liked) {
                    R.drawable.icon_user_home_like_selected
                } else {
                    R.drawable.icon_user_home_like
                }
            ),
            null,
            null,
            null
        )
    }

    /**
     * Shows the comment count when it is non-empty; otherwise it shows a hard-coded label under
     * the first-comment AB flag, or the generic comment string.
     */
    private fun updateCommentView(rootView: View, post: Post) {
        rootView.findViewById<TextView>(R.id.tvComment).text =
            if (TextUtils.isEmpty(post.getCommentNumbers())) {
                if (SquareABUtils.inFirstComments()) {
                    "抢首评"
                } else {
                    context.getString(R.string.comment_only)
                }
            } else {
                post.getCommentNumbers()
            }
    }


    /**
     * Row layout inflated for every post item handled by this provider.
     */
    override fun layoutId(): Int = R.layout.item_user_home_post

    /**
     * Wires the SquareRoomView once per holder. The join handler reads model at click time, so it
     * uses whatever room profile was last passed to onBind.
     */
    override fun onViewHolderCreated(vh: PostVH?) {
        vh?.itemView?.findViewById<SquareRoomView>(R.id.squareRoomView)?.apply {
            onCreate()
            setAvatar { avatar, avatarColor, avatarDes ->
                HeadHelper.setUserAvatar(avatarColor, avatarDes, avatar)
            }
            onMoreClick {
                RingRouter.instance()
                    .build("/chatroom/ChatRoomListActivity")
                    .withBoolean("isShowContinue", true)
                    .withBoolean("isFloat", true)
                    .navigate()
            }
            onJoinClick {
                val model = model
                RingRouter.instance()
                    .build("/chat/chatRoomDetail")
                    .withString("roomId", model?.id?.toString())
                    .navigate()
            }
        }
    }


    /**
     * Runs on every bind to set up the more and action buttons, the gift view and the room view
     * for this post.
     */
    override fun setDataExtra(vh: PostVH?, post: Post, position: Int) {
        vh?.itemView?.findViewById<ImageView>(R.id.ivMore)
            ?.visibility = if (ringmate) View.INVISIBLE else View.VISIBLE
        vh?.itemView?.findViewById<ImageView>(R.id.ivOtherAction)
            ?.visibility = View.VISIBLE
        vh?.itemView?.findViewById<ImageView>(R.id.ivOtherAction)?.setOnClickListener {
            showActionPopupWindow(
                vh.itemView.findViewById(R.id.ivOtherAction),
                post
            )
        }
        // Only the first non-null ivMore is kept; later binds leave firstMore unchanged.
        if (vh != null && vh.itemView.findViewById<ImageView>(R.id.ivMore) != null && firstMore == null) {
            firstMore = vh.itemView.findViewById(R.id.ivMore)
        }
        // Builds the operation id list fresh on each click from the post's current state, then
        // opens the seeds dialog with it.
        vh?.itemView?.findViewById<ImageView>(R.id.ivMore)?.setOnClickListener {
            if (ringmate) {
                HomepageEventUtilsV2.trackClickRingmateSpace_PostSetting()
            } else {
                HomepageEventUtilsV2.trackClickHomePage_PostSetting()
                PostEventV2.trackClickPost_MoreButton_clk(post, null)
            }

            // 弹窗数组
            meanArray[0] = if (post.topped) {
                context?.getString(R.string.cancle_top_make)
            } else {
                context?.getString(R.string.top_make)
            }
            // The first id is 8 when the post is topped and 7 otherwise; both ids route to doTop,
            // which flips the state.
            val ids = arrayListOf(
                if (post.topped) 8 else 7
            )
            // Despite its name, isMine only checks that the post's quality model has applyFlag
            // set. updateAddExcellentData sets it after a successful addExcellent, so later clicks
            // offer 36, which only shows a toast, instead of 35.
            val isMine = post.recommendInfo?.postQualityModel?.applyFlag == true
            if (isMine && isMeMode) {
                ids.add(36)
            } else if (SquareMemoryCache.getAddExcellentCount() > 0
                && isMeMode && !post.isHighQuality
            ) {
                ids.add(35)
                // When the excellence tip has been shown, the app records in MMKV that the more
                // button was clicked while that tip was visible.
                if (SquareMemoryCache.hasAddExcellentTipShow) {
                    RingMMKV
                        .getMmkv()
                        .putBoolean("key_has_click_when_tip_add_excellent", true)
                }
            }

            // Only audio posts get 17, which routes to dealMusicPermissions.
            if (post.isAudio()) {
                ids.add(17)
            }
            // Id 5 (comment authority) is offered only in me mode; 34 (visibility) and 6 (delete)
            // are added for every post.
            if (isMeMode) {
                ids.add(5)
            }
            ids.add(34)
            // Pulls the contents of each innerTag element out of the post with a non-greedy regex;
            // the result can be null.
            val subStringTags = RingSmileUtils.getSubString(post, "<innerTag>(.*?)</innerTag>")
            // Topic ids are offered only when userTopics is non-empty. Under the topic AB flag the
            // limit check counts innerTags against 50; otherwise it counts post.tags against 5. At
            // or over the limit the list gets 29 (a toast), below it 28 (the dialog), so 5 tags
            // gives 29 and 4 gives 28.
            if (userTopics != null && userTopics!!.isNotEmpty()) {
                if (SquareABUtils.inTopicAB()) {
                    if (subStringTags != null) {
                        if (subStringTags.size >= 50) {
                            ids.add(29)
                        } else {
                            ids.add(28)
                        }
                    } else {
                        // A null tag list is replaced with an empty ArrayList, so the topic dialog
                        // always receives a non-null list.
                        post.innerTags = ArrayList()
                        ids.add(28)
                    }
                } else {
                    if (post.tags != null) {
                        if (post.tags.size >= 5) {
                            ids.add(29)
                        } else {
                            ids.add(28)
                        }
                    } else {
                        post.tags = ArrayList()
                        ids.add(28)
                    }
                }
            }
            ids.add(6)
            // 判断用户是否品牌号 是的话添加品牌功能
            if (user?.brandUser == true) {
                ids.add(if (post.postCommodityInfos?.isEmpty() == false) 24 else 23)
                ids.add(27)
            }
            // Without a fragmentManager the click only does the tracking and rebuilds the id list;
            // no dialog appears.
            fragmentManager?.let { fragmentManager ->
                val seedsDialog = SeedsDialogHelper.newSeedsDialog(
                    post,
                    ids
                )
                // Dispatches on the operate id chosen in the seeds dialog and always dismisses the
                // dialog afterwards, whichever branch ran.
                seedsDialog.setOnSubmitListener { operate: BaseSeedsDialogFragment.Operate, _ ->
                    when (operate.id) {
                        6 -> doDelete(post)
                        7, 8 -> doTop(post)
                        5 -> showCommentAuthorityDialog(post)
                        17 -> dealMusicPermissions(post)
                        27 -> {
                            // Posts whose jump model has bizType 6 open their own jumpUrl; all
                            // others get a lottery-creation URL built from postIdEcpt with sharing
                            // disabled. Both pass through H5Helper.buildUrl with no extra params.
                            val url = if (post.postJumpModel?.bizType == 6) {
                                post.postJumpModel?.jumpUrl
                            } else {
                                Const.BASE_H5_URL + "account/#/mall/lottery/brand/create?postIdEcpt=${post.postIdEcpt}&disableShare=true"
                            }
                            RingRouter.instance()
                                .build("/web/web")
                                .withString("url", H5Helper.buildUrl(url, HashMap<String, String>()))
                                .withBoolean("isShare", false)
                                .navigate()
                            HomepageEventUtilsV2.trackClickHomePage_LuckyDraw(post.id.toString(), null)
                        }
                        23 -> {
                            doRelateGoods(post)
                        }
                        28 -> {
                            SquarePostEventUtilsV2.trackClickHomePage_RelateFeedTopics()
                            // innerTags is made non-null before the unchecked cast to
                            // ArrayList<InnerTag> below.
                            if (post.innerTags == null) {
                                post.innerTags = ArrayList()
                            }
                            val dailog = UserLinkedTopicDailog().apply {
                                userTopics = this@CollectPostProviderA.userTopics
                                postTags = post.tags
                                postInnertags = post.innerTags as ArrayList<InnerTag>
                                currentPost = post
                                postId = post.id
                                dismissListener = this@CollectPostProviderA.dismissListener
                            }
                            // Shown through a new transaction on the provider's fragmentManager,
                            // with an empty tag.
                            dailog.show(fragmentManager.beginTransaction(), "")
                        }
                        29 -> {
                            SquarePostEventUtilsV2.trackClickHomePage_RelateFeedTopics()
                            // Reached only when the post is already at the topic limit checked
                            // above.
                            MateToast.showToast(seedsDialog.getString(R.string.post_topic_max_tips))
                        }
                        34 -> {
                            // The author fetches the current invisibility data before opening the
                            // dialog and falls back to null if that call fails; other users open
                            // the dialog directly with null.
                            val isMy = DataCenter.getUserIdEcpt() == post.authorIdEcpt
                            if (isMy) {
                                PostApiService.getVisibility(post.id, post.authorIdEcpt, object : SimpleHttpCallback<PostInvisibleBean?>() {
                                    override fun onError(errorCode: Int, msg: String?) {
                                        super.onError(errorCode, msg)
                                        showAuthorityDialogFragment(post, null)
                                    }
                                    override fun onNext(o: PostInvisibleBean?) {
                                        showAuthorityDialogFragment(post, o)
                                    }
                                })
                            }
                            if (!isMy) {
                                showAuthorityDialogFragment(post, null)
                            }
                        }
                        35 -> {
                            // The confirmation dialog shows the remaining application count, and
                            // only confirm calls addExcellent. The dialog's context must be an
                            // AppCompatActivity for the cast to succeed.
                            val config = RingDialog.AttributeConfig()
                            config.dialogType = RingDialogType.P12
                            config.title = "要申请加精吗？"
                            config.content = "您剩余${SquareMemoryCache.getAddExcellentCount()}次申请机会, 确认要将该内容申请为加精内容吗?" + "确认后申请机会将立即-1"
                            config.confirmText = "确认"
                            config.confirmListener = { addExcellent(post) }
                            config.cancelText = "取消"
                            config.cancelListener = { }
                            (seedsDialog.context as AppCompatActivity).let{it.supportFragmentManager.let { manager -> RingDialog.build(config).showDialog(manager) }}
                        }
                        36 -> {
                            ToastUtils.show(R.string.c_sq_adding_excellent_toast)
                        }
                    }
                    seedsDialog.dismiss()
                }
                seedsDialog.show(fragmentManager, "")
            }
        }
        // The gift view is forced visible and re-bound on every bind, as is the room view with the
        // post's room profile.
        val postGiftView = vh?.itemView?.findViewById<PostGiftView>(R.id.postGiftView)
        postGiftView?.visibility = View.VISIBLE
        postGiftView?.updateUi(post)
        vh?.itemView?.findViewById<SquareRoomView>(R.id.squareRoomView)
            ?.onBind(post.postRoomProfileModel)
    }

    private fun showCommentAuthorityDialog(post: Post) {
        ShareManager.instance.showCommentAuthorityDialog(context, post)
    }

    /**
     * Returns when there is no user or no fragmentManager; otherwise it opens the goods dialog
     * with the post id and the user's brandId.
     */
    private fun doRelateGoods(post: Post) {
        val user = user ?: return
        fragmentManager?.let {
            GoodsDialog.newInstance(post.id, user.brandId, post)
                .show(it, "")
        }
    }

    /**
     * Asks for confirmation first. Only a successful delete broadcasts ACTION_POST_DELETE with the
     * post id, removes any matching draft and shows a toast; errors fall to SimpleHttpCallback's
     * default handling.
     */
    private fun doDelete(post: Post) {
        ShareManager.instance.showPostDeleteDialog(context) {
            PostApiService.deletePost(
                post.id,
                object : SimpleHttpCallback<Any?>() {
                    override fun onNext(o: Any?) {
                        val event = EventMessage(EventAction.ACTION_POST_DELETE)
                        event.obj = post.id
                        event.source = "mefragment_delete"
                        EventBus.getDefault().post(event)
                        SPFPublishUtils.reMoveDraftPost(post, false)
                        ToastUtils.show(
                            context.getString(R.string.delete) + context.getString(R.string.success_only)
                        )

                        // 首页埋点
                        HomepageEventUtilsV2.trackClickHomePage_DeletePost()
                    }
                }
            )
        }
    }

    /**
     * togTo is 1 to top the post and 0 to untop it. post.topped changes only in onNext, and
     * ACTION_ME_REFRESH asks the list to reload so the order reflects the change.
     */
    private fun doTop(post: Post) {
        val togTo = if (post.topped) 0 else 1
        PostApiService.doTopPost(
            togTo,
            post.id,
            object : SimpleHttpCallback<Any?>() {
                override fun onError(errorCode: Int, msg: String?) {
                    ToastUtils.show(
                        context.getString(R.string.operate_only) + context.getString(R.string.failed_only)
                    )
                }

                override fun onNext(o: Any?) {
                    post.topped = togTo == 1
                    ToastUtils.show(
                        if (togTo == 0) {
                            context.getString(R.string.string_cancel) + context.getString(R.string.top_make) + context.getString(R.string.success_only)
                        } else {
                            context.getString(R.string.top_make) + context.getString(R.string.success_only)
                        }
                    )
                    MartianEvent.post(EventMessage(EventAction.ACTION_ME_REFRESH))

                    // 首页埋点
                    HomepageEventUtilsV2.trackClickHomePage_SetTop()
                }
            }
        )
    }

    /**
     * Copies the post text and builds the toast from CornerStone's application context rather than
     * the provider's context.
     */
    private fun doCopy(post: Post) {
        Tools.copyToClipboard(post.content, context)
        ToastUtils.show(
            CornerStone.getContext().getString(R.string.copy_only)
                + CornerStone.getContext().getString(R.string.success_only) + "～"
        )
    }


    /**
     * Offers a single-item sheet: agree-to-coauthor unless priv is 2, in which case disagree. A
     * click sends 1 when priv is 2 and 2 when priv is 1. Any other value, including a null
     * coauthor, opens the voice editor for the post. The clicked position is ignored because the
     * sheet has one item.
     */
    private fun dealMusicPermissions(post: Post) {
        val list = if (post.coauthor?.priv != 2) {
            //关闭
            arrayOf(context.getString(R.string.agree_only) + context.getString(R.string.together_create))
        } else {
            //开启
            arrayOf(context.getString(R.string.disagree_only) + context.getString(R.string.together_create))
        }
        val dialog = ActionSheetDialog(context, list, null)
        dialog.setSheetTitle(null)
        dialog.setOnItemClickListener { parent, view, position, id ->
            if (post.coauthor?.priv == 2) {
                //关闭
                setMusicPriv(post, 1)
            } else if (post.coauthor?.priv == 1) {
                //开启
                setMusicPriv(post, 2)
            } else {
                RingRouter.instance().route("/publish/VoiceEditActivity")
                    .withLong("postId", post.id)
                    .navigate()
            }
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * 添加精品
     */
    fun addExcellent(post: Post?) {
        // On success the cached application count is decremented, applyFlag is set on the post so
        // the next more click offers 36, and AddExcellentChangeEvent is posted. On failure the
        // server's message is shown as a toast.
        if (post == null) return
        PostApiService.addExcellent(post.id.toString(), object : SimpleHttpCallback<Any?>() {
            override fun onError(errorCode: Int, msg: String?) {
                super.onError(errorCode, msg)
                ToastUtils.show(msg)
            }

            override fun onNext(result: Any?) {
                ToastUtils.show(R.string.c_sq_add_excellent_success)
                SquareMemoryCache.minusAddExcellentCount()
                updateAddExcellentData(post, true)
                MartianEvent.post(AddExcellentChangeEvent())
            }
        })
    }


    /**
     * 设置音乐授权
     *
     * @param type 1：禁止共创，2：同意共创
     */
    private fun setMusicPriv(post: Post, type: Int) {
        // Only onNext is overridden; coauthor.priv is updated after the server accepts the change,
        // and PostVisibleEvent lets views bound to this post refresh.
        PostApiService.setPostCoauthorPriv(post.id, type, object : SimpleHttpCallback<Boolean?>() {
            override fun onNext(t: Boolean?) {
                ToastUtils.show(
                    context.getString(R.string.together_create)
                        + context.getString(R.string.authority_only)
                        + context.getString(R.string.modify_only)
                        + context.getString(R.string.success_only) + "~"
                )
                post.coauthor.priv = type
                EventBus.getDefault().post(PostVisibleEvent(post))
            }
        })
    }

    /**
     * Returns without a dialog when post is null or the hosting activity is finished. It passes
     * the current visibility name and the optional invisibility data into the dialog.
     */
    internal fun showAuthorityDialogFragment(post: Post?, postInvisibleBean: PostInvisibleBean?) {
        if (post == null) return
        if (GlideUtils.isActivityFinished(context)) return
        fragmentManager?.let { manager ->
            val authorityDialogFragment: PostAuthorityDialogFragment = PostAuthorityDialogFragment.newInstance(post.visibility?.name, postInvisibleBean)
            authorityDialogFragment.onAuthorityItemSelectedListener = object : PostAuthorityDialogFragment.OnAuthorityItemSelectedListener {
                // Only the BLOCK entry's description opens the member list, passing the tapped
                // position along.
                override fun onAuthorityItemDesClick(visibility: PostVisibility, pos: Int) {
                    if ("BLOCK" == visibility.name) {
                        PostInVisibleMemberActivity.start(context, post.id, post.authorIdEcpt,  pos)
                    }
                }
                override fun onAuthorityItemSelected(visibility: PostVisibility, pos: Int) {
                    // post.visibility is changed only after the server accepts the new value, and
                    // PostVisibleEvent then propagates the change; a failure only shows a toast.
                    PostApiService.setVisibility(
                        post.id, visibility.name,
                        object : SimpleHttpCallback<Any?>() {
                            override fun onError(errorCode: Int, msg: String?) {
                                super.onError(errorCode, msg)
                                ToastUtils.showPositive(
                                    CornerStone.getContext().getString(R.string.modify_only)
                                        + CornerStone.getContext().getString(R.string.authority_only)
                                        + CornerStone.getContext().getString(R.string.failed_only),
                                    1000
                                )
                            }

                            override fun onNext(o: Any?) {
                                post.visibility = visibility
                                EventBus.getDefault().post(PostVisibleEvent(post))
                                ToastUtils.showPositive(
                                    CornerStone.getContext().getString(R.string.modify_only)
                                        + CornerStone.getContext().getString(R.string.authority_only)
                                        + CornerStone.getContext().getString(R.string.success_only),
                                    1000
                                )
                            }
                        })
                }
            }
            authorityDialogFragment.show(manager)
            HomepageEventUtilsV2.trackClickHomePage_SetAuthority()
        }
    }

    override fun onBindViewHolder(context: Context?, item: Post?, vh: PostVH?, position: Int) {
        // The base binding runs first, so the spacer, badge, risk and judge changes below override
        // whatever it set.
        super.onBindViewHolder(context, item, vh, position)
        if (hasTopic && position == 0) {
            vh?.spaceView?.visibility = View.GONE
        } else {
            vh?.spaceView?.visibility = View.VISIBLE
        }
        updateExcellentJudgeLayout(vh, item)
        if (item != null) {
            riskTips(item, vh?.riskLayout)
        }
        // The chosen badge appears only when the post is high quality and has a non-empty icon
        // URL. Its image loads only when a context is available.
        val isChosen = item?.isHighQuality == true && item?.recommendInfo?.postQualityModel?.iconUrl.isNotEmpty()
        vh?.mChosen?.visibility = if (isChosen) View.VISIBLE else View.GONE
        if (isChosen && context != null) {
            Glide.with(context)
                .load(item?.recommendInfo?.postQualityModel?.iconUrl)
                .into(vh?.mChosen!!)
        }
        vh?.mChosen?.setOnClickListener {
            val url: String? = item?.recommendInfo?.postQualityModel?.linkUrl
            if (TextUtils.isEmpty(url)) return@setOnClickListener
            val router = RingRouter.instance()
            router.build(Uri.parse(url)).withBoolean("isShare", false).navigate()
        }
        // Tracks the tag click, then routes to linkUrl with sharing off; a null or empty URL does
        // nothing.
        vh?.mChosen?.setOnClickListener {
            SquareEventV2.trackClickSquare_Choicenesstag(item, mPageParams)
            val url: String? = item?.recommendInfo?.postQualityModel?.linkUrl
            if (TextUtils.isEmpty(url)) return@setOnClickListener
            val router = RingRouter.instance()
            router.build(Uri.parse(url)).withBoolean("isShare", false).navigate()
        }
    }



    /**
     * Removes the old views first so a recycled holder does not stack risk components, then binds
     * a fresh component with position -1.
     */
    private fun riskTips( item: Post, riskLayout: LinearLayout?) {
        riskLayout ?: return
        riskLayout.removeAllViews()
        val component = PostRiskComponentFactory().createComponent(riskLayout)
        riskLayout.addView(component.getItemView())
        component.onBind(item, -1)
    }

    /**
     * 更新加精判断区域
     */
    private fun updateExcellentJudgeLayout(vh: PostVH?, item: Post?) {
        // Hidden when the jury list is null or empty. Otherwise the judge component is rebuilt on
        // every bind, with a data action that carries mPageParams, and bound with position -1.
        val excellentLayout = vh?.excellentJudgeLayout ?: return
        if (item?.juryHighLightUserList.isNullOrEmpty()) {
            excellentLayout.visibility = View.GONE
        } else {
            excellentLayout.visibility = View.VISIBLE
            excellentLayout.removeAllViews()
            val factory: BaseComponentFactory<CSqLayoutExcellentJudgeBinding, Post> = PostExcellentJudgeComponentFactory()
            val itemComponent = factory.createComponent(excellentLayout)
            val action = SquareAdapterDataAction()
            action.iPageParams = mPageParams
            itemComponent.dataAction = action
            itemComponent.onCreate()
            excellentLayout.addView(itemComponent.getItemView())
            item?.let { itemComponent.onBind(it, -1) }
        }
    }

    /**
     * Creates recommendInfo and postQualityModel when they are missing, so that applyFlag can
     * always be set.
     */
    private fun updateAddExcellentData(post: Post?, applyFlag: Boolean) {
        if (post == null) return
        if (post.recommendInfo == null) {
            post.recommendInfo = RecommendInfo()
        }
        if (post.recommendInfo.postQualityModel == null) {
            post.recommendInfo.postQualityModel = PostQualityModel()
        }
        val it = post.recommendInfo
        it.postQualityModel!!.applyFlag = applyFlag
    }



    /**
     * Sizes the video player from the screen width. Square mode makes a third-width cell: a 1080
     * px screen at density 3 gives (1080 - 126) / 3 = 318 px on each side. Otherwise the width is
     * the screen minus 32 dp, and the height follows the file's aspect ratio.
     */
    override fun videoView(value: Attachment?, isSquare: Boolean, isMyself: Boolean): View {
        val view = layoutInflater?.inflate(R.layout.c_sq_post_video_c, null)
        if (view != null) {
            val binding = CSqPostVideoCBinding.bind(view)
            binding.videoPlayer.apply {
                val layoutParams: FrameLayout.LayoutParams
                if (isSquare) {
                    val width =
                        (ScreenUtils.getScreenWidth() - Dp2pxUtils.dip2px(5.0f * 8.4f)) / 3
                    layoutParams = (binding.videoPlayer.layoutParams as FrameLayout.LayoutParams).apply {
                        this.width = width
                        height = width
                        topMargin = 0
                        bottomMargin = 0
                    }
                } else {
                    var width = ScreenUtils.getScreenWidth() - Dp2pxUtils.dip2px(32.0f)


                    layoutParams = (binding.videoPlayer.layoutParams as FrameLayout.LayoutParams).apply {
                        this.width = width
                        // A zero fileWidth skips the division and uses the raw fileHeight. A null
                        // attachment yields height 0, which the clamp below raises to three
                        // quarters of the width.
                        if (value?.fileWidth == 0) {
                            height = value.fileHeight
                        } else {
                            height = value?.fileHeight?.times(this.width)
                                ?.div(value.fileWidth)
                                ?: 0
                        }

                        //更高的视频也缩放到 w：h 3:4
                        if (height > width * 4f / 3) {
                            height = width * 4 / 3
                        }
                        //更矮的视频也缩放到 w：h 4:3
                        if (height < width * 3f / 4) {
                            height = width * 3 / 4
                        }
                        // Only other users' posts get the 8 dp top margin.
                        if (!isMyself) topMargin = Dp2pxUtils.dip2px(8.0f)
                    }

                }
                this.layoutParams = layoutParams
            }
            return view
        }
        // Falls back to an empty View when no inflater is available.
        return View(context)
    }

    /**
     * Non-square layouts use the base behaviour. Square layouts put every attachment into one
     * wrapping FlexboxLayout, created as child 0 when the container is empty; later attachments
     * assume child 0 is that FlexboxLayout.
     */
    override fun addAttachmentView(attachmentLayout: LinearLayout?, attachView: View?, isSquare: Boolean, index: Int) {
        if (!isSquare) {
            super.addAttachmentView(attachmentLayout, attachView, isSquare, index)
        } else {
            if (attachmentLayout?.childCount ?: 0 < 1) {
                val flexboxLayout = FlexboxLayout(context).apply {
                    flexWrap = FlexWrap.WRAP
                    setShowDivider(FlexboxLayout.SHOW_DIVIDER_MIDDLE)
                    setDividerDrawable(ContextCompat.getDrawable(context, R.drawable.shape_line_space))
                }

                // The layout params are read after addView because the parent creates them, and
                // they are then set to full width and wrapped height.
                attachmentLayout?.addView(flexboxLayout)
                val layoutParams = flexboxLayout.layoutParams
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                flexboxLayout.layoutParams = layoutParams

            }
            val flexboxLayout = attachmentLayout?.getChildAt(0) as FlexboxLayout?
            flexboxLayout?.addView(attachView)
        }
    }

    override fun addMusicStoreView(attachmentLayout: LinearLayout?, view: View?) {
        // Added before sizing, so the parent has already assigned layoutParams that can then be
        // set to a fixed 272 by 66 dp.
        attachmentLayout?.addView(view)
        view?.layoutParams = view?.layoutParams?.apply {
            width = ScreenUtils.dpToPx(272f).toInt()
            height = ScreenUtils.dpToPx(66f).toInt()
        }
    }

    override fun imageSetAttachment(imageView: PostImageView?, it: Attachment?, isSquare: Boolean, isMyself: Boolean, isSquareAnswer: Boolean) {
        if (isSquareAnswer) {
            // In answer mode the image is treated as a GIF when its URL contains .gif in either of
            // the two spellings checked; that decides which setter runs.
            if (it?.fileUrl?.contains(".gif") == true || it?.fileUrl?.contains(".GIF") == true) {
                imageView?.setAttachmentSquareAnswer(it)
            } else {
                imageView?.setAttachment2(it, isMyself)
            }
        } else if (isSquare) {
            // Uses the same third-width cell size as square videos, so images and videos line up
            // in the grid.
            imageView?.setAttachmentSquare(it, (ScreenUtils.getScreenWidth() - Dp2pxUtils.dip2px(5.0f * 8.4f)) / 3)
        } else {
            imageView?.setAttachment2(it, isMyself)
        }
    }

    override fun timeViewContent(post: Post): String {
        // Shows the post's creation time as an absolute timestamp, not a relative time.
        return DateFormatUtils.formatTimeString(post.createTime, "yyyy-MM-dd HH:mm:ss")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun userPause() {
        viewVisibleEvent = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun userResume() {
        viewVisibleEvent = true
        firstMore?.let {
            showTips(it)
        }
    }

    /**
     * Both guards are set before the 100 ms delay, so the tip counts as shown even if the activity
     * is destroyed before it appears. The tip shows at a -210 px vertical offset and is dismissed
     * after 3000 ms.
     */
    private fun showTips(view: View) {
        //没有展示过 展示引导
        if (RingMMKV.getMmkv().getBoolean(TOPIC_TIPS_SHOW, true)
            && !userTopics.isNullOrEmpty() && viewVisibleEvent && !showTips && !userTopics.isNullOrEmpty()
        ) {
            showTips = true
            RingMMKV.getMmkv().putBoolean(TOPIC_TIPS_SHOW, false)
            view.postDelayed({
                val mContext = view.context
                // Checks that the view's context is a live Activity before building the popup,
                // because the delayed callback can run after the activity is gone.
                if (view.getContext() != null && view.getContext() is Activity) {
                    if (!((mContext) as Activity).isDestroyed) {
                        customPopWindow = CustomPopWindow.PopupWindowBuilder(view.getContext())
                            .setView(R.layout.topic_tips)
                            .setTouchable(true)
                            .create()
                            .showAsDropDown(view, 0, -210)
                        view.postDelayed({
                            customPopWindow?.dissmiss()
                        }, 3000)
                    }
                }
            }, 100)
        }
    }

    interface Callback {
        fun notifyItemChanged(position: Int)
    }
}
