/*
 * A ConstraintLayout card that draws one chat room entry from a RoomModel and can open that room's
 * detail screen. bindData stores the model and the followed flag, then runs a fixed chain of
 * private binders, each filling one region: avatar and label text, border, badge, title, online
 * count, state label, and night-mode tints. getAvatarView and getClimateText read the stored flag,
 * so bindData must set it before calling them. setNightMode runs last so its colors win over those
 * set earlier. viewRecycled clears the background and avatar image loads when the card is reused.
 */
package cn.syvefen.android.chatroom.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.bean.RoomModel
import cn.syvefen.android.chatroom.utils.ChatRoomHelper
import cn.syvefen.android.chatroom.utils.CommonUtil
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.quarolor.ringglide.extension.GlideApp

class FollowChatRoomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Chooses the flip avatar or the lottie item in getAvatarView, and the follow wording in
     * getClimateText; it is replaced on every bind.
     */
    private var isFollowed = false

    private var ivBg: ImageView? = null
    private var ivMask: View? = null

    private var llState: LinearLayout? = null
    private var flTopContain: FrameLayout? = null
    private var tvClimate: TextView? = null
    private var flipperLayout: FlipperImageLayout? = null

    private var avatarView: RingAvatarView? = null

    private var ivSign: ImageView? = null
    private var tvTitle: TextView? = null
    private var tvOnline: TextView? = null
    private var tvLabel: TextView? = null
    private var tvSignature: TextView? = null
    private var ivBorder: ImageView? = null


    /**
     * Last bound model, read by bindLabelData for visibility and by enterChatRoom; while it is
     * null, enterChatRoom returns false without navigating.
     */
    private var mRoomModel: RoomModel? = null

    /**
     * Pending Glide target for the title image, kept so the next bind can clear it; otherwise a
     * slow load from an earlier model could write its image and topic into a reused view.
     */
    private var titleTarget: CustomTarget<Drawable>? = null

    init {
        // 加载布局
        View.inflate(context, R.layout.c_ct_layout_follow_chatroom_view, this)
        // Must follow the inflate, because findViewById only finds the children that inflate has
        // just added.
        initViews()
    }

    private fun initViews() {
        ivBg = findViewById(R.id.ivBg)
        ivMask = findViewById(R.id.ivMask)

        llState = findViewById(R.id.llState)
        flTopContain = findViewById(R.id.flTopContain)
        tvClimate = findViewById(R.id.tvClimate)
        flipperLayout = findViewById(R.id.flipperLayout)


        avatarView = findViewById(R.id.avatarView)
        tvSignature = findViewById<TextView>(R.id.tvSignature)
        tvOnline = findViewById(R.id.tvOnline)

        ivSign = findViewById(R.id.ivSign)
        tvTitle = findViewById(R.id.tvTitle)
        ivBorder = findViewById(R.id.ivBorder)
        tvLabel = findViewById(R.id.tvLabel)
        tvLabel?.isSelected = true //为文本添加跑马灯动画
    }

    /**
     * 绑定数据
     *
     * @param mRoomModel
     */
    fun bindData(mRoomModel: RoomModel?, isFollowed: Boolean) {
        // Both fields are stored before the binders run, because getAvatarView, getClimateText and
        // bindLabelData read the fields rather than the argument.
        this.mRoomModel = mRoomModel
        this.isFollowed = isFollowed
        // 背景
        bindBackgroundData(mRoomModel)
        // 头像
        bindTopData(mRoomModel)
        // 角落标
        bindBorder(mRoomModel)
        // 额外视图
        bindFlipperData(mRoomModel)
        // 标题
        bindTitleData(mRoomModel)
        // 在线人数
        bindOnlineData(mRoomModel)

        // State label.
        bindLabelData(mRoomModel)
        // 夜间模式
        setNightMode(mRoomModel)
    }

    /**
     * 绑定背景图
     *
     * @param model
     */
    private fun bindBackgroundData(model: RoomModel?) {
        if (model != null) {
            val climateModel = model.climateModel
            // A climate cover takes priority over the background cover, and the background is used
            // only when the climate has no URL.
            if (climateModel != null && climateModel.coverImageUrl != null) {//使用气候背景
                loadImage(climateModel.coverImageUrl)
            } else if (model.backgroundModel != null && model.backgroundModel.coverImageUrl != null) {//使用背景图片
                loadImage(model.backgroundModel.coverImageUrl)
            }
        }
    }

    /**
     * 绑定头像和顶部左侧
     *
     * @param model
     */
    private fun bindTopData(model: RoomModel?) {
        if (model != null) {
            // Clearing first keeps repeated binds from stacking avatar views in the container.
            flTopContain?.removeAllViews()
            flTopContain?.addView(getAvatarView(model))

            if (model.liveHouse) {
                tvClimate?.setTextColor(ContextCompat.getColor(context, R.color.color_BF9C73))
            } else {
                tvClimate?.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
            // Text priority: follow wording, then classifyName, then climate name, then free_talk.
            // setNightMode may later recolor this text for rooms that are not live houses.
            tvClimate?.text = getClimateText(model)

            // A null corner mark hides ivSign. A non-null mark is sized by markType below, and an
            // unknown type hides it.
            if (model.cornerMark == null) {
                ivSign?.let { letGone(it) }
            }
            val cornerMark = model.cornerMark
            if (cornerMark != null) {
                // Records the mark URL on the view under iv_tag and drops the old bitmap, so a
                // reused view does not show the previous mark while the new one loads.
                ivSign?.setTag(R.id.iv_tag, cornerMark.markImage)
                ivSign?.setImageBitmap(null)
                when (cornerMark.markType) {
                    // Type 1 is a 38x22 dp mark flush with the corner.
                    1 -> {
                        ivSign?.let { it.visibleOrGone(true) }
                        // Unqualified LayoutParams resolves to ConstraintLayout.LayoutParams
                        // inherited by this class.
                        val params = ivSign?.layoutParams as LayoutParams
                        params.width = Dp2pxUtils.dip2px(38f)
                        params.height = Dp2pxUtils.dip2px(22f)
                        params.topMargin = 0
                        params.marginEnd = 0
                        ivSign?.setLayoutParams(params)
                        ivSign?.let { CommonUtil.loadToImageViewWrapHeight(it, cornerMark.markImage) }
                    }

                    // Type 2 is a 30 dp square inset 6 dp from the top and end.
                    2 -> {
                        ivSign?.let { it.visibleOrGone(true) }
                        val params = ivSign?.layoutParams as LayoutParams
                        params.width = Dp2pxUtils.dip2px(30f)
                        params.height = Dp2pxUtils.dip2px(30f)
                        params.topMargin = Dp2pxUtils.dip2px(6f)
                        params.marginEnd = Dp2pxUtils.dip2px(6f)
                        ivSign?.setLayoutParams(params)
                        ivSign?.let { CommonUtil.loadToImageViewWrapHeight(it, cornerMark.markImage) }
                    }

                    // Type 3 fixes only the height at 22 dp. The width stays whatever these shared
                    // params held, so a view last bound as type 2 keeps 30 dp.
                    3 -> {
                        ivSign?.let { it.visibleOrGone(true) }
                        val params = ivSign?.layoutParams as LayoutParams
                        params.height = Dp2pxUtils.dip2px(22f)
                        params.topMargin = 0
                        params.marginEnd = 0
                        ivSign?.setLayoutParams(params)
                        ivSign?.let { CommonUtil.loadToImageViewWrapHeight(it, cornerMark.markImage) }
                    }

                    else -> ivSign?.let { it.visibleOrGone(false) }
                }
            }
        }
    }


    /**
     * 获取头像
     *
     * @param roomModel
     * @return
     */
    private fun getAvatarView(roomModel: RoomModel): View {
        // For followed rooms, the flip layout shows the first roomer's avatar name and color; the
        // other rooms get the lottie item with no data.
        var view: View
        if (isFollowed) { //关注群
            view = View.inflate(context, R.layout.c_vp_item_chatroom_flip, null)
            val layout = view as ChatRoomAvatarFlipLayout
            layout.setAvatarData(
                roomModel.roomerList[0].avatarName,
                roomModel.roomerList[0].avatarColor
            )
            layout.doAnimWork()
        } else {
            view = View.inflate(context, R.layout.item_chatroom_lottie, null)
        }
        return view
    }

    /**
     * 根据环境返回标签名
     *
     * @param chatRoom
     * @return
     */
    private fun getClimateText(chatRoom: RoomModel?): String? {
        // Example: role 1 gives "关注群主", while role 2 or a null role gives "关注群成员".
        if (isFollowed) {
            val role = chatRoom?.roomerList?.get(0)?.role
            return if (role != null && role == 1) "关注群主" else "关注群成员"
        }
        if (!TextUtils.isEmpty(chatRoom?.classifyName)) {
            return chatRoom?.classifyName
        }
        return if (chatRoom?.climateModel != null && !TextUtils.isEmpty(chatRoom.climateModel.name)) {
            chatRoom.climateModel.name
        } else context.getString(R.string.free_talk)
    }

    /**
     * 绑定额外视图
     *
     * @param model
     */
    private fun bindFlipperData(model: RoomModel?) {
        if (model != null) {
            // fuBao 1 and 2 each show one fixed icon and 3 starts the flipper. Any other positive
            // value shows the flipper without changing its state. The flipper takes the end space,
            // so the 11 dp end padding applies only when it is hidden.
            if (model.fuBao > 0) {
                llState?.setPadding(0, 0, 0, 0)
                flipperLayout?.let { letVisible(it) }
                when (model.fuBao) {
                    1 -> flipperLayout?.setSingleState(R.drawable.c_vp_ic_buff)
                    2 -> flipperLayout?.setSingleState(R.drawable.c_vp_ic_bag_level2)
                    3 -> flipperLayout?.start()
                }
            } else {
                llState?.setPadding(0, 0, dp(11), 0)
                flipperLayout?.let { letGone(it) }
            }
            // Live-house rooms get their own corner-12 background; all others get the black one.
            if (model.liveHouse) {
                llState?.setBackgroundResource(R.drawable.c_vp_bg_live_house_corner_12)
            } else {
                llState?.setBackgroundResource(R.drawable.c_vp_bg_black_corner_12)
            }
        }
    }

    /**
     * 绑定标题数据
     *
     * @param model
     */
    private fun bindTitleData(model: RoomModel?) {
        // Clears the previous title load before anything else, even when the new model is null.
        titleTarget?.let { GlideApp.with(context).clear(it) }
        titleTarget = null
        if (model != null) {
            if (model.playTypeModel != null) {
                // Missing sizes default to 64x18 dp, and the image is decoded at that size.
                val w = model.playTypeModel.width ?: dp(64)
                val h = model.playTypeModel.height ?: dp(18)
                var url: String?
                url = if (SPUtils.getBoolean(R.string.sp_night_mode)) {
                    model.playTypeModel.nighttimeUrl
                } else {
                    model.playTypeModel.daytimeUrl
                }
                if (!TextUtils.isEmpty(url)) {
                    // skipMemoryCache forces a fresh decode on each bind. Until the load
                    // completes, tvTitle keeps its earlier text.
                    titleTarget = GlideApp.with(context)
                        .asDrawable()
                        .load(url)
                        .skipMemoryCache(true)
                        .override(w, h)
                        .into(object : CustomTarget<Drawable>() {
                            override fun onResourceReady(
                                resource: Drawable,
                                transition: Transition<in Drawable>?
                            ) {
                                // Builds the title as the image, then a space, then the topic.
                                SpanUtils.with(tvTitle)
                                    .appendImage(resource)
                                    .append(" " + model.topic)
                                    .create()
                            }

                            override fun onLoadCleared(drawable: Drawable?) {}
                        })
                } else {
                    // With an empty URL, or no play type at all, the title is plain topic text.
                    tvTitle?.text = model.topic
                }
            } else {
                tvTitle?.text = model.topic
            }
        }
    }

    /**
     * 绑定在线人数
     *
     * @param model
     */
    private fun bindOnlineData(model: RoomModel?) {
        if (model != null) {
            // Example: roomerNum 5 gives "5人在线" together with the first roomer's signature and
            // avatar. With a null or empty list only "0人在线" is written, and the signature and
            // avatar keep their old values.
            if (model.roomerList != null && !model.roomerList.isEmpty()) {
                tvSignature?.text = model.roomerList[0].signature
                HeadHelper.setNewAvatar(avatarView, model.roomerList[0].avatarName, model.roomerList[0].avatarColor)
                tvOnline?.text = model.roomerNum.toString() + "人在线"
            } else {
                tvOnline?.text = "0人在线"
            }
        }
    }

    /**
     * 绑定标签数据
     *
     * @param model
     */
    private fun bindLabelData(model: RoomModel?) {
        // Visibility reads the field, which bindData set to this same model, so an empty or null
        // label hides the view. The text is written only when the label is non-null.
        tvLabel?.let { it.visibleOrGone(mRoomModel != null && !TextUtils.isEmpty(mRoomModel!!.stateLabel)) }
        if (model != null && model.stateLabel != null) {
            tvLabel?.text = model.stateLabel
        }
    }

    /**
     * 绑定角标
     *
     * @param model
     */
    private fun bindBorder(model: RoomModel?) {
        // With no corner mark the border is hidden. Otherwise the night preference picks
        // nightBorder or dayBorder, and an empty URL hides the border and returns.
        if (model?.cornerMark == null) {
            ivBorder?.let { letGone(it) }
        }
        if (model != null && model.cornerMark != null) {
            val borderUrl: String? = if (SPUtils.getBoolean(R.string.sp_night_mode)) {
                model.cornerMark.nightBorder
            } else {
                model.cornerMark.dayBorder
            }
            if (borderUrl.isNullOrEmpty()) {
                letGone(ivBorder)
                return
            }
            letVisible(ivBorder)
            ivBorder?.let {
                GlideApp.with(context)
                    .load(borderUrl)
                    .skipMemoryCache(true)
                    .into(it)
            }
        }
    }


    /**
     * 跳转进群
     */
    fun enterChatRoom(scene: String?=null, joinCode: String? = null): Boolean {
        // Delegates with joinType 0, passing scene and joinCode through.
        return enterChatRoom(0, scene,joinCode)
    }

    /**
     * 清除背景和头像的图片加载
     */
    fun viewRecycled() {
        // Returns early when GlideUtils reports the activity as finished, so Glide is not called
        // with that context.
        if (GlideUtils.isActivityFinished(context)) {
            return
        }
        ivBg?.let { GlideApp.with(context).clear(it) }
        avatarView?.let { GlideApp.with(context).clear(it) }
    }

    /**
     * 跳转进群
     *
     * @param joinType 进群方式
     * @return true 进群
     */
    fun enterChatRoom(joinType: Int = 0, scene: String?=null, joinCode: String? = null): Boolean {
        // When the RTC engine reports checkInChatOnly, this returns false and does not navigate.
        if (VoiceRtcEngine.getInstance().checkInChatOnly()) {
            return false
        }
        if (mRoomModel != null) {
            // Routes to the detail screen with the room id, source, join type, the slide-room
            // switch from ChatRoomHelper, scene and joinCode, and returns true once navigate has
            // been called.
            RingRouter.instance().build("/chat/chatRoomDetail")
                .withString("roomId", mRoomModel?.id)
                .withInt("roomSource", mRoomModel!!.roomSource)
                .withInt("joinType", joinType)  // 设置进群方式
                .withBoolean(
                    "isSlideRoom",
                    ChatRoomHelper.openSlideRoomPushToGlobal()
                )
                .withString("scene", scene)
                .withString("joinCode", joinCode)
                .navigate()
            return true
        }
        return false
    }

    // 背景图不加载，此方法不做任何处理
    private fun loadImage(url: String?) {
    }


    /**
     * Acts only when the night-mode preference is on. It applies the shared gradient mask, dims
     * ivSign and the title, and grays the online count. The climate text keeps its BF9C73 color on
     * live-house rooms.
     */
    private fun setNightMode(model: RoomModel?) {
        if (SPUtils.getBoolean(R.string.sp_night_mode)) {
            ivMask?.setBackground(ChatRoomHelper.gradientDrawable)
            if (model == null || !model.liveHouse) {
                tvClimate?.setTextColor(resources.getColor(R.color.color_bababa))
            }
            ivSign?.alpha = 0.8f
            tvTitle?.setTextColor(resources.getColor(R.color.color_ededed))
            tvTitle?.alpha = 0.7f
            tvOnline?.setTextColor(resources.getColor(R.color.color_bababa))
        }
    }
}
