/*
 * Binds one RoomModel onto an inflated chat-room card and opens the room detail screen from it.
 * bindData is the entry point: it stores the model and the source code in mRoomModel and
 * mChatRoomSource, sets visibility, runs each bind step, and applies night-mode styling last.
 * Several helpers read that shared state later: goneBorder, setNightMode, the title image
 * callback, enterChatRoom and setVisibleOrGone. viewRecycled pairs with bindData and releases
 * image requests, backgrounds and the running Lottie animation when the card leaves use.
 */
package cn.syvefen.android.chatroom.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.bean.RingAvatarModel
import cn.syvefen.android.chatroom.bean.RoomModel
import cn.syvefen.android.chatroom.utils.ChatRoomHelper
import cn.syvefen.android.chatroom.utils.CommonUtil
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine
import cn.syvefen.android.lib.common.utils.SimpleAnimatorListener
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.quarolor.ringglide.extension.GlideApp

/**
 * 通用聊天房UI
 *
 */
class CommonChatRoomView @JvmOverloads constructor(
    context: Context, attrs:
    AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Child views are looked up once in initViews and kept nullable, so every use goes through a
     * safe call.
     */
    private var ivBg: ImageView? = null
    private var ivMask: View? = null
    private var llState: LinearLayout? = null
    private var lottieView: LottieAnimationView? = null
    private var tvClimate: TextView? = null
    private var flipperLayout: FlipperImageLayout? = null

    private var avatarLayout: RingAvatarContainView? = null
    private var tvOnline: TextView? = null
    private var ivSign: ImageView? = null
    private var tvTitle: TextView? = null

    private var ivBorder: ImageView? = null
    private var tvLabel: TextView? = null
    private var ivHighLight: ImageView? = null

    /**
     * This holds the model from the latest bindData call. The async title callback compares
     * against it to drop stale results, and enterChatRoom reads the room id from it.
     */
    private var mRoomModel: RoomModel? = null
    /**
     * This stays 3 until the first bindData call replaces it, possibly with null. Only the values
     * 6 and 1 change behaviour in this class.
     */
    private var mChatRoomSource: Int? = 3
    /**
     * One list is reused across binds and cleared at the start of each bindOnlineData call.
     */
    private val avatarList by lazy { ArrayList<RingAvatarModel>() }
    /**
     * These defaults are captured from the inflated layout in initViews, so the day branch of
     * setNightMode can restore what the night branch changed.
     */
    private var defaultTitleColors: ColorStateList? = null
    private var defaultOnlineColors: ColorStateList? = null
    private var defaultTitleAlpha = 1f
    private var defaultSignAlpha = 1f

    /**
     * The layout must be inflated before initViews, because initViews finds its child views with
     * findViewById.
     */
    init {
        View.inflate(context, R.layout.c_ct_layout_common_chatroom_view, this)
        initViews()
    }

    /**
     * The climate cover wins over the background cover. The background cover is only used when the
     * model, its climateModel or that cover URL is null.
     */
    private fun bindBackgroundData(model: RoomModel?) {
        model?.climateModel?.coverImageUrl?.let {
            loadImage(it)
        } ?: model?.backgroundModel?.coverImageUrl?.let {
            loadImage(it)
        }
    }

    /**
     * The border URL is chosen by the stored night-mode flag. A missing corner mark or an empty
     * URL falls back to goneBorder.
     */
    private fun bindBorder(model: RoomModel?) {
        model?.cornerMark?.let {
            val url = if (SPUtils.getBoolean(R.string.sp_night_mode)) {
                it.nightBorder
            } else {
                it.dayBorder
            }

            if (url.isNullOrEmpty()) {
                goneBorder()
            } else {
                ivBorder?.letVisible()
                // The elvis branch runs only when ivBorder itself is null, because into() returns
                // a non-null target.
                ivBorder?.let { itView ->
                    GlideApp.with(context).load(url).into(itView)
                } ?: goneBorder()
            }

        } ?: goneBorder()

        // For source 6 this drawable is set as the background behind the border image. goneBorder
        // keeps ivBorder visible with no image in that case, so this background still shows.
        if (mChatRoomSource == 6 && ivBorder != null) {
            Glide.with(context)
                .asDrawable()
                .load(R.drawable.c_vp_bg_item_mask_music_room)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        ivBorder?.background = resource
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }
    }

    /**
     * fuBao 1 and 2 show one fixed icon, 3 starts the flipper, and any other positive value hides
     * it. The 11dp end padding on llState is applied only when fuBao is 0 or less.
     */
    private fun bindFlipperData(model: RoomModel?) {
        model?.let {
            if (it.fuBao > 0) {
                llState?.setPadding(0, 0, 0, 0)
                flipperLayout?.letVisible()
                when (it.fuBao) {
                    1 -> flipperLayout?.setSingleState(R.drawable.c_vp_ic_buff)
                    2 -> flipperLayout?.setSingleState(R.drawable.c_vp_ic_bag_level2)
                    3 -> flipperLayout?.start()
                    else -> {
                        flipperLayout?.letGone()
                    }
                }
            } else {
                llState?.setPadding(0, 0, 11.dp, 0)
                flipperLayout?.letGone()
            }
            if (it.liveHouse) {
                llState?.setBackgroundResource(R.drawable.c_vp_bg_live_house_corner_12)
            } else {
                llState?.setBackgroundResource(R.drawable.c_vp_bg_black_corner_12)
            }
        }
    }

    /**
     * Text is only replaced when stateLabel is non-null. setVisibleOrGone has already hidden
     * tvLabel when the label is null or empty.
     */
    private fun bindLabelData(model: RoomModel?) {
        model?.stateLabel?.let {
            tvLabel?.text = it
        }
    }

    /**
     * Examples: one roomer with a non-empty signature and roomerNum 5 gives handled signature +
     * "等5人在线". The same with roomerNum 1 gives handled signature + "在线". Two or more roomers give
     * "N人在线". An empty or null roomerList gives "0人在线" whatever roomerNum says.
     */
    private fun bindOnlineData(model: RoomModel?) {
        model?.let { chatRoom ->
            avatarList.clear()
            val roomerList = chatRoom.roomerList
            if (roomerList != null && roomerList.isNotEmpty()) {
                roomerList.forEach {
                    avatarList.add(
                        RingAvatarModel(
                            it.avatarName,
                            it.avatarColor
                        )
                    )
                }
                val signature = roomerList.first().signature
                if (roomerList.size == 1 && signature != null && signature.isNotEmpty()) {
                    val value = CommonUtil.handleLongStr(signature, 4)
                    tvOnline?.text = if (chatRoom.roomerNum.toInt() > 1) {
                        value + "等" + chatRoom.roomerNum + "人在线"
                    } else {
                        "${value}在线"
                    }
                } else {
                    tvOnline?.text = "${chatRoom.roomerNum}人在线"
                }
            } else {
                tvOnline?.text = "0人在线"
            }
            // This also runs when the list was just cleared, so the avatars passed always match
            // the current model.
            avatarLayout?.bindAvatars(avatarList)
        }
    }

    /**
     * A play-type image is prepended to the topic with SpanUtils. It is sized to the model's width
     * and height, or 64dp by 18dp when those are null. If there is no playTypeModel or the
     * day/night URL is empty, the plain topic is set at once.
     */
    private fun bindTitleData(model: RoomModel?) {
        model?.let { roomModel ->
            model.playTypeModel?.let {
                val width = it.width ?: 64.dp
                val height = it.height ?: 18.dp
                val url = if (SPUtils.getBoolean(R.string.sp_night_mode)) {
                    it.nighttimeUrl
                } else {
                    it.daytimeUrl
                }

                if (!TextUtils.isEmpty(url)) {
                    GlideApp.with(context)
                        .asDrawable()
                        .load(url)
                        .skipMemoryCache(true)
                        .override(width, height)
                        .into(object : CustomTarget<Drawable>() {
                            override fun onResourceReady(
                                resource: Drawable,
                                transition: Transition<in Drawable>?
                            ) {
                                // The view may have been rebound while the image loaded. The
                                // identity check stops an old room's image and topic from
                                // overwriting the new one.
                                if (mRoomModel !== roomModel) return
                                SpanUtils.with(tvTitle)
                                    .appendImage(resource)
                                    .append(" " + roomModel.topic)
                                    .create()
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {}
                        })
                } else {
                    tvTitle?.text = roomModel.topic
                }
            } ?: kotlin.run {
                tvTitle?.text = roomModel.topic
            }
        }
    }

    /**
     * The Lottie asset and the climate text colour follow liveHouse. setNightMode runs later in
     * bindData and may override the colour for rooms that are not live houses.
     */
    private fun bindTopData(model: RoomModel?) {
        model?.let {
            if (model.liveHouse) {
                lottieView?.setAnimation("spectrum_live_house.json")
                tvClimate?.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_BF9C73
                    )
                )
            } else {
                lottieView?.setAnimation("spectrum.json")
                tvClimate?.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
            tvClimate?.text = getClimateText(model)

            // setVisibleOrGone made ivSign visible for any non-null model, so it is hidden again
            // here when there is no corner mark.
            if (model.cornerMark == null) {
                ivSign?.letGone()
            }

            model.cornerMark?.let { it ->
                ivSign?.setTag(R.id.iv_tag, it.markImage)
                // The previous bitmap is cleared before the new mark loads, so a reused card does
                // not briefly show the old mark.
                ivSign?.setImageBitmap(null)
                // Type 1 is 38x22dp with no margins. Type 2 is 30x30dp with 6dp top and end
                // margins. Type 3 sets only the height to 22dp and keeps whatever width the params
                // already had. Any other type hides the sign.
                when (it.markType) {
                    1 -> {
                        ivSign?.visibleOrGone(true)
                        val params = ivSign?.layoutParams as LayoutParams
                        // 设置宽高和边距
                        params.width = Dp2pxUtils.dip2px(38f)
                        params.height = Dp2pxUtils.dip2px(22f)
                        params.topMargin = 0
                        params.marginEnd = 0
                        ivSign?.layoutParams = params
                        CommonUtil.loadToImageViewWrapHeight(ivSign!!, it.markImage)
                    }

                    2 -> {
                        ivSign?.visibleOrGone(true)
                        val params = ivSign?.layoutParams as LayoutParams
                        // 设置宽高和边距
                        params.width = Dp2pxUtils.dip2px(30f)
                        params.height = Dp2pxUtils.dip2px(30f)
                        params.topMargin = Dp2pxUtils.dip2px(6f)
                        params.marginEnd = Dp2pxUtils.dip2px(6f)
                        ivSign?.layoutParams = params
                        CommonUtil.loadToImageViewWrapHeight(ivSign!!, it.markImage)
                    }

                    3 -> {
                        ivSign?.visibleOrGone(true)
                        val params = ivSign?.layoutParams as LayoutParams
                        // 设置高度和边距
                        params.height = Dp2pxUtils.dip2px(22f)
                        params.topMargin = 0
                        params.marginEnd = 0
                        ivSign?.layoutParams = params
                        CommonUtil.loadToImageViewWrapHeight(ivSign!!, it.markImage)
                    }

                    else -> {
                        ivSign?.visibleOrGone(false)
                    }
                }
            }
        }
    }

    private fun loadImage(url: String) {
    }

    /**
     * classifyName comes first, then the climate name, then the free_talk string. Each is skipped
     * when null or empty.
     */
    private fun getClimateText(chatRoom: RoomModel?): String {
        return if (!chatRoom?.classifyName.isNullOrEmpty()) {
            chatRoom?.classifyName!!
        } else if (!chatRoom?.climateModel?.name.isNullOrEmpty()) {
            chatRoom?.climateModel?.name!!
        } else {
            context.getString(R.string.free_talk)
        }
    }

    /**
     * Outside source 6 the border is hidden. For source 6 it stays visible with its image cleared,
     * so the background set in bindBorder remains.
     */
    private fun goneBorder() {
        if (mChatRoomSource == null || mChatRoomSource != 6) {
            ivBorder?.letGone()
        } else {
            ivBorder?.letVisible()
            ivBorder?.setImageDrawable(null)
        }
    }

    /**
     * The default colours and alphas are read here, straight after lookup, before any night-mode
     * styling can change them.
     */
    private fun initViews() {
        ivBg = findViewById(R.id.ivBg)
        ivMask = findViewById(R.id.ivMask)
        llState = findViewById(R.id.llState)
        lottieView = findViewById(R.id.lottieView)
        tvClimate = findViewById(R.id.tvClimate)
        flipperLayout = findViewById(R.id.flipperLayout)

        avatarLayout = findViewById(R.id.avatarLayout)
        tvOnline = findViewById(R.id.tvOnline)
        ivSign = findViewById(R.id.ivSign)
        tvTitle = findViewById(R.id.tvTitle)
        defaultTitleColors = tvTitle?.textColors
        defaultOnlineColors = tvOnline?.textColors
        defaultTitleAlpha = tvTitle?.alpha ?: 1f
        defaultSignAlpha = ivSign?.alpha ?: 1f

        ivBorder = findViewById(R.id.ivBorder)
        tvLabel = findViewById(R.id.tvLabel)
        ivHighLight = findViewById(R.id.ivHighLight)

        // 标签设置跑马灯
        tvLabel?.isSelected = true
        // The avatar container is set to 22dp avatars, at most 4 of them, with a 16dp left margin.
        avatarLayout?.apply {
            avatarSize = 22.dp
            avatarCount = 4
            avatarLeftMargin = 16.dp
        }


        // tvDesc is cleared once at setup and not touched by any bind step.
        findViewById<TextView>(R.id.tvDesc)?.text = ""
    }


    /**
     * Source 6 returns early, so neither night styling nor the default restore is applied. Night
     * styling applies when the stored flag is set or the source is 1. The day branch leaves
     * tvClimate alone because bindTopData has just set its colour.
     */
    private fun setNightMode(model: RoomModel?) {
        if (mChatRoomSource != null && mChatRoomSource == 6) {
            return
        }
        val isNightMode = SPUtils.getBoolean(R.string.sp_night_mode) || mChatRoomSource == 1
        if (isNightMode) {
            // This gradient replaces the mask resource set by setVisibleOrGone earlier in the same
            // bindData call.
            ivMask?.background = ChatRoomHelper.gradientDrawable
            if (model == null || !model.liveHouse) {
                tvClimate?.setTextColor(context.resources!!.getColor(R.color.color_bababa))
            }
            ivSign?.alpha = 0.8f
            tvTitle?.setTextColor(context.resources!!.getColor(R.color.color_ededed))
            tvTitle?.alpha = 0.7f
            tvOnline?.setTextColor(context.resources!!.getColor(R.color.color_bababa))
        } else {
            defaultTitleColors?.let { tvTitle?.setTextColor(it) }
            defaultOnlineColors?.let { tvOnline?.setTextColor(it) }
            tvTitle?.alpha = defaultTitleAlpha
            ivSign?.alpha = defaultSignAlpha
        }
    }

    /**
     * This runs first in bindData so the bind steps can hide views again afterwards, for example
     * ivSign without a corner mark. Content views are shown only when a model is bound.
     */
    private fun setVisibleOrGone() {
        ivMask?.setBackgroundResource(
            if (mChatRoomSource == null ||
                mChatRoomSource != 6
            ) {
                R.drawable.c_vp_placeholder_mask_s01
            } else {
                R.drawable.c_vp_placeholder_music_item_mask
            }
        )

        llState?.visibleOrGone(mRoomModel != null)
        avatarLayout?.visibleOrGone(mRoomModel != null)
        tvOnline?.visibleOrGone(mRoomModel != null)
        ivSign?.visibleOrGone(mRoomModel != null)
        tvTitle?.visibleOrGone(mRoomModel != null)
        tvLabel?.visibleOrGone(mRoomModel != null && !TextUtils.isEmpty(mRoomModel!!.stateLabel))
    }

    /**
     * Order matters here. Visibility is set first, and night-mode styling comes after the colour
     * and text binds so that it overrides them.
     */
    fun bindData(roomModel: RoomModel?, chatRoomSource: Int?) {
        mRoomModel = roomModel
        mChatRoomSource = chatRoomSource
        setVisibleOrGone()
        bindBackgroundData(roomModel)
        bindTopData(roomModel)
        bindBorder(roomModel)
        bindFlipperData(roomModel)
        bindTitleData(roomModel)
        bindOnlineData(roomModel)
        bindLabelData(roomModel)
        setNightMode(roomModel)
        // The highlight plays only once per model object, because hasShowHighLight is stored on
        // the model itself and survives rebinding.
        if (roomModel != null && roomModel.topRoom && roomModel.topRoomSource == 1 && !roomModel.hasShowHighLight) {
            roomModel.hasShowHighLight = true
            ivHighLight?.let { highLight ->
                highLight.letVisible()
                // Six keyframes over 3000ms give five 600ms segments. The view stays invisible for
                // the first 600ms and then blinks twice.
                val animator = ObjectAnimator.ofFloat(highLight, "alpha", 0f, 0f, 1f, 0f, 1f, 0f)
                animator.duration = 3000
                // The highlight is hidden on both cancel and end, so an interrupted animation does
                // not leave it visible.
                animator.addListener(object : SimpleAnimatorListener() {
                    override fun onAnimationCancel(animation: Animator?) {
                        super.onAnimationCancel(animation)
                        ivHighLight?.letGone()
                    }

                    override fun onAnimationEnd(animation: Animator?) {
                        super.onAnimationEnd(animation)
                        ivHighLight?.letGone()
                    }
                })
                animator.start()
            }
        }
    }

    /**
     * This overload routes with joinType 0, sourceType 0 and no ext or joinCode.
     */
    fun enterChatRoom(scene: String? = null): Boolean {
        return enterChatRoom(0, 0, scene, null, null)
    }

    /**
     * 进入聊天室，已在房间中时不进房
     */
    fun enterChatRoom(joinType: Int = 0, sourceType: Int? = 0, scene: String? = null, ext: String? = null, joinCode: String? = null): Boolean {
        // Returns false without navigating when already in a chat room or when no model is bound.
        // Otherwise it returns true after calling navigate.
        val isInRoom = VoiceRtcEngine.getInstance().checkInChatOnly()
        if (isInRoom) {
            return false
        }
        if (mRoomModel == null) {
            return false
        }
        // A null sourceType is sent as 0. isSlideRoom is true only when the helper allows it and
        // joinType is neither 7 nor 8.
        RingRouter.instance().build("/chat/chatRoomDetail")
                .withString("roomId", mRoomModel!!.id)
                .withInt("joinType", joinType)
                .withInt("roomSource", mRoomModel!!.roomSource)
                .withInt("sourceType", sourceType ?: 0)
                .withString("algExt", mRoomModel!!.recPageId)
                .withString("scene", scene)
                .withString("joinCode", joinCode)
                .withBoolean("isSlideRoom", ChatRoomHelper.openSlideRoomPushToGlobal() && (joinType != 8 && joinType != 7))
                .withString("ext", ext)
                .navigate()
        return true
    }

    fun getRoomModel() = mRoomModel

    /**
     * This is skipped when GlideUtils reports the activity as finished.
     */
    fun viewRecycled() {
        // 判断activity状态
        if (GlideUtils.isActivityFinished(context)) return
        ivBg?.let {
            GlideApp.with(context).clear(it)
            it.setImageDrawable(null)
        }
        tvTitle?.let {
            GlideApp.with(context).clear(it)
        }
        // Only direct children that are RingAvatarView have their requests cleared and their
        // images removed.
        avatarLayout?.let {
            for (i in 0 until it.childCount) {
                val child = it.getChildAt(i)
                if (child is RingAvatarView) {
                    GlideApp.with(child.context).clear(child)
                    child.setImageDrawable(null)
                }
            }
        }
        // Clearing the mask background drops the gradient or placeholder. The next bindData call
        // sets it again in setVisibleOrGone.
        ivMask?.background = null
        lottieView?.cancelAnimation()
    }
}
