/*
 * Shows a post's first hot comment in a rounded card: a tone badge, the author avatar, text with
 * @-mentions and emoji, an optional image, and a like button. onBind stores the post and its list
 * position, then update rebuilds the views from hotComments[0] and hides the whole card when there
 * is none. Tapping the card or the text opens post detail at that comment. The like button calls
 * the like API and refreshes the like views only if the component is still bound to the same
 * position. Each click also sends an analytics event with the post and comment ids.
 */
package cn.syvefen.android.component.square.post.component

import android.content.res.Resources
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.View
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chat.utils.ReflectEmojiManager
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.lib.common.utils.settings.RingSettings
import cn.syvefen.android.square.R
import cn.syvefen.android.square.comment.api.CommentApiService
import cn.syvefen.android.square.comment.bean.CommentFile
import cn.syvefen.android.square.comment.bean.CommentInfo
import cn.syvefen.android.square.component.BaseComponent
import cn.syvefen.android.square.databinding.CSqLayoutPostHotCommentBinding
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.android.square.post.input.RingSmileUtils
import cn.syvefen.android.square.utils.AvatarHelper
import cn.syvefen.android.square.utils.DrawableUtil
import cn.syvefen.android.square.utils.SquareRouterUtil
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.quarolor.ringglide.transform.GlideRoundTransform
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import java.util.HashMap

class PostHotCommentComponent(binding: CSqLayoutPostHotCommentBinding) :
    BaseComponent<CSqLayoutPostHotCommentBinding, Post>(binding) {
    /**
     * Position from the last onBind. A like response compares the position it captured against
     * this value, so it does not refresh views that were rebound to another post.
     */
    var layoutPosition: Int? = -1
    /**
     * Screen width minus 145dp, in pixels; half of it caps the comment image width. For example,
     * 1080px at density 3 gives 1080 - 435 = 645, so the cap is 322.
     */
    private val maxImageWidth = ScreenUtils.getScreenWidth() - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 145F, Resources.getSystem().displayMetrics).toInt()

    override fun onCreate() {
        super.onCreate()

        // Card background is a rect drawable filled with color_s_07, with an 8dp radius.
        binding.layoutContainer.background = DrawableUtil.getRectShapeDrawable(context.resources.getColor(R.color.color_s_07), TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8F, Resources.getSystem().displayMetrics).toInt())
    }

    override fun onBind(data: Post, position: Int) {
        super.onBind(data, position)

        this.data = data
        // update and the click listeners read data and layoutPosition, so both are set before
        // update runs.
        layoutPosition = position

        update()
    }

    /**
     * 根据图片宽高计算真实展示宽高
     */
    private fun calculateInSampleSize(commentFile: CommentFile?, maxWidth: Int = 0): IntArray {
        var width = commentFile?.width
        var height =  commentFile?.height
        // A reported zero width or height falls back to a fixed 222x143dp box.
        if (height == 0 || width == 0) {
            return intArrayOf(ScreenUtils.dpToPx(222F).toInt(), ScreenUtils.dpToPx(143F).toInt())
        }
        width = commentFile?.width ?: 0
        height =  commentFile?.height ?: 0
        // With a positive maxWidth, only the width is capped and the height keeps the ratio.
        // 800x600 with maxWidth 322 gives 322x241, while 200x300 stays as it is.
        if (maxWidth > 0) {
            return if (maxWidth > width) { // 不放大
                intArrayOf(width, height)
            } else {
                intArrayOf(maxWidth, (1.0f * maxWidth * height / width).toInt())
            }
        }
        // Without maxWidth, the image is fitted inside 222x143dp. At density 3 (666x429px),
        // 1000x2000 becomes 214x429 in one pass.
        var reqHeight: Int = height
        var reqWidth: Int = width
        val reqMaxHeight = ScreenUtils.dpToPx(143F)
        val reqMaxWidth = ScreenUtils.dpToPx(222F)
        // 按比例缩小，直到宽高都不超过上限
        while (reqHeight > reqMaxHeight || reqWidth > reqMaxWidth) {
            // Height is clamped first; width is clamped in a later pass only if it still exceeds
            // its limit.
            if (reqHeight > reqMaxHeight) {
                reqWidth = (reqMaxHeight * reqWidth / reqHeight).toInt()
                reqHeight = reqMaxHeight.toInt()
            } else if (reqWidth > reqMaxWidth) {
                reqHeight =
                    (reqMaxWidth * reqHeight / reqWidth).toInt()
                reqWidth = reqMaxWidth.toInt()
            }
        }
        return intArrayOf(reqWidth, reqHeight)
    }

    private fun update() {
        val post = data
        var mCommentInfo: CommentInfo? = null
        // Only the first hot comment is used; a null post or an empty list leaves mCommentInfo
        // null.
        if (post != null && !post.hotComments.isNullOrEmpty() && post.hotComments!!.size > 0) {
            mCommentInfo = post.hotComments!![0]
        }
        binding.root.visibility  = if (mCommentInfo == null) View.GONE else View.VISIBLE
        mCommentInfo?.apply {
            // tonalityType 1 and 2 pick a badge image; any other value hides the badge.
            when (this.tonalityType) {
                1 -> {
                    binding.ivSpecialComment.visibility = View.VISIBLE
                    binding.ivSpecialComment.setImageResource(R.drawable.c_sq_ic_special_comment_amazing)
                }
                2 -> {
                    binding.ivSpecialComment.visibility = View.VISIBLE
                    binding.ivSpecialComment.setImageResource(R.drawable.c_sq_ic_special_comment_warm)
                }
                else -> {
                    binding.ivSpecialComment.visibility = View.GONE
                }
            }

            // Badge is drawn at 80% opacity in night mode.
            binding.ivSpecialComment.alpha = if (RingSettings.isNightMode()) 0.8f else 1.0f

            // Text gets 35dp of right padding only when the badge is hidden.
            if (binding.ivSpecialComment.visibility == View.GONE) {
                binding.tvContentText.setPadding(0,0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35F, Resources.getSystem().displayMetrics).toInt(),0 )
            } else {
                binding.tvContentText.setPadding(0,0,0,0)
            }

            // Binds the like icon, count and listener, passing the bound position for the later
            // staleness check.
            updateCommentLikeUi(layoutPosition)

            //评论人头像
            AvatarHelper.setCommentAuthorAvatar(
                    this,
                    binding.ivAvatar,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20F, Resources.getSystem().displayMetrics).toInt()
            )
            // Avatar tap jumps through AvatarHelper and logs Comment_AvatarClk with the post id
            // ("" when data is null) and the comment id.
            binding.ivAvatar.setOnClickListener { v: View? ->
                AvatarHelper.onCommentAvatarJump(
                        this,
                        ""
                )
                val param: MutableMap<String, Any?> = HashMap()
                param["pId"] = data?.id ?: ""
                param["commentId"] = mCommentInfo!!.id
                RingAnalyticsV2.getInstance().onEvent("clk", "Comment_AvatarClk", param)
            }

            // Builds @-mention spans; an empty result hides the text view.
            val atSpannable = RingSmileUtils.getAtSpannable(
                    this.atInfoModels,
                    content, context, ""
            )
            binding.tvContentText.movementMethod = LinkMovementMethod.getInstance()
            binding.tvContentText.visibility = if (atSpannable.isEmpty()) View.GONE else View.VISIBLE

            // Smiley and emoji conversion at 14sp runs later on the view's message queue. The text
            // is set only here, after the rest of the card is bound.
            binding.tvContentText.post {
                val spannableString = RingSmileUtils.getSmiledTextWithSpaceLine(
                    context,
                    atSpannable,
                    ScreenUtils.sp2px(context, 14f),
                    0
                )
                val mReflectEmojiManager = ReflectEmojiManager.mInstance
                val show = ScreenUtils.sp2px(context, 14f)
                val result: Spannable = mReflectEmojiManager.getEmojiText(spannableString, show, true)!!
                binding.tvContentText.text = result
            }

            // Taps on the text are forwarded to the card, so they also open post detail.
            binding.tvContentText.setOnClickListener {
                binding.layoutContainer.performClick()
            }

            // Qualified because the receiver inside apply is the CommentInfo.
            this@PostHotCommentComponent.updateContentImageUi(mCommentInfo)

            // Card tap opens post detail at this comment and logs Comment_Clk.
            binding.layoutContainer.setOnClickListener {
                performJumpPostDetail(data, this)
                val param: MutableMap<String, Any?> = HashMap()
                param["pId"] = data?.id ?: ""
                param["commentId"] = mCommentInfo!!.id


                RingAnalyticsV2.getInstance().onEvent("clk", "Comment_Clk", param)
            }
        }
    }

    private fun updateContentImageUi(info: CommentInfo?) {
        if (info == null) {
            return
        }
        // Returns before touching the image view, so Glide is not started for a finished activity.
        if (GlideUtils.isActivityFinished(context)) {
            return
        }
        val fileModels = info.fileModels
        val commentFile: CommentFile? =
            if (fileModels != null && !fileModels.isEmpty()) {
                fileModels[0]
            } else {
                null
            }
        val url: String? = commentFile?.url
        // The image shows only when the first file exists and has a non-empty url.
        val showContentImage = commentFile != null && url != null && url.isNotEmpty()
        binding.ivContentImage.visibility = if (showContentImage) View.VISIBLE else View.GONE
        if (!showContentImage) {
            return
        }
        // Width is first capped at half of maxImageWidth, then height is capped at 280dp keeping
        // the ratio. At density 3 (840px), 322x1000 becomes 270x840.
        val inSampleSize =
            calculateInSampleSize(commentFile, (maxImageWidth / 2f).toInt())
        //高度超过280dp时，按高度等比缩放。
        if (inSampleSize[1] > TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 280F, Resources.getSystem().displayMetrics).toInt()) {
            val fullHeight = inSampleSize[1]
            inSampleSize[1] = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 280F, Resources.getSystem().displayMetrics).toInt()
            inSampleSize[0] = (inSampleSize[0] * inSampleSize[1] * 1.0F / fullHeight).toInt()
        }
        // Sets the computed size on the view before loading, so the view keeps that box whatever
        // the image size.
        val params = binding.ivContentImage.layoutParams
        params.width = inSampleSize[0]
        params.height = inSampleSize[1]
        binding.ivContentImage.layoutParams = params

        // Loads with a loading placeholder and GlideRoundTransform(4).
        Glide.with(context).asDrawable()
                .apply(
                        RequestOptions()
                                .placeholder(R.drawable.placeholder_loading)
                                .transform(GlideRoundTransform(4))
                )
                .load(
                        commentFile?.url
                                ?: ""
                )
                .into(binding.ivContentImage)

        // Image tap opens the image detail for this comment and post.
        binding.ivContentImage.setOnClickListener { SquareRouterUtil.jumpImageDetailOnCommentImageClick(context, data?.id, info, binding.ivContentImage) }
    }

    /**
     * Public so like responses can refresh it. It reads the like state from hot comment 0 of the
     * current data, and each call replaces the layoutLike listener.
     */
    fun updateCommentLikeUi(position: Int?) {
        val post = data
        if (!ListUtils.isEmpty(post?.hotComments)) {
            post?.hotComments?.get(0)?.let {
                binding.lotLike.setImageResource(if (it.liked) R.drawable.icon_post_like_selected else R.drawable.icon_post_like)
                binding.tvLikeCount.text = it.likeNumbers ?: ""

                binding.layoutLike.setOnClickListener { v ->
                    binding.lotLike.playAnimation()
                    performCommentLikeClick(it, data, position ?: -1)

                    val param: MutableMap<String, Any?> = HashMap()
                    param["pId"] = data?.id ?: ""
                    param["commentId"] = it.id
                    // like_type is read before the request: 2 when the comment is currently liked
                    // (this tap unlikes it), 1 otherwise.
                    param["like_type"] = if(it.liked) 2 else 1
                    RingAnalyticsV2.getInstance().onEvent("clk", "CommentLike", param)
                }
            }
        }
    }

    /**
     * 评论点赞点击事件
     *
     * @param info 下标对应的评论实体
     * @param post 下标对应的动态实体
     */
    private fun performCommentLikeClick(info: CommentInfo?, post: Post?, position: Int) {
        if (info == null || post == null) {
            return
        }
        // Requests the opposite of the current state. Local state changes only in onNext, so a
        // failed request leaves the comment unchanged.
        val targetLiked = !info.liked
        CommentApiService.likeComment(
            post.id,
            info.id,
            targetLiked,
            object : SimpleHttpCallback<Any?>() {
                // Errors only reach the base callback; like state and views stay as they were.
                override fun onError(code: Int, error: String?) {
                    super.onError(code, error)
                }

                override fun onNext(o: Any?) {
                    // Guards against a double change. If two quick taps both target liked=true,
                    // the first success flips the state and adds 1, and the second finds it
                    // already set and skips.
                    if (info.liked != targetLiked) {
                        info.liked = targetLiked
                        info.likes += if (targetLiked) 1L else -1L
                    }

                    // Refreshes only if the component still shows the position captured at tap
                    // time.
                    if (position == layoutPosition) {
                        updateCommentLikeUi(position)
                    }
                }
            })
    }

    /**
     * 跳转到动态详情
     *
     * @param post    下标对应的动态bean
     * @param comment 动态详情下标对应的评论bean
     */
    private fun performJumpPostDetail(post: Post?, comment: CommentInfo?) {
        if (post == null  || comment == null) {
            return
        }
        // Opens post detail at the comment with source RECOMMEND_SQUARE. commentAnonymous is true
        // when officialTag is 1 or state is ANONYMOUS.
        RingRouter.instance()
            .route("/post/postDetailActivity")
            .withLong("KEY_POST_ID", post.id)
            .withString("targetUserIdEcpt", comment.authorIdEcpt)
            .withString("source", "RECOMMEND_SQUARE")
            .withBoolean("commentAnonymous", comment.officialTag == 1 || "ANONYMOUS" == comment.state)
            .withString("key_chatsource", "")
            .withBoolean("key_comment_bell", true)
            .withLong("commentId", comment.id)
            .navigate()
    }
}
