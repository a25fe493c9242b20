/*
 * Customizes the user-homepage post list: it swaps in its own item layout, lays out centered
 * attachments three per row in a wrapping flexbox, sizes video cards, and on each bind sets up the
 * per-post header icons, gift view, room card, risk tips and jury highlight section. On another
 * user's post, tapping the action icon opens an anchored popup offering comment, like and gift. A
 * like result is written back into the Post, shown again in the popup, broadcast as an event and
 * passed to postLikeListener. The actionShowed flag is shared by every row, so only one popup is
 * open at a time, and it is cleared shortly after dismissal. Room view listeners are attached once
 * per holder in onViewHolderCreated, while room data is bound per post in setDataExtra.
 */
package cn.syvefen.android.component.home.user.adapter

import android.app.Activity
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

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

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
import cn.syvefen.android.lib.common.event.EventAction
import cn.syvefen.android.square.databinding.CSqPostVideoCBinding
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
import cn.syvefen.lib.basic.vh.MartianAdapterViewHolder
import cn.syvefen.lib.widget.toast.MateToast

import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

/**
 * Variant of UserHomeListAdapter; every override here either falls back to the superclass for the
 * non-centered case or replaces its sizing and binding outright.
 */
class UserHomeListAdapterA(
    activity: Activity?,
    loadMoreListener: RecyclerArrayAdapter.OnLoadMoreListener?,
    userId: String?,
    source: String?) : UserHomeListAdapter(activity, loadMoreListener, userId, source){

    /**
     * Read once when the adapter is built, so a later change of the experiment flag does not
     * affect this adapter's video corner radius.
     */
    val isSquareOptimize = SquareABUtils.isSquareOptimize()

    /**
     * One flag for the whole adapter rather than per row, so opening the popup from any row blocks
     * a second one until the reset below runs.
     */
    private var actionShowed = false

    private fun showActionPopupWindow(view: ImageView?, post: Post) {
        if (actionShowed) return
        HomepageEventUtilsV2.trackClickHomeTAMain_PostInteraction()
        val resource = R.layout.popup_user_home_action_a
        val width = Dp2pxUtils.dip2px(238f)
        val height = Dp2pxUtils.dip2px(36f)
        // The popup is 238dp wide, so shifting it left by 238dp minus the anchor width lines up
        // its right edge with the anchor's right edge, e.g. a 24dp icon gives an offset of -214dp.
        val xOffset = (view?.width ?: 0) + Dp2pxUtils.dip2px(-238f)
        val yOffset = Dp2pxUtils.dip2px(8f)
        val contentView = inflater.inflate(resource, null)
        val tvComment = contentView.findViewById<TextView>(R.id.tvComment)
        tvComment.text = if (SquareABUtils.inFirstComments()) "抢首评" else "评论"
        val popupWindow = PopupWindow(contentView, width, height)
        popupWindow.setBackgroundDrawable(BitmapDrawable())
        // 设置窗口可获取焦点
        popupWindow.isFocusable = true
        // 设置窗口在用户触摸屏幕其他位置时消失
        popupWindow.isOutsideTouchable = true
        popupWindow.animationStyle = R.style.popupRightAnim

        // The reset is delayed by 200 ms so that a tap on the anchor that also dismisses the popup
        // finds the flag still set and does not reopen it at once.
        popupWindow.setOnDismissListener {
            view?.postDelayed({
                actionShowed = false
            }, 200)
        }
        val flComment = popupWindow.contentView.findViewById<View>(R.id.flComment)
        flComment.setOnClickListener {
            RingRouter.instance().route("/post/postDetailActivity")
                .withSerializable("post", post)
                .withLong("KEY_POST_ID", post.id)
                .withString("source", "USER_HOME")
                .withString("sourceType", "homePageSelf")
                .withBoolean("openKeyboard", true)
                .navigate()
            HomepageEventUtilsV2.trackClickHomeTAMain_PostMoreComment(post.id.toString())
        }
        val flLike = popupWindow.contentView.findViewById<View>(R.id.flLike)
        flLike.setOnClickListener {
            // The callback reports the new liked state and a count change; an unlike goes through
            // removeLike with the old likeType, and a like adds changeCount to likes, before
            // likeType is cleared to 0.
            LikePostNet.likePost(post.liked, post.id, post.likeType, "userHome") { like, changeCount ->
                post.liked = like
                if (!post.liked) {
                    post.removeLike(post.likeType)
                } else {
                    post.likes += changeCount
                }
                post.likeType = 0
                // Refreshes the popup that is still on screen; other parts of the list learn about
                // the change through the broadcast event and postLikeListener below.
                updateLikeView(popupWindow.contentView, post)
                val msg = EventMessage()
                msg.action = EventAction.ACTION_COLLECT_CHANGE
                msg.obj = post
                msg.source = "USER_HOME"
                MartianEvent.post(msg)
                HomepageEventUtilsV2.trackClickHomeTAMain_PostMoreLike(post.id.toString(), if (post.liked) 1 else 0)
                postLikeListener?.invoke(post)
            }
        }
        popupWindow.contentView.findViewById<View>(R.id.llGift)?.setOnClickListener {
            val funcSetting = Constant.funcSetting
            // Teenage mode blocks gifting with a toast and skips both the tracking call and the
            // dialog.
            if (funcSetting != null && funcSetting.isTeenageMode) {
                ToastUtils.show(
                    CornerStone.getContext().resources.getString(R.string.c_usr_forbid_teenage)
                )
                return@setOnClickListener
            }
            HomepageEventUtilsV2.trackClickHomeTAMain_GiftSending(post.id.toString())
            HomeHelper.showGiftDialog(post, (context as AppCompatActivity?)?.supportFragmentManager)
        }
        updateLikeView(popupWindow.contentView, post)
        updateCommentView(popupWindow.contentView, post)
        popupWindow.showAsDropDown(view, xOffset, yOffset)
        actionShowed = true
    }

    /**
     * Set by the owner of the adapter; invoked from the like callback with the already-updated
     * post.
     */
    var postLikeListener : ((post : Post) -> Unit)? = null

    private fun updateLikeView(contentView: View, post: Post) {
        val tvLike = contentView.findViewById<TextView>(R.id.tvLike)
        // An empty likeNumbers falls back to the generic praise label, and the icon follows
        // post.liked, so the same method works for the first draw and for the refresh after each
        // toggle.
        if (TextUtils.isEmpty(post.likeNumbers)) {
            tvLike.text = context.getString(R.string.square_praise)
        } else {
            tvLike.text = post.likeNumbers
        }
        tvLike.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(
                context,
                if (post.liked) R.drawable.icon_user_home_like_selected else R.drawable.icon_user_home_like
            ), null, null, null
        )
    }

    private fun updateCommentView(contentView: View, post: Post) {
        val tvComment = contentView.findViewById<TextView>(R.id.tvComment)
        // An empty count shows either the first-comment prompt or the plain comment label,
        // depending on the experiment in SquareABUtils.
        if (TextUtils.isEmpty(post.commentNumbers)) {
            tvComment.text = if (SquareABUtils.inFirstComments()) "抢首评" else context.getString(R.string.comment_only)
        } else {
            tvComment.text = post.commentNumbers
        }
    }

    override fun addAttachmentView(llGrid: LinearLayout?, contentView: View?, isCenter: Boolean) {
        if (!isCenter) {
            super.addAttachmentView(llGrid, contentView, isCenter)
            return
        }
        // Only the first centered attachment on an empty grid creates the wrapping flexbox as
        // child 0; later calls reuse that child, so attachments flow three per row with the middle
        // divider between them.
        if ((llGrid?.childCount ?: 0) < 1) {
            val flexboxLayout = FlexboxLayout(context)
            flexboxLayout.flexWrap = FlexWrap.WRAP
            flexboxLayout.setShowDivider(FlexboxLayout.SHOW_DIVIDER_MIDDLE)
            flexboxLayout.setDividerDrawable(ContextCompat.getDrawable(
                flexboxLayout.context,
                R.drawable.shape_line_space
            ))
            llGrid?.addView(flexboxLayout)
            // The layout params are read after addView because the flexbox has none until its
            // parent assigns defaults.
            val layoutParams = flexboxLayout.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            flexboxLayout.layoutParams = layoutParams
        }
        val flexboxLayout = llGrid?.getChildAt(0) as FlexboxLayout?
        flexboxLayout?.addView(contentView)
    }

    override fun addMusicStoreView(llGrid: LinearLayout?, contentView: View?) {
        // The view is added first for the same reason, so its parent-assigned layout params can
        // then be resized to a fixed 272dp by 66dp card.
        llGrid?.addView(contentView)
        contentView?.apply {
            val layoutParams = layoutParams
            layoutParams?.width = ScreenUtils.dpToPx(272f).toInt()
            layoutParams?.height = ScreenUtils.dpToPx(66f).toInt()
            setLayoutParams(layoutParams);
        }
    }

    override fun imageSetAttachment(postImageView: PostImageView?, attachment: Attachment?, isCenter: Boolean, attachmentSize: Boolean, isAnswer: Boolean) {
        if (isAnswer) {
            // Only a lowercase or all-uppercase .gif suffix counts as a GIF; any other URL, or a
            // null attachment, takes the setAttachment2 path.
            val isGif = attachment?.fileUrl?.endsWith(".gif") == true || attachment?.fileUrl?.endsWith(".GIF") == true
            if (isGif) {
                postImageView?.setAttachmentSquareAnswer(attachment)
            } else {
                postImageView?.setAttachment2(attachment, attachmentSize)
            }
        } else {
            if (isCenter) {
                // Three squares share the screen width minus 42dp; on a 1080 px screen at 3x
                // density that is (1080 - 126) / 3 = 318 px per side.
                val itemSize = (ScreenUtils.getScreenWidth() - Dp2pxUtils.dip2px(42f)) / 3
                postImageView?.setAttachmentSquare(attachment, itemSize)
            } else {
                postImageView?.setAttachment2(attachment, attachmentSize)
            }
        }
    }

    override fun itemLayout(): Int {
        return R.layout.item_user_home_post
    }

    override fun onViewHolderCreated(holder: MartianAdapterViewHolder<Post>?) {
        // Runs once per holder, so the listeners below must not capture a particular post; the
        // join handler reads squareRoomView.model when tapped, which is whatever onBind last set.
        val squareRoomView = holder?.getView(R.id.squareRoomView) as SquareRoomView?
        squareRoomView?.onCreate()
        squareRoomView?.setAvatar { iv, avatarName, avatarColor ->
            HeadHelper.setUserAvatar(avatarName, avatarColor, iv)
        }
        squareRoomView?.onMoreClick {
            // Tapping more shows a toast and then opens the chat room list with both flags set to
            // true.
            MateToast.showToast("房间已关闭")
            RingRouter.instance().build("/chat/chatRoomList")
                .withBoolean("isShowContinue", true)
                .withBoolean("isFloat", true)
                .navigate()
        }
        squareRoomView?.onJoinClick {
            val model = squareRoomView.model
            RingRouter.instance()
                .build("/chat/chatRoomDetail")
                .withString("roomId", model?.id?.toString())
                .withString("joinCode", "SQUARE:POST")
                .withInt("joinType", 13)
                .navigate()
        }
    }

    override fun setDataExtra(holder: MartianAdapterViewHolder<Post>?, post: Post) {
        val ivOtherAction = holder?.getView(R.id.ivOtherAction) as ImageView?
        val ivMore = holder?.getView(R.id.ivMore) as ImageView?
        if (isMeMode) {
            ivOtherAction?.isVisible = false
            ivMore?.isVisible = true
        }else {
            ivOtherAction?.isVisible = true
            ivMore?.isInvisible = true
        }
        val chosenView = holder?.getView(R.id.chosen) as TextView?
        chosenView?.isVisible = (post.recommendInfo?.postQualityModel?.highQuality == true)
        holder?.getView<View>(R.id.chosen)?.setOnClickListener {
            // 精选帖子的埋点
            SquareEventV2.trackClickSquare_Choicenesstag(post, pageParams)
            // The tap is tracked even when there is no link; navigation happens only for a
            // non-empty linkUrl.
            if (TextUtils.isEmpty(post.recommendInfo?.postQualityModel?.linkUrl)) return@setOnClickListener
            RingRouter.instance().build(Uri.parse(post.recommendInfo?.postQualityModel?.linkUrl))
                .withBoolean("isShare", false)
                .navigate()
        }
        // Click listeners are replaced on every bind so that a recycled row acts on the post it
        // currently shows.
        ivOtherAction?.setOnClickListener {
            showActionPopupWindow(ivOtherAction, post)
        }
        val postGiftView = holder?.getView(R.id.postGiftView) as PostGiftView?
        postGiftView?.isVisible = true
        postGiftView?.updateUi(post)
        val squareRoomView = holder?.getView(R.id.squareRoomView) as SquareRoomView?
        squareRoomView?.onBind(post.postRoomProfileModel)
        riskTips(post,holder?.getView(R.id.post_risk_tips) as LinearLayout?)
        updateExcellentJudgeLayout(post, holder)
    }

    private fun riskTips(post: Post, postRisk: LinearLayout?) {
        // The container is cleared and a new risk component is built on every bind, so a recycled
        // row never keeps the previous post's tips; -1 is passed as the position.
        postRisk?.let {
            it.removeAllViews()
            val riskComponent = PostRiskComponentFactory().createComponent(postRisk)
            postRisk.addView(riskComponent.getItemView())
            riskComponent.onBind(post, -1)
        }

    }

    override fun timeViewContent(post: Post): String {
        // Shows the full creation date and time, unlike any relative time format the superclass
        // may use.
        return DateFormatUtils.formatTimeString(post.createTime, "yyyy-MM-dd HH:mm:ss")
    }

    override fun videoView(attachment: Attachment?, isCenter: Boolean, videoCenter: Boolean): View {
        // If there is no inflater, an empty View is returned and none of the sizing below runs.
        val inflate = inflater?.inflate(cn.syvefen.android.square.R.layout.c_sq_post_video_c, null) ?: return View(context)
        val binding = CSqPostVideoCBinding.bind(inflate)
        // Cards get a 4dp corner radius under the square optimization experiment and 10dp
        // otherwise.
        binding.layoutCardContainer.radius =DimenUtil.dp2px(if(isSquareOptimize) 4f else 10f).toFloat()
        binding.videoPlayer.isVisible = true
        val card = inflate
        var layoutParams: FrameLayout.LayoutParams
        if (isCenter) {
            // Centered videos use the same square cell size as centered images, with no vertical
            // margins.
            val w = (ScreenUtils.getScreenWidth() - Dp2pxUtils.dip2px(42f)) / 3
            layoutParams = binding.videoPlayer.layoutParams as FrameLayout.LayoutParams
            layoutParams.width = w
            layoutParams.height = w
            layoutParams.topMargin = 0
            layoutParams.bottomMargin = 0
        } else {
            val maxW = ScreenUtils.getScreenWidth() - Dp2pxUtils.dip2px(32f)
            layoutParams = binding.videoPlayer.layoutParams as FrameLayout.LayoutParams
            layoutParams.width = maxW
            // The height starts at the raw file height and is scaled to the card width only when
            // fileWidth is non-zero; a null attachment starts at 0 and is then raised to the
            // minimum.
            layoutParams.height = attachment?.fileHeight ?: 0
            if (attachment != null && attachment.fileWidth != 0) {
                layoutParams.height = maxW * (attachment.fileHeight) / (attachment.fileWidth)
            }
            // 最大4：3
            val maxHeight = maxW * 4 / 3
            // The height is held between 3:4 and 4:3 of the width; with maxW 984 px, a 1080x1920
            // video scales to 1749 and is cut to 1312, while a 1920x1080 one scales to 553 and is
            // raised to 738.
            val minHeight = maxW * 3 / 4
            if (layoutParams.height > maxHeight) {
                layoutParams.height = maxHeight
            }
            if (layoutParams.height < minHeight) {
                layoutParams.height = minHeight
            }
            // Only videos that are not centered get an 8dp gap above them; centered ones keep
            // whatever top margin the layout gives them.
            if (!videoCenter) {
                layoutParams.topMargin = Dp2pxUtils.dip2px(8f)
            }
        }
        binding.videoPlayer.layoutParams = layoutParams
        return card
    }

    private  fun updateExcellentJudgeLayout(
        post: Post?,
        holder: MartianAdapterViewHolder<Post>?
    ) {
        // A row without this container is left as it is.
        val excellentJudgeLayout = holder?.getView(R.id.layout_excellent_judge) as ViewGroup? ?: return

        // A null post also lands in the GONE branch, so post is non-null wherever the else branch
        // uses it.
        if (post?.juryHighLightUserList.isNullOrEmpty()) {
            excellentJudgeLayout.visibility = View.GONE
        } else {
            excellentJudgeLayout.visibility = View.VISIBLE
            // Like the risk tips, the jury component is rebuilt on each bind, here with onCreate
            // called before it is added and bound.
            excellentJudgeLayout.removeAllViews()
            val excellentJudgeComponent =
                PostExcellentJudgeComponentFactory().createComponent(excellentJudgeLayout)
            excellentJudgeComponent.onCreate()
            excellentJudgeLayout.addView(excellentJudgeComponent.getItemView())
            excellentJudgeComponent.onBind(post!!,-1)
        }
    }
}
