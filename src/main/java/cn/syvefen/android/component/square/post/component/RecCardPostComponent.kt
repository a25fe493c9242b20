/*
 * Renders the body of a post card: on each bind it clears the rich-media container, chooses
 * between an audio player, a row of one to three image/video tiles, or no media, and then sets the
 * text line limit and the visibility of the surrounding views. onBind picks the media case. Audio
 * goes to updateAudioLayout. Image and video attachments go to updateImageAndVideoLayout, which
 * sizes each tile and builds it with createImageOrVideoView. The audio views are cached in fields
 * and re-added on every bind, so each bind must start by emptying the container. Tile widths come
 * from companion values computed once from the screen width, and the post text is filled in later
 * through a posted runnable.
 */
package cn.syvefen.android.component.square.post.component

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import cn.quarolor.android.widget.image.CDNHelper
import cn.quarolor.android.widget.image.MateRequestOptions
import cn.syvefen.android.chat.utils.ReflectEmojiManager
import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment
import cn.syvefen.android.component.square.main.squarepost.body.NewAudioViewWithCreate
import cn.syvefen.android.lib.common.log.Media
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils
import cn.syvefen.android.square.R
import cn.syvefen.android.square.component.BaseComponent
import cn.syvefen.android.square.databinding.CSqLayoutRecCardPostBinding
import cn.syvefen.android.square.databinding.CSqLayoutRecCardPostImgOrVideoBinding
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.android.square.post.input.RingSmileUtils
import cn.syvefen.android.square.utils.AttachmentUtil
import cn.syvefen.android.square.utils.DrawableUtil
import cn.syvefen.android.square.utils.SquareABUtils
import cn.syvefen.android.square.utils.SquareOptimizeUtil
import cn.syvefen.android.square.view.AudioPhotoPostView
import cn.syvefen.android.square.view.AudioPostView
import cn.syvefen.android.square.view.SquareAudioVideoPostView
import cn.syvefen.lib.abtest.ExpCompact
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import com.bumptech.glide.Glide

/**
 * One instance binds many Post objects in turn, so cached child views and musicType outlive a
 * single onBind call.
 */
class RecCardPostComponent(binding: CSqLayoutRecCardPostBinding) :
    BaseComponent<CSqLayoutRecCardPostBinding, Post>(binding) {
    /**
     * The four audio views are created lazily on first use and reused by later audio binds instead
     * of being inflated again; only one of them is in the container at a time.
     */
    private var audioPhotoPostView: AudioPhotoPostView? = null
    private var audioPostView: AudioPostView? = null
    private var squareAudioVideoPostView: SquareAudioVideoPostView? = null
    private var newAudioViewWithCreate: NewAudioViewWithCreate? = null
    /**
     * Passed unchanged to setAudioAttachment of the audio views. It is never assigned in this
     * class, starts as an empty string and may be set to null.
     */
    var musicType: String? = ""

    override fun onCreate() {
        super.onCreate()
        // Set once at creation rather than per bind, so it applies to every post this component
        // shows.
        binding.layoutPost.setForceBlock(true)
    }

    override fun onBind(data: Post, position: Int) {
        super.onBind(data, position)
        // Detaches whichever cached audio view or tiles the previous bind added. Without this,
        // re-adding a cached view that still has a parent would make Android throw an
        // IllegalStateException.
        binding.layoutPostRichMedia.removeAllViews()
        // Branch order decides the result: image-vote posts and posts with a null firstAttachment
        // get no media even when their type is AUDIO or IMAGE.
        val isAddRichMedia: Boolean = when {
            data.belongToImgVotePost() -> {
                false
            }
            data.firstAttachment == null -> {
                false
            }
            data.type == Media.AUDIO -> {
                updateAudioLayout()
                true
            }
            data.type == Media.IMAGE || data.type == Media.VIDEO || data.type == Media.IMG_VDO_MIX -> {
                // Only IMAGE and VIDEO attachments become tiles; e.g. an IMG_VDO_MIX post with
                // [image, audio, video] yields two tiles. If none survive, the layout call returns
                // early and the container is hidden.
                val imageAndVideoAttachments: MutableList<Attachment> = ArrayList()
                for (attachment in data.attachments) {
                    if (attachment.type == Media.IMAGE || attachment.type == Media.VIDEO) {
                        imageAndVideoAttachments.add(attachment)
                    }
                }
                updateImageAndVideoLayout(imageAndVideoAttachments)
                imageAndVideoAttachments.isNotEmpty()
            }
            else -> {
                false
            }
        }
        binding.layoutPostRichMedia.visibility = if (isAddRichMedia) View.VISIBLE else View.GONE

        binding.tvPostText.visibility =
            if (data.content == null || data.content.isEmpty()) View.GONE else View.VISIBLE
        // Media leaves room for two lines of text; a text-only post gets four.
        binding.tvPostText.maxLines = if (isAddRichMedia) 2 else 4
        // The text is built in a posted runnable, so getPostContentText reads data and the text
        // size when the runnable runs, not when it is posted.
        binding.tvPostText.post {
            val postTextContent: SpannableString = getPostContentText()
            binding.tvPostText.text = postTextContent
        }
        // The whole post block is hidden only when there is neither text nor media; e.g. an audio
        // post with empty content stays visible.
        if ((data.content == null || data.content.isEmpty()) && !isAddRichMedia) {
            binding.layoutPost.visibility = View.GONE
        } else {
            binding.layoutPost.visibility = View.VISIBLE
        }
        // The spacer appears only when text and media are both shown, separating the two.
        binding.vSpace.visibility =
            if (data.content != null && data.content.isNotEmpty() && isAddRichMedia) View.VISIBLE else View.GONE
    }
    /**
     * Chooses one of four audio views in this order. Moji audio uses SquareAudioVideoPostView. The
     * ExpCompact experiment value "a" plus an audio name uses NewAudioViewWithCreate. An empty
     * cover URL uses AudioPostView. Anything else uses AudioPhotoPostView with the cover.
     */
    private fun updateAudioLayout() {
        if (data?.isMojiAudio == true) {
            if (squareAudioVideoPostView == null) {
                squareAudioVideoPostView = SquareAudioVideoPostView(context)
            }
            squareAudioVideoPostView?.apply {
                reset()
                binding.layoutPostRichMedia.addView(this)
                // The attachment is set after addView, in a posted runnable. isCreateMusic is true
                // only when the source equals "CREATE_MUSIC_SQUARE"; a null dataAction gives false
                // and a null source.
                binding.layoutPostRichMedia.post {
                    val isCreateMusic = "CREATE_MUSIC_SQUARE" == dataAction?.source
                    setAudioAttachment(data, isCreateMusic, dataAction?.source, musicType)
                }
            }
        } else {
            val isNewAudioWithCreate = ExpCompact.getValue("210075", String::class.java) == "a" && data?.firstAttachment?.audioNameExist == true
            if (isNewAudioWithCreate) {
                // Creation goes ahead only with a non-null context, because the non-null assertion
                // below would throw otherwise; an existing instance is reused even if context is
                // null.
                if (newAudioViewWithCreate != null || context != null) {
                    if (newAudioViewWithCreate == null) {
                        newAudioViewWithCreate = NewAudioViewWithCreate(context!!)
                    }
                    newAudioViewWithCreate?.apply {
                        // Unlike the other audio branches, this view is bound right away rather
                        // than in a posted runnable, and reset() is not called first.
                        setPageParams(dataAction?.iPageParams)
                        bindPost(data, dataAction?.iPageParams?.id() ?: "")
                        // Fixed 238 × 180 dp converted with the system display metrics; e.g. at
                        // density 3.0 this gives 714 × 540 px.
                        val width = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 238F,
                            Resources.getSystem().displayMetrics
                        ).toInt()
                        val height = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 180F,
                            Resources.getSystem().displayMetrics
                        ).toInt()
                        layoutParams = ViewGroup.LayoutParams(width, height)
                        binding.layoutPostRichMedia.addView(this)
                    }
                }
            } else if (data?.firstAttachment?.audioCoverUrl.isNullOrEmpty()) {
                if (audioPostView != null || context != null) {
                    if (audioPostView == null) {
                        // Inflated without a parent, so the root's XML layout attributes are
                        // dropped and the container's default params apply on addView.
                        audioPostView =
                            (LayoutInflater.from(context).inflate(R.layout.item_post_audio, null) as AudioPostView).apply {
                                id = R.id.post_audio_view
                            }
                    }
                    audioPostView?.apply {
                        reset()
                        binding.layoutPostRichMedia.addView(this)
                        binding.layoutPostRichMedia.post {
                            setAudioAttachment(
                                data,
                                ("CREATE_MUSIC_SQUARE" == dataAction?.source),
                                dataAction?.source,
                                musicType
                            )
                            setPageParams(dataAction?.iPageParams)
                            setLocation("广场")
                            // The view keeps the Post as its plain tag and AUDIO under the
                            // key_file_type tag. Both are set inside the runnable, so they are
                            // written after the view is already in the container.
                            tag = data
                            setTag(R.id.key_file_type, Media.AUDIO)
                        }
                    }
                }
            } else {
                if (audioPhotoPostView != null || context != null) {
                    if (audioPhotoPostView == null) {
                        // Inflated against the container with attachToRoot false, so its XML
                        // layout params are kept, unlike AudioPostView above.
                        audioPhotoPostView = LayoutInflater.from(context).inflate(R.layout.item_post_audio_photo,
                            binding.layoutPostRichMedia,
                            false
                        ) as AudioPhotoPostView
                    }
                    audioPhotoPostView?.apply {
                        reset()
                        binding.layoutPostRichMedia.addView(this)
                        binding.layoutPostRichMedia.post {
                            // The display model is set before the cover and attachment so they are
                            // applied under it.
                            setDisplayModel(2)
                            updateAudioPhoto(data?.firstAttachment?.audioCoverUrl)
                            val isCreateMusic = "CREATE_MUSIC_SQUARE" == dataAction?.source
                            setAudioAttachment(data, isCreateMusic, dataAction?.source, musicType)
                            setPageParams(dataAction?.iPageParams)
                            tag = data
                            setTag(R.id.key_file_type, Media.AUDIO)
                        }
                    }
                }
            }
        }
    }

    /**
     * One attachment gives a single tile sized from its own dimensions. Two give equal squares of
     * TWO_IMAGE_WIDTH. Three or more show only the first three as THREE_IMAGE_WIDTH squares, with
     * the rest counted on the third tile.
     */
    private fun updateImageAndVideoLayout(data: MutableList<Attachment>) {
        if (data.isNullOrEmpty()) return
        val p: LinearLayout.LayoutParams?
        if (data.size == 1) {
            val attachment: Attachment = data[0]
            // The input holds only IMAGE or VIDEO attachments, so one of the two sizing helpers is
            // always chosen for a single tile.
            p = when (attachment.type) {
                Media.IMAGE -> {
                    getLayoutParamsForSingleImage(attachment)
                }
                Media.VIDEO -> {
                    getLayoutParamsForSingleVideo(attachment)
                }
                else -> null
            }
            // maxPosition 3 with dataSize 1 never meets the overlay condition, so a single tile
            // has no count badge.
            val view =
                createImageOrVideoView(binding.layoutPostRichMedia, attachment, 1, 3, 1, p)
            binding.layoutPostRichMedia.addView(view, p)
        } else if (data.size == 2) {
            var p2 = LinearLayout.LayoutParams(TWO_IMAGE_WIDTH, TWO_IMAGE_WIDTH)
            var view: View? = createImageOrVideoView(
                binding.layoutPostRichMedia,
                data[0],
                1,
                3,
                data.size,
                p2
            )
            binding.layoutPostRichMedia.addView(view, p2)
            // A fresh params object is needed because each child owns its own LayoutParams; only
            // the second tile gets marginStart.
            p2 = LinearLayout.LayoutParams(TWO_IMAGE_WIDTH, TWO_IMAGE_WIDTH)
            p2.marginStart = IMAGE_MARGIN
            view = createImageOrVideoView(binding.layoutPostRichMedia, data[1], 2, 3, 2, p2)
            binding.layoutPostRichMedia.addView(view, p2)
        } else {
            // Only indices 0 to 2 are drawn; e.g. with five attachments the third tile shows "+3".
            for (i in 0..2) {
                val p2 = LinearLayout.LayoutParams(THREE_IMAGE_WIDTH,
                    THREE_IMAGE_WIDTH)
                // The first tile has no start margin, so the row width is 3 × THREE_IMAGE_WIDTH +
                // 2 × IMAGE_MARGIN, which fits within POST_WIDTH.
                p2.marginStart = if (i == 0) 0 else IMAGE_MARGIN
                val view: View? = createImageOrVideoView(binding.layoutPostRichMedia,
                    data[i],
                    i + 1,
                    3,
                    data.size,
                    p2)
                binding.layoutPostRichMedia.addView(view, p2)
            }
        }
    }

    /**
     * Returns null when context or attachment is null or the type is neither IMAGE nor VIDEO.
     * Otherwise it inflates one tile, loads the image or video cover at the size in p (or -1 when
     * p is null), and toggles the count overlay.
     */
    private fun createImageOrVideoView(
        parent: ViewGroup,
        attachment: Attachment?,
        position: Int,
        maxPosition: Int?,
        dataSize: Int,
        p: LinearLayout.LayoutParams?,
    ): View? {
        if (context == null || attachment == null || (attachment.type != Media.IMAGE && attachment.type != Media.VIDEO)) {
            return null
        }
        var imageBinding: CSqLayoutRecCardPostImgOrVideoBinding? =
            CSqLayoutRecCardPostImgOrVideoBinding.inflate(LayoutInflater.from(context), parent, false)
        // The radius in dp is 4 under the square-optimize experiment and 8 otherwise. The same
        // number is converted to pixels for the cover shape and passed directly to
        // ivImage.setRadius.
        val cornerRadius = if (isSquareOptimize) 4 else 8
        imageBinding?.apply {
            // The count overlay is a translucent black rectangle whose corners match the image
            // radius.
            vCover.background = DrawableUtil.getRectShapeDrawable(
                Color.parseColor("#99000000"),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    cornerRadius.toFloat(),
                    Resources.getSystem().displayMetrics
                ).toInt())
            ivImage.setRadius(cornerRadius)
            if (attachment.type == Media.IMAGE) {
                ivImage.load(attachment.fileUrl)
                // GIF detection is a case-sensitive suffix test on the URL, so a URL ending in
                // ".GIF" shows no flag.
                ivGifFlag.visibility =
                    if (attachment.fileUrl?.endsWith(".gif") == true) View.VISIBLE else View.GONE
                ivVideoFlag.visibility = View.GONE
                // The second load applies the placeholder (the night variant when sp_night_mode is
                // set), the tile size and center crop, and passes fileHeight.
                ivImage.run {
                    val placeHolderRes =
                        if (SPUtils.getBoolean(R.string.sp_night_mode)) R.drawable.placeholder_8_night else R.drawable.placeholder_8
                    setPlaceHolder(placeHolderRes)
                        .setSize(p?.width ?: -1, p?.height ?: -1)
                        .centerCrop()
                        .load(attachment.fileUrl, attachment.fileHeight)
                }
            } else if (attachment.type == Media.VIDEO) {
                ivImage.load(attachment.fileUrl)
                ivGifFlag.visibility = View.GONE
                ivVideoFlag.visibility = View.VISIBLE
                // The default cover is a CDN frame URL for the tile width. A non-empty
                // videoCoverUrl replaces it, and under the cut experiment an http-prefixed cover
                // is rewritten through getCDNUrl with the tile width and height.
                var imageUrl = CDNHelper.getVideoFrameUrl(attachment.fileUrl, p?.width ?: -1)
                if (!TextUtils.isEmpty(attachment.videoCoverUrl)) {
                    imageUrl = attachment.videoCoverUrl
                    // 是否切图，并且地址是否以 http 开头
                    if (CDNSwitchUtils.isCutTestA() && attachment.videoCoverUrl.startsWith("http")) {
                        // 这里要拼接CND地址，此处为实验逻辑
                        imageUrl = CDNHelper.getCDNUrl(attachment.videoCoverUrl,
                                p?.width?:-1,
                                p?.height?:-1
                        )
                    }
                }
                // Glide is skipped for a finished activity. Both the placeholder and the error
                // drawable are plain black.
                if (!GlideUtils.isActivityFinished(context)) {
                    val requestOptions = MateRequestOptions()
                        .override(p?.width ?: -1, p?.height ?: -1)
                        .centerCrop()
                    Glide.with(context!!)
                        .load(imageUrl)
                        .apply(requestOptions)
                        .placeholder(ColorDrawable(Color.BLACK))
                        .error(ColorDrawable(Color.BLACK))
                        .into(ivImage)
                }
            }
            // The badge counts the covered item plus the hidden ones: dataSize 5 and maxPosition 3
            // give "+3".
            if (maxPosition != null && position == maxPosition && dataSize > maxPosition) {
                vCover.visibility = View.VISIBLE
                tvCoverDesc.visibility = View.VISIBLE
                tvCoverDesc.text = "+${dataSize - maxPosition + 1}"
            } else {
                vCover.visibility = View.GONE
                tvCoverDesc.visibility = View.GONE
            }
        }
        // The apply block runs on the root view and only clears the local binding variable; the
        // root itself is returned unchanged.
        return imageBinding?.root.apply { imageBinding = null }
    }

    /**
     * Returns null for a null attachment; the return inside run exits the whole function with the
     * computed params. Sizes are multiples of AttachmentUtil.SCALE_REFACTOR, and a fileDuration of
     * exactly 1000 switches from ratio-based to width-based sizing.
     */
    private fun getLayoutParamsForSingleImage(attachment: Attachment?): LinearLayout.LayoutParams? {
        val widthAndHeight: IntArray
        val richMediaScale: Float
        attachment?.run {
            richMediaScale = AttachmentUtil.getRichMediaScale(this)
            widthAndHeight = if (fileDuration == 1000) {
                when {
                    // With width base S: a fileWidth at or above 233·S is scaled down to width
                    // 233·S, and one from 173·S up to that keeps its raw width and height.
                    // Anything narrower becomes a TWO_IMAGE_WIDTH square.
                    fileWidth >= AttachmentUtil.SCALE_REFACTOR * 233 -> {
                        // 太宽
                        AttachmentUtil.getFinalWidthAndHeightByWidth(
                            richMediaScale,
                            AttachmentUtil.SCALE_REFACTOR * 233
                        )
                    }
                    fileWidth >= AttachmentUtil.SCALE_REFACTOR * 173 -> {
                        intArrayOf(fileWidth, fileHeight)
                    }
                    else -> {
                        intArrayOf(TWO_IMAGE_WIDTH, TWO_IMAGE_WIDTH)
                    }
                }
            } else {
                // These are exact float comparisons, so only a scale equal to one of the listed
                // constants takes its branch; any other value falls to the range checks below.
                when (richMediaScale) {
                    1f -> {
                        AttachmentUtil.getFinalWidthAndHeight(
                            this,
                            AttachmentUtil.SCALE_REFACTOR * 173,
                            1
                        )
                    }
                    0.5625f -> {
                        AttachmentUtil.getFinalWidthAndHeightByWidth(
                            richMediaScale,
                            AttachmentUtil.SCALE_REFACTOR * 94
                        )
                    }
                    1.7777778f -> {
                        AttachmentUtil.getFinalWidthAndHeightByWidth(
                            richMediaScale,
                            AttachmentUtil.SCALE_REFACTOR * 173
                        )
                    }
                    0.75f -> {
                        AttachmentUtil.getFinalWidthAndHeightByWidth(
                            richMediaScale,
                            AttachmentUtil.SCALE_REFACTOR * 128
                        )
                    }
                    1.3333334f -> {
                        AttachmentUtil.getFinalWidthAndHeightByWidth(
                            richMediaScale,
                            AttachmentUtil.SCALE_REFACTOR * 233
                        )
                    }
                    else -> {
                        // Range fallback: a scale above 1 (e.g. 1.5) is sized by width 233·S, one
                        // above 0.5625 by width 94·S, and anything lower gets a fixed 94·S × 168·S
                        // box.
                        when {
                            richMediaScale > 1 -> {
                                AttachmentUtil.getFinalWidthAndHeightByWidth(
                                    richMediaScale,
                                    AttachmentUtil.SCALE_REFACTOR * 233
                                )
                            }
                            richMediaScale > 0.5625f -> {
                                AttachmentUtil.getFinalWidthAndHeightByWidth(
                                    richMediaScale,
                                    AttachmentUtil.SCALE_REFACTOR * 94
                                )
                            }
                            else -> {
                                intArrayOf(
                                    AttachmentUtil.SCALE_REFACTOR * 94,
                                    AttachmentUtil.SCALE_REFACTOR * 168
                                )
                            }
                        }
                    }
                }
            }
            return LinearLayout.LayoutParams(widthAndHeight[0], widthAndHeight[1])
        } ?: return null
    }

    /**
     * Returns null for a null attachment. A scale of exactly 1 uses a 186 dp base and any other
     * scale uses 246 dp. The third argument, COMPLEX_UNIT_DIP as an Int, equals 1, matching the
     * literal 1 in the image path.
     */
    private fun getLayoutParamsForSingleVideo(attachment: Attachment?): LinearLayout.LayoutParams? {
        val p: IntArray = attachment?.let {
            if (AttachmentUtil.getRichMediaScale(it) == 1f) {
                AttachmentUtil.getFinalWidthAndHeight(
                    it,
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        186F,
                        Resources.getSystem().displayMetrics
                    ).toInt(), TypedValue.COMPLEX_UNIT_DIP.toInt()
                )
            } else {
                AttachmentUtil.getFinalWidthAndHeight(
                    it,
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        246F,
                        Resources.getSystem().displayMetrics
                    ).toInt(), TypedValue.COMPLEX_UNIT_DIP.toInt()
                )
            }
        } ?: return null
        return LinearLayout.LayoutParams(p[0], p[1])
    }

    /**
     * The text is built in three passes: @-mention spans, then smiley replacement at the view's
     * text size, then emoji replacement. The final non-null assertion throws if getEmojiText
     * returns null.
     */
    private fun getPostContentText(): SpannableString {
        val span = RingSmileUtils.getAtSpannable(data, context, dataAction?.source, dataAction?.iPageParams)
        val postContentText =
            RingSmileUtils.getSmiledTextWithSpaceLine(context, span, binding.tvPostText.textSize.toInt(), 0)
        val postText = ReflectEmojiManager.mInstance.getEmojiText(
            postContentText, binding.tvPostText.textSize.toInt(), true
        )
        return postText!!
    }

    companion object {
        /**
         * Every companion value is computed once when the companion is initialized and is not
         * recomputed on later screen or configuration changes.
         */
        private val isSquareOptimize: Boolean = SquareABUtils.isSquareOptimize()

        /**
         * Each dp term is rounded separately before subtracting. E.g. a 1080 px screen at density
         * 3.0 gives 1080 − 180 − 24 − 72 − 72 = 732 px.
         */
        private val POST_WIDTH = ScreenUtils.getScreenWidth() - TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 60F,
            Resources.getSystem().displayMetrics
        ).toInt() - TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 8F,
            Resources.getSystem().displayMetrics
        ).toInt() - TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 24F,
            Resources.getSystem().displayMetrics
        ).toInt() - TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 24F,
            Resources.getSystem().displayMetrics
        ).toInt()
        /**
         * Under square optimize the gap equals SquareOptimizeUtil's corner radius value; otherwise
         * it is 5 dp, e.g. 15 px at density 3.0.
         */
        private val IMAGE_MARGIN: Int = if (isSquareOptimize) SquareOptimizeUtil.getCornerRadius() else
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5F,
            Resources.getSystem().displayMetrics).toInt()
        /**
         * Half the row minus one gap, capped at 279 px: (732 − 15) / 2 = 358, so the cap gives
         * 279.
         */
        private val TWO_IMAGE_WIDTH: Int = if ((POST_WIDTH - IMAGE_MARGIN) / 2 <= 279) (POST_WIDTH - IMAGE_MARGIN) / 2 else 279
        /**
         * The row minus two gaps, split three ways with integer division: (732 − 30) / 3 = 234 px.
         */
        private val THREE_IMAGE_WIDTH: Int = (POST_WIDTH - IMAGE_MARGIN * 2) / 3
    }
}
