/*
 * Renders one chat-room card for a list. bindData stores the RoomModel and a source code, then
 * runs a fixed sequence of binders; each binder reads one part of the model and writes to views
 * that were looked up once at construction. Visibility is decided first from whether a model is
 * present, and later binders only change content, layout params and extra images. Several binders
 * start asynchronous Glide loads whose callbacks write into the views. enterChatRoom navigates
 * using the stored model, and viewRecycled drops Glide requests and drawables when the card is
 * recycled.
 */
package cn.syvefen.android.chatroom.view

import android.annotation.SuppressLint
import android.content.Context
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
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

import kotlin.jvm.JvmOverloads

class CommonChatMusicRoomView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    private var mRoomModel: RoomModel? = null
    /**
     * Starts as 3 and is replaced on every bindData; only goneBorder reads it, where the value 6
     * keeps the border view visible.
     */
    private var mChatRoomSource: Int? = 3
    private var ivBg: ImageView? = null
    private var ivMask: View? = null
    private var llState: LinearLayout? = null
    private var iconView: ImageView? = null
    private var tvClimate: TextView? = null
    private var flipperLayout: FlipperImageLayout? = null
    private var avatarLayout: RingAvatarContainView? = null
    private var tvOnline: TextView? = null
    private var ivSign: ImageView? = null
    private var tvTitle: TextView? = null
    private var tvLabel: TextView? = null
    private var ivBorder: ImageView? = null
    /**
     * The pending title-image request, kept so bindTitleData can clear it before binding another
     * room.
     */
    private var titleTarget: CustomTarget<Drawable>? = null
    /**
     * Cleared and refilled from the room's roomer list on every bindOnlineData, then handed to
     * avatarLayout.
     */
    private val avatarList: MutableList<RingAvatarModel> by lazy { mutableListOf() }

    init {
        // Inflating with this as the root attaches the layout's children to this ConstraintLayout,
        // so the lookups in initViews must run afterwards.
        inflate(context, R.layout.c_ct_layout_common_chat_music_room_view, this)
        initViews()
    }

    private fun initViews() {
        ivBg = findViewById(R.id.ivBg)
        ivMask = findViewById(R.id.ivMask)
        llState = findViewById(R.id.llState)
        iconView = findViewById(R.id.iconView)
        tvClimate = findViewById(R.id.tvClimate)
        flipperLayout = findViewById(R.id.flipperLayout)
        avatarLayout = findViewById(R.id.avatarLayout)
        tvOnline = findViewById(R.id.tvOnline)
        ivSign = findViewById(R.id.ivSign)
        tvTitle = findViewById(R.id.tvTitle)
        ivBorder = findViewById(R.id.ivBorder)
        tvLabel = findViewById<TextView>(R.id.tvLabel)?.apply {
            isSelected = true
        }
        // Avatar size, count and margin are set once here and no binder changes them: 22dp
        // avatars, 4 of them, 16dp left margin.
        avatarLayout?.apply {
            avatarSize = dp(22)
            avatarCount = 4
            avatarLeftMargin = dp(16)
        }
    }

    @SuppressLint("CheckResult")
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
    }

    /**
     * 进入聊天室详情页，成功跳转返回 true
     */
    @SuppressLint("CheckResult")
    fun enterChatRoom(joinType: Int = 0, sourceType: Int? = 0, scene: String? = null, joinCode: String? = null): Boolean {
        // Returns false without navigating whenever VoiceRtcEngine's checkInChatOnly reports true.
        if (VoiceRtcEngine.getInstance().checkInChatOnly()) {
            return false
        }
        // Returns true once navigate has been called with the bound room's id, source and page id;
        // a null sourceType is sent as 0, and with no bound model nothing happens and false is
        // returned.
        mRoomModel?.also { chatRoom ->
            RingRouter.instance().build("/chat/chatRoomDetail")
                .withString("roomId", chatRoom.id)
                .withInt("joinType", joinType)
                .withInt("roomSource", chatRoom.roomSource)
                .withInt("sourceType", sourceType ?: 0)
                .withString("algExt", chatRoom.recPageId)
                .withBoolean("isSlideRoom", ChatRoomHelper.openSlideRoomPushToGlobal())
                .withString("scene", scene)
                .withString("joinCode", joinCode)
                .navigate()
            return true
        }
        return false
    }

    fun getRoomModel(): RoomModel? {
        return mRoomModel
    }

    private fun setVisibleOrGone() {
        // Re-applied on every bind because viewRecycled sets this background to null.
        ivMask?.setBackgroundResource(R.drawable.c_vp_placeholder_music_item_mask)
        llState?.visibleOrGone(mRoomModel != null)
        avatarLayout?.visibleOrGone(mRoomModel != null)
        tvOnline?.visibleOrGone(mRoomModel != null)
        ivSign?.visibleOrGone(mRoomModel != null)
        tvTitle?.visibleOrGone(mRoomModel != null)
        // The label also needs a non-empty stateLabel; the !! is only reached after the null check
        // on the left has passed.
        tvLabel?.visibleOrGone(mRoomModel != null && !TextUtils.isEmpty(mRoomModel!!.stateLabel))
    }

    private fun bindOnlineData(chatRoom: RoomModel?) {
        // Reads roomerList for avatars and a signature, but roomerNum for the counts, so the two
        // can differ. Examples: an empty or null list gives "0人在线" and no avatars; three roomers
        // and roomerNum 7 give "7人在线"; one roomer with a signature and roomerNum 3 give the
        // shortened signature followed by "等3人在线".
        chatRoom ?: return
        avatarList.clear()
        val roomerList = chatRoom.roomerList
        if (roomerList.isNullOrEmpty()) {
            tvOnline?.text = "0人在线"
        } else {
            roomerList.forEach {
                avatarList.add(RingAvatarModel(it.avatarName, it.avatarColor))
            }
            // 第一位在线用户的签名，超长截断
            val firstRoomerSignature: String? = CommonUtil.handleLongStr(roomerList.first().signature, 4)
            // 仅一人在线且签名不为空时展示签名
            if (roomerList.size == 1 && !roomerList.first().signature.isNullOrEmpty()) {
                // The single-entry branch still checks roomerNum, because the list can hold fewer
                // entries than the reported count.
                tvOnline?.text =
                    if (chatRoom.roomerNum.toInt() > 1) "${firstRoomerSignature}等${chatRoom.roomerNum}人在线" else "${firstRoomerSignature}在线"
            } else {
                tvOnline?.text = "${chatRoom.roomerNum}人在线"
            }
        }
        avatarLayout?.bindAvatars(avatarList)
    }

    private fun bindLabelData(chatRoom: RoomModel?) {
        // A null label leaves the previous text in place, but setVisibleOrGone has already hidden
        // tvLabel in that case.
        chatRoom?.stateLabel?.also {
            tvLabel?.text = it
        }
    }

    private fun bindBackgroundData(chatRoom: RoomModel?) {
        chatRoom?.also {
            // The climate cover takes priority over the background cover; with neither URL no
            // image is requested.
            if (it.climateModel?.coverImageUrl != null) {
                loadImage(it.climateModel?.coverImageUrl!!)
            } else if (it.backgroundModel?.coverImageUrl != null) {
                it.backgroundModel?.coverImageUrl?.also { bgUrl ->
                    loadImage(bgUrl)
                }
            }
        }
    }

    private fun loadImage(imageUrl: String) {
    }

    private fun bindTopData(chatRoom: RoomModel?) {
        chatRoom?: return
        // Live-house rooms get the BF9C73 text colour, all others white, so a recycled card never
        // keeps the previous colour.
        if (chatRoom.liveHouse) {
            tvClimate?.setTextColor( ContextCompat.getColor( getContext(), R.color.color_BF9C73))
        }else {
            tvClimate?.setTextColor( ContextCompat.getColor( getContext(), R.color.white))
        }
        loadClimateIcon()
        tvClimate?.text = getClimateText(chatRoom)
        // setVisibleOrGone shows ivSign whenever a model exists, so a room without a corner mark
        // must hide it again here.
        if (chatRoom?.cornerMark == null) {
            ivSign?.letGone()
        }

        chatRoom.cornerMark?.also {
            // Stores the mark URL as a tag and blanks the image, so a recycled card does not show
            // the previous room's mark while the new one loads.
            ivSign?.setTag(R.id.iv_tag, it.markImage)
            ivSign?.setImageBitmap(null)
            // Each mark type sizes ivSign differently: type 1 is 38x22dp with no margins, type 2
            // is 30x30dp with 6dp top and end margins, type 3 sets only the height, and any other
            // type hides the view.
            when (it.markType) {
                1 -> {
                    ivSign?.visibleOrGone(true)
                    val layoutParams = ivSign?.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.apply {
                        width = Dp2pxUtils.dip2px(38f)
                        height = Dp2pxUtils.dip2px(22f)
                        topMargin = 0
                        marginEnd = 0
                    }
                    ivSign?.layoutParams = layoutParams
                    ivSign?.let { sign -> CommonUtil.loadToImageViewWrapHeight(sign, it.markImage) }
                }
                2 -> {
                    ivSign?.visibleOrGone(true)
                    val layoutParams = ivSign?.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.apply {
                        width = Dp2pxUtils.dip2px(30f)
                        height = Dp2pxUtils.dip2px(30f)
                        topMargin = Dp2pxUtils.dip2px(6f)
                        marginEnd = Dp2pxUtils.dip2px(6f)
                    }
                    ivSign?.layoutParams = layoutParams
                    ivSign?.let { sign -> CommonUtil.loadToImageViewWrapHeight(sign, it.markImage) }
                }
                3 -> {
                    ivSign?.visibleOrGone(true)
                    val layoutParams = ivSign?.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.apply {
                        // Width is not assigned here, so it keeps whatever value the layout or an
                        // earlier type 1 or 2 bind on this recycled view left.
                        height = Dp2pxUtils.dip2px(22f)
                        topMargin = 0
                        marginEnd = 0
                    }
                    ivSign?.layoutParams = layoutParams
                    ivSign?.let { sign -> CommonUtil.loadToImageViewWrapHeight(sign, it.markImage) }
                }
                else -> {
                    ivSign?.visibleOrGone(false)
                }
            }
        }
    }

    private fun loadClimateIcon() {
        iconView?.apply {
            // Uses a custom target, which, unlike Glide's ImageView target, does not start a GIF,
            // so onResourceReady sets the drawable and starts it itself; this runs on every bind.
            Glide.with(this).asGif().load(R.drawable.c_vp_chat_room_list_climate)
                .into(object : SimpleTarget<GifDrawable>() {
                    override fun onResourceReady(resource: GifDrawable, transition: Transition<in GifDrawable>?) {
                        iconView?.setImageDrawable(resource)
                        resource.start()
                    }
                })
        }
    }

    private fun getClimateText(chatRoom: RoomModel?): String {
        // Priority: a non-empty classifyName, then a non-empty climate name, then the free_talk
        // string. For example, an empty classifyName with climate name "Rain" gives "Rain".
        return when {
            chatRoom?.classifyName?.isNotEmpty() == true -> chatRoom.classifyName ?: ""
            chatRoom?.climateModel?.name?.isNotEmpty() == true -> chatRoom.climateModel?.name ?: ""
            else -> context.getString(R.string.free_talk)
        }
    }

    private fun bindBorder(chatRoom: RoomModel?) {
        if (chatRoom != null) {
            val cornerMark = chatRoom.cornerMark
            if (cornerMark != null) {
                // The night-mode flag in SPUtils chooses between the night and day border URLs; an
                // empty URL falls back to goneBorder.
                val borderUrl = if (SPUtils.getBoolean(R.string.sp_night_mode)) {
                    cornerMark.nightBorder
                } else {
                    cornerMark.dayBorder
                }
                if (TextUtils.isEmpty(borderUrl)) {
                    goneBorder()
                } else {
                    ivBorder?.letVisible()
                    if (ivBorder != null) {
                        Glide.with(context).load(borderUrl).into(ivBorder!!)
                    } else {
                        goneBorder()
                    }
                }
            } else {
                goneBorder()
            }
        } else {
            goneBorder()
        }

        // Runs whatever branch was taken above, so a border view that stays visible through
        // goneBorder still shows this mask as its background.
        ivBorder?.let {
            Glide.with(context).asDrawable().load(R.drawable.c_vp_bg_item_mask_music_room)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        ivBorder?.background = resource
                    }

                    // Nothing is undone on clear, so the last background stays on ivBorder.
                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }
    }

    @SuppressLint("CheckResult")
    private fun bindFlipperData(chatRoom: RoomModel?) {
        chatRoom?: return
        // A positive fuBao removes the state bar's end padding and shows the flipper. Value 1 or 2
        // shows one fixed icon, 3 starts the flipper, and any other positive value hides it while
        // the padding stays 0. Zero or negative restores 11dp end padding.
        if (chatRoom.fuBao > 0) {
            llState?.setPadding(0, 0, 0, 0)
            flipperLayout?.let { flipperLayout->
                flipperLayout.letVisible()
                when (chatRoom.fuBao) {
                    1 -> {
                        flipperLayout.setSingleState(R.drawable.c_vp_ic_buff)
                    }
                    2 -> {
                        flipperLayout.setSingleState(R.drawable.c_vp_ic_bag_level2)
                    }
                    3 -> {
                        flipperLayout.start()
                    }
                    else -> { flipperLayout.letGone() }
                }
            }
        } else {
            llState?.setPadding(0, 0, dp(11), 0)
            flipperLayout?.letGone()
        }
        // The live-house choice is applied independently of fuBao, so every bind sets the state
        // bar background.
        if (chatRoom.liveHouse) {
            llState?.setBackgroundResource(R.drawable.c_vp_bg_live_house_corner_12)
        }else {
            llState?.setBackgroundResource(R.drawable.c_vp_bg_black_corner_12)
        }
    }

    private fun bindTitleData(chatRoom: RoomModel?) {
        // Clearing first means an image still loading for the previous room cannot write its span
        // into this room's title.
        titleTarget?.let { Glide.with(context).clear(it) }
        titleTarget = null
        chatRoom ?: return
        val playType = chatRoom.playTypeModel
        if (playType == null) {
            tvTitle?.text = chatRoom.topic
            return
        }
        // Missing sizes fall back to 64x18dp, and override decodes the image at that size.
        val width = playType.width ?: dp(64)
        val height =  playType.height ?: dp(18)
        val imageUrl = if (SPUtils.getBoolean(R.string.sp_night_mode)) {
            playType.nighttimeUrl
        } else {
            playType.daytimeUrl
        }
        if (TextUtils.isEmpty(imageUrl)) {
            tvTitle?.text = chatRoom.topic
            return
        }
        // Until onResourceReady fires, tvTitle is not written, so the text it already holds stays
        // on screen.
        titleTarget = Glide.with(context).asDrawable().load(imageUrl)
            .skipMemoryCache(true)
            .override(width, height)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    // Replaces the title text with the image span, a space and the topic, for
                    // example "[image] Late night songs".
                    SpanUtils.with(tvTitle)
                        .appendImage(resource)
                        .append(" ${chatRoom.topic}")
                        .create()
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    private fun goneBorder() {
        // Source 6 keeps the border view in the layout with no image, so its mask background set
        // in bindBorder still shows; other sources remove it.
        if (mChatRoomSource == 6) {
            ivBorder?.letVisible()
            ivBorder?.setImageDrawable(null)
        } else {
            ivBorder?.letGone()
        }
    }

    /**
     * 释放资源
     */
    fun viewRecycled() {
        // Skips all cleanup when the context's activity is reported finished, because Glide.with
        // rejects a destroyed activity.
        if (GlideUtils.isActivityFinished(context)) return
        ivBg?.apply {
            Glide.with(this@CommonChatMusicRoomView.context).clear(this)
            setImageDrawable(null)
        }
        tvTitle?.apply {
            Glide.with(this@CommonChatMusicRoomView.context).clear(this)
        }
        avatarLayout?.apply {
            // Only RingAvatarView children are cleared and blanked; other children of the avatar
            // layout are left as they are.
            for (i in 0 until this.childCount) {
                val childAt = this.getChildAt(i)
                if (childAt is RingAvatarView) {
                    Glide.with(childAt.context).clear(childAt)
                    childAt.setImageDrawable(null)
                }
            }
        }
        ivMask?.apply {
            // The mask background is dropped here and set again by setVisibleOrGone on the next
            // bind.
            setBackground(null)
        }
        iconView?.apply {
            Glide.with(this@CommonChatMusicRoomView.context).clear(this)
            setImageDrawable(null)
        }
    }
}
