/*
 * Binds one top-level comment (a CommentInfo) and its inline replies into a list row, inflating a
 * separate sub-comment layout for each reply. update() runs once the holder's data is set and
 * calls a fixed sequence of update* helpers. Each helper takes the comment plus its target views,
 * so the same helpers serve the main comment and every reply row. Body text is assembled by
 * getCommentContentText from a reply prefix, mention spans, an optional time/IP image and emoji.
 * When the comment carries an image, time/IP moves to a separate TextView instead. Every
 * interaction is forwarded to the optional FloorCommentListener, and
 * updateCommentLikeLayout/updateSubCommentLikeLayout refresh only the like area without a full
 * rebind.
 */
package cn.syvefen.android.square.base

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Spanned
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.widget.image.MateImageView
import cn.quarolor.lib_dialog.base.dp
import cn.syvefen.android.chat.utils.ReflectEmojiManager
import cn.syvefen.android.client.component.middle.platform.utils.Dp2pxUtils
import cn.syvefen.android.client.component.middle.platform.utils.HeadHelperService
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.square.track.SquareEventV2
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.square.R
import cn.syvefen.android.square.comment.bean.CommentFile
import cn.syvefen.android.square.comment.bean.CommentInfo
import cn.syvefen.android.square.databinding.CSqItemFloorCommentBinding
import cn.syvefen.android.square.databinding.CSqItemFloorSubCommentBinding
import cn.syvefen.android.square.post.bean.WornMedal
import cn.syvefen.android.square.post.input.RingSmileUtils
import cn.syvefen.android.lib.common.utils.TvTouchLinkedMovementMethod
import cn.syvefen.android.square.utils.CenterImageSpan
import cn.syvefen.android.square.utils.ConvertUtil
import cn.syvefen.android.square.utils.DrawableUtil
import cn.syvefen.android.square.utils.SquareABUtils
import cn.syvefen.android.square.utils.TimeUtil
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.basic.utils.DimenUtil
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.isNotEmpty
import cn.syvefen.lib.utils.ext.singleClick

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.quarolor.ringglide.transform.GlideRoundTransform

/**
 * The root binding is inflated against parent without attaching, so the list adds it itself.
 * context must be an Activity, because getCommentContentText casts it with `as Activity` and would
 * throw otherwise.
 */
class FloorCommentViewHolder(
    val context: Context,
    val parent: ViewGroup?
) : BaseBindingViewHolder<CommentInfo, CSqItemFloorCommentBinding>(
    CSqItemFloorCommentBinding.inflate(
        LayoutInflater.from(context),
        parent,
        false
    )
) {
    /**是否是评论详情页的数据*/
    var isDetailComment: Boolean = false
    /**
     * Receives every click and medal exposure. While it is null, taps do nothing, and like taps
     * don't even play the animation, since playAnimation sits inside listener?.let.
     */
    var listener: FloorCommentListener? = null
    /**
     * Passed unchanged to RingSmileUtils.getAtSpannable when the mention spans are built.
     */
    var chatSource: String? = ""
    /**
     * Color span in color_s_03 that getCommentContentText sets on the reply label and on the colon
     * after the replied-to name.
     */
    private val mReplySpan = ForegroundColorSpan(context.resources.getColor(R.color.color_s_03))

    /**圖片最大寬度*/
    private val maxImageWidth: Int = ScreenUtils.getScreenWidth() - 132.dp

    /**
     * Returns the target [width, height] in pixels for the image view, not a decode sample size.
     * If the file reports a zero height or width, a fixed 222×143dp box is used. With a positive
     * containerWidth, a size no wider than the container is kept as is. A wider one is scaled to
     * the container width at the same ratio, so 1000×500 into 342 gives 342×171.
     */
    private fun calculateInSampleSize(file: CommentFile?, containerWidth: Int = 0): IntArray {
        var height = file?.height ?: 0
        var width = file?.width ?: 0
        if (file?.height == 0 || file?.width == 0) {
            height = ScreenUtils.dpToPx(143f).toInt()
            width = ScreenUtils.dpToPx(222f).toInt()
        } else if (containerWidth > 0) {
            return if (containerWidth > width) {
                intArrayOf(width, height)
            } else {
                // Float math keeps the ratio, and toInt truncates the scaled height downward.
                val f = containerWidth * 1.0f * height / width
                intArrayOf(containerWidth, f.toInt())
            }
        } else {
            // Without a container width, the size is shrunk until it fits within 222×143dp.
            while (height > ScreenUtils.dpToPx(143f) || width > ScreenUtils.dpToPx(222f)) {
                // A too-tall image is scaled by 143dp/height and its height is pinned to 143dp.
                // For example, at density 3 a 600×900 image becomes 286×429.
                if (height > ScreenUtils.dpToPx(143f)) {
                    width = (ScreenUtils.dpToPx(143f) * width / height).toInt()
                    height = ScreenUtils.dpToPx(143f).toInt()
                } else if (width > ScreenUtils.dpToPx(222f)) {
                    width = (ScreenUtils.dpToPx(222f) * height / width).toInt()
                    height = ScreenUtils.dpToPx(222f).toInt()
                }
            }
        }
        return intArrayOf(width, height)
    }


    /**
     * Inflates one reply row unattached (the caller adds it) and binds it with the same helpers as
     * the main comment, using a 20dp pendant size for the avatar. adapterPosition is the row's
     * index within layoutSubComment and is later reported to onSubCommentLikeClick together with
     * this holder's layoutPosition. parentCommentId decides whether the reply shows a "reply to"
     * prefix.
     */
    private fun createSubComment(
        subComment: CommentInfo?,
        adapterPosition: Int?,
        parentCommentId: Long?
    ): View {
        val subCommentBinding = CSqItemFloorSubCommentBinding.inflate(
            LayoutInflater.from(context),
            binding.layoutSubComment,
            false
        )
        updateAvatarUI(
            subComment,
            subCommentBinding.vSubCommentAvatar,
            20.dp
        ) {
            listener?.onSubCommentAvatarClick(subComment)
        }
        updateNickNameUI(subComment, subCommentBinding.tvSubCommentName) {
            listener?.onSubCommentNickNameClick(subComment)
        }
        updateVipUI(subComment, subCommentBinding.ivSubCommentVip) {
            listener?.onSubCommentVipClick(subComment)
        }
        updateSsrUI(subComment, subCommentBinding.ivSubCommentSsr) {
            listener?.onSubCommentSsrClick(subComment)
        }
        // Each reply row is freshly inflated, so its special-actor tag needs the rounded,
        // 0.5dp-bordered background here. The main row sets its own once, in onCreate.
        subCommentBinding.tvSubCommentSpecialActor.background = DrawableUtil.getRectShapeDrawable(
            context.resources.getColor(R.color.color_s_07),
            Dp2pxUtils.dip2pxF(8f),
            Dp2pxUtils.dip2pxF(0.5f).toInt(),
            context.resources.getColor(R.color.color_s_04)
        )
        updateSpecialActorUI(
            subComment,
            subCommentBinding.tvSubCommentSpecialActor
        )
        // Must come after the vip, ssr and special-actor helpers, because updateWornMedals counts
        // how many of those views are already visible.
        updateWornMedals(
            subComment,
            subCommentBinding.llSubCommentWornMedal,
            subCommentBinding.ivSubCommentVip,
            subCommentBinding.ivSubCommentSsr,
            subCommentBinding.tvSubCommentSpecialActor
        )
        updateLikeInfo(
            subComment,
            subCommentBinding.lotSubCommentLike,
            subCommentBinding.tvSubCommentCount,
            subCommentBinding.layoutSubCommentLike
        ) {
            // The like animation plays only when a listener exists. The liked state and count
            // change only after the listener's data is updated and a like-layout refresh is
            // called.
            listener?.let {
                subCommentBinding.lotSubCommentLike.playAnimation()
                it.onSubCommentLikeClick(
                    subComment,
                    adapterPosition,
                    layoutPosition
                )
            }
        }
        // These click handlers are installed on the content text view's parent, not on the text
        // view itself.
        updateContentTextUI(
            subComment,
            parentCommentId,
            subCommentBinding.tvSubCommentContentText,
            {
                listener?.onSubCommentItemClick(subComment)
            },
            {
                listener?.onSubCommentItemLongClick(subComment)
            }
        )
        updateContentImageUI(
            subComment,
            subCommentBinding.ivSubCommentContentImage,
            subCommentBinding.tvSubCommentContentExtra,
            {
                listener?.onSubCommentContentImageClick(
                    subComment,
                    subCommentBinding.ivSubCommentContentImage
                )
            },
            { info, url ->
                listener?.onSubCommentContentImageLongClick(info, url)
            }
        )
        // The whole reply row opens the reply on tap and reports a long press. Returning true
        // marks the long press as handled, so no click follows it.
        subCommentBinding.root.setOnClickListener {
            listener?.onSubCommentItemClick(subComment)
        }
        subCommentBinding.root.setOnLongClickListener {
            listener?.onSubCommentItemLongClick(subComment)
            true
        }
        return subCommentBinding.root

    }

    /**
     * Builds the displayed body: an optional reply prefix, the mention-spanned content, an
     * optional inline time/IP image, then smiley and emoji replacement at 14sp. A null comment
     * yields an empty SpannableString. When the content spans are empty, it returns just the
     * prefix without the time/IP or emoji passes.
     */
    private fun getCommentContentText(
        comment: CommentInfo?,
        parentCommentId: Long? = null,
        showImage: Boolean
    ): SpannableString {
        if (comment == null) {
            return SpannableString("")
        }
        val atSpannable = RingSmileUtils.getAtSpannable(
            comment.atInfoModels,
            comment.content,
            context as Activity,
            chatSource
        )

        val spannableStringBuilder = SpannableStringBuilder()
        // The prefix appears only when a parentCommentId is given and the comment answers someone
        // other than that parent. For example, replyToId 57 under parent 42 shows the label and
        // the replied-to nickname, while replyToId 42 under parent 42 shows nothing.
        if (comment.replyToId > 0 && parentCommentId != null && comment.replyToId != parentCommentId) {
            val replyString: String = context.getString(R.string.reply_only)
            spannableStringBuilder.append(replyString)
            spannableStringBuilder.setSpan(
                mReplySpan,
                0,
                replyString.length + 0,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val beReplyUser = comment.beReplyUser
            // A leading space separates the name from the label. With a null beReplyUser, only the
            // space is appended, and it is still wrapped in the click span.
            val username = " " + beReplyUser?.nickName.orEmpty()
            val l: Int = spannableStringBuilder.length
            spannableStringBuilder.append(username)
            spannableStringBuilder.setSpan(
                AuthorClickSpan(
                    beReplyUser?.userIdEcpt,
                    false,
                    "AT",
                    (context as Activity).resources.getColor(R.color.color_s_06)
                ),
                l,
                username.length + l,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The colon is added only when there is content text to follow the name.
            if ((atSpannable?.length ?: 0) != 0) {
                val l2: Int = spannableStringBuilder.length
                spannableStringBuilder.append("：")
                spannableStringBuilder.setSpan(
                    mReplySpan,
                    l2,
                    l2 + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        if (atSpannable.isEmpty()) {
            return SpannableString(spannableStringBuilder)
        }
        spannableStringBuilder.append(atSpannable)
        // With no image, time and IP are drawn inline after the text. With an image,
        // updateContentImageUI shows them in their own TextView instead, so they never appear
        // twice.
        if (spannableStringBuilder.isNotEmpty() && !showImage) {
            // 插入时间ip
            val timeAndIp = getTimeAndIp(comment)
            if (timeAndIp.isNotEmpty()) {
                spannableStringBuilder.append(" ")
                // The time/IP string is rendered to a 12dp bitmap in color_s_06. A CenterImageSpan
                // then covers the same characters, so the picture replaces the text, and the
                // surrounding spaces keep it apart from the content.
                val bitmap: Bitmap? = ConvertUtil.convertStringToBitmap(
                    timeAndIp,
                    (context as Activity).resources.getColor(R.color.color_s_06),
                    DimenUtil.dp2px(12f),
                    0
                )
                // If no bitmap is produced, the leading space stays but no time/IP text is
                // appended.
                if (bitmap != null) {
                    val bd = BitmapDrawable(bitmap)
                    bd.setBounds(0, 0, bitmap.width, bitmap.height)
                    val l: Int = spannableStringBuilder.length
                    spannableStringBuilder.append(timeAndIp)
                    spannableStringBuilder.setSpan(
                        CenterImageSpan(bd),
                        l,
                        timeAndIp.length + l,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableStringBuilder.append(" ")
                }
            }
        }
        // The smiley pass runs on the whole builder, so the prefix, the content and the time/IP
        // characters all go through it.
        val smiledSpan = RingSmileUtils.getSmiledTextWithSpaceLine(
            context,
            spannableStringBuilder,
            ScreenUtils.sp2px(context, 14f),
            0
        )
        val emojiSpan = ReflectEmojiManager.mInstance
            .getEmojiText(smiledSpan, ScreenUtils.sp2px(context, 14f), true)

        // Falls back to an empty string when the emoji pass returns null, which makes
        // updateContentTextUI hide the text view.
        return emojiSpan ?: SpannableString("")
    }

    /**
     * Counts how many of the vip, ssr and special-actor views are VISIBLE (0 to 3). It reads
     * current visibility, so their update helpers must run first for the current data.
     */
    private fun getOtherFlagCount(
        comment: CommentInfo?,
        ivVip: View,
        ivSsr: View,
        tvSpecialActor: View,
    ): Int {
        var total = 0
        if (ivVip.visibility == View.VISIBLE) {
            total++
        }
        if (ivSsr.visibility == View.VISIBLE) {
            total++
        }
        if (tvSpecialActor.visibility == View.VISIBLE) {
            total++
        }
        return total
    }

    /**
     * Joins the relative time and the author's IP location with a space. The location is dropped
     * when officialTag is 1 or the state is ANONYMOUS, so such comments show only the time. A null
     * comment gives an empty string. If the time is empty but a location exists, the result starts
     * with a space.
     */
    private fun getTimeAndIp(comment: CommentInfo?): String {
        comment?.let {
            val sb = StringBuilder()
            val timeDesc = TimeUtil.getTimeDescFromBaseTime(
                comment.createTime,
                System.currentTimeMillis()
            )
            if (timeDesc.isNotEmpty()) {
                sb.append(timeDesc)
            }
            val authorIpLocation: String = comment.commentAuthor?.ipLocation.orEmpty()
            if (authorIpLocation.isNotEmpty() && comment.officialTag != 1 && comment.state != "ANONYMOUS") {
                sb.append(" ")
                sb.append(authorIpLocation)
            }
            return sb.toString()
        }
        return ""
    }

    /**
     * Highlights a comment once by fading vCommentBg from opaque to clear over 3000 ms. When the
     * fade ends, it clears showBgAnimation on the data, so a later rebind of the same item hides
     * the background instead of replaying the fade.
     */
    private fun showBgAnimation() {
        if (data?.showBgAnimation == true) {
            binding.vCommentBg.visibility = View.VISIBLE
            val objectAnimator =
                ObjectAnimator.ofFloat(binding.vCommentBg, "alpha", 1f, 0f)
                    .setDuration(3000)
            objectAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    data?.showBgAnimation = false
                    binding.vCommentBg.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            objectAnimator.start()
        } else {
            binding.vCommentBg.visibility = View.GONE
        }
    }

    /**
     * Official or anonymous comments lose any guardian pendant left from a recycled row. They show
     * the experiment's anonymous avatar URL when that is enabled and non-empty, otherwise a
     * generated avatar from name and color. Other authors get their avatar plus a pendant from
     * commodityUrl sized by bubbleSize (48dp for the main comment, 20dp for replies).
     * HeadHelperService comes from the router, and if it is null nothing is drawn.
     */
    private fun updateAvatarUI(
        data: CommentInfo?,
        ivAvatar: RingAvatarView,
        bubbleSize: Int,
        click: (() -> Unit)?
    ) {
        data ?: return
        if (data.officialTag == 1 || data.state == "ANONYMOUS") {
            ivAvatar.setGuardianPendant(null)
            val anonymousAvatar = SquareABUtils.getAnonymousAvatar()
            if (SquareABUtils.inAnonymousAvatar() && anonymousAvatar.isNotEmpty()) {
                HeadHelper.setNewAvatar(ivAvatar, anonymousAvatar)
            } else {
                val headHelperService =
                    RingRouter.instance().service(HeadHelperService::class.java)
                headHelperService?.setNewAnonymousUserAvatar(
                    ivAvatar,
                    data.authorAvatarName,
                    data.authorAvatarColor
                )
            }
        } else {
            val headHelperService =
                RingRouter.instance().service(HeadHelperService::class.java)
            headHelperService?.setNewAvatar(
                ivAvatar,
                data.authorAvatarName,
                data.authorAvatarColor
            )
            headHelperService?.setAvatarGuardianPendant(
                data.commodityUrl,
                ivAvatar,
                bubbleSize
            )
        }
        click?.let {
            ivAvatar.setOnClickListener {
                click()
            }
        }
    }

    /**
     * Only the first file is shown. Its size is first fitted to half of maxImageWidth, then the
     * height is capped at 280dp with the width scaled by the same ratio. For example, at density 3
     * with a 342px limit, a 342×1200 image becomes 342×1200, then height 840 and width
     * 840×342/1200 = 239.
     */
    private fun updateContentImageUI(
        data: CommentInfo?,
        ivImage: ImageView,
        tvTimeAndIp: TextView,
        click: (() -> Unit)?,
        longClick: ((data: CommentInfo?, url: String?) -> Unit)?
    ) {
        data ?: return
        // Same rule as in updateContentTextUI: the first file must exist and have a non-empty url.
        val showImage =
            data.fileModels != null && data.fileModels.isNotEmpty() && data.fileModels.get(0) != null &&
                    data.fileModels.get(0)?.url?.isNotEmpty() == true
        if (showImage) {
            val file = data.fileModels?.get(0)
            ivImage.visibility = View.VISIBLE
            tvTimeAndIp.visibility = View.VISIBLE
            val sampleSize = calculateInSampleSize(file, (maxImageWidth / 2f).toInt())
            // The float multiply before toInt keeps the scaled width from losing precision to
            // integer division.
            if (sampleSize[1] > 280.dp) {
                val preHeight = sampleSize[1]
                sampleSize[1] = 280.dp
                sampleSize[0] = (280.dp * sampleSize[0] * 1.0f / preHeight).toInt()
            }
            val layoutParams: ViewGroup.LayoutParams = ivImage.layoutParams
            layoutParams.width = sampleSize[0]
            layoutParams.height = sampleSize[1]
            ivImage.layoutParams = layoutParams
            val requestOptions: RequestOptions = RequestOptions()
                .placeholder(R.drawable.placeholder_loading)
                .transform(GlideRoundTransform(4))
            val ctx = ivImage.context
            // A non-Activity context, or an Activity that is finishing or destroyed, skips loading
            // entirely. In that case the view keeps whatever drawable it last held.
            if (ctx is Activity) {
                if (!ctx.isDestroyed && !ctx.isFinishing) {
                    Glide.with(ivImage)
                        .asDrawable()
                        .apply(requestOptions)
                        .load(file?.url)
                        .into(ivImage)
                }
            }
            click?.let {
                ivImage.setOnClickListener {
                    click()
                }
            }
            longClick?.let {
                ivImage.setOnLongClickListener {
                    // The long press always reports as handled. It forwards the comment and the
                    // first file's url only when that file is non-null.
                    if (file != null) {
                        longClick(data, file.url)
                    }
                    true
                }
            }
            // Time/IP goes into its own TextView here because getCommentContentText left it out of
            // the body whenever an image is shown.
            tvTimeAndIp.text = getTimeAndIp(data)
        } else {
            // Hiding both views keeps a recycled row from showing the previous comment's image or
            // time.
            ivImage.visibility = View.GONE
            tvTimeAndIp.visibility = View.GONE
        }
    }

    /**
     * Uses the same showImage rule as updateContentImageUI, so time/IP is inlined only when no
     * image is shown. The text view is hidden when the built text is empty.
     * TvTouchLinkedMovementMethod is set so that mention and reply-name spans receive taps.
     */
    private fun updateContentTextUI(
        data: CommentInfo?,
        parentCommentId: Long?,
        tvContent: TextView,
        click: (() -> Unit)?,
        longClick: (() -> Unit)?
    ) {
        data ?: return
        val showImage =
            data.fileModels != null && data.fileModels.isNotEmpty() && data.fileModels.get(0) != null &&
                    data.fileModels.get(0)?.url?.isNotEmpty() == true
        val spannableStringBuilder: SpannableString =
            getCommentContentText(data, parentCommentId, showImage)
        if (spannableStringBuilder.isEmpty()) {
            tvContent.visibility = View.GONE
        } else {
            tvContent.visibility = View.VISIBLE
            tvContent.movementMethod = TvTouchLinkedMovementMethod()
            tvContent.text = spannableStringBuilder
        }
        // The parent is cast to ViewGroup, and these listeners replace any set on that parent
        // earlier.
        click?.let {
            (tvContent.parent as ViewGroup).setOnClickListener {
                click()
            }
        }
        longClick?.let {
            (tvContent.parent as ViewGroup).setOnLongClickListener {
                longClick()
                true
            }
        }
    }

    /**
     * Shows a static selected or unselected heart based on liked, which also resets any frame left
     * by a played animation. The count text comes from getLikeNumbers, with null shown as empty.
     * The click is attached to the whole like area, not only the icon.
     */
    private fun updateLikeInfo(
        data: CommentInfo?,
        lotLike: LottieAnimationView,
        tvNumber: TextView,
        like: View,
        click: (() -> Unit)?
    ) {
        data ?: return
        lotLike.setImageResource(if (data.liked) R.drawable.icon_post_like_selected else R.drawable.icon_post_like)
        tvNumber.text = data.getLikeNumbers().orEmpty()
        click?.let {
            like.setOnClickListener {
                click()
            }
        }
    }

    /**
     * Super VIP comments with showSuperVIP get the gold nickname color; all others get color_s_06.
     * When the resolved color is -1, the text color is left unchanged.
     */
    private fun updateNickNameUI(
        data: CommentInfo?,
        tvNickName: TextView,
        click: (() -> Unit)?
    ) {
        data ?: return
        /*
        超级VIP评论的昵称颜色为超级VIP的昵称颜色
         */
        val color = if (data.superVIP && data.showSuperVIP) {
            ConvertUtil.convertStringToColorSafe("#F2C058", Color.WHITE)
        } else {
            context.resources?.getColor(R.color.color_s_06) ?: -1
        }

        if (color != -1) {
            tvNickName.setTextColor(color)
        }
        // Shows the fixed label 我 instead of the nickname when DataCenter.getUserIdEcpt() equals
        // the comment's authorIdEcpt.
        tvNickName.text = if (DataCenter.getUserIdEcpt() == data.authorIdEcpt) "我" else data.authorNickName.orEmpty()
        tvNickName.requestLayout()
        click?.let {
            tvNickName.setOnClickListener {
                click()
            }
        }
    }

    /**
     * The pinned tag needs three things: the experiment flag, topType 1, and the listener's
     * current tab equal to 1. With a null listener it stays hidden. The author-liked tag needs
     * authorLiked and its own flag. The container is hidden only when both tags are hidden.
     */
    private fun updateSpecialActionUi(
        data: CommentInfo?,
        layoutSpecialOperation: ViewGroup?,
        tvTop: TextView?,
        tvAuthorLike: TextView?
    ) {
        val showTop = SquareABUtils.isCommentTop() &&
                data?.topType == 1 &&
                listener?.getCurrentTab() == 1
        tvTop?.visibility = if (showTop) View.VISIBLE else View.GONE

        val showAuthorLike: Boolean =
            data?.authorLiked == true && SquareABUtils.showAuthorLikeFlag()
        tvAuthorLike?.visibility = if (showAuthorLike) View.VISIBLE else View.GONE

        layoutSpecialOperation?.visibility =
            if (!showTop && !showAuthorLike) View.GONE else View.VISIBLE
    }

    /**
     * A post author's label takes precedence over the followed label. The tag is hidden when there
     * is no label or when the comment has a super medal.
     */
    private fun updateSpecialActorUI(data: CommentInfo?, tvSpecialActor: TextView) {
        data ?: return
        val text: CharSequence = if (data.commentAuthor?.isPostAuthor == true) {
            context.getText(R.string.author)
        } else if (data.commentAuthor?.isCurrentUserFollow == true) {
            context.getText(R.string.c_sq_special_actor_followed)
        } else {
            ""
        }
        tvSpecialActor.visibility = if (text.isNotEmpty() && !data.hasSuperMedal()) View.VISIBLE else View.GONE
        tvSpecialActor.text = text
    }

    /**
     * tonalityType 1 and 2 each map to their own badge; any other value, or null data, hides the
     * badge.
     */
    private fun updateSpecialCommentUI(context: Context, data: CommentInfo?, ivSpecial: ImageView) {
        data ?: run {
            ivSpecial.visibility = View.GONE
            return
        }
        when (data.tonalityType) {
            1 -> {
                ivSpecial.visibility = View.VISIBLE
                ivSpecial.setImageResource(R.drawable.c_sq_ic_special_comment_amazing)
            }
            2 -> {
                ivSpecial.visibility = View.VISIBLE
                ivSpecial.setImageResource(R.drawable.c_sq_ic_special_comment_warm)
            }
            else -> {
                ivSpecial.visibility = View.GONE
            }
        }
    }

    /**
     * Shown only when isSsr() is true and the author has no worn medals.
     */
    private fun updateSsrUI(data: CommentInfo?, ivSsr: ImageView, click: (() -> Unit)?) {
        data ?: return
        val isSsrCommentAuthor: Boolean = data.isSsr() && data.wornMedals.isNullOrEmpty()
        ivSsr.visibility = if (isSsrCommentAuthor) View.VISIBLE else View.GONE
        click?.let {
            ivSsr.setOnClickListener {
                click()
            }
        }
    }

    /**
     * Rebuilds all reply rows on every bind via removeAllViews, skipping null entries. Because
     * each index is taken from childCount just before adding, indexes stay contiguous and match
     * child positions, which updateSubCommentLikeLayout relies on. A null comment or an empty
     * reply list hides both the rows and the footer.
     */
    private fun updateSubCommentInfo(
        comment: CommentInfo?,
        layoutSubComment: ViewGroup?,
        tvSubCommentCount: TextView?,
        ivSubCommentArrow: ImageView?,
        layoutSubCommentCount: ViewGroup?
    ) {
        if (layoutSubComment == null) {
            return
        }
        val subComments: List<CommentInfo?>? = comment?.subComments
        if (comment == null || subComments == null || subComments.isEmpty()) {
            layoutSubComment.visibility = View.GONE
            layoutSubCommentCount?.visibility = View.GONE
            return
        }
        layoutSubComment.visibility = View.VISIBLE
        layoutSubComment.removeAllViews()
        for (subComment in subComments) {
            if (subComment != null) {
                val index: Int = layoutSubComment.childCount
                layoutSubComment.addView(createSubComment(subComment, index, comment.id))
            }
        }

        if (tvSubCommentCount == null || ivSubCommentArrow == null || layoutSubCommentCount == null) {
            return
        }
        var showSubComment = true
        var commentCount: String? = ""
        if (subComments.size == 0) {
            showSubComment = false
        } else if (subComments.size == 1) {
            // With one reply shown, the footer appears only when the server total exceeds 1. For
            // example, 1 shown with subCommentCount 4 gives 共4条回复, while 1 of 1 hides the footer.
            if (comment.subCommentCount > 1) {
                commentCount = "共" + comment.subCommentCount + "条回复"
            } else {
                showSubComment = false
            }
        } else {
            // With several replies shown, a larger total shows the total (2 shown of 5 gives
            // 共5条回复). Otherwise the footer shows the generic view-more string.
            if (comment.subCommentCount > subComments.size) {
                commentCount = "共" + comment.subCommentCount + "条回复"
            } else {
                commentCount =
                    context.resources.getString(R.string.c_sq_comment_view_more_comments)
            }
        }
        layoutSubCommentCount.visibility = if (showSubComment) View.VISIBLE else View.GONE
        tvSubCommentCount.text = commentCount
        // The count text and the arrow both open the full reply list for the parent comment.
        tvSubCommentCount.setOnClickListener {
            listener?.onTotalSubCommentClick(comment)
        }
        ivSubCommentArrow.setOnClickListener {
            listener?.onTotalSubCommentClick(comment)
        }
    }

    /**
     * With a super medal, its icon is loaded through a custom target, so sizing happens only once
     * the drawable arrives. If the context's activity is finished, the method returns before
     * touching visibility or listeners. Without a super medal, the royal icon is used.
     */
    private fun updateVipUI(data: CommentInfo?, ivVip: ImageView, click: (() -> Unit)?) {
        data ?: return
        if (data.hasSuperMedal()) {
            if (GlideUtils.isActivityFinished(context)) return
            ivVip.visibility = View.VISIBLE
            Glide.with(ivVip).load(data.superVIPMedal.iconUrl).into(object : SimpleTarget<Drawable>(){
                override fun onResourceReady(
                    drawable: Drawable, transition: Transition<in Drawable>?
                ) {
                    val width = drawable.intrinsicWidth
                    val height = drawable.intrinsicHeight
                    val layoutParams = ivVip.layoutParams
                    // Example: a 72×24 intrinsic icon gets height 24dp and width 72/24 × 24dp =
                    // 72dp.
                    layoutParams.height = 24.dp
                    // keep the icon's aspect ratio at the fixed height
                    layoutParams.width = (
                            width.toFloat() / height.toFloat()
                                    * layoutParams.height)
                        .toInt()
                    ivVip.layoutParams = layoutParams
                    ivVip.setImageDrawable(drawable)
                    // Animated medals are started by hand, because a plain custom target doesn't
                    // start the GIF itself.
                    if (drawable is GifDrawable) {
                        drawable.start()
                    }
                }
            })
            ivVip.setOnClickListener {
                // Tapping opens the medal's onClickUrl through the router and records a click
                // event, but only when the URL is non-empty.
                if (!TextUtils.isEmpty(data.superVIPMedal.onClickUrl)) {
                    RingRouter.instance().build(data.superVIPMedal.onClickUrl).navigate()
                    SquareEventV2.trackSuperVIPClick()
                }
            }
        } else {
            ivVip.visibility =
                if (data.superVIP && data.showSuperVIP) View.VISIBLE else View.GONE
            ivVip.setImageResource(R.drawable.ic_vip_royal_small)
            // Width and height are reset to 24×24dp because the super-medal branch may have
            // changed them on a recycled view.
            var layoutParams = ivVip.layoutParams
            layoutParams.width = 24.dp
            layoutParams.height = 24.dp
            ivVip.layoutParams = layoutParams
            click?.let {
                ivVip.setOnClickListener {
                    click()
                }
            }
        }
    }

    /**
     * The vip, ssr and special-actor flags and the worn medals share two slots. Two or more
     * visible flags leave no medals. One flag, or only one medal, shows the first medal. Otherwise
     * the first two are shown, which is safe because size is neither 0 nor 1 there. The sublists
     * are views of data's list, and the !! holds because emptiness was already checked.
     */
    private fun updateWornMedals(
        data: CommentInfo?,
        llWornMedals: LinearLayout?,
        ivVip: View,
        ivSsr: View,
        tvSpecialActor: View
    ) {
        llWornMedals ?: return
        llWornMedals.removeAllViews()
        // 特殊身份勋章最多显示2个
        val otherFlagCount: Int = getOtherFlagCount(data, ivVip, ivSsr, tvSpecialActor)
        val medalList: MutableList<WornMedal?> =
            if (data?.wornMedals.isNullOrEmpty() || otherFlagCount >= 2) {
                mutableListOf()
            } else {
                if (otherFlagCount == 1 || data?.wornMedals?.size == 1) {
                    data?.wornMedals?.subList(0, 1)!!
                } else {
                    data?.wornMedals?.subList(0, 2)!!
                }
            }
        llWornMedals.visibility =
            if (medalList.isNullOrEmpty()) View.GONE else View.VISIBLE
        for ((index, wornMedal) in medalList.withIndex()) {
            if (wornMedal == null) continue
            // Each medal is an 18dp-tall, wrap-content MateImageView with a 4dp gap before every
            // medal but the first. A tap opens the medal's onClickUrl in the web route with
            // isShare set, then reports the click.
            val mateMedal = MateImageView(llWornMedals.context).apply {
                scaleType = ImageView.ScaleType.FIT_CENTER
                load(wornMedal.iconUrl)
                singleClick(500L) {
                    RingRouter.instance().build("/web/web")
                        .withString(
                            "url",
                            H5Helper.buildUrl(wornMedal.onClickUrl, mutableMapOf())
                        )
                        .withBoolean("isShare", true)
                        .navigate()
                    listener?.onCommentMedalClick(data, wornMedal.id)
                }
            }
            val layoutParams =
                ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 18.dp)
            layoutParams.leftMargin = if (index == 0) 0 else 4.dp
            llWornMedals.addView(mateMedal, layoutParams)
            // The exposure callback fires on every bind, for each non-null medal added. For reply
            // rows, data is the reply, so reply medals also arrive through the onCommentMedal*
            // callbacks.
            listener?.onCommentMedalExp(data, wornMedal.id)
        }
    }

    /**
     * Runs once per holder. It sets the backgrounds that don't depend on data: the bordered
     * special-actor tag, the translucent red pinned tag and the author-liked tag. The empty click
     * listeners make the reply container and the count footer clickable, so taps on their empty
     * areas are consumed there and don't reach the root's comment click.
     */
    override fun onCreate() {
        super.onCreate()
        binding.tvCommentSpecialActor.background = DrawableUtil.getRectShapeDrawable(
            context.resources.getColor(R.color.color_s_07),
            Dp2pxUtils.dip2pxF(8f),
            Dp2pxUtils.dip2pxF(0.5f).toInt(),
            context.resources.getColor(R.color.color_s_04)
        )
        binding.tvAuthorTop.background =
            DrawableUtil.getRectShapeDrawable(Color.parseColor("#1AFE6063"), 9.dp.toFloat())
        binding.tvAuthorLike.background =
            DrawableUtil.getRectShapeDrawable(context.resources.getColor(R.color.color_s_04), 9.dp.toFloat())
        //拦截一下点击事件
        binding.layoutSubComment.setOnClickListener {
            //no op
        }

        binding.layoutSubCommentCount.setOnClickListener {
            //no op
        }
    }

    /**
     * Binds the current data in an order that matters: vip, ssr and special-actor visibility must
     * be set before updateWornMedals counts them. On the detail page, parentCommentId is
     * rootDetailCommentId, so replies to other comments get the reply prefix, and replies are
     * hidden. In the list, null is passed, so no prefix is ever shown for the top-level comment.
     */
    override fun update() {
        updateAvatarUI(data, binding.vCommentAvatar, 48.dp) {
            listener?.onCommentAvatarClick(data)
        }
        updateNickNameUI(data, binding.tvCommentName) {
            listener?.onCommentNickNameClick(data)
        }
        updateSpecialCommentUI(context, data, binding.ivSpecialComment)
        updateVipUI(data, binding.ivCommentVip) {
            listener?.onCommentVipClick(data)
        }
        updateSsrUI(data, binding.ivCommentSsr) {
            listener?.onCommentSsrClick(data)
        }
        updateSpecialActorUI(data, binding.tvCommentSpecialActor)
        updateWornMedals(
            data,
            binding.llCommentWornMedal,
            binding.ivCommentVip,
            binding.ivCommentSsr,
            binding.tvCommentSpecialActor
        )
        updateLikeInfo(
            data,
            binding.lotCommentLike,
            binding.tvCommentLikeCount,
            binding.layoutCommentLike
        ) {
            listener?.let {
                binding.lotCommentLike.playAnimation()
                it.onCommentLikeClick(data, layoutPosition)
            }
        }
        updateSpecialActionUi(
            data,
            binding.layoutSpecialOperation,
            binding.tvAuthorTop,
            binding.tvAuthorLike
        )
        updateContentTextUI(data,
            if (isDetailComment) {
                data?.rootDetailCommentId
            } else null,
            binding.tvCommentContentText,
            {
                listener?.onCommentItemClick(data)
            }, {
                listener?.onCommentItemLongClick(data)
            }
        )
        updateContentImageUI(data, binding.ivCommentContentImage, binding.tvCommentContentExtra, {
            listener?.onCommentContentImageClick(
                data,
                binding.ivCommentContentImage
            )
        }, { info, url ->
            listener?.onCommentContentImageLongClick(info, url)
        })
        if(isDetailComment){
            binding.layoutSubComment.visibility = View.GONE
            binding.layoutSubCommentCount.visibility = View.GONE
        }else{
            updateSubCommentInfo(
                data,
                binding.layoutSubComment,
                binding.tvSubCommentCount,
                binding.ivSubCommentCountArrow,
                binding.layoutSubCommentCount
            )
        }

        // Runs after the content is bound; it either starts the one-time highlight or hides
        // vCommentBg.
        showBgAnimation()

        binding.root.setOnClickListener {
            listener?.onCommentItemClick(data)
        }
        binding.root.setOnLongClickListener {
            listener?.onCommentItemLongClick(data)
            true
        }
    }

    /**
     * Refreshes only the main comment's like icon, count and click handler from the current data,
     * avoiding a full rebind that would rebuild the replies and restart medals and animations.
     */
    fun updateCommentLikeLayout() {
        updateLikeInfo(
            data,
            binding.lotCommentLike,
            binding.tvCommentLikeCount,
            binding.layoutCommentLike
        ) {
            listener?.let {
                binding.lotCommentLike.playAnimation()
                it.onCommentLikeClick(data, layoutPosition)
            }
        }
    }

    /**
     * Refreshes one reply's like area in place by binding to the existing child view at index,
     * which must match the index used when the rows were built. Out-of-range indexes and null data
     * are ignored. The click handler is replaced so that it reports this data and index.
     */
    fun updateSubCommentLikeLayout(index: Int, data: CommentInfo?) {
        if (index < 0 || index >= binding.layoutSubComment.childCount) return
        data?.let {
            val subCommentBinding = CSqItemFloorSubCommentBinding.bind(binding.layoutSubComment.getChildAt(index))
            updateLikeInfo(
                data,
                subCommentBinding.lotSubCommentLike,
                subCommentBinding.tvSubCommentCount,
                subCommentBinding.layoutSubCommentLike
            ) {
                listener?.let {
                    subCommentBinding.lotSubCommentLike.playAnimation()
                    it.onSubCommentLikeClick(data, index, layoutPosition)
                }
            }
        }
    }

    /**
     * layoutPosition arguments are this holder's position in the list. A reply's index is its
     * position within layoutSubComment. Medal clicks and exposures for both comments and replies
     * go through the onCommentMedal* callbacks.
     */
    interface FloorCommentListener {
        /**
         * 获取当前tab
         */
        fun getCurrentTab(): Int

        fun onCommentItemClick(commentInfo: CommentInfo?)
        fun onCommentItemLongClick(commentInfo: CommentInfo?)
        fun onCommentAvatarClick(commentInfo: CommentInfo?)
        fun onCommentNickNameClick(commentInfo: CommentInfo?)
        fun onCommentLikeClick(commentInfo: CommentInfo?, layoutPosition: Int?)
        fun onCommentVipClick(commentInfo: CommentInfo?)
        fun onCommentSsrClick(commentInfo: CommentInfo?)
        fun onCommentMedalClick(commentInfo: CommentInfo?, medalId: Int?)
        fun onCommentMedalExp(commentInfo: CommentInfo?, medalId: Int?)
        fun onCommentContentImageClick(commentInfo: CommentInfo?, imageView: ImageView?)
        fun onCommentContentImageLongClick(commentInfo: CommentInfo?, url: String?)

        fun onTotalSubCommentClick(commentInfo: CommentInfo?)
        fun onSubCommentItemClick(commentInfo: CommentInfo?)
        fun onSubCommentItemLongClick(commentInfo: CommentInfo?)
        fun onSubCommentAvatarClick(commentInfo: CommentInfo?)
        fun onSubCommentNickNameClick(commentInfo: CommentInfo?)
        fun onSubCommentLikeClick(
            commentInfo: CommentInfo?,
            index: Int?,
            layoutPosition: Int?
        )

        fun onSubCommentVipClick(commentInfo: CommentInfo?)
        fun onSubCommentSsrClick(commentInfo: CommentInfo?)
        fun onSubCommentContentImageClick(commentInfo: CommentInfo?, imageView: ImageView?)
        fun onSubCommentContentImageLongClick(commentInfo: CommentInfo?, url: String?)
    }

    /**
     * Gives no-op defaults for every callback except getCurrentTab, which subclasses must still
     * implement.
     */
    abstract class EmptyFloorCommentListener : FloorCommentListener {
        override fun onCommentItemClick(commentInfo: CommentInfo?) {}
        override fun onCommentItemLongClick(commentInfo: CommentInfo?) {}
        override fun onCommentAvatarClick(commentInfo: CommentInfo?) {}
        override fun onCommentNickNameClick(commentInfo: CommentInfo?) {}
        override fun onCommentLikeClick(commentInfo: CommentInfo?, layoutPosition: Int?) {}
        override fun onCommentVipClick(commentInfo: CommentInfo?) {}
        override fun onCommentSsrClick(commentInfo: CommentInfo?) {}
        override fun onCommentMedalClick(commentInfo: CommentInfo?, medalId: Int?) {}
        override fun onCommentMedalExp(commentInfo: CommentInfo?, medalId: Int?) {}
        override fun onCommentContentImageClick(commentInfo: CommentInfo?, imageView: ImageView?) {}
        override fun onCommentContentImageLongClick(commentInfo: CommentInfo?, url: String?) {}

        override fun onTotalSubCommentClick(commentInfo: CommentInfo?) {}
        override fun onSubCommentItemClick(commentInfo: CommentInfo?) {}
        override fun onSubCommentItemLongClick(commentInfo: CommentInfo?) {}
        override fun onSubCommentAvatarClick(commentInfo: CommentInfo?) {}
        override fun onSubCommentNickNameClick(commentInfo: CommentInfo?) {}
        override fun onSubCommentLikeClick(
            commentInfo: CommentInfo?,
            index: Int?,
            layoutPosition: Int?
        ) {}

        override fun onSubCommentVipClick(commentInfo: CommentInfo?) {}
        override fun onSubCommentSsrClick(commentInfo: CommentInfo?) {}
        override fun onSubCommentContentImageClick(commentInfo: CommentInfo?, imageView: ImageView?) {}
        override fun onSubCommentContentImageLongClick(commentInfo: CommentInfo?, url: String?) {}
    }

    class CommentAuthorClickSpan(authorId: String) :
        ClickableSpan() {

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
        }

        override fun onClick(widget: View) {}
    }
}
