/*
 * Binds one top-level comment row of a post's comment list. onCreate prepares the colour and icon
 * spans, then onBind fills the avatar, name, like state, text, image, badges, time and nested
 * replies from a CommentInfo. commentString turns a comment into styled text with reply prefixes,
 * clickable names, an optional image link and emoji, and the nested reply group reuses it through
 * a function reference. A long press opens a menu whose chosen label picks a reply, copy, report,
 * delete, mute or pin action. Several of these call CommentApiService and then update the shared
 * post's comment count and whichever list adapter the row was given, reporting results to the
 * owner through Callback.
 */
package cn.syvefen.android.square.base

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Vibrator
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import cn.quarolor.android.component.RingRouter
import cn.quarolor.insight.log.core.SLogApi
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.base.getDp
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.chat.utils.ReflectEmojiManager
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.model.api.cons.Role
import cn.syvefen.android.client.component.middle.platform.utils.HeadHelperService
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardHelper
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.client.component.middle.platform.view.emoji.CenteredImageSpan
import cn.syvefen.android.component.square.track.SquareEventV2
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.square.R
import cn.syvefen.android.square.comment.action.CancelMakeTopAction
import cn.syvefen.android.square.comment.action.MakeTopAction
import cn.syvefen.android.square.comment.api.CommentApiService
import cn.syvefen.android.square.comment.bean.CommentFile
import cn.syvefen.android.square.comment.bean.CommentInfo
import cn.syvefen.android.square.databinding.ItemCommentGroupBinding
import cn.syvefen.android.square.event.eventhelper.PostInfoUpdateHelper
import cn.syvefen.android.square.imgpreview.helper.ImagePreviewHelper
import cn.syvefen.android.square.post.PostHelper
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.android.square.post.input.RingSmileUtils
import cn.syvefen.android.lib.common.utils.TvTouchLinkedMovementMethod
import cn.syvefen.android.square.utils.DrawableUtil
import cn.syvefen.android.square.utils.SeedsDialogHelper
import cn.syvefen.android.square.utils.SquareABUtils
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.basic.utils.ClipboardUtil
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.widget.toast.MateToast

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belnonor.lightadapter.LightAdapter
import com.quarolor.ringglide.transform.GlideRoundTransform
import com.sinping.iosdialog.dialog.utils.DialogUtils
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

/**
 * The row keeps the bound comment, the owning post and the list adapter as mutable fields, so the
 * owner must set post and one of the two adapters before the user can delete, like or open menus
 * on a row.
 */
class CommentGroupViewHolder(var commentView: ItemCommentGroupBinding, callback: Callback? = null) : BaseViewHolder(commentView.root) {
    val callback: Callback? = callback
    /**
     * Set on every onBind and passed to Callback.onCommentLikeClick when the like area is tapped.
     */
    var commentInfo: CommentInfo? = null
    /**
     * When this adapter is non-null, removeData takes comments out of it; otherwise it uses
     * detailAdapter.
     */
    var detailCommentAdapter: BaseQuickAdapter<Any, BaseViewHolder>? = null
    /**
     * Switches the menu and the like error path to detail-page behaviour: no pin options, the
     * detail page's first comment cannot be deleted, and doLike searches detailCommentAdapter's
     * data instead of detailAdapter's.
     */
    var isDetailComment = false
    /**
     * Must be initialised whenever detailCommentAdapter is null, because removeData and doLike
     * read it without a check and a lateinit read before assignment throws.
     */
    lateinit var detailAdapter: LightAdapter<Any>
    /**
     * Several paths read this with !!, such as deleting, counting comments, reporting and building
     * the image prefix, so they throw if it is still null.
     */
    var post: Post? = null
    /**
     * Passed unchanged to RingSmileUtils.getAtSpannable each time comment text is built.
     */
    var chatSource: String? = ""
    /**
     * Only the value 1 matters here: updateSpecialOperationUI shows the pinned badge only on that
     * tab.
     */
    var currentTab: Int = -1
    var context: Context = commentView.root.context
    /**
     * These spans start null and are filled only by onCreate, so commentString and
     * subCommentPrefix attach the prepared spans only if onCreate ran first.
     */
    var commentImageSpan: CenteredImageSpan? = null
    var redSpan: ForegroundColorSpan? = null
    var nickNameSpan: ForegroundColorSpan? = null
    /**
     * Width available to comment images, equal to the screen width minus 132 dp of row padding;
     * commentImage receives it and caps pictures at half of it.
     */
    val maxImageWidth = ScreenUtils.getScreenWidth() - getDp(132)
    /**
     * Deletes one comment from whichever list backs this row, which is detailCommentAdapter when
     * present and otherwise detailAdapter.
     */
    fun removeData(comment: CommentInfo) {
        if (detailCommentAdapter != null) {
            detailCommentAdapter!!.remove(comment)
        } else {
            detailAdapter.removeDataNew(comment)
        }
    }

    /**
     * Returns [width, height] in pixels for a comment picture. A positive maxWidth caps only the
     * width, keeping the aspect ratio. Otherwise the loop fits both sides into a 222 x 143 dp box.
     */
    private fun calculateInSampleSize(commentFile: CommentFile, maxWidth: Int = 0): IntArray {
        var arrayOfInt = intArrayOf(0, 0)
        // Unknown dimensions fall back to the full 222 x 143 dp box, so the view never ends up 0
        // pixels in size.
        if (commentFile.height == 0 || commentFile.width == 0) {
            arrayOfInt[0] = ScreenUtils.dpToPx(222f).toInt()
            arrayOfInt[1] = ScreenUtils.dpToPx(143f).toInt()
        } else {
            var width: Int = commentFile.width
            var height: Int = commentFile.height
            if (maxWidth > 0) {
                // A picture narrower than the cap keeps its own pixel size, so small images are
                // never scaled up.
                if (maxWidth > width) {
                    arrayOfInt[0] = width
                    arrayOfInt[1] = height
                } else {
                    // Example: a 800 x 600 file with maxWidth 300 gives 300 x (300 * 600 / 800) =
                    // 300 x 225.
                    arrayOfInt = intArrayOf((maxWidth), (maxWidth * 1.0f * height / width).toInt())
                }
            } else {
                // 限制最长边
                while (height > ScreenUtils.dpToPx(143f) || width > ScreenUtils.dpToPx(222f)) {
                    // Example at 1 px per dp: 444 x 100 only exceeds the width, so height becomes
                    // 222 * 100 / 444 = 50 and width 222. The loop then ends with 222 x 50. Height
                    // is checked first, and each pass brings at least one side inside the box.
                    if (height > ScreenUtils.dpToPx(143f)) {
                        width = (ScreenUtils.dpToPx(143f) * width / height).toInt()
                        height = ScreenUtils.dpToPx(143f).toInt()
                    } else if (width > ScreenUtils.dpToPx(222f)) {
                        height = (ScreenUtils.dpToPx(222f) * height / width).toInt()
                        width = ScreenUtils.dpToPx(222f).toInt()
                    }
                }
                arrayOfInt[0] = width
                arrayOfInt[1] = height
            }
        }
        return arrayOfInt
    }

    /**
     * Fills the text line from commentString. It collapses the view to zero height when the text
     * is blank, and wires taps and long presses on the text's parent layout.
     */
    private fun commentDesc(info: CommentInfo) {
        // TvTouchLinkedMovementMethod is what makes the ClickableSpans from commentString and
        // subCommentPrefix respond to touches.
        commentView.commentTvDesc.movementMethod = TvTouchLinkedMovementMethod()
        val string = commentString(info)
        commentView.commentTvDesc.text = string
        // Setting the height to 0 instead of changing visibility keeps the view in the layout
        // while it takes no space for image-only comments.
        if (string.isNullOrBlank()) {
            commentView.commentTvDesc.layoutParams.height = 0
        } else {
            commentView.commentTvDesc.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        (commentView.commentTvDesc.parent as ViewGroup).setOnLongClickListener {
            showMenu(info)
            true
        }
        (commentView.commentTvDesc.parent as ViewGroup).setOnClickListener { callback?.onReplayClick(info) }
    }

    /**
     * Chooses the avatar. Official or anonymous comments get an anonymous avatar with no pendant;
     * other comments get the author's avatar and guardian pendant through HeadHelperService.
     */
    private fun commentHead(info: CommentInfo) {
        // Anonymity is decided by officialTag == 1 or by state being exactly "ANONYMOUS"; the same
        // test decides below whether tapping may open a profile.
        if (info.officialTag == 1 || (!TextUtils.isEmpty(info.state) && info.state == "ANONYMOUS")) {
            commentView.commentHeader.setGuardianPendant(null)
            val anonymousAvatar = SquareABUtils.getAnonymousAvatar()
            // The configured anonymous image is used only when the AB flag is on and the URL is
            // non-empty. Otherwise HeadHelperService draws an anonymous avatar from the author's
            // avatar name and colour.
            if (SquareABUtils.inAnonymousAvatar() && isNotEmpty(anonymousAvatar)) {
                HeadHelper.setNewAvatar(commentView.commentHeader, anonymousAvatar)
            } else {
                val headHelperService = RingRouter.instance().service(HeadHelperService::class.java)
                headHelperService?.setNewAnonymousUserAvatar(commentView.commentHeader, info.authorAvatarName, info.authorAvatarColor)
            }
        } else {
            val headHelperService = RingRouter.instance().service(HeadHelperService::class.java)
            headHelperService?.setNewAvatar(commentView.commentHeader, info.authorAvatarName, info.authorAvatarColor)
            headHelperService?.setAvatarGuardianPendant(info.commodityUrl, commentView.commentHeader, getDp(48))
        }
        // Avatar taps have three outcomes: a missing author id is only logged, the viewer's own
        // comment opens the home page, and a non-anonymous author's comment opens that user's
        // profile. Anonymous comments by others do nothing.
        commentView.commentHeader.setOnClickListener {
            val authorIdEcpt = info.authorIdEcpt
            if (authorIdEcpt == null || authorIdEcpt.isEmpty()) {
                // Logs the post and comment ids so a comment with no author id can be traced; no
                // navigation follows.
                SLogApi.writeClientError(100406001, " postId=" + post?.id + ", commentId=" + info.id + ", comment.authorIdEcpt=" + info.authorIdEcpt)
            } else {
                if (DataCenter.getUserIdEcpt() == info.authorIdEcpt) {
                    // Own comment: returns to the home activity with home_idex 3. CLEAR_TOP with
                    // SINGLE_TOP reuses an existing home instance instead of stacking a new one.
                    RingRouter.instance()
                        .route("/common/homepage")
                        .withInt("home_idex", 3)
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .navigate(AppListenerHelper.getTopActivity())
                    callback?.onCommentAvatarClick(authorIdEcpt)
                } else if (info.officialTag != 1 && (TextUtils.isEmpty(info.state)
                            || info.state != "ANONYMOUS")
                ) {
                    // Reached only for comments that are neither official nor anonymous, so
                    // anonymous authors are never linked to their profile.
                    RingRouter.instance()
                        .route("/user/userHomeActivity")
                        .withString("KEY_USER_ID_ECPT", info.authorIdEcpt)
                        .withString("KEY_SOURCE", "AT")
                        .withString("KEY_CHAT_SOURCE", "")
                        .navigate()
                    callback?.onCommentAvatarClick(authorIdEcpt)
                }
            }
        }
    }

    /**
     * 评论图片：点击预览、长按菜单，并按最大宽度计算尺寸后加载
     * @param commentImage 展示图片的控件
     * @param maxImageWidth 组件可预览图片的最大宽度
     */
    fun commentImage(
        comment: CommentFile,
        commentInfo: CommentInfo,
        commentImage: ImageView,
        maxImageWidth: Int = 0,
    ) {
        // Tapping opens the image preview with the picture URL, the view's on-screen rectangle as
        // the start position, and the comment and post id. Any exception, including the one from a
        // null post, is caught and the tap does nothing.
        commentImage.setOnClickListener {
            try {
                val startRectlist = ArrayList<Rect>()
                val viewRect = ImagePreviewHelper.getViewRect(it)
                startRectlist.add(viewRect)
                RingRouter.instance()
                    .route("/imgpreview/commonImgPreActivity")
                    .withSerializable("KEY_PHOTO", ArrayList(setOf(comment.url)))
                    .withInt("KEY_TYPE", 2)
                    .withSerializable("KEY_START_RECT", startRectlist)
                    .withSerializable("KEY_COMMENTINFO", commentInfo)
                    .withLong("KEY_POST_ID", post!!.id)
                    .navigate(context)
            } catch (e: Exception) {
            }
        }
        // A long press hands the image to CommentImageLongClick. The listener returns true so the
        // same press does not also count as a click.
        commentImage.setOnLongClickListener {
            try {
                CommentImageLongClick(context, commentInfo, comment.url, post).imageCommentLongClick()
            } catch (e: Exception) {
            }
            true
        }
        // 图片适应，取固定padding,图片最大宽度的50%为最大，高度
        var image = calculateInSampleSize(comment, (maxImageWidth / 2f).toInt())
        // The picture is first capped at half of maxImageWidth, then at 280 dp height with the
        // width scaled to match. Example at 3 px per dp: [300, 1200] becomes height 840 and width
        // 840 * 300 / 1200 = 210.
        if (image[1] > getDp(280)) {
            val oldHeight = image[1]
            image[1] = getDp(280)
            image[0] = (getDp(280) * image[0] * 1.0f / oldHeight).toInt()
        }

        // Layout params are updated before the load starts, so the placeholder already takes the
        // final size and the row does not jump when the image arrives.
        val layoutParams = commentImage.layoutParams
        layoutParams.width = image[0]
        layoutParams.height = image[1]
        commentImage.layoutParams = layoutParams

        val requestOptions: BaseRequestOptions<RequestOptions> = RequestOptions()
            .placeholder(R.drawable.placeholder_loading)
            .transform(GlideRoundTransform(4))
        // The image is requested only from a live Activity context; otherwise the view keeps its
        // size but nothing is loaded into it.
        if (commentImage.context is Activity && !(commentImage.context as Activity).isDestroyed) {
            Glide.with(commentImage)
                .asDrawable()
                .apply(requestOptions)
                .load(comment.url)
                .into(commentImage)
        }
    }

    /**
     * Shows the liked or unliked icon and the formatted like count from the comment's own fields.
     * doLike changes those fields later.
     */
    private fun commentLike(info: CommentInfo) {
        if (info.liked) {
            commentView.commentLike.setImageResource(R.drawable.icon_post_like_selected)
        } else {
            commentView.commentLike.setImageResource(R.drawable.icon_post_like)
        }
        commentView.commentLikeCount.text = info.likeNumbers
    }

    /**
     * Colours the name, shows "我" for the viewer's own comments, and shows either the comment's
     * super medal or the fixed royal badge with its link. It also makes the name open a profile
     * under the same rules as the avatar.
     */
    private fun commentName(info: CommentInfo) {
        //楼主或者本身是自己
        if (!TextUtils.isEmpty(info.authorIdEcpt)
            && (info.authorIdEcpt == post?.authorIdEcpt
                    || (info.authorIdEcpt == DataCenter.getUserIdEcpt()))
        ) {
            // The post author and the viewer get one night-mode colour and other users another; in
            // day mode both use the same grey. Super VIP authors who show their status override
            // both with color_F2C058.
            val defaultColor: Long =
                if (SPUtils.getBoolean(R.string.sp_night_mode)) 0xFF20A6AF else 0xFFBABABA
            val color = if (info.superVIP && info.showSuperVIP) {
                context.resources.getColor(R.color.color_F2C058)
            } else {
                defaultColor.toInt()
            }
            commentView.commentName.setTextColor(color)
        } else {
            val defaultColor: Long =
                if (SPUtils.getBoolean(R.string.sp_night_mode)) 0xFF686881 else 0xFFBABABA
            val color = if (info.superVIP && info.showSuperVIP) {
                context.resources.getColor(R.color.color_F2C058)
            } else {
                defaultColor.toInt()
            }
            commentView.commentName.setTextColor(color)
        }

        // The displayed name is replaced by "我" whenever the comment belongs to the current user,
        // whatever authorNickName holds.
        val isMyself = DataCenter.getUserIdEcpt() == info.authorIdEcpt
        if (isMyself) {
            commentView.commentName.setText(String.format("%s", "我"))
        } else {
            commentView.commentName.setText(info.authorNickName)
        }

        // When the comment carries a super medal, its icon is loaded from a URL, but only if the
        // context's activity is not finishing. Otherwise the royal badge below is used.
        if (info.hasSuperMedal()) {
            if (!GlideUtils.isActivityFinished(context)) {
                commentView.commentVip.setVisibility(View.VISIBLE)
                Glide.with(commentView.commentVip)
                    .load(info.superVIPMedal.iconUrl)
                    .into(object : SimpleTarget<Drawable>() {
                        // The badge is scaled to a fixed 24 dp height, with the width following
                        // the drawable's aspect ratio. Example: a 60 x 20 intrinsic image gets
                        // width 3 x 24 dp. Animated GIF badges are started by hand because a
                        // custom target does not start them.
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            val width = resource.intrinsicWidth
                            val height = resource.intrinsicHeight
                            val layoutParams = commentView.commentVip.layoutParams
                            layoutParams.height = getDp(24)
                            layoutParams.width = (width / height.toFloat() * layoutParams.height).toInt()
                            commentView.commentVip.layoutParams = layoutParams
                            commentView.commentVip.setImageDrawable(resource)
                            if (resource is GifDrawable) {
                                resource.start()
                            }
                        }
                    })
                commentView.commentVip.setOnClickListener(View.OnClickListener {
                    // The medal is clickable only when it has an onClickUrl; that URL is routed
                    // directly and the click is tracked.
                    if (!TextUtils.isEmpty(
                            info.superVIPMedal.onClickUrl
                        )
                    ) {
                        RingRouter.instance().build(info.superVIPMedal.onClickUrl).navigate()
                        SquareEventV2.trackSuperVIPClick()
                    }
                })
            }
        } else {
            // Without a medal, the fixed 24 x 24 dp royal badge shows only for super VIP authors
            // who show their status, and it opens the super star H5 page.
            commentView.commentVip.setVisibility(if (info.superVIP && info.showSuperVIP) View.VISIBLE else View.GONE)
            commentView.commentVip.setImageResource(R.drawable.ic_vip_royal_small)
            val widthlayoutParams = commentView.commentVip.layoutParams
            widthlayoutParams.width = getDp(24)
            widthlayoutParams.height = getDp(24)
            commentView.commentVip.layoutParams = widthlayoutParams
            commentView.commentVip.setOnClickListener(View.OnClickListener {
                RingRouter.instance()
                    .route("/H5/H5Activity")
                    .withString("url",
                        H5Helper.buildUrl(
                            Const.H5URL.SUPER_STAR,
                            mapOf<String, String>(
                                "sourceCode" to "1707"
                            )
                        )
                    )
                    .withBoolean("isShare", false)
                    .navigate()
            })
        }
        // Name taps follow the avatar's rules (own comment opens the home page, non-anonymous
        // others open their profile) but do not notify the callback.
        commentView.commentName.setOnClickListener {
            if (DataCenter.getUserIdEcpt() == info.authorIdEcpt) {
                RingRouter.instance()
                    .route("/common/homepage")
                    .withInt("home_idex", 3)
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .navigate(AppListenerHelper.getTopActivity())
            } else if (info.officialTag != 1 && (TextUtils.isEmpty(info.state)
                        || info.state != "ANONYMOUS")
            ) {
                RingRouter.instance()
                    .route("/user/userHomeActivity")
                    .withString("KEY_USER_ID_ECPT", info.authorIdEcpt)
                    .withString("KEY_SOURCE", "AT")
                    .withString("KEY_CHAT_SOURCE", "")
                    .navigate()
            }
        }
    }

    /**
     * The post's comment count is decremented even when info is null. Reached only once the
     * delete request succeeded.
     */
    private fun deleteComment(info: CommentInfo?) {
        if (info != null) {
            removeData(info)
            callback?.onCommentDelete(info)
        }
        // post is read with !! here, so this throws without a post; doDeleteComment's onNext
        // catches that.
        post!!.comments = post!!.comments - 1
        MateToast.showToast(CornerStone.getContext().getString(R.string.delete_only) + CornerStone.getContext().getString(R.string.success_only))
    }

    /**
     * Deletes a comment. Comments marked isAdd are removed locally at once without calling the
     * API. All others are removed only after CommentApiService.delete succeeds, through
     * deleteComment.
     */
    fun doDeleteComment(commentInfo: CommentInfo?) {
        if (commentInfo == null) {
            return
        }
        // isAdd comments skip the network, but the local effects are the same as in deleteComment:
        // the list entry, the post count, the toast and the callback.
        if (commentInfo.isAdd) {
            removeData(commentInfo)
            post!!.comments = post!!.comments - 1
            MateToast.showToast(CornerStone.getContext().getString(R.string.delete_only) + CornerStone.getContext().getString(R.string.success_only))
            callback?.onCommentDelete(commentInfo)
        } else {
            val postId = post!!.id
            // The post id is read before the request, so a missing post throws here, before any
            // request is sent.
            CommentApiService.delete(commentInfo.id, postId, object : SimpleHttpCallback<Any>() {
                override fun onError(status: Int, desc: String?) {
                    super.onError(status, desc)
                }

                // Any exception thrown while updating the list after a successful request is
                // swallowed, so the toast and callback may be skipped silently.
                override fun onNext(o: Any?) {
                    try {
                        deleteComment(commentInfo)
                    } catch (e: Exception) {
                    }
                }
            })
        }
    }

    /**
     * Toggles the like. The animation plays at once, while the icon, count and event change only
     * when the server confirms. Nothing is sent when post is null.
     */
    private fun doLike(likeCount: TextView, likeView: LottieAnimationView, info: CommentInfo) {
        likeView.playAnimation()
        post?.let {
            // The wanted state is captured before the request, so the reply can be compared with
            // the state at tap time.
            val targetLiked = !info.liked
            CommentApiService.likeComment(it.id, info.id, targetLiked, object : SimpleHttpCallback<Any>() {
                override fun onError(status: Int, desc: String?) {
                    super.onError(status, desc)
                    // On failure, the comment with the same id is looked up in the list that backs
                    // this row and, if found, removed from it.
                    val list = if (isDetailComment) detailCommentAdapter?.data else detailAdapter.datas
                    if (list != null) {
                        var target: CommentInfo? = null
                        for (ele in list) {
                            if (ele is CommentInfo && ele.id == info.id) {
                                target = ele
                                break
                            }
                        }
                        target?.let { removeData(it) }
                    }
                }

                override fun onNext(data: Any?) {
                    // If the comment already has the wanted state by the time the reply arrives,
                    // nothing changes, so the count cannot be applied twice. Example: likes 5 and
                    // liked false with target true gives likes 6 and liked true.
                    if (info.liked == targetLiked) return
                    if (info.liked) {
                        info.likes = -1 + info.likes
                        info.liked = false
                    } else {
                        info.likes = 1 + info.likes
                        info.liked = true
                    }
                    likeCount.text = info.likeNumbers
                    if (info.liked) {
                        likeView.setImageResource(R.drawable.icon_post_like_selected)
                    } else {
                        likeView.setImageResource(R.drawable.icon_post_like)
                    }
                    // Broadcasts the updated comment so other screens showing the same post can
                    // refresh their copy.
                    MartianEvent.post(PostInfoUpdateHelper.UpdateComment(info))
                }
            })
        }

    }

    /**
     * Asks for confirmation, then calls CommentApiService.prohibit for the comment's author under
     * a blocking progress dialog, which is dismissed on both success and failure.
     */
    private fun doProhibit(commentInfo: CommentInfo?) {
        if (commentInfo == null) {
            return
        }
        DialogUtils.C(context, (CornerStone.getContext().getString(R.string.fobbid_other_comment) + "？"), "", object : DialogUtils.OnBtnClick {
            override fun sure() {
                val progressDialog = ProgressDialog(context)
                progressDialog.show()
                CommentApiService.prohibit(commentInfo.authorIdEcpt, 1, object : SimpleHttpCallback<Any>() {
                    override fun onError(status: Int, message: String?) {
                        super.onError(status, message)
                        try {
                            progressDialog.dismiss()
                        } catch (e: Exception) {
                        }
                    }

                    override fun onNext(o: Any?) {
                        try {
                            progressDialog.dismiss()
                            ToastUtils.show(CornerStone.getContext().getString(R.string.operate_only) + CornerStone.getContext().getString(R.string.success_only))
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                })
            }

            override fun cancel() {
            }
        })
    }

    /**
     * Makes a long press anywhere on the row open the comment menu; returning true consumes the
     * press.
     */
    private fun itemLongClick(info: CommentInfo, binding: ItemCommentGroupBinding) {
        binding.root.setOnLongClickListener {
            showMenu(info)
            true
        }
    }

    /**
     * 显示背景后渐隐，结束时隐藏背景并清除动画标记
     */
    private fun showBgAnimation(view: View, info: CommentInfo) {
        // Shows the highlight layer, fades it from full to zero opacity over 3000 ms, and then
        // hides it.
        view.visibility = View.VISIBLE
        val animator: ObjectAnimator = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f)
        animator.setDuration(3000)
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) {
                // Clearing the flag at the end means a later onBind of the same comment hides the
                // background instead of replaying the fade.
                info.showBgAnimation = false
                view.visibility = View.GONE
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }
        })
        animator.start()
    }

    /**
     * Builds the long-press menu for one comment from the viewer's relation to the comment and
     * post, then runs the action whose label matches the chosen item. The context must be a
     * FragmentActivity, because the casts to Activity and FragmentActivity below throw otherwise.
     */
    private fun showMenu(info: CommentInfo) {
        // Hides the soft keyboard so it does not cover the menu, and gives a 50 ms vibration as
        // touch feedback.
        KeyboardHelper.showKeyboard(context as Activity, false)
        val vib = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vib.vibrate(50) //震动50毫秒
        val menuItems = ArrayList<String>()

        var makeTopAction: MakeTopAction? = null
        var cancelMakeTopAction: CancelMakeTopAction? = null

        //长按菜单
        if (post != null && DataCenter.getUserIdEcpt() != info.authorIdEcpt) {
            // Reply is offered only when a post is set and the comment is someone else's.
            menuItems.add(CornerStone.getContext().getString(R.string.music_reply))
        }
        //置顶
        if (!isDetailComment && SquareABUtils.isCommentTop() && DataCenter.getUserIdEcpt() == post?.authorIdEcpt && info.rootCommentId <= 0) {
            // Pinning is offered only outside detail mode, with the AB flag on, to the post's
            // author, and only for root comments (rootCommentId <= 0). topType 1 means the comment
            // is pinned now, so the unpin action is built instead.
            if (info.topType == 1) {
                //取消置顶
                cancelMakeTopAction = CancelMakeTopAction(info).apply {
                    postId = post?.id ?: 0
                    fragmentManager = (context as FragmentActivity).supportFragmentManager
                    // On success the local topType is flipped so the next menu offers the opposite
                    // action, and the owner is told to refresh.
                    onSuccess = {
                        info.topType = 0
                        MateToast.showToast(R.string.c_sq_comment_cancel_make_top_success)
                        callback?.onMakeTopChangeSuccess()
                    }
                    onError = {  }
                    // The menu shows the action's own actionTitle. Dispatch below compares the
                    // chosen label with top_make and cancle_top_make, and the action is run
                    // through the variable that was set.
                    actionTitle?.let {
                        menuItems.add(it)
                    }
                }
            } else {
                //非置顶
                makeTopAction = MakeTopAction(info).apply {
                    postId = (post?.id ?: 0)
                    fragmentManager = (context as FragmentActivity).supportFragmentManager
                    onSuccess = {
                        info.topType = 1
                        MateToast.showToast(R.string.c_sq_comment_make_top_success)
                        callback?.onMakeTopChangeSuccess()
                    }
                    onError = {  }
                    actionTitle?.let {
                        menuItems.add(it)
                    }
                }
            }
        }

        // Copy appears only for comments with text, and report only for comments by other users.
        if (!TextUtils.isEmpty(info.content)) {
            menuItems.add(CornerStone.getContext().getString(R.string.copy_only))
        }

        if (DataCenter.getUserIdEcpt() != info.authorIdEcpt) {
            menuItems.add(CornerStone.getContext().getString(R.string.square_report))
        }
        //是自己或者是楼主或者是管理员
        val isCanDelete = if (DataCenter.getUserIdEcpt() == info.authorIdEcpt) {
            true
        } else {
            (post != null && DataCenter.getUserIdEcpt() == post?.authorIdEcpt) || DataCenter.getUser().role == Role.ADMIN
        }
        // Delete is allowed for the comment's author, the post's author or an admin. In detail
        // mode it is hidden for the page's first comment.
        if (isCanDelete) {
            if (!isDetailComment) {
                menuItems.add(CornerStone.getContext().getString(R.string.delete_only))
            } else {
                if (!info.isDetailFirstComment) {
                    menuItems.add(CornerStone.getContext().getString(R.string.delete_only))
                }
            }
        }
        //禁言
        if (post != null) {
            // Muting is offered only to the post's author, on another user's comment whose state
            // is "ANONYMOUS".
            if (DataCenter.getUserIdEcpt() == post?.authorIdEcpt
                && DataCenter.getUserIdEcpt() != info.authorIdEcpt
                && "ANONYMOUS" == info.state
            ) {
                menuItems.add(CornerStone.getContext().getString(R.string.fobbid_nick))
            }
        }
        //弹出菜单
        val commentMenuDialog = CommentMenuDialog.newInstance(menuItems)
        // The clicked item is told apart by comparing its text with the same string resources used
        // to build the list, so each label must stay unique.
        commentMenuDialog.setItemClickListener { data, view, position ->
            commentMenuDialog.dismiss()
            if (CornerStone.getContext().getString(R.string.music_reply) == data) {
                // The 200 ms delay gives the dismissed menu time to close before the row receives
                // the simulated click.
                itemView.postDelayed({ itemView.performClick() }, 200)
            } else if (CornerStone.getContext().getString(R.string.copy_only) == data) {
                ClipboardUtil.copyToClipboard(context, info.content)
                MateToast.showToast(
                    CornerStone.getContext().getString(R.string.copy_only) +
                            CornerStone.getContext().getString(R.string.success_only)
                )
            } else if (CornerStone.getContext().getString(R.string.square_report) == data) {
                // With the AB flag on, reporting goes through SeedsDialogHelper; otherwise
                // PostHelper files the complaint, and a failed complaint removes the comment from
                // the list.
                if (SquareABUtils.inCommentReport()) {
                    SeedsDialogHelper.reportComment(post, info)
                } else {
                    PostHelper.doCommentComplaint(info, post!!.id) { success ->
                        if (success) {
                            MateToast.showToast(
                                CornerStone.getContext().getString(R.string.square_report) +
                                        CornerStone.getContext().getString(R.string.success_only)
                            )
                        } else {
                            removeData(info)
                        }
                    }
                }
                // The report callback fires as soon as either report path starts, before any
                // result comes back.
                callback?.onCommentReport(info.id)
            } else if (CornerStone.getContext().getString(R.string.delete_only) == data) {
                // A comment with replies gets a warning that its replies are deleted too; one
                // without replies gets a plain confirmation.
                if (info.subCommentCount > 0) {
                    val configTip = RingDialog.AttributeConfig()
                    configTip.let {
                        it.dialogType = RingDialogType.P35
                        it.title = "即将删除所有评论和回复，是否确认删除"
                        it.confirmText = "取消"
                        it.cancelText = "确认删除"
                        // In both dialogs the button labelled "确认删除" sits in the cancel slot. Its
                        // cancelListener is what calls doDeleteComment, while the confirm slot,
                        // labelled "取消", does nothing.
                        it.confirmListener = {

                        }
                        it.cancelListener = {
                            doDeleteComment(info)
                        }
                    }
                    val ringTipDialog = RingDialog.build(configTip)
                    ringTipDialog.showDialog((context as FragmentActivity).supportFragmentManager)
                } else {
                    val configTip = RingDialog.AttributeConfig()
                    configTip.let {
                        it.dialogType = RingDialogType.P35
                        it.title = "确认删除该评论？"
                        it.confirmText = "取消"
                        it.cancelText = "确认删除"
                        it.cancelListener = {
                            doDeleteComment(info)
                        }
                    }
                    val ringTipDialog = RingDialog.build(configTip)
                    ringTipDialog.showDialog((context as FragmentActivity).supportFragmentManager)
                }
            } else if (CornerStone.getContext().getString(R.string.fobbid_nick) == data) {
                doProhibit(info)
            } else if (CornerStone.getContext().getString(R.string.top_make) == data) {
                // Pinning and unpinning send the same Comment_upCLK event with comment_default 0
                // or 1 after the action starts.
                makeTopAction?.doAction()
                val map = HashMap<String, Any>()
                map["commentId"] = info.id
                map["comment_default"] = 0
                RingAnalyticsV2.getInstance().onEvent("clk", "Comment_upCLK", map)
            } else if (CornerStone.getContext().getString(R.string.cancle_top_make) == data) {
                cancelMakeTopAction?.doAction()
                val map = HashMap<String, Any>()
                map["commentId"] = info.id
                map["comment_default"] = 1
                RingAnalyticsV2.getInstance().onEvent("clk", "Comment_upCLK", map)
            }
            // The listener returns false for every item.
            false
        }
        commentMenuDialog.show((context as FragmentActivity).supportFragmentManager, "")


    }

    /**
     * Shows the badge for tonalityType 1 or 2 and hides it for every other value and for a null
     * comment.
     */
    private fun updateSpecialComment(context: Context?, info: CommentInfo?) {

        if (info == null) {
            commentView.ivSpecialComment.visibility = View.GONE
            return
        }
        when (info.tonalityType) {
            1 -> {
                commentView.ivSpecialComment.visibility = View.VISIBLE
                //神评
                commentView.ivSpecialComment.setImageResource(R.drawable.c_sq_ic_special_comment_amazing)
            }

            2 -> {
                commentView.ivSpecialComment.visibility = View.VISIBLE
                //暖评
                commentView.ivSpecialComment.setImageResource(R.drawable.c_sq_ic_special_comment_warm)
            }

            else -> {
                commentView.ivSpecialComment.visibility = View.GONE
            }
        }
    }

    /**
     * The pinned badge needs the AB flag, topType 1 and currentTab 1. The author-liked badge needs
     * authorLiked and its AB flag. Their shared container is hidden when neither shows.
     */
    private fun updateSpecialOperationUI(info: CommentInfo?) {
        val isTopComment = SquareABUtils.isCommentTop() && info?.topType == 1 && currentTab == 1
        commentView.tvAuthorTop.visibility = if (isTopComment) View.VISIBLE else View.GONE
        val isAuthorLiked =
            info?.authorLiked == true && SquareABUtils.showAuthorLikeFlag()
        commentView.commentAuthorLike.visibility = if (isAuthorLiked) View.VISIBLE else View.GONE

        commentView.layoutSpecialOperation.visibility =
            if (isTopComment || isAuthorLiked) View.VISIBLE else View.GONE
    }

    /**
     * Builds the display text for a comment. A top-level comment with hide false shows only its
     * content with @-mentions. Everything else gets a name/reply prefix, then an optional image
     * link, then the content, and finally smiley and emoji substitution at 14 sp.
     */
    fun commentString(comment: CommentInfo, hide: Boolean = false, rootComment: CommentInfo? = null): SpannableString {
        var spanText = SpannableStringBuilder()
        // With hide true and an attached file, the "view image" link from subCommentPrefix is
        // placed before the content. This path reads post!!.id.
        val isComment = !ListUtils.isEmpty(comment.fileModels)
        if (isComment && hide) {
            spanText = subCommentPrefix(comment.fileModels[0] as CommentFile, comment, post!!.id)
        }
        if (comment.replyToId == 0L && !hide) {
            spanText.append(RingSmileUtils.getAtSpannable(comment.atInfoModels, comment.content, context as Activity?, chatSource))

        } else {
            // The reply target is shown as the localized "me" when it is the viewer, the localized
            // "author" when it is the post's author, and its nickname otherwise. A null nickname
            // becomes an empty string.
            var replayName = ""
            if (DataCenter.getUserIdEcpt() == comment.replyToAuthorIdEcpt) {
                replayName = context.getString(R.string.me_only)
            } else if (!TextUtils.isEmpty(comment.replyToAuthorIdEcpt)) {
                if (comment.replyToAuthorIdEcpt == post?.authorIdEcpt) {
                    replayName = context.getString(R.string.author)
                } else {
                    replayName = comment.replyToNickName ?: ""
                }
            } else {
                replayName = comment.replyToNickName ?: ""
            }
            var authorNickName: String = comment.authorNickName ?: ""
            if (authorNickName.isBlank()) {
                authorNickName = ""
            }
            if (comment.authorIdEcpt == DataCenter.getUserIdEcpt()) {
                authorNickName = "我"
            }
            val replyOnly = context.getString(R.string.reply_only)
            val replyText: SpannableStringBuilder
            //子回复
            if (comment.rootCommentId == comment.replyToId) {
                if (comment.isDetailSubComment) {
                    replyText = SpannableStringBuilder("")
                } else {
                    replyText = SpannableStringBuilder(authorNickName + "：")
                    replyText.setSpan(
                        nickNameSpan,
                        0,
                        authorNickName.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    replyText.setSpan(
                        CommentClickSpan(comment, false),
                        0,
                        authorNickName.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            } else {
                if (comment.isDetailSubComment) {
                    replyText = SpannableStringBuilder(
                        context.getString(R.string.reply_only) + " " + replayName + "："
                    )
                    // Detail page replies to another reply drop the author and show only
                    // "reply_only target：". The span starts after reply_only and covers the space
                    // and the target name.
                    replyText.setSpan(
                        nickNameSpan,
                        replyOnly.length,
                        replyOnly.length + (" " + replayName).length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    replyText.setSpan(
                        CommentClickSpan(comment, true),
                        replyOnly.length,
                        replyOnly.length + (" " + replayName).length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } else {
                    replyText = SpannableStringBuilder(
                        (authorNickName + " " +
                                context.getString(R.string.reply_only) + " " + replayName + "：")
                    )
                    replyText.setSpan(
                        nickNameSpan,
                        0,
                        authorNickName.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    replyText.setSpan(
                        CommentClickSpan(comment, false),
                        0,
                        authorNickName.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // Example: author "A", reply_only "回复", target "B" gives "A 回复 B：". start = 2
                    // + 2 = 4, and the span covers 4..6, the text " B". A CommentClickSpan with
                    // reply true opens B's profile.
                    val start = (authorNickName + " ").length + replyOnly.length
                    replyText.setSpan(
                        nickNameSpan,
                        start,
                        start + (" " + replayName).length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    replyText.setSpan(
                        CommentClickSpan(comment, true),
                        start,
                        start + (" " + replayName).length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            // The content is appended to spanText first so an image prefix stays between the reply
            // prefix and the content. The combined text then becomes the result.
            replyText.append(spanText.append(RingSmileUtils.getAtSpannable(comment.atInfoModels, comment.content, context as Activity?, chatSource)))
            spanText = replyText

        }
        val sp1 = RingSmileUtils.getSmiledTextWithSpaceLine(context, spanText, ScreenUtils.sp2px(context, 14f), 0)
        val emojiText = ReflectEmojiManager.mInstance.getEmojiText(sp1, ScreenUtils.sp2px(context, 14f), true)

        // An empty or null result from emoji processing is returned as an empty SpannableString,
        // so callers never receive null.
        val sp = if (emojiText == null || emojiText.isEmpty()) {
            SpannableString("")
        } else {
            emojiText
        }
        return sp
    }


    /**
     * Prepares the spans and badge backgrounds reused by every bind. It must run before onBind or
     * commentString, because until then nickNameSpan and commentImageSpan are null.
     */
    fun onCreate() {
        redSpan = ForegroundColorSpan((if (SPUtils.getBoolean(R.string.sp_night_mode)) 0xFF20A6AF else 0xFF25D4D0).toInt())
        nickNameSpan = ForegroundColorSpan((if (!SPUtils.getBoolean(R.string.sp_night_mode)) 0xFF25D4D0 else 0xFF20A6AF).toInt())
        // The file icon is sized to 15 sp square so it lines up with the 14 sp comment text it
        // sits in.
        val drawable = context.resources.getDrawable(R.drawable.comment_file_icon)
        drawable.setBounds(0, 0, ScreenUtils.sp2px(context, 15f), ScreenUtils.sp2px(context, 15f))
        commentImageSpan = CenteredImageSpan(drawable, 2)

        val whiteColor = Color.parseColor("#1AFE6063")
        commentView.tvAuthorTop.background = DrawableUtil.getRectShapeDrawable(whiteColor, getDp(9))

        val shapeColor = context.resources.getColor(R.color.color_s_04)
        commentView.commentAuthorLike.background = DrawableUtil.getRectShapeDrawable(shapeColor, getDp(9))

    }

    /**
     * Fills the whole row for one comment. commentDesc runs before the image block because the
     * image block reads the description text to decide whether the spacer between text and picture
     * is needed.
     */
    fun onBind(context: Context?, comment: CommentInfo) {
        commentInfo = comment
        updateSpecialComment(context, comment)
        commentName(comment)
        commentHead(comment)
        commentLike(comment)
        // Only comments flagged showBgAnimation replay the highlight fade; every other bind hides
        // the layer, since recycled views may still show it.
        if (comment.showBgAnimation) {
            val commentBg: View = commentView.commentBg
            showBgAnimation(commentBg, comment)
        } else {
            commentView.commentBg.visibility = View.GONE
        }
        // The listener captures this comment, so a tap toggles the like of the comment bound at
        // that time.
        commentView.commentLikeLayout.setOnClickListener {
            val likeCount = commentView.commentLikeCount
            val likeView = commentView.commentLike
            this@CommentGroupViewHolder.doLike(likeCount, likeView, comment)
            callback?.onCommentLikeClick(commentInfo)
        }
        commentView.commentIvSsr.visibility = if (comment.isSsr()) View.VISIBLE else View.GONE
        commentDesc(comment)
        if (!ListUtils.isEmpty(comment.fileModels)) {
            // Only the first file model is shown, and only when its URL is non-null; its image and
            // spacer are hidden otherwise.
            if (comment.fileModels[0].url != null) {
                commentImage(comment.fileModels[0] as CommentFile, comment, commentView.commentImage, maxImageWidth)
                commentView.commentImage.visibility = View.VISIBLE
                // The spacer is shown only when there is both a picture and non-blank text.
                if (commentView.commentTvDesc.text == null || commentView.commentTvDesc.text.isBlank()) {
                    commentView.commentContentSpace.visibility = View.GONE
                } else {
                    commentView.commentContentSpace.visibility = View.VISIBLE
                }
            } else {
                commentView.commentImage.visibility = View.GONE
                commentView.commentContentSpace.visibility = View.GONE
            }
        } else {
            commentView.commentContentSpace.visibility = View.GONE
            commentView.commentImage.visibility = View.GONE
        }

        updateSpecialOperationUI(comment)
        subComment(comment)
        commentView.commentTime.text = timeFormat(comment.createTime)
        itemLongClick(comment, commentView)
        // The reply button and the dot next to it are hidden on the viewer's own comments.
        if (DataCenter.getUserIdEcpt() == comment.authorIdEcpt) {
            commentView.commentReply.visibility = View.GONE
            commentView.commentPoint.visibility = View.GONE
        } else {
            commentView.commentReply.visibility = View.VISIBLE
            commentView.commentPoint.visibility = View.VISIBLE
        }
    }

    /**
     * Shows nested replies when the comment has a subComments list, even an empty one, and hides
     * the group when the list is null. The group formats each reply with this holder's
     * commentString.
     */
    fun subComment(comment: CommentInfo) {
        val subComments = comment.subComments;
        if (subComments != null) {
            commentView.commentSubGroup.visibility = View.VISIBLE
            commentView.commentSubGroup.bindData(comment, subComments, ::commentString)
            commentView.commentSubGroup.setOnClickListener { callback?.onSubAllReplyComment(comment) }
            if (callback != null) {
                // The callback is handed over only when present, because the group's property
                // takes a non-null value.
                commentView.commentSubGroup.callBack = callback!!
            }
            commentView.commentSubGroup.rootComment = comment
            commentView.commentSubGroup.commentId = comment.id
            // Long presses inside the reply group open the menu for the root comment and return
            // false, so they are not consumed.
            commentView.commentSubGroup.longClick = View.OnLongClickListener {
                this@CommentGroupViewHolder.showMenu(comment)
                false
            }
            commentView.commentSubGroup.setOnLongClickListener {
                showMenu(comment)
                false
            }
        } else {
            commentView.commentSubGroup.visibility = View.GONE
        }

    }

    /**
     * Builds the clickable "view image" prefix. The single character "图" holds the room that
     * commentImageSpan draws the file icon over, and comment_look_file follows it. The whole text
     * is one link that opens the image preview.
     */
    fun subCommentPrefix(comment: CommentFile, commentInfo: CommentInfo, postId: Long): SpannableStringBuilder {
        val spanText = SpannableStringBuilder()
        spanText.append("图")
        spanText.setSpan(commentImageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spanText.append(
            context.getString(R.string.comment_look_file)
        )
        spanText.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val startRectlist = ArrayList<Rect>()
                val viewRect = ImagePreviewHelper.getViewRect(widget)
                // The preview's start rectangle is narrowed to 14 sp from the text's left edge, so
                // the zoom starts near the icon and not from the whole text view.
                viewRect.right = viewRect.left + ScreenUtils.sp2px(widget.context, 14f)
                startRectlist.add(viewRect)

                RingRouter.instance().route("/imgpreview/commonImgPreActivity")
                    .withSerializable("KEY_PHOTO", ArrayList(setOf(comment.url)))
                    .withInt("KEY_TYPE", 2)
                    .withSerializable("KEY_START_RECT", startRectlist)
                    .withSerializable("KEY_COMMENTINFO", commentInfo)
                    .withLong("KEY_POST_ID", postId)
                    .navigate(context)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.setColor(
                    if (SPUtils.getBoolean(R.string.sp_night_mode)) {
                        0xFF64B3FD.toInt()
                    } else {
                        0xFF64B3FD.toInt()
                    }
                )
                ds.isUnderlineText = false
            }
        }, 0, spanText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        return spanText
    }

    /**
     * Turns a creation time in epoch milliseconds into a relative label, using whole-unit integer
     * division at each step. Example: 7200 s gives 120 minutes, then 2 hours, so "2小时前".
     */
    private fun timeFormat(creatTime: Long?): String {
        // A null time counts as 0, so it falls through to a years label.
        val time: Long = creatTime ?: 0
        val size = (System.currentTimeMillis() - time) / 1000
        //小于一分钟
        if (size < 60) {
            return "刚刚"
        }
        val minutes = size / 60
        //一小时内
        if (minutes < 60) {
            return "${minutes}分前"
        }
        val hours = minutes / 60
        //一天内
        if (hours < 24) {
            return "${hours}小时前"
        }
        val days = hours / 24
        //一个月内
        if (days < 30) {
            return "${days}天前"
        }
        // Months are counted as 30 days and years as 12 of those months, so 400 days gives 13
        // months and "1年前".
        val months = days / 30
        //一年内
        if (months < 12) {
            return "${months}月前"
        }
        return "${(months / 12)}年前"
    }


    /**
     * Span for a name inside reply text. reply false points to the comment's author and reply true
     * to the user being replied to.
     */
    class CommentClickSpan(val comment: CommentInfo, var reply: Boolean = false) : ClickableSpan() {
        override fun onClick(widget: View) {
            var idEcpt = comment.authorIdEcpt
            if (this.reply) {
                idEcpt = comment.replyToUserIdEcpt
            }
            // The viewer's own name goes to the home page like the avatar does.
            if (DataCenter.getUserIdEcpt() == idEcpt) {
                RingRouter.instance()
                    .route("/common/homepage")
                    .withInt("home_idex", 3)
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .navigate(AppListenerHelper.getTopActivity())
            } else {
                // Reply-target links always open the profile. Author links open it only for
                // non-official comments with a non-blank id.
                if (this.reply || (comment.officialTag != 1 && (idEcpt != null && !idEcpt.isBlank()))) {
                    RingRouter.instance()
                        .route("/user/userHomeActivity")
                        .withString("KEY_USER_ID_ECPT", idEcpt)
                        .withString("KEY_SOURCE", "AT")
                        .withString("KEY_CHAT_SOURCE", "")
                        .navigate()
                }
            }
        }

        /**
         * Draws the name in the night or day highlight colour with no underline, overriding the
         * default link style.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.setColor(
                (if (SPUtils.getBoolean(R.string.sp_night_mode)) 0xFF20A6AF else 0xFF25D4D0).toInt()
            )
            ds.setUnderlineText(false)
        }

    }


    /**
     * Events the row reports to its owner: deletions, likes, reply and expand requests, avatar
     * taps, pin changes and reports.
     */
    interface Callback {
        fun onCommentDelete(comment: CommentInfo)
        fun onCommentLikeClick(comment: CommentInfo?)
        fun onSubCommentClick(comment: CommentInfo, rootComment: CommentInfo)
        fun onReplayClick(comment: CommentInfo)
        fun onSubAllReplyComment(comment: CommentInfo)
        fun onCommentAvatarClick(authorIdEcpt: String)
        fun onMakeTopChangeSuccess()
        fun onCommentReport(commentId: Long)
    }
}
