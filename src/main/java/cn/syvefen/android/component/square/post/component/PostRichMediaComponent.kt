/*
 * Binds the media part of a feed post. On each onBind it sets up the room strip, the
 * public/private badge and the vote block. It then tries to render a card from the post's
 * globalViewModel, and builds image, video and audio views only when no card is produced.
 * Attachment views go into bind.postAttachment: they are either stacked directly or, when any
 * attachment qualifies for the grid, packed into one wrapping FlexboxLayout kept as child 0.
 * Because the commonView getter reads child 0, setCommonView must look up the previous card before
 * the container is cleared. Image and video taps open browse or preview screens, audio taps toggle
 * playback, and several handlers log a click event only on the "HomePage_TAMain" page.
 */
package cn.syvefen.android.component.square.post.component

import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleObserver

import cn.melvono.lib.ring_view.SquareRoomView
import cn.jzvd.JZVideoPlayerSimple
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.middle.platform.fold.FoldSizeUtil
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonView
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonViewLifecycleCallback
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonViewManager
import cn.syvefen.android.client.component.middle.platform.view.commonview.PostData
import cn.syvefen.android.component.square.main.squarepost.body.NewAudioViewWithCreate
import cn.syvefen.android.component.square.main.squarepost.body.SquareNewVideoController
import cn.syvefen.android.lib.common.api.CommonConstants
import cn.syvefen.android.lib.common.log.Media
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.common.utils.StringUtils
import cn.syvefen.android.square.R
import cn.syvefen.android.square.component.BaseComponent
import cn.syvefen.android.square.constant.PostVisibility
import cn.syvefen.android.square.databinding.CSqPostVideoCBinding
import cn.syvefen.android.square.databinding.PostComponentRichMediaBinding
import cn.syvefen.android.square.imgpreview.helper.ImagePreviewHelper
import cn.syvefen.android.square.immerse.BrowseParams
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.android.square.publish.bean.PostVoteInfo
import cn.syvefen.android.square.publish.bean.VoteOptionShowItem
import cn.syvefen.android.square.publish.inter.SimpleAudioPhotoClickListener
import cn.syvefen.android.square.utils.CameraUtils
import cn.syvefen.android.square.utils.SquareABUtils
import cn.syvefen.android.square.view.AudioPhotoPostView
import cn.syvefen.android.square.view.AudioPostView
import cn.syvefen.android.square.view.PostImageView
import cn.syvefen.android.square.view.SquareAudioVideoPostView
import cn.syvefen.android.utils.CommonViewCardHelper
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.basic.utils.DateUtils
import cn.syvefen.lib.basic.utils.DimenUtil
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import cn.syvefen.lib.basic.utils.EmptyUtils
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.basic.utils.NetUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.basic.utils.ViewTools
import cn.syvefen.lib.utils.ext.lastClickTime

import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.quarolor.ringglide.transform.GlideRoundTransform
import com.quarolor.slplayer.slgift.SLNVideoView

import app.rx.MainThreadScheduler
import app.schedulers.RxSchedulers2

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer

import java.util.ArrayList

/**
 * 富媒体（图/视频/音频/通用卡片）
 */
class PostRichMediaComponent(
    var bind: PostComponentRichMediaBinding
) : BaseComponent<PostComponentRichMediaBinding, Post>(bind), View.OnClickListener,
    AudioPostView.Callback {

    var videoViews: MutableList<View> = ArrayList()
    /**
     * Pool of audio views: setAttachment removes and reuses the head of this list when it is
     * non-empty, and inflates a new view otherwise.
     */
    var audioViews: MutableList<AudioPostView> = ArrayList()
    /**
     * Same pooling as audioViews, used for audio attachments that have a cover image.
     */
    var audioPhotoViews: MutableList<AudioPhotoPostView> = ArrayList()
    /**
     * Read once when the component is built, so an existing component keeps the value it started
     * with. videoView uses it to choose whether to show the duration badge and whether the corner
     * radius is 4dp or 10dp.
     */
    private val isSquareOptimize = SquareABUtils.isSquareOptimize()
    /**
     * Side of one cell in a three-column grid: screen width minus 42dp, divided by 3. For example,
     * a 1080px screen at density 3 gives 42dp = 126px, so (1080 - 126) / 3 = 318px. videoView uses
     * it as both the width and the height of grid videos.
     */
    var emojiMaxWidth = (ScreenUtils.getScreenWidth() - Dp2pxUtils.dip2px(42f)) / 3

    /**
     * Without the grid, the child is appended directly. With the grid, the first call creates a
     * wrapping FlexboxLayout with middle dividers as the container's only child, and every later
     * child goes into that child 0. setAttachment empties the container first so that child 0 is
     * the flexbox; otherwise the cast below would fail.
     */
    private fun addAttachmentView(
        parent: LinearLayout,
        child: View,
        fourWide: Boolean,
        pos: Int
    ) {
        if (!fourWide) {
            parent.addView(child)
            return
        }
        if (parent.childCount < 1) {
            val layout = FlexboxLayout(context)
            layout.flexWrap = FlexWrap.WRAP
            layout.setShowDivider(FlexboxLayout.SHOW_DIVIDER_MIDDLE)
            layout.setDividerDrawable(
                ContextCompat.getDrawable(
                    layout.context,
                    R.drawable.shape_line_space
                )
            )
            parent.addView(layout)
            // Set after addView because LinearLayout.addView assigns default layout params, so
            // layoutParams is non-null at this point.
            val lp = layout.layoutParams
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layout.layoutParams = lp
        }
        (parent.getChildAt(0) as FlexboxLayout?)?.addView(child)
    }

    /**
     * The fixed 272x66dp size is applied after the view is added, so the parent has already given
     * it layout params. If those params are null, the size is skipped and null is written back.
     */
    private fun addMusicStoreView(postAttachment: LinearLayout?, view: View?) {
        if (postAttachment != null) {
            postAttachment.addView(view)
        }
        if (view != null) {
            val lp = view.layoutParams
            if (lp != null) {
                lp.width = ScreenUtils.dpToPx(272f).toInt()
                lp.height = ScreenUtils.dpToPx(66f).toInt()
            }
            view.layoutParams = lp
        }
    }

    /**
     * For posts with the answer tag, the grid flag is ignored: GIF URLs (either case of the
     * extension) go to setAttachmentSquareAnswer and everything else goes to setAttachment2. Other
     * posts use a square of the grid cell width when fourWide is set, and setAttachment2
     * otherwise. The split flag is only passed along.
     */
    private fun imageSetAttachment(
        imageView: PostImageView?,
        attachment: Attachment?,
        fourWide: Boolean,
        split: Boolean,
        isAnswerTag: Boolean
    ) {
        if (isAnswerTag) {
            val url = attachment?.fileUrl ?: ""
            if (url.endsWith(".gif") || url.endsWith(".GIF")) {
                imageView?.setAttachmentSquareAnswer(attachment)
            } else {
                imageView?.setAttachment2(attachment, split)
            }
            return
        }
        if (fourWide) {
            // Computed on each call from FoldSizeUtil.childMaxWidth(), not from the screen width
            // used by emojiMaxWidth, so grid images and grid videos can get different cell widths.
            val width = (FoldSizeUtil.childMaxWidth() - Dp2pxUtils.dip2px(42f)) / 3
            imageView?.setAttachmentSquare(attachment, width)
        } else {
            imageView?.setAttachment2(attachment, split)
        }
    }

    private fun isFromHomePage(): Boolean {
        // A missing page id becomes an empty string, which matches none of the three ids, so the
        // result is false.
        val pageId = dataAction?.iPageParams?.id() ?: ""
        return "HomePage_TAMain" == pageId ||
            "HomePage_Main" == pageId ||
            "RingmateSpace_Main" == pageId
    }

    /**
     * Rebuilds the attachment views from scratch: it clears the container, hides any videoPlayer
     * still found under the root, then creates one view per video, image or audio attachment. The
     * container stays visible only if at least one such view was created. Music-story posts, posts
     * with no attachments and image-vote posts return early.
     */
    private fun setAttachment(
        bind: PostComponentRichMediaBinding,
        post: Post,
        i: Int
    ) {
        bind.postAttachment.removeAllViews()
        val playerView: View? = bind.root.findViewById(R.id.videoPlayer)
        playerView?.visibility = View.GONE

        var hasAttaValid = false
        val attachments = post.attachments
        if (post.type == Media.MUSIC_STORY) {
            // Returns before the empty check, so a music-story post leaves the container visible
            // even though it was just emptied.
            bind.postAttachment.visibility = View.VISIBLE
            return
        }
        // Posts for which belongToImgVotePost() is true get no attachment views here and the
        // container is hidden.
        if (ListUtils.isEmpty(attachments) || post.belongToImgVotePost()) {
            bind.postAttachment.visibility = View.GONE
            return
        }

        // small pictures, gifs or 1000ms clips switch the whole post to the grid layout
        val fourWide = attachments.any { attachment ->
            val url = attachment.getFileUrl() ?: ""
            val isGif = !TextUtils.isEmpty(url) && (url.endsWith(".gif") || url.endsWith(".GIF"))
            // One qualifying attachment switches every attachment in the post to the grid. For
            // example, a post with a 1080x1920 video and a 1080x250 image is laid out as a grid,
            // because 250 < 300.
            attachment.fileDuration == 1000 || isGif || attachment.fileWidth < 300 || attachment.fileHeight < 300
        }
        dataAction?.isMine
        val contentType = dataAction?.getTrackType()
        val source = dataAction?.getTrackSource()
        // sourceClick is passed to the browse and video screens as the click source.
        val sourceClick = if (dataAction?.ringMate == true) "USER_COLLECT" else "USER_HOME"

        attachments.forEachIndexed { index, attachment ->
            var child: View? = null
            // Attachment types other than video, image and audio produce no view and leave
            // hasAttaValid unchanged.
            when (attachment.type) {
                Media.VIDEO -> {
                    // fourWide makes videoView size the player as a square of emojiMaxWidth; index
                    // == 0 decides whether the player gets a top margin.
                    child = videoView(attachment, fourWide, index == 0)
                    hasAttaValid = true
                    val videoPlayer = child.findViewById<View>(R.id.videoPlayer)
                    // The SLNVideoView branch builds its controller from the width and height that
                    // videoView has just written into the player's layout params, so videoView
                    // must run first.
                    if (videoPlayer is SLNVideoView) {
                        videoPlayer.visibility = View.VISIBLE
                        val lp = videoPlayer.layoutParams
                        val videoWidth = lp.width
                        val videoHeight = lp.height
                        val iPageParams = dataAction?.iPageParams
                        videoPlayer.prepare(
                            SquareNewVideoController(
                                context,
                                post,
                                attachment,
                                videoWidth,
                                videoHeight,
                                iPageParams
                            )
                        )
                        videoPlayer.muteMode(true)
                        videoPlayer.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                val currentTime = System.currentTimeMillis()
                                // Ignores a second tap on the same view within 1000ms, using the
                                // lastClickTime stored on the view.
                                if (currentTime - v.lastClickTime > 1000) {
                                    v.lastClickTime = currentTime
                                    videoClick(post, sourceClick, index)
                                }
                            }
                        })
                        // The player ends paused and muted; a tap calls videoClick instead of
                        // resuming inline.
                        videoPlayer.pause()
                        videoPlayer.visibility = View.VISIBLE
                    } else {
                        // Any player that is not an SLNVideoView is cast to JZVideoPlayerSimple,
                        // so the layout's videoPlayer must be one of these two types.
                        val jzPlayer = videoPlayer as JZVideoPlayerSimple
                        jzPlayer.setShowStartBtn(true)
                        // Posts with isSend set play getFileUrl(); other posts play getUrl() with
                        // "?-s" appended.
                        val videoUrl = if (post.isSend) attachment.getFileUrl() else "${attachment.getUrl()}?-s"
                        jzPlayer.setUp(videoUrl, 1, "")
                        jzPlayer.setOnClickListener { videoClick(post, sourceClick, index) }
                        jzPlayer.setMute(true)
                        // Autoplay starts only on WIFI, when the bind position i (not the
                        // attachment index) is 0, and when the post has exactly one attachment.
                        if ("WIFI" == NetUtils.getNetworkTypeName(CornerStone.getContext())
                            && i == 0 && attachments.size == 1
                        ) {
                            jzPlayer.startButton.performClick()
                        }
                        // The cover comes from videoCoverUrl and falls back to videoPreviewImg;
                        // black is shown while loading and when loading fails.
                        var img = attachment.videoCoverUrl
                        if (TextUtils.isEmpty(img)) {
                            img = attachment.videoPreviewImg
                        }
                        if (!StringUtils.isEmpty(img)) {
                            Glide.with(context).load(img)
                                .transform(GlideRoundTransform(10))
                                .placeholder(ColorDrawable(Color.BLACK))
                                .error(ColorDrawable(Color.BLACK))
                                .into(jzPlayer.thumbImageView)
                        }
                        child.setTag(R.id.key_file_type, Media.VIDEO)
                        val iv_label = child.findViewById<ImageView>(R.id.iv_label)
                    }
                }
                Media.IMAGE -> {
                    // A new PostImageView is created on every bind; image views are not pooled.
                    val imageView = PostImageView(context)
                    child = imageView
                    // A null officialTags counts as no answer tag.
                    val isAnswer = post.officialTags?.answerTag == true
                    imageSetAttachment(imageView, attachment, fourWide, index == 0, isAnswer)
                    imageView.setOnClickListener {
                        // getGlobalVisibleRect clips the rect to the visible area, so top is
                        // replaced by the view's global offset and bottom by top plus the full
                        // height. For example, a 600px image scrolled 400px above the screen gives
                        // top = -400 and bottom = 200.
                        val rect = Rect()
                        val offset = Point()
                        imageView.getGlobalVisibleRect(rect, offset)
                        rect.top = offset.y
                        rect.bottom = rect.top + imageView.height
                        val rectList = ArrayList<Rect>()
                        // Holds index + 1 copies of this image's rect, so the entry at position
                        // index describes the tapped image. The loop variable i hides the bind
                        // position i.
                        for (i in 0..index) rectList.add(rect)
                        val params = BrowseParams(
                            post,
                            index,
                            sourceClick,
                            rectList,
                            ImagePreviewHelper.getPreList(bind.postAttachment)
                        )
                        RingRouter.instance()
                            .route("/square/BrowseActivity")
                            .withFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                            .withString("sceneCode", dataAction?.sceneCode)
                            .withParcelable("param", params)
                            .navigate(context)
                        dataAction?.onItemPartClickListener?.onItemPictureClick(post)
                        // The click event is logged only when the page id is "HomePage_TAMain";
                        // the item callback above runs on every page.
                        if ("HomePage_TAMain" == dataAction?.iPageParams?.id()) {
                            PlatformUBTRecorder.onEvent(
                                "clk",
                                "HomeTAMain_PostImage",
                                "pId",
                                post.id.toString()
                            )
                        }
                    }
                    hasAttaValid = true
                }
                Media.AUDIO -> {
                    var audioView: View? = null
                    // The first match wins: a non-empty audioMojiUrl gives
                    // SquareAudioVideoPostView, then newAudioView() gives NewAudioViewWithCreate,
                    // then an empty audioCoverUrl gives AudioPostView, and otherwise
                    // AudioPhotoPostView is used.
                    if (!TextUtils.isEmpty(attachment.audioMojiUrl)) {
                        val playView = SquareAudioVideoPostView(context)
                        playView.reset()
                        playView.setAudioAttachment(post, true, source, contentType)
                        playView.setOnFullClickListener {
                            // Every audio click path clears these two global flags before toggling
                            // playback.
                            CommonConstants.isRandomMusic = false
                            CommonConstants.isPraiseMusic = false
                            playView.playOrPause()
                            dataAction?.onItemPartClickListener?.onItemAudioClick(post)
                            if ("HomePage_TAMain" == dataAction?.iPageParams?.id()) {
                                PlatformUBTRecorder.onEvent(
                                    "clk",
                                    "HomeTAMain_PostAudio",
                                    "pId",
                                    post.id.toString(),
                                    "mode",
                                    "0",
                                    "audioType",
                                    "audio"
                                )
                            }
                        }
                        audioView = playView
                    } else if (attachment.newAudioView()) {
                        // Uses a fixed size of 238x180dp and is bound with the current page id.
                        audioView = NewAudioViewWithCreate(bind.root.context).apply {
                            bindPost(post, dataAction?.iPageParams?.id())
                            layoutParams = ViewGroup.LayoutParams(
                                ScreenUtils.dpToPx(238f).toInt(),
                                ScreenUtils.dpToPx(180f).toInt()
                            )
                        }
                    } else if (TextUtils.isEmpty(attachment.audioCoverUrl)) {
                        // The apply block (operate-data tag, id and click listener) runs only on a
                        // freshly inflated view; a view taken from the pool keeps whatever it
                        // already has.
                        val audioPost =
                            if (audioViews.size > 0) audioViews.removeAt(0) else layoutInflater.inflate(
                                R.layout.item_post_audio,
                                bind.postAttachment,
                                false
                            )
                                .apply {
                                    setTag(R.id.tag_operate_data, post)
                                    // onClick recognises an audio tap by this id.
                                    id = R.id.post_audio_view
                                    setOnClickListener(this@PostRichMediaComponent)
                                } as AudioPostView
                        // Passing this routes the view's create-button taps to
                        // onPartakeCreateBtnClick in this class.
                        audioPost.setCallback(this)
                        audioPost.reset()
                        audioPost.setAudioAttachment(post, true, source, contentType)
                        audioView = audioPost
                    } else {
                        val audioPhotoPost =
                            if (audioPhotoViews.size > 0) audioPhotoViews.removeAt(0) else layoutInflater.inflate(
                                R.layout.item_post_audio_photo,
                                bind.postAttachment,
                                false
                            ).apply {
                                setTag(R.id.tag_operate_data, post)
                                id = R.id.post_audio_view
                                (this as AudioPhotoPostView).setOnAudioPhotoClickListener(
                                    object : SimpleAudioPhotoClickListener() {
                                        override fun onAudioClick() {
                                            super.onAudioClick()
                                            CommonConstants.isRandomMusic = false
                                            CommonConstants.isPraiseMusic = false
                                            (this@apply as AudioPhotoPostView).playOrPause()
                                            dataAction?.onItemPartClickListener?.onItemAudioClick(post)
                                            if ("HomePage_TAMain" == dataAction?.iPageParams?.id()) {
                                                PlatformUBTRecorder.onEvent(
                                                    "clk",
                                                    "HomeTAMain_PostAudio",
                                                    "pId",
                                                    post.id.toString(),
                                                    "mode",
                                                    "0",
                                                    "audioType",
                                                    "audio"
                                                )
                                            }
                                        }

                                        override fun onAudioPhotoClick() {
                                            super.onAudioPhotoClick()
                                            CommonConstants.isRandomMusic = false
                                            CommonConstants.isPraiseMusic = false
                                            (this@apply as AudioPhotoPostView).playOrPause()
                                            dataAction?.onItemPartClickListener?.onItemAudioClick(post)
                                            if ("HomePage_TAMain" == dataAction?.iPageParams?.id()) {
                                                PlatformUBTRecorder.onEvent(
                                                    "clk",
                                                    "HomeTAMain_PostAudio",
                                                    "pId",
                                                    post.id.toString(),
                                                    "mode",
                                                    "0",
                                                    "audioType",
                                                    "audio"
                                                )
                                            }
                                        }

                                        // Logs mode "1" for the create action, while the play
                                        // actions above log mode "0".
                                        override fun onMakeMusicClick(post: Post) {
                                            super.onMakeMusicClick(post)
                                            dataAction?.onItemPartClickListener?.onPartakeCreateBtnClick(
                                                post
                                            )
                                            if ("HomePage_TAMain" == dataAction?.iPageParams?.id()) {
                                                PlatformUBTRecorder.onEvent(
                                                    "clk",
                                                    "HomeTAMain_PostAudio",
                                                    "pId",
                                                    post.id.toString(),
                                                    "mode",
                                                    "1",
                                                    "audioType",
                                                    "audio"
                                                )
                                            }
                                        }
                                    }
                                )
                            } as AudioPhotoPostView
                        audioPhotoPost.reset()
                        audioPhotoPost.setDisplayModel(2)
                        audioPhotoPost.updateAudioPhoto(attachment.audioCoverUrl)
                        audioPhotoPost.setAudioAttachment(post, true, source, contentType)
                        audioView = audioPhotoPost
                    }
                    if (audioView != null) {
                        child = audioView
                        hasAttaValid = true
                    }
                }
                else -> {}
            }
            // The attachment object becomes the view's plain tag; the operate-data tag set earlier
            // is keyed separately and is not affected.
            if (child != null) {
                child.tag = attachment
                addAttachmentView(bind.postAttachment, child, fourWide, i)
            }
        }

        bind.postAttachment.visibility = if (hasAttaValid) View.VISIBLE else View.GONE
    }

    /**
     * Returns true when a card was created and attached, and false to make onBind fall back to
     * setAttachment. The previous card is read through the commonView getter (container child 0)
     * before the container is cleared, so its lifecycle observer can still be found and removed.
     */
    private fun setCommonView(
        bind: PostComponentRichMediaBinding,
        post: Post
    ): Boolean {
        val previousCard = this.commonView
        if (previousCard is LifecycleObserver) {
            dataAction?.lifecycle?.removeObserver(previousCard)
        }
        val view = bind.root.parent as View
        // Undoes the collapse to GONE and height 0 that a previous bind may have applied when no
        // card could be created.
        if (view.visibility != View.VISIBLE) {
            view.visibility = View.VISIBLE
        }
        var layoutParams = view.layoutParams
        if (layoutParams.height == 0) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            view.layoutParams = layoutParams
        }
        // A post without a globalViewModel returns false here, before the container is cleared;
        // setAttachment then does the clearing.
        val globalViewModel = post.globalViewModel ?: return false
        bind.postAttachment.visibility = View.VISIBLE
        bind.postAttachment.removeAllViews()
        val bizNewType = globalViewModel.bizNewType
        // On "HomePage_TAMain" the source is dataAction.source; on every other page it is "home".
        val source = if ("HomePage_TAMain" == dataAction?.iPageParams?.id())
            dataAction?.source else "home"
        val commonView: CommonView? =
            context.let { CommonViewManager.getInstance().createCommonView(it, bizNewType, "home", source) }
        // If no card exists for bizNewType, the parent is collapsed to GONE with height 0.
        // setAttachment still runs afterwards, but its views sit inside that hidden parent until a
        // later bind restores it.
        if (commonView == null) {
            view.visibility = View.GONE
            layoutParams = view.layoutParams
            layoutParams.height = 0
            view.layoutParams = layoutParams
            return false
        }
        commonView.bindData(globalViewModel.bizJson)
        if (commonView is PostData) {
            // The post is serialised to JSON on a background scheduler and passed to the card on
            // the main thread, so setPostJson arrives after bindData. Errors are dropped silently.
            Observable.create(
                ObservableOnSubscribe { emitter: ObservableEmitter<String?> ->
                    emitter.onNext(GsonTool.entityToJson(post))
                }
            ).subscribeOn(RxSchedulers2.background())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(
                    Consumer { json: String? -> commonView.setPostJson(json!!) },
                    Consumer { _: Throwable? -> }
                )
        }
        // The card becomes child 0, which is how the commonView getter finds it on the next bind
        // or on detach.
        bind.postAttachment.addView(commonView.view)
        // The observer is passed to c and then to a on the same lifecycle. The previous card's
        // observer is removed at the start of each bind, so repeated binds do not stack observers.
        if (commonView is LifecycleObserver) {
            val lifecycle = dataAction?.lifecycle
            if (lifecycle != null) {
                val observer = commonView as LifecycleObserver
                // Removing before adding means the observer is registered only once, even if the
                // same card instance comes back.
                lifecycle.removeObserver(observer)
                lifecycle.addObserver(observer)
            }
        }
        return true
    }

    private fun setDataExtra(post: Post, i: Int) {
        val roomView = bind.squareRoomView
        // Only the room profile is bound here; the position argument is not used.
        roomView?.onBind(post.postRoomProfileModel)
    }

    /**
     * Returns child 0 of the attachment container only if it is a CommonView. It returns null when
     * the container is empty or when child 0 is the flexbox grid or an attachment view.
     */
    val commonView: CommonView?
        get() {
            if (bind.postAttachment.childCount <= 0) {
                return null
            }
            val childAt = bind.postAttachment.getChildAt(0)
            return if (childAt is CommonView) {
                childAt
            } else {
                null
            }
        }

    override fun onClick(v: View?) {
        // A null view throws here. Audio taps toggle the tapped AudioPostView and report the
        // component's current data, not the post tagged on the view.
        if (v!!.id == R.id.post_audio_view) {
            val audioView = v as AudioPostView
            CommonConstants.isRandomMusic = false
            CommonConstants.isPraiseMusic = false
            audioView.playOrPause()
            dataAction?.onItemPartClickListener?.onItemAudioClick(data)
        } else if (v.id == R.id.frame_user_bg) {
            // The post comes from the view's key_data tag. Taps on official posts (officialTag 1)
            // and on the current user's own posts do nothing; any other tap opens the author's
            // homepage.
            val post = v.getTag(R.id.key_data) as Post
            if (post.officialTag == 1) return
            if (DataCenter.getUserIdEcpt() == post.authorIdEcpt) {
                return
            }
            RingRouter.instance().build("/account/userHomepage").withString(
                "KEY_USER_ID_ECPT", post.authorIdEcpt
            ).withString("KEY_SOURCE", "MINE_PAGE").navigate()
        }
    }

    override fun onPartakeCreateBtnClick(post: Post?) {
        dataAction?.onItemPartClickListener?.onPartakeCreateBtnClick(post)
        if ("HomePage_TAMain" == dataAction?.iPageParams?.id()) {
            // post is dereferenced only on this logging path, so a null post fails only on
            // "HomePage_TAMain".
            PlatformUBTRecorder.onEvent(
                "clk",
                "HomeTAMain_PostAudio",
                "pId",
                post!!.id.toString(),
                "mode",
                "1",
                "audioType",
                "audio"
            )
        }
    }

    override fun onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow()
        // The card must also implement CommonViewLifecycleCallback for this assignment to hold.
        // The value 2 is passed on only for KTV cards, as decided by CommonViewCardHelper.
        val commonView: CommonViewLifecycleCallback? = this.commonView
        if (commonView != null && CommonViewCardHelper.isKTVCardView(data)) {
            commonView.listenerCommonViewLifecycle(2)
        }
    }

    /**
     * Runs on every onBind, so onCreate is called again and the avatar, more and join listeners
     * are replaced each time.
     */
    fun squareRoom() {
        val squareRoomView: SquareRoomView = bind.squareRoomView
        squareRoomView.onCreate()
        squareRoomView.setAvatar { imageView, ecptId, avatarName ->
            HeadHelper.setUserAvatar(ecptId, avatarName, imageView)
        }
        squareRoomView.onMoreClick {
            RingRouter.instance().build("/chatroom/ChatRoomListActivity")
                .withBoolean("isShowContinue", true).withBoolean("isFloat", true).navigate()
        }
        squareRoomView.onJoinClick {
            // The model is read when the join button is tapped, so it is the profile most recently
            // bound by setDataExtra; a null model sends a null roomId.
            val model = squareRoomView.model
            RingRouter.instance().build("/chat/chatRoomDetail")
                .withInt("joinType", 13)
                .withString("joinCode", "SQUARE:POST")
                .withString("roomId", model?.id?.toString())
                .navigate()
        }
    }

    fun videoClick(post: Post, sourceClick: String, index: Int) {
        // Nothing happens while a voice call is active, not even the callback or the event.
        if (VoiceRtcEngine.getInstance().checkInChat()) return
        ImagePreviewHelper.setBgBitmap(
            context.window.decorView
        )
        dataAction?.onItemPartClickListener?.onItemVideoClick(post)
        if ("HomePage_TAMain" == dataAction?.iPageParams?.id()) {
            PlatformUBTRecorder.onEvent(
                "clk",
                "HomeTAMain_PostVideo",
                "pId",
                post.id.toString()
            )
        }
        // The callback and event above have already fired when this check stops navigation and
        // shows the toast.
        if (CameraUtils.videoMatchAlive()) {
            ToastUtils.show("正在脸基尼匹配中")
            return
        }
        // When the flag is on, the video preview screen gets the post and index. Otherwise
        // BrowseActivity gets the bounds of the container's views from ImagePreviewHelper.
        if (SquareABUtils.isImmerseImageNewUI()) {
            RingRouter.instance().route("/square/videoPlayPreviewActivity").withLong(
                "postId", post.id
            ).withSerializable(
                "post", post
            ).withString("source", sourceClick).withInt("targetIndex", index)
                .withBoolean("isFromHomePage", post.type == Media.VIDEO && isFromHomePage())
                .navigate(context)
        } else {
            val params = BrowseParams(
                post,
                index,
                sourceClick,
                ImagePreviewHelper.getViewRect(bind.postAttachment),
                ImagePreviewHelper.getPreList(bind.postAttachment)
            )
            RingRouter.instance()
                .route("/square/BrowseActivity")
                .withFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                .withParcelable("param", params)
                .navigate(context)
        }
    }

    /**
     * Inflates the video card with no parent, so the root starts without layout params. The emoji
     * flag (fourWide from setAttachment) makes the player a square grid cell; otherwise it uses
     * full width. If no inflater is available, a bare View is returned.
     */
    fun videoView(attachment: Attachment?, emoji: Boolean, first: Boolean): View {
        val inflater = layoutInflater
        if (inflater != null) {
            val inflate = inflater.inflate(R.layout.c_sq_post_video_c, null)
            if (inflate != null) {
                val bind = CSqPostVideoCBinding.bind(inflate)
                if (isSquareOptimize) {
                    bind.videoPlayMark.visibility = View.VISIBLE
                    // fileDuration is multiplied by 1000 before formatting; a null attachment
                    // shows 0.
                    bind.videoPlayMark.text =
                        DateUtils.getTimeFromInt((attachment?.fileDuration ?: 0) * 1000)
                } else {
                    bind.videoPlayMark.visibility = View.GONE
                }
                bind.layoutCardContainer.radius =
                    DimenUtil.dp2px(if (isSquareOptimize) 4f else 10f).toFloat()
                val params: FrameLayout.LayoutParams
                val videoPlayer = bind.videoPlayer
                val parentWidth: Int
                if (emoji) {
                    val emojiWidth = emojiMaxWidth
                    params = videoPlayer.layoutParams as FrameLayout.LayoutParams
                    params.width = emojiWidth
                    params.height = emojiWidth
                    params.topMargin = 0
                    params.bottomMargin = 0
                } else {
                    // The full-width player is childMaxWidth minus 32dp wide. Its height is scaled
                    // by the file's aspect ratio with integer maths and then clamped between 3/4
                    // and 4/3 of the width. With a width of 1000, a 1920x1080 file gives 562,
                    // which is raised to 750; a 1080x1920 file gives 1777, which is cut to 1333.
                    parentWidth = FoldSizeUtil.childMaxWidth() - Dp2pxUtils.dip2px(32f)
                    params = bind.videoPlayer.layoutParams as FrameLayout.LayoutParams
                    params.width = parentWidth
                    // A fileWidth of 0 keeps the raw fileHeight, which is still clamped below.
                    params.height = attachment?.fileHeight ?: 0
                    if (attachment != null && attachment.fileWidth != 0) {
                        params.height =
                            (attachment.fileHeight * parentWidth) / attachment.fileWidth
                    }
                    val max = parentWidth * 4 / 3
                    val min = parentWidth * 3 / 4
                    if (params.height > max) params.height = max
                    if (params.height < min) params.height = min
                    // Only videos after the first get the 8dp gap above them.
                    if (!first) params.topMargin = Dp2pxUtils.dip2px(8f)
                }
                videoPlayer.layoutParams = params
                val params2 = bind.root.layoutParams
                // Inflating with a null parent leaves these params null, so the first branch is
                // the one normally taken.
                if (params2 == null) {
                    bind.root.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                } else {
                    params2.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    params2.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                return inflate
            }
        }
        return View(context)
    }

    /**
     * Runs in order: base bind, room strip, room data, visibility badge, vote block, then either
     * the card or the attachment views.
     */
    override fun onBind(post: Post, i: Int) {
        super.onBind(post, i)
        squareRoom()
        setDataExtra(post, i)

        // 可见范围
        val attaInt = post.visibility
        val mutalAuthorIdEcpt = post.authorIdEcpt
        // The private badge is shown only when isMine is exactly false, the post is PRIVATE, and
        // the author id is known and differs from the current user's. A null isMine therefore
        // shows the public badge.
        val isPrivate = dataAction?.isMine == false && attaInt == PostVisibility.PRIVATE && mutalAuthorIdEcpt != null && mutalAuthorIdEcpt != DataCenter.getUserIdEcpt()
        if (isPrivate) {
            bind.postPublic.visibility = View.GONE
            bind.postPrivate.visibility = View.VISIBLE
        } else {
            bind.postPublic.visibility = View.VISIBLE
            bind.postPrivate.visibility = View.GONE
        }
        // The listener is set on every bind, whichever badge is visible.
        bind.postPrivate.setOnClickListener {
            ToastUtils.show("仅本人可查看")
        }

        // vote
        val model: PostVoteInfo? = post.voteItemListModel
        if (model != null && !EmptyUtils.collectionIsEmpty(model.voteItemModels)) {
            ViewTools.viewShowHideSwitch(bind.vovVote, true)
            ViewTools.viewShowHideSwitch(bind.tvVotedNumberOfPeople, true)
            bind.vovVote.setVotedNumberOfPeopleTv(bind.tvVotedNumberOfPeople)
            // On "HomePage_TAMain" the source is converted with toString(), so a null source
            // becomes the text "null"; every other page uses "MINE_PAGE".
            val pageId = if ("HomePage_TAMain" == dataAction?.iPageParams?.id())
                dataAction?.source.toString() else "MINE_PAGE"
            bind.vovVote.setParams(post, false, pageId, -1)
            bind.vovVote.setCallback { _: VoteOptionShowItem? ->
                dataAction?.onItemPartClickListener?.onItemVoteClick(post)
                if ("HomePage_TAMain" == dataAction?.iPageParams?.id()) {
                    PlatformUBTRecorder.onEvent(
                        "clk",
                        "HomeTAMain_PostVote",
                        "pId",
                        post.id.toString()
                    )
                }
            }
        } else {
            ViewTools.viewShowHideSwitch(bind.vovVote, false)
            ViewTools.viewShowHideSwitch(bind.tvVotedNumberOfPeople, false)
        }

        // Attachment views are built only when no card was attached.
        if (!setCommonView(bind, post)) {
            setAttachment(bind, post, i)
        }
    }
}
