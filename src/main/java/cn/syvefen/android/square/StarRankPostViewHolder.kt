/*
 * Binds one post of a star ranking list into a recycled list row: the author header with rank
 * frame, badge and follow button, then the post text and either image or video tiles or one audio
 * view. Assigning post runs update, which first fills the header and then rebuilds the media area
 * from scratch. Click listeners are installed once in init and read post and verticalTab when
 * tapped, so they act on whatever post is bound at that moment. Audio views are created lazily and
 * cached per holder, then reset and re-added on each bind. Tile sizes come from screen-width
 * constants computed once in the companion.
 */
package cn.syvefen.android.square

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible

import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.widget.image.CDNHelper
import cn.quarolor.android.widget.image.MateRequestOptions
import cn.syvefen.android.chat.utils.ReflectEmojiManager
import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.music.api.MusicApiService
import cn.syvefen.android.component.square.main.squarepost.body.NewAudioViewWithCreate
import cn.syvefen.android.lib.common.log.Media
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils
import cn.syvefen.android.square.bean.RankHomeBean
import cn.syvefen.android.square.databinding.CSqItemRankPostBinding
import cn.syvefen.android.square.databinding.CSqItemStarRankPostImgOrVideoBinding
import cn.syvefen.android.square.event.FollowUserEvent
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.android.square.post.input.RingSmileUtils
import cn.syvefen.android.square.track.SquareAnalyticsEvent
import cn.syvefen.android.square.utils.AttachmentUtil
import cn.syvefen.android.square.utils.AttachmentUtil.SCALE_REFACTOR
import cn.syvefen.android.square.utils.DrawableUtil
import cn.syvefen.android.square.utils.SquareABUtils
import cn.syvefen.android.square.utils.SquareRouterUtil
import cn.syvefen.android.square.view.AudioPhotoPostView
import cn.syvefen.android.square.view.AudioPostView
import cn.syvefen.android.square.view.SquareAudioVideoPostView
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.abtest.ExpCompact
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.widget.toast.MateToast

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

class StarRankPostViewHolder(private val context: Context?, parent: ViewGroup) : BaseViewHolder(
    LayoutInflater.from(context).inflate(R.layout.c_sq_item_rank_post, parent, false)
) {
    private val binding = CSqItemRankPostBinding.bind(itemView)
    private var newAudioViewWithCreate: NewAudioViewWithCreate? = null
    /**
     * Follow button backgrounds are built once per holder with 12dp corners; updateUserInfo and
     * the follow callback swap between them according to post.followed.
     */
    private val followBg = DrawableUtil.getRectShapeDrawable(Color.parseColor("#25D4D0"), 12.dp)
    private val followedBg = DrawableUtil.getRectShapeDrawable(Color.parseColor("#D2DBED"), 12.dp)

    /**
     * Listeners are attached once per holder. Each reads the post property at tap time and does
     * nothing while it is null; the avatar frame, name and info line all route to userClickAction
     * with an empty source.
     */
    init {
        binding.layoutPost.background =
            DrawableUtil.getRectShapeDrawable(Color.parseColor("#FFFFFF"), 8.dp)
        binding.layoutPost.setForceBlock(true)
        binding.ivAvatarRankCircle.setOnClickListener {
            post?.let {
                userClickAction(it.authorIdEcpt, "")
            }
        }
        binding.tvUserName.setOnClickListener {
            post?.let {
                userClickAction(it.authorIdEcpt, "")
            }
        }
        binding.tvUserInfo.setOnClickListener {
            post?.let {
                userClickAction(it.authorIdEcpt, "")
            }
        }
        // Only an unfollowed author triggers the request, so tapping an already followed button
        // does nothing. Inside run, followed, authorIdEcpt and id refer to the post captured at
        // tap time.
        binding.tvFollow.setOnClickListener {
            post?.run {
                if (!followed) {
                    MusicApiService.followUser(authorIdEcpt, object :
                        SimpleHttpCallback<Any?>() {
                        override fun onError(errorCode: Int, errorMessage: String?) {
                            super.onError(errorCode, errorMessage)
                            MateToast.showToast(errorMessage)
                        }

                        // On success the captured post is marked followed, then the button is
                        // redrawn from the property post, which is the same object unless the
                        // holder was rebound while the request was pending.
                        override fun onNext(o: Any?) {
                            followed = true
                            binding.tvFollow.text = if (post?.followed == true) "已关注" else "关注"
                            binding.tvFollow.background =
                                if (post?.followed == true) followedBg else followBg
                            ToastUtils.show("关注成功")

                            // The event carries the vertical tab name, or an empty name when there
                            // is no tab; for example a tab named Music gives the tag
                            // StarRankVertical-Music.
                            val followUserEvent = FollowUserEvent(authorIdEcpt, true)
                            followUserEvent.from = "StarRankVertical-${verticalTab?.name ?: ""}"
                            MartianEvent.post(followUserEvent)
                        }
                    })
                    // The follow analytics event is sent as soon as the request starts,
                    // independent of whether it succeeds.
                    SquareAnalyticsEvent.trackRingStarRankUserFollow(
                        authorIdEcpt,
                        id.toString(),
                        verticalTab?.name ?: ""
                    )
                }
            }
        }

        // The outer container and the inner post card both open the post detail page by id and log
        // the same click event.
        binding.layoutContainer.setOnClickListener {
            post?.let {
                RingRouter.instance()
                    .build("/post/postDetail?postId=${it.id}")
                    .navigate()
                SquareAnalyticsEvent.trackRingStarPostClick(
                    it.authorIdEcpt,
                    it.id.toString(),
                    verticalTab?.name ?: ""
                )
            }
        }

        binding.layoutPost.setOnClickListener {
            post?.let {
                RingRouter.instance()
                    .build("/post/postDetail?postId=${it.id}")
                    .navigate()
                SquareAnalyticsEvent.trackRingStarPostClick(
                    it.authorIdEcpt,
                    it.id.toString(),
                    verticalTab?.name ?: ""
                )
            }
        }
    }

    /**
     * Every assignment, including null, rebinds the whole row through update.
     */
    var post: Post? = null
        set(value) {
            field = value
            update()
        }
    /**
     * Read only by the click handlers and event tags, so it can be set before or after post
     * without a rebind.
     */
    var verticalTab: RankHomeBean.VerticalTab? = null

    /**
     * Builds one tile for an image or video attachment at the given size, or returns null for a
     * missing context or attachment or any other type. curPosition is 1-based; when it equals
     * maxPosition and maxCount exceeds it, a dark cover shows +(maxCount - maxPosition + 1), so
     * five attachments with maxPosition 3 put +3 on the third tile.
     */
    private fun createImageOrVideoView(
        parent: ViewGroup?,
        attachment: Attachment?,
        curPosition: Int,
        maxPosition: Int?,
        maxCount: Int,
        layoutParams: ViewGroup.LayoutParams?
    ): View? {
        if (context == null || attachment == null) {
            return null
        }
        val fileType = attachment.type
        if (fileType != Media.VIDEO && fileType != Media.IMAGE) {
            return null
        }

        val itemVB = CSqItemStarRankPostImgOrVideoBinding.inflate(LayoutInflater.from(context), parent, false)

        // The image corner radius follows the square optimize flag, 4 or 8, while the cover
        // overlay always keeps 8dp corners.
        val radius = if (isSquareOptimize) 4 else 8
        itemVB.vCover.background =
            DrawableUtil.getRectShapeDrawable(Color.parseColor("#99000000"), 8.dp)
        itemVB.ivImage.setRadius(radius)

        if (fileType == Media.IMAGE) {
            itemVB.ivImage.load(attachment.fileUrl)
            // The gif flag shows only when the URL ends with .gif; a null URL counts as not gif.
            itemVB.ivGifFlag.isVisible = attachment.fileUrl?.endsWith(".gif") ?: false
            itemVB.ivVideoFlag.isVisible = false
            // The placeholder follows the night mode preference, and the tile is center-cropped at
            // the layout size, falling back to MATCH_PARENT when no params are given.
            itemVB.ivImage
                .setPlaceHolder(
                    if (SPUtils.getBoolean(R.string.sp_night_mode)) R.drawable.placeholder_8_night
                    else R.drawable.placeholder_8
                )
                .setSize(
                    layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT, layoutParams?.height
                        ?: ViewGroup.LayoutParams.MATCH_PARENT
                ).centerCrop().load(attachment.fileUrl, attachment.fileHeight)
        } else if (fileType == Media.VIDEO) {
            itemVB.ivImage.load(attachment.fileUrl)
            itemVB.ivGifFlag.isVisible = false
            itemVB.ivVideoFlag.isVisible = true

            // The default cover is a frame URL derived by CDNHelper from the video URL at the tile
            // width; a non-empty videoCoverUrl replaces it.
            var coverUrl =
                CDNHelper.getVideoFrameUrl(attachment.fileUrl, layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT)

            if (!TextUtils.isEmpty(attachment.videoCoverUrl)) {
                coverUrl = attachment.videoCoverUrl
                // Under the CDN cut test only URLs starting with http, which includes https, are
                // rewritten to a sized CDN URL; other cover values are used as they are.
                if (CDNSwitchUtils.isCutTestA() && coverUrl.startsWith("http")) {
                    coverUrl = CDNHelper.getCDNUrl(
                        coverUrl,
                        layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT,
                        layoutParams?.height ?: ViewGroup.LayoutParams.MATCH_PARENT
                    )
                }
            }
            // Glide loading is skipped when GlideUtils reports the context's activity finished;
            // otherwise black drawables fill the tile while loading and on error.
            if (!GlideUtils.isActivityFinished(this@StarRankPostViewHolder.context)) {
                Glide.with(context)
                    .load(coverUrl)
                    .apply(
                        MateRequestOptions()
                            .override(
                                layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT,
                                layoutParams?.height ?: ViewGroup.LayoutParams.MATCH_PARENT
                            )
                            .centerCrop()
                    )
                    .placeholder(ColorDrawable(Color.BLACK))
                    .error(ColorDrawable(Color.BLACK))
                    .into(itemVB.ivImage)
            }
        }

        // Single and two-attachment callers pass maxPosition 3 with maxCount 1 or 2, so the cover
        // stays hidden for them.
        if (maxPosition != null && curPosition == maxPosition && maxCount > maxPosition) {
            itemVB.vCover.isVisible = true
            itemVB.tvCoverDesc.isVisible = true
            itemVB.tvCoverDesc.text =
                "+" + (maxCount - maxPosition + 1).toString()
        } else {
            itemVB.vCover.isVisible = false
            itemVB.tvCoverDesc.isVisible = false
        }
        return itemVB.root
    }

    /**
     * Chooses a target width, scaled by SCALE_REFACTOR, for each aspect-ratio bucket and lets
     * AttachmentUtil derive the matching size; exact float matches are tried first, then ranges. A
     * null attachment gives null params.
     */
    private fun getLayoutParamsForSingleImage(attachment: Attachment?): LinearLayout.LayoutParams? {
        if (attachment == null) return null
        val scale = AttachmentUtil.getRichMediaScale(attachment)
        val widthAndHeight: IntArray
        // When fileDuration is 1000 the raw width decides: 233 units or wider is fitted to 233,
        // from 173 up to that keeps the file's own size, and anything smaller falls back to a
        // TWO_IMAGE_WIDTH square.
        if (attachment.fileDuration == 1000) {
            if (attachment.fileWidth >= 233 * SCALE_REFACTOR) {
                widthAndHeight = AttachmentUtil.getFinalWidthAndHeightByWidth(
                    scale, 233 * SCALE_REFACTOR
                )
            } else if (attachment.fileWidth >= 173 * SCALE_REFACTOR) {
                widthAndHeight = intArrayOf(attachment.fileWidth, attachment.fileHeight)
            } else {
                widthAndHeight = intArrayOf(TWO_IMAGE_WIDTH, TWO_IMAGE_WIDTH)
            }
        } else if (scale == (1.0f)) {//正方形
            widthAndHeight = AttachmentUtil.getFinalWidthAndHeight(
                attachment, 173 * SCALE_REFACTOR, 1
            )
        } else if (scale == (9f / 16f)) { //竖屏
            widthAndHeight = AttachmentUtil.getFinalWidthAndHeightByWidth(
                scale, 94 * SCALE_REFACTOR
            )
        } else if (scale == (16f / 9f)) { //横屏
            widthAndHeight = AttachmentUtil.getFinalWidthAndHeightByWidth(
                scale, 173 * SCALE_REFACTOR
            )
        } else if (scale == (3f / 4f)) { //竖屏
            widthAndHeight = AttachmentUtil.getFinalWidthAndHeightByWidth(
                scale, 128 * SCALE_REFACTOR
            )
        } else if (scale == (4f / 3f)) { //横屏
            widthAndHeight = AttachmentUtil.getFinalWidthAndHeightByWidth(
                scale, 233 * SCALE_REFACTOR
            )
        } else {
            // For example, scale 1.5 gets width 233 units, 0.6 lies above 9/16 and gets width 94,
            // and 0.5 gets the fixed 94 by 168 box.
            if (scale > 1) { //其他宽屏
                widthAndHeight = AttachmentUtil.getFinalWidthAndHeightByWidth(
                    scale, 233 * SCALE_REFACTOR
                )
            } else if (scale > (9f / 16f)) { //其他竖屏
                widthAndHeight = AttachmentUtil.getFinalWidthAndHeightByWidth(
                    scale, 94 * SCALE_REFACTOR
                )
            } else { //其他长竖屏处理，按照宽94，高168处理
                widthAndHeight = intArrayOf(
                    94 * SCALE_REFACTOR, 168 * SCALE_REFACTOR
                )
            }
        }
        return LinearLayout.LayoutParams(widthAndHeight[0], widthAndHeight[1])
    }

    /**
     * Videos use a 186dp base for a square ratio and 246dp otherwise, passed to
     * getFinalWidthAndHeight with 1 as the last argument; a null attachment gives null params.
     */
    private fun getLayoutParamsForSingleVideo(attachment: Attachment?): LinearLayout.LayoutParams? {
        if (attachment == null) {
            return null
        }
        val widthAndHeight: IntArray
        widthAndHeight = if (AttachmentUtil.getRichMediaScale(attachment) == (1.0f)) {// 正方形
            AttachmentUtil.getFinalWidthAndHeight(
                attachment, 186.dp, 1
            )
        } else {// 非正方形
            AttachmentUtil.getFinalWidthAndHeight(
                attachment, 246.dp, 1
            )
        }
        return LinearLayout.LayoutParams(widthAndHeight[0], widthAndHeight[1])
    }

    /**
     * Opens the Me tab when the tapped author is the signed-in user, otherwise that author's home
     * page with the given source.
     */
    private val userClickAction = { authorId: String?, source: String? ->
        if (DataCenter.getUserIdEcpt() == authorId) {
            SquareRouterUtil.jumpMeTab()
        } else {
            SquareRouterUtil.jumpHomePage(authorId, source)
        }
    }

    /**
     * Builds the display text in three passes: at-mention spans from the post, then smiley
     * replacement sized to the text view, then emoji replacement. The final !! throws if the emoji
     * manager returns null.
     */
    private fun getPostContentText(): SpannableString {
        var spannable: Spannable =
            RingSmileUtils.getAtSpannable(post, context, "", null)
        spannable =
            RingSmileUtils.getSmiledTextWithSpaceLine(context, spannable, binding.tvPostText.textSize.toInt(), 0)
        return ReflectEmojiManager.mInstance
            .getEmojiText(spannable, binding.tvPostText.textSize.toInt(), true)!!
    }

    /**
     * Clearing the media area first also detaches the cached audio views so they can be added
     * again, since a view may have only one parent.
     */
    private fun updatePostInfo() {
        binding.layoutPostRichMedia.removeAllViews()
        var isImageOrVideo = false
        when {
            // No post, an image-vote post or a post without a first attachment shows no media,
            // even when its type is audio or image.
            this.post == null || this.post?.belongToImgVotePost() == true || this.post?.getFirstAttachment() == null -> {
                isImageOrVideo = false
            }

            // Audio counts as media here even if updateAudioLayout returns early without adding a
            // view.
            this.post?.type == Media.AUDIO -> {
                updateAudioLayout()
                isImageOrVideo = true
            }

            post?.type == Media.IMAGE || this.post?.type == Media.VIDEO || this.post?.type == Media.IMG_VDO_MIX -> {
                // Only image and video attachments become tiles; an empty filtered list hides the
                // media area.
                val attachmentList = this.post?.attachments?.filter {
                    it.type == Media.IMAGE || it.type == Media.VIDEO
                }
                isImageOrVideo = !attachmentList.isNullOrEmpty()
                updateImageAndVideoLayout(attachmentList)
            }

            else -> {
                isImageOrVideo = false
            }
        }
        binding.layoutPostRichMedia.isVisible = isImageOrVideo
        val hasText = !this.post?.content.isNullOrEmpty()
        binding.tvPostText.isVisible = hasText

        // Text gets up to 2 lines beside media and 4 lines without it.
        binding.tvPostText.maxLines = if (isImageOrVideo) 2 else 4
        // Setting the text is deferred to the view's message queue, and it reads post when it
        // runs, so a quick rebind shows the newer post's text.
        binding.tvPostText.post {
            binding.tvPostText.text = getPostContentText()
        }

        // The card hides when there is neither text nor media, and the spacer shows only between
        // text and media.
        binding.layoutPost.isVisible = hasText || isImageOrVideo
        binding.vSpace.isVisible =
            this.post?.content?.isNotEmpty() == true && isImageOrVideo

    }

    /**
     * Audio views are created on first use per holder and reused across binds.
     */
    private var squareAudioVideoPostView: SquareAudioVideoPostView? = null
    private var audioPostView: AudioPostView? = null
    private var audioPhotoPostView: AudioPhotoPostView? = null

    /**
     * Picks one audio view in this order: moji audio; the named-audio view when experiment key
     * 210075 equals a and the first attachment has an audio name; a photo view when an audio cover
     * URL exists; otherwise the plain audio view. Each is reset and added at once, while data
     * binding is posted to the container's queue and reads post when it runs.
     */
    private fun updateAudioLayout() {
        val mIsAvatar = false
        val entrance = ""
        val tag = ""
        val location = ""
        if (this.post?.isMojiAudio() == true) {
            if (squareAudioVideoPostView == null) {
                squareAudioVideoPostView = SquareAudioVideoPostView(context!!)
            }
            squareAudioVideoPostView?.reset()
            binding.layoutPostRichMedia.addView(squareAudioVideoPostView)
            binding.layoutPostRichMedia.post {
                squareAudioVideoPostView?.setAudioAttachment(this.post, mIsAvatar, tag, entrance)
            }
        } else if ("a" == ExpCompact.getValue("210075", String::class.java)
            && this.post?.getFirstAttachment()?.audioNameExist == true
        ) {
            // With neither a cached view nor a context this returns without adding a view, while
            // the caller still sets isImageOrVideo to true.
            if (newAudioViewWithCreate == null && context == null) {
                return
            }
            if (newAudioViewWithCreate == null) {
                newAudioViewWithCreate = NewAudioViewWithCreate(this.context!!)
            }
            newAudioViewWithCreate?.setPageParams(null)
            newAudioViewWithCreate?.bindPost(this.post, entrance)
            // This view is fixed at 238 by 180 dp regardless of the attachment.
            newAudioViewWithCreate?.layoutParams = ViewGroup.LayoutParams(
                238.dp, 180.dp
            )
            binding.layoutPostRichMedia.addView(newAudioViewWithCreate)
        } else if (!this.post?.getFirstAttachment()?.audioCoverUrl.isNullOrEmpty()) {
            if (audioPhotoPostView == null && context == null) {
                return
            }
            if (audioPhotoPostView == null) {
                audioPhotoPostView = LayoutInflater
                    .from(context!!)
                    .inflate(
                        R.layout.item_post_audio_photo, binding.layoutPostRichMedia, false
                    ) as AudioPhotoPostView
            }
            audioPhotoPostView?.reset()
            binding.layoutPostRichMedia.addView(audioPhotoPostView)
            binding.layoutPostRichMedia.post {
                // The post is stored as the plain tag and the file type under key_file_type, the
                // same tags the plain audio branch sets.
                audioPhotoPostView?.setDisplayModel(2)
                audioPhotoPostView?.updateAudioPhoto(this.post?.getFirstAttachment()?.audioCoverUrl)
                audioPhotoPostView?.setAudioAttachment(this.post, mIsAvatar, tag, entrance)
                audioPhotoPostView?.setPageParams(null)
                audioPhotoPostView?.tag = this.post
                audioPhotoPostView?.setTag(R.id.key_file_type, Media.AUDIO)
            }
        } else {
            if (audioPostView == null && context == null) {
                return
            }
            if (audioPostView == null) {
                // Inflated without a parent, so it receives default layout params when added; the
                // id post_audio_view is assigned once, at creation.
                audioPostView = LayoutInflater
                    .from(this.context!!).inflate(R.layout.item_post_audio, null) as AudioPostView
                audioPostView?.id = R.id.post_audio_view
            }
            audioPostView?.reset()
            binding.layoutPostRichMedia.addView(audioPostView)
            binding.layoutPostRichMedia.post {
                audioPostView?.setAudioAttachment(this.post, mIsAvatar, tag, entrance)
                audioPostView?.setPageParams(null)
                audioPostView?.setLocation(location)
                audioPostView?.setTag(this.post)
                audioPostView?.setTag(R.id.key_file_type, Media.AUDIO)
            }
        }
    }

    /**
     * Lays out tiles in one row by count: one tile sized from its own media, two TWO_IMAGE_WIDTH
     * tiles, or the first three of three or more at THREE_IMAGE_WIDTH with the overflow count on
     * the third. Only the first tile in a row has no start margin.
     */
    private fun updateImageAndVideoLayout(attachments: List<Attachment>?) {
        if (attachments.isNullOrEmpty()) return
        var attachmentLayoutParams: LinearLayout.LayoutParams? = null
        // A lone attachment that is neither image nor video would get null params, but
        // updatePostInfo only passes images and videos.
        if (attachments.size == 1) {
            val attachment = attachments[0]
            if (attachment.type == Media.IMAGE) {
                attachmentLayoutParams = getLayoutParamsForSingleImage(attachment)
            } else if (attachment.type == Media.VIDEO) {
                attachmentLayoutParams = getLayoutParamsForSingleVideo(attachment)
            }
            val imageView = createImageOrVideoView(
                binding.layoutPostRichMedia, attachment, 1, 3, 1, attachmentLayoutParams
            )
            binding.layoutPostRichMedia.addView(imageView, attachmentLayoutParams)
        } else if (attachments.size == 2) {
            val params = LinearLayout.LayoutParams(
                TWO_IMAGE_WIDTH, TWO_IMAGE_WIDTH
            )
            val imageView = createImageOrVideoView(
                binding.layoutPostRichMedia, attachments[0], 1, 3, 2, params
            )
            binding.layoutPostRichMedia.addView(imageView, params)
            val params1 = LinearLayout.LayoutParams(
                TWO_IMAGE_WIDTH, TWO_IMAGE_WIDTH
            )
            params1.marginStart = IMAGE_MARGIN
            val imageView2 = createImageOrVideoView(
                binding.layoutPostRichMedia, attachments[1], 2, 3, 2, params1
            )
            binding.layoutPostRichMedia.addView(imageView2, params1)
        } else {
            // This branch runs only for three or more attachments, so indices 0 to 2 exist;
            // maxCount is the full size, so four attachments put +2 on the third tile.
            for (i in 0..2) {
                val params = LinearLayout.LayoutParams(
                    THREE_IMAGE_WIDTH, THREE_IMAGE_WIDTH
                )
                params.marginStart = if (i == 0) 0 else IMAGE_MARGIN
                val imageView = createImageOrVideoView(
                    binding.layoutPostRichMedia, attachments[i], i + 1, 3, attachments.size, params
                )
                binding.layoutPostRichMedia.addView(imageView, params)
            }
        }
    }

    /**
     * Fills the header and tolerates a null post: medalRank defaults to 0, which picks the normal
     * frame and no top badge.
     */
    private fun updateUserInfo() {
        val isOctopole = HeadHelper.isOctagon(post?.avatarName)
        val medalRank = this.post?.medalRank ?: 0
        // Octagon avatars use the nft frame set; ranks 1 to 3 get their own frames in either set.
        val rankAvatarRes = if (isOctopole) {
            when (medalRank) {
                1 -> R.drawable.c_sq_ic_rank_user_avatar_nft_1
                2 -> R.drawable.c_sq_ic_rank_user_avatar_nft_2
                3 -> R.drawable.c_sq_ic_rank_user_avatar_nft_3
                else -> R.drawable.c_sq_ic_rank_user_avatar_nft_normal
            }
        } else {
            when (medalRank) {
                1 -> R.drawable.c_sq_ic_rank_user_avatar_1
                2 -> R.drawable.c_sq_ic_rank_user_avatar_2
                3 -> R.drawable.c_sq_ic_rank_user_avatar_3
                else -> R.drawable.c_sq_ic_rank_user_avatar_normal
            }
        }
        binding.ivAvatarRankCircle.setImageResource(rankAvatarRes)
        if (post != null) {
            HeadHelper.setNewAvatar(
                binding.ivAvatar, post!!.avatarName, post!!.avatarColor
            )
        } else {
            binding.ivAvatar.setImageResource(R.drawable.c_sq_ic_rank_default_avatar)
        }
        binding.tvUserName.text = "${this.post?.signature ?: ""}"
        // A negative or missing postNums shows 0; for example -1 becomes 0 through coerceAtLeast.
        binding.tvUserInfo.text = "发布${this.post?.postNums?.coerceAtLeast(0) ?: 0}条瞬间"
        // The follow button hides on the user's own post. With a null post, authorIdEcpt is null
        // and is compared with the user id, so the button shows unless that id is also null.
        if (post?.authorIdEcpt == DataCenter.getUserIdEcpt()) {
            binding.tvFollow.isVisible = false
        } else {
            binding.tvFollow.isVisible = true
            binding.tvFollow.text = if (post?.followed == true) "已关注" else "关注"
        }
        // The background is set even while the button is hidden, so it already matches the
        // followed state when it shows again.
        binding.tvFollow.background = if (post?.followed == true) followedBg else followBg
        // Ranks 1 to 10 get a numbered badge; any other rank sets the transparent color resource
        // instead.
        binding.ivTop.setImageResource(
            when (medalRank) {
                1 -> R.drawable.c_sq_ic_star_rank_top_1
                2 -> R.drawable.c_sq_ic_star_rank_top_2
                3 -> R.drawable.c_sq_ic_star_rank_top_3
                4 -> R.drawable.c_sq_ic_star_rank_top_4
                5 -> R.drawable.c_sq_ic_star_rank_top_5
                6 -> R.drawable.c_sq_ic_star_rank_top_6
                7 -> R.drawable.c_sq_ic_star_rank_top_7
                8 -> R.drawable.c_sq_ic_star_rank_top_8
                9 -> R.drawable.c_sq_ic_star_rank_top_9
                10 -> R.drawable.c_sq_ic_star_rank_top_10
                else -> R.color.transparent
            }
        )

    }

    /**
     * Fills the header first, then the media and text; it is public, so the current post can be
     * rebound without reassigning it.
     */
    fun update() {
        updateUserInfo()
        updatePostInfo()
    }

    /**
     * These values are computed once when the class loads, so existing and later rows keep the
     * screen width and AB flag read at that time.
     */
    companion object {
        private val isSquareOptimize = SquareABUtils.isSquareOptimize()

        /**
         * Post width is the screen width minus 56dp of padding. On a 1080px screen at density 3
         * that is 1080 - 168 = 912px, and with two 5dp margins of 15px each a tile is (912 - 30) /
         * 3 = 294px.
         */
        private val POST_WIDTH = ScreenUtils.getScreenWidth() - 16.dp - 16.dp - 24.dp
        private val IMAGE_MARGIN = if (isSquareOptimize) 4.dp else 5.dp
        /**
         * Both widths use the same three-column formula, so two-tile rows also use third-width
         * tiles.
         */
        private val TWO_IMAGE_WIDTH = (POST_WIDTH - IMAGE_MARGIN * 2) / 3
        private val THREE_IMAGE_WIDTH = (POST_WIDTH - IMAGE_MARGIN * 2) / 3
    }
}
