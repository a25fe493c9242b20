/*
 * Specializes the user-home post item: it supplies its own row layout and lays out attachments as
 * a wrapping flexbox, a fixed-size music card, square image cells or videos with a clamped aspect
 * ratio. For each bound post, setDataExtra binds the room card, quality tag, gift view, jury
 * highlight and risk tips, and wires the other-action icon to showActionPopupWindow. That popup
 * offers comment, like and gift actions. A like result changes the Post in place, refreshes the
 * popup, posts a change event and calls postLikeListener. The actionShowed flag is shared by the
 * popup's show and dismiss paths, so only one popup opens at a time.
 */
package cn.syvefen.android.component.home.user.adapter

import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import cn.melvono.lib.ring_view.SquareRoomView
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.cons.Constant
import cn.syvefen.android.client.component.middle.platform.event.EventMessage
import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment
import cn.syvefen.android.client.component.middle.platform.utils.HomepageEventUtilsV2
import cn.syvefen.android.component.home.R
import cn.syvefen.android.component.home.util.HomeHelper
import cn.syvefen.android.component.square.post.component.PostExcellentJudgeComponentFactory
import cn.syvefen.android.component.square.post.component.PostRiskComponentFactory
import cn.syvefen.android.component.square.track.SquareEventV2
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.common.event.EventAction
import cn.syvefen.android.square.component.SquareAdapterDataAction
import cn.syvefen.android.square.net.LikePostNet
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.android.square.ui.PostGiftView
import cn.syvefen.android.square.utils.SquareABUtils
import cn.syvefen.android.square.view.PostImageView
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.basic.utils.DateFormatUtils
import cn.syvefen.lib.basic.utils.DimenUtil
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.widget.toast.MateToast

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.belnonor.lightadapter.LightAdapter
import com.quarolor.slplayer.slgift.SLNVideoView

import java.io.Serializable

/**
 * The constructor arguments go to the superclass and are also copied into this class's own mutable
 * properties of the same names.
 */
class MetaUserPostProviderA(
    activity: FragmentActivity?,
    isMeMode: Boolean,
    source: String,
    adapter: LightAdapter<Serializable>?,
    pageParams: IPageParams?,
    targetUserIdEcpt: String?,
) : MetaUserPostProvider(activity, isMeMode, source, adapter, pageParams, targetUserIdEcpt) {

    /**
     * Called from the popup's like callback after the post's liked, likes and likeType fields have
     * been updated.
     */
    var postLikeListener: ((Post) -> Unit)? = null
    /**
     * The methods in this class read these copies, for example isMeMode in setDataExtra and
     * activity for strings, drawables and the gift dialog's fragment manager.
     */
    var activity: FragmentActivity? = activity
    var isMeMode: Boolean = isMeMode
    var source: String = source
    @JvmField
    var adapter: LightAdapter<Serializable>? = adapter
    var pageParams: IPageParams? = pageParams
    var targetUserIdEcpt: String? = targetUserIdEcpt
    /**
     * Set to true after the popup is shown, and set back to false 200 ms after it is dismissed;
     * while it is true, showActionPopupWindow returns at once.
     */
    private var actionShowed = false
    /**
     * Read once per provider instance; videoView uses it to pick a 4 dp or 10 dp card corner
     * radius.
     */
    private val isSquareOptimize = SquareABUtils.isSquareOptimize()

    /**
     * The container is cleared before a new component is added, so a recycled row never collects
     * more than one risk component; a null container is skipped, and onBind gets position -1.
     */
    private fun riskTips(item: Post, view: LinearLayout?) {
        if (view != null) {
            view.removeAllViews()
            val component = PostRiskComponentFactory().createComponent(view)
            view.addView(component.getItemView())
            component.onBind(item, -1)
        }
    }

    /**
     * Builds a new popup on each tap, anchored below the tapped icon.
     */
    private fun showActionPopupWindow(clickView: ImageView?, post: Post) {
        if (actionShowed) return
        // 更多
        HomepageEventUtilsV2.trackClickHomeTAMain_PostInteraction()
        val layoutId = R.layout.popup_user_home_action_a
        val w = Dp2pxUtils.dip2px(238f)
        val h = Dp2pxUtils.dip2px(36f)
        // Moves the popup left by its own width and then right by the icon's width, so their right
        // edges line up; at 3 px per dp with a 72 px icon this gives -714 + 72 = -642 px.
        val offsetX = Dp2pxUtils.dip2px(-238f) + (clickView?.width ?: 0)
        val offsetY = Dp2pxUtils.dip2px(8f)
        val contentView = inflater.inflate(layoutId, null)
        contentView.findViewById<TextView>(R.id.tvComment).text =
            if (SquareABUtils.inFirstComments()) "抢首评" else "评论"
        val popupWindow = PopupWindow(contentView, w, h)
        // A non-null background together with focusable and outside-touchable lets a touch outside
        // the popup dismiss it.
        popupWindow.setBackgroundDrawable(BitmapDrawable())
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true
        popupWindow.animationStyle = R.style.popupRightAnim
        // The flag is cleared only after a delay, so an outside touch on the icon that closes the
        // popup does not open it again straight away; a null clickView leaves the flag set.
        popupWindow.setOnDismissListener {
            clickView?.postDelayed({
                actionShowed = false
            }, 200)
        }
        // Opens the post detail screen with the keyboard raised, passing both the serialized post
        // and its id.
        contentView.findViewById<View>(R.id.flComment).setOnClickListener {
            RingRouter.instance()
                .route("/post/postDetailActivity")
                .withSerializable("post", post)
                .withLong("KEY_POST_ID", post.id)
                .withString("source", "USER_HOME")
                .withString("sourceType", "homePageSelf")
                .withBoolean("openKeyboard", true).navigate()
            HomepageEventUtilsV2.trackClickHomeTAMain_PostMoreComment(post.id.toString())

        }
        contentView.findViewById<View>(R.id.flLike).setOnClickListener {
            // Sends the current liked state; the callback receives the new state and a count to
            // add.
            LikePostNet.likePost(
                post.liked, post.id, post.likeType, "userHome"
            ) { liked: Boolean, num: Int ->
                post.liked = liked
                // An unlike goes through removeLike with the old likeType, and a like adds num to
                // likes; likeType is then reset to 0 in both cases.
                if (!liked) {
                    post.removeLike(post.likeType)
                } else {
                    post.likes += num.toLong()
                }
                post.likeType = 0

                // Refreshes the like label and icon in the popup that is still showing, using the
                // updated post.
                val contentView = popupWindow.contentView
                updateLikeView(contentView, post)

                // Posts the changed Post object itself under ACTION_COLLECT_CHANGE with source
                // USER_HOME, so other holders of the post can update.
                val event = EventMessage()
                event.action = EventAction.ACTION_COLLECT_CHANGE
                event.obj = post
                event.source = "USER_HOME"
                MartianEvent.post(event)
                HomepageEventUtilsV2.trackClickHomeTAMain_PostMoreLike(
                    post.id.toString(),
                    if (post.liked) 1 else 0
                )

                postLikeListener?.invoke(post)
            }
        }
        // Uses a safe call because this popup layout may have no llGift view.
        contentView.findViewById<View>(R.id.llGift)?.let {
            it.setOnClickListener {
                val funcSetting = Constant.funcSetting
                // In teenage mode the gift dialog is blocked and a toast is shown instead.
                if (funcSetting?.isTeenageMode == true) {
                    ToastUtils.show(
                        CornerStone.getContext().resources.getString(
                            R.string.c_usr_forbid_teenage
                        )
                    )
                    return@setOnClickListener
                }
                HomepageEventUtilsV2.trackClickHomeTAMain_GiftSending(
                    post.id.toString()
                )
                HomeHelper.showGiftDialog(post, activity?.supportFragmentManager)
            }
        }

        // Sets the initial like and comment text before the popup is shown.
        updateLikeView(popupWindow.contentView, post)
        updateCommentView(popupWindow.contentView, post)
        popupWindow.showAsDropDown(clickView, offsetX, offsetY)
        actionShowed = true
    }

    /**
     * An empty or null commentNumbers falls back to one of two labels, chosen by the first-comment
     * A/B switch; with a null activity the comment_only label is null.
     */
    private fun updateCommentView(contentView: View, post: Post) {
        val tvComment = contentView.findViewById<TextView>(R.id.tvComment)
        val commentNumbers = if (TextUtils.isEmpty(post.commentNumbers)) {
            if (SquareABUtils.inFirstComments()) "抢首评"
            else this.activity?.getString(R.string.comment_only)
        } else {
            post.commentNumbers
        }
        tvComment.text = commentNumbers
    }

    /**
     * Rebuilds the jury highlight on every bind; it does nothing if the layout has no such
     * container.
     */
    private fun updateExcellentJudgeLayout(post: Post?, baseViewHolder: BaseViewHolder) {
        val container: ViewGroup = baseViewHolder.getView(R.id.layout_excellent_judge) ?: return
        // A null post makes the chained list null as well, so the else branch runs only with a
        // non-null post and a non-empty list.
        if (post?.juryHighLightUserList.isNullOrEmpty()) {
            container.visibility = View.GONE
        } else {
            container.visibility = View.VISIBLE
            container.removeAllViews()

            // The component gets a data action carrying pageParams before onCreate, and it is
            // added to the container before being bound with position -1.
            val factory = PostExcellentJudgeComponentFactory()
            val component = factory.createComponent(container)
            val dataAction = SquareAdapterDataAction()
            dataAction.iPageParams = pageParams
            component.dataAction = dataAction
            component.onCreate()
            container.addView(component.getItemView())
            component.onBind(post!!, -1)
        }
    }

    /**
     * Shows the like count, or the praise label when the count is empty, plus an icon that depends
     * on post.liked.
     */
    private fun updateLikeView(contentView: View, post: Post) {
        val tvLike = contentView.findViewById<TextView>(R.id.tvLike)

        val likeNumbers = if (TextUtils.isEmpty(post.likeNumbers)) {
            this.activity?.getString(R.string.square_praise)
        } else {
            post.likeNumbers
        }
        tvLike.text = likeNumbers
        val likeBitmapResId = if (post.liked) R.drawable.icon_user_home_like_selected
        else R.drawable.icon_user_home_like
        // With a null activity no drawable is loaded, so the left icon is cleared.
        tvLike.setCompoundDrawablesWithIntrinsicBounds(
            activity?.let { ContextCompat.getDrawable(it, likeBitmapResId) }, null, null, null
        )
    }

    /**
     * Without flexbox the superclass decides the layout; with flexbox, every attachment goes into
     * one wrapping FlexboxLayout at child 0 of the layout.
     */
    override fun addAttachmentView(layout: LinearLayout?, view: View?, useFlexbox: Boolean) {
        if (!useFlexbox) {
            super.addAttachmentView(layout, view, useFlexbox)
            return
        }

        // The flexbox is created only when the layout is empty; after that the first child must be
        // a FlexboxLayout, or the cast below fails.
        if ((layout?.childCount ?: 0) < 1) {
            val flexbox = FlexboxLayout(activity)
            flexbox.flexWrap = FlexWrap.WRAP
            flexbox.setShowDivider(FlexboxLayout.SHOW_DIVIDER_MIDDLE)
            flexbox.setDividerDrawable(ContextCompat.getDrawable(flexbox.context, R.drawable.shape_line_space))
            layout?.addView(flexbox)
            // The layout params are read after addView, because addView assigns the default params
            // that are then widened to match the parent.
            val layoutParams = flexbox.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            flexbox.layoutParams = layoutParams
        }

        val flexbox = layout?.getChildAt(0) as FlexboxLayout?
        flexbox?.addView(view)
    }

    /**
     * Adds the view first so that it gets layout params, then fixes its size at 272 × 66 dp.
     */
    override fun addMusicStoreView(layout: LinearLayout?, view: View?) {
        layout?.addView(view)
        view?.let {
            val layoutParams = view.layoutParams
            if (layoutParams != null) {
                layoutParams.width = ScreenUtils.dpToPx(272f).toInt()
                layoutParams.height = ScreenUtils.dpToPx(66f).toInt()
            }
            view.layoutParams = layoutParams
        }
    }

    override fun imageSetAttachment(
        view: PostImageView?,
        attachment: Attachment?,
        isSquare: Boolean,
        isCover: Boolean,
        isSquareAnswer: Boolean,
    ) {
        // Answer posts send .gif files, whether the extension is lower or upper case, to
        // setAttachmentSquareAnswer; every other file uses setAttachment2.
        if (isSquareAnswer) {
            if (attachment?.fileUrl?.endsWith(".gif") == true || attachment?.fileUrl?.endsWith(".GIF") == true) {
                view?.setAttachmentSquareAnswer(attachment)
            } else {
                view?.setAttachment2(attachment, isCover)
            }
            return
        }
        if (isSquare) {
            // Cell size for a three-column grid; a 1080 px screen at 3 px per dp gives (1080 -
            // 126) / 3 = 318 px.
            val size = (ScreenUtils.getScreenWidth() - Dp2pxUtils.dip2px(42f)) / 3
            view?.setAttachmentSquare(attachment, size)
        } else {
            view?.setAttachment2(attachment, isCover)
        }
    }

    override fun itemLayout(): Int {
        return R.layout.item_user_home_post
    }

    /**
     * Runs once per holder, so the room view's callbacks are set here rather than on each bind.
     */
    override fun onViewHolderCreated(holder: BaseViewHolder) {
        holder.getView<SquareRoomView>(R.id.squareRoomView).let {
            it.onCreate()
            it.setAvatar { imageView: ImageView, url: String?, avatarName: String? ->
                HeadHelper.setUserAvatar(
                    url,
                    avatarName,
                    imageView
                )
            }
            // The more-click shows a toast and then opens the room list with the continue and
            // float flags set.
            it.onMoreClick {
                MateToast.showToast("房间已关闭")
                RingRouter.instance().build("/chat/chatRoomList")
                    .withBoolean(
                        "isShowContinue", true
                    ).withBoolean("isFloat", true).navigate()
            }
            // Reads the room model the view holds at the time of the click, as set by onBind in
            // setDataExtra; a missing id is sent as a null roomId.
            it.onJoinClick {
                val model = it.model
                RingRouter.instance()
                    .build("/chat/chatRoomDetail")
                    .withString("roomId", model?.id?.toString())
                    .withString("joinCode", "SQUARE:POST")
                    .withInt("joinType", 13)
                    .navigate()
            }
        }
    }

    /**
     * Runs on each bind, after the superclass has set up the common fields.
     */
    override fun setDataExtra(holder: BaseViewHolder, item: Post) {
        val ivOtherAction = holder.getView<ImageView>(R.id.ivOtherAction)
        val ivMore = holder.getView<ImageView>(R.id.ivMore)
        // In me mode ivMore is shown and ivOtherAction is hidden; otherwise ivMore is made
        // INVISIBLE, so it still takes up its space.
        if (isMeMode) {
            ivOtherAction?.visibility = View.GONE
            ivMore?.visibility = View.VISIBLE
        } else {
            ivOtherAction?.visibility = View.VISIBLE
            ivMore?.visibility = View.INVISIBLE
        }
        val chosen = holder.getView<TextView>(R.id.chosen)
        // The tag is shown only when highQuality is exactly true; null at any step of the chain
        // hides it.
        chosen?.visibility = if (item.recommendInfo?.postQualityModel?.highQuality == true) View.VISIBLE else View.GONE
        holder.getView<TextView>(R.id.chosen)?.setOnClickListener {
            SquareEventV2.trackClickSquare_Choicenesstag(item, pageParams)
            val url = item.recommendInfo?.postQualityModel?.linkUrl
            // A null or empty link makes the tap record the tracking event and do nothing else.
            if (TextUtils.isEmpty(url)) {
                return@setOnClickListener
            }
            val target = RingRouter.instance().build(Uri.parse(url))
            target.withBoolean("isShare", false).navigate()
        }
        ivOtherAction.setOnClickListener {
            showActionPopupWindow(ivOtherAction, item)
        }
        val postGiftView = holder.getView<PostGiftView>(R.id.postGiftView)
        postGiftView?.visibility = View.VISIBLE
        postGiftView.updateUi(item)

        //广场房间 Start
        val squareRoomView = holder.getView<SquareRoomView>(R.id.squareRoomView)
        // The room card is bound with the post's room model, which may be null.
        squareRoomView?.onBind(item.postRoomProfileModel)
        //广场房间 End
        updateExcellentJudgeLayout(item, holder)
        //风险内容 Start
        riskTips(item, holder.getView(R.id.post_risk_tips) as (LinearLayout?))
        //风险内容 End
    }

    /**
     * Formats createTime with a full date-and-time pattern.
     */
    override fun timeViewContent(post: Post): String {
        return DateFormatUtils.formatTimeString(post.createTime, "yyyy-MM-dd HH:mm:ss")
    }

    /**
     * Inflates the square module's video layout; if inflater is null, an empty View is returned
     * instead.
     */
    override fun videoView(attachment: Attachment?, emoji: Boolean, first: Boolean): View {
        val view = inflater?.inflate(cn.syvefen.android.square.R.layout.c_sq_post_video_c, null)
        view?.let {
            // The corner radius is set only when the container really is a CardView.
            if (it.findViewById<View>(R.id.layout_card_container) is CardView) {
                (it.findViewById<View>(R.id.layout_card_container) as CardView).radius =
                    DimenUtil.dp2px(if (isSquareOptimize) 4f else 10f).toFloat()
            }
            val constraintLayout = it.findViewById<SLNVideoView>(R.id.videoPlayer)
            // Emoji videos use the same square cell size as the image grid and have no vertical
            // margins.
            if (emoji) {
                val size = (ScreenUtils.getScreenWidth() - Dp2pxUtils.dip2px(42f)) / 3
                val layoutParams =
                    constraintLayout.layoutParams as FrameLayout.LayoutParams
                layoutParams.width = size
                layoutParams.height = size
                layoutParams.topMargin = 0
                layoutParams.bottomMargin = 0
                constraintLayout.layoutParams = layoutParams
            } else {
                // Other videos span the width minus 32 dp; the height follows the file's aspect
                // ratio, clamped between 3:4 and 4:3 of that width.
                val size = ScreenUtils.getScreenWidth() - Dp2pxUtils.dip2px(32f)
                val layoutParams =
                    constraintLayout.layoutParams as FrameLayout.LayoutParams
                layoutParams.width = size
                layoutParams.height = attachment?.fileHeight ?: 0
                // Scales the file height to the view width; with size 984 and a 1000 × 2000 file
                // this gives 1968, which the clamp lowers to 1312.
                if (attachment?.fileWidth != 0) {
                    layoutParams.height = size * (attachment?.fileHeight ?: 0) / (attachment?.fileWidth ?:  1)
                }
                val maxHeight = size * 4 / 3
                val minHeight = size * 3 / 4
                if (layoutParams.height > maxHeight) {
                    layoutParams.height = maxHeight
                }
                if (layoutParams.height < minHeight) {
                    layoutParams.height = minHeight
                }

                // 如果是第一个，不设置上边距
                if (!first) {
                    layoutParams.topMargin = Dp2pxUtils.dip2px(8f)
                }
                constraintLayout.layoutParams = layoutParams
            }
            return it

        }
        // Returned only when inflation did not happen.
        return View(activity)
    }
}
