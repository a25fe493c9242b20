/*
 * Shows one "user entered the room" banner and plays its entry animation. init inflates the layout
 * and builds two animations; setData fills the avatar, name, medal, background and mount, taking
 * images from the user's own pop info if present, else from the room's level model on the DataBus,
 * else from bundled drawables for levels 1 to 3. startAnimation slides the avatar in, then the
 * name animation runs, then after SHOW_TIME the listener is told that this slot is free. Detaching
 * the view drops any pending callback.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.app.Activity
import android.content.Context
import android.content.res.TypedArray
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.LevelRealModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getLevelRealModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import com.bumptech.glide.Glide
import com.syvefen.ringgift.extension.EnterAnimListener

/**
 * One object is both the view and the listener for both of its animations, so onAnimationEnd
 * drives the sequence.
 */
class EnterRoomMsgItem : LinearLayout, Animation.AnimationListener {
    private var animListener: EnterAnimListener? = null
    private lateinit var mContext: Context

    private lateinit var userHead: RingAvatarView
    private lateinit var ivLevel: ImageView
    private lateinit var userName: TextView
    private lateinit var tvEnterRoom: TextView
    private lateinit var tvGiftCount: TextView
    private lateinit var ivBg: ImageView
    private lateinit var ivRoomMount: ImageView

    private lateinit var translateAnim: Animation
    private lateinit var alphaAnim: Animation
    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds the
     * view.
     */
    private val mHandler: Handler = Handler()
    var index = 0  // 每一个item的位置
    /**
     * GIFTITEM_SHOW from startAnimation until doDelayWork sets it back to GIFTITEM_DEFAULT.
     */
    var state = 0

    companion object {
        const val GIFTITEM_DEFAULT = 0
        const val GIFTITEM_SHOW = 1

        /**
         * 进入礼物消失时间
         */
        const val SHOW_TIME = 2000
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // The shorter constructors chain here, so init runs exactly once for every construction
        // path.
        init(context, attrs)
    }

    fun init(context: Context, attrs: AttributeSet?) {
        mContext = context
        // Inflating with this as the root attaches the children to this view, which the
        // findViewById calls below rely on.
        View.inflate(context, R.layout.c_vp_layout_enter_room_msg, this)
        //初始化控件
        userHead = findViewById(R.id.userHead)
        ivLevel = findViewById(R.id.ivLevel)
        userName = findViewById(R.id.userName)
        tvEnterRoom = findViewById(R.id.tvEnterRoom)
        tvGiftCount = findViewById(R.id.tvGiftCount)
        ivBg = findViewById(R.id.ivBg)
        ivRoomMount = findViewById(R.id.ivRoomMount)
        // Both animations are built before the attrs check, so they exist even when the view is
        // created from code.
        initTranslateAnim()
        initAlphaAnim()
        if (attrs == null) {
            return
        }
        val typeArray: TypedArray = context.obtainStyledAttributes(
                attrs, R.styleable.EnterMsgItemLayout, 0, 0) ?: return
        // Without the enter_msg_index attribute the slot index stays 0.
        index = typeArray.getInteger(R.styleable.EnterMsgItemLayout_enter_msg_index, 0)
        typeArray.recycle()
    }

    fun setAnimListener(animListener: EnterAnimListener) {
        this.animListener = animListener
    }

    /**
     * init translate animation
     */
    private fun initTranslateAnim() {
        // Moves from 300 px left of the final spot back to it in 200 ms, and fillAfter keeps the
        // end position.
        translateAnim = TranslateAnimation(-300f, 0f, 0f, 0f)
        translateAnim.duration = 200
        translateAnim.fillAfter = true
        translateAnim.setAnimationListener(this)
    }

    /**
     * init alpha animation
     */
    private fun initAlphaAnim() {
        // Opacity stays at 1 from start to end, so this only adds a 200 ms step before the display
        // timer starts.
        alphaAnim = AlphaAnimation(1f, 1f)
        alphaAnim.duration = 200
        alphaAnim.setAnimationListener(this)
    }

    /**
     * start animation
     */
    fun startAnimation() {
        // state becomes SHOW as soon as the slide starts, not when it finishes.
        userHead.startAnimation(translateAnim)
        state = GIFTITEM_SHOW
    }

    /**
     * 加载网络图片
     *
     * @param url      图片url
     * @param imageView view
     */
    private fun loadImg(url: String?, imageView: ImageView) {
        if (context == null) {
            return
        }
        // Glide.with throws for an Activity that is finishing or destroyed, so images are skipped
        // in that case.
        if (context is Activity) {
            val activity = context as Activity
            if (activity.isFinishing) {
                return
            }
            if (activity.isDestroyed) {
                return
            }
        }
        Glide.with(context).load(url).into(imageView)
    }

    /**
     * 设置显示数据
     */
    fun setData(bus: DataBus?, user: RoomUser?) {
        // A null user leaves whatever the view showed before.
        if (user == null) {
            return
        }
        userName.text = user.nickName
        HeadHelper.setNewAvatar(userHead, user.avatarName, user.avatarColor)
        // The mount is hidden and the default tip is set first, so a reused banner never keeps the
        // previous user's mount text or image.
        ivRoomMount.visibility = View.INVISIBLE
        tvEnterRoom.text = context.getString(R.string.c_vp_room_enter_msg_tip1)
        // Null needShow counts as false. When it is true, the URLs come only from enterPopAnimInfo
        // and the level model is never read.
        if (user.enterPopAnimInfo.needShow == true) {
            loadImg(user.enterPopAnimInfo.medalUrl, ivLevel)
            loadImg(user.enterPopAnimInfo.bgUrl, ivBg)
            if (TextUtils.isEmpty(user.enterPopAnimInfo.mountUrl)) {
                ivRoomMount.visibility = View.INVISIBLE
            } else {
                ivRoomMount.visibility = View.VISIBLE
                loadImg(user.enterPopAnimInfo.mountUrl, ivRoomMount)
            }
            return
        }
        // If no driver or level model is found, levelRealModel is null and the code falls through
        // to the bundled drawables.
        val ringHouseViewModel = bus.getRingHouseDriver()
        val levelRealModel = ringHouseViewModel?.getLevelRealModel(user.consumeLevel) //当前等级真实信息实体

        if (null != levelRealModel) {
            if (!TextUtils.isEmpty(levelRealModel.roomEnterPopAnimationMedalUrl)) { //勋章标志
                loadImg(levelRealModel.roomEnterPopAnimationMedalUrl, ivLevel)
            }
            val isSelf = TextUtils.equals(user.userId, DataCenter.getUserId())
            // Falls back to no buff when the driver or the current user's room info is missing.
            val bHaveDoubleBuff = bus.getRingHouseDriver()?.getMyInfoInRoom()?.haveDoubleBuff ?: false

            // own entry uses the room's own buff state, others use the user's flag
            if (select(isSelf, bHaveDoubleBuff, user.haveDoubleBuff())) {
                // An empty URL leaves ivBg showing its previous image.
                if (!TextUtils.isEmpty(levelRealModel.buffRoomEnterPopAnimationBgUrl)) { //背景
                    loadImg(levelRealModel.buffRoomEnterPopAnimationBgUrl, ivBg)
                }
            } else {
                if (!TextUtils.isEmpty(levelRealModel.roomEnterPopAnimationBgUrl)) { //背景
                    loadImg(levelRealModel.roomEnterPopAnimationBgUrl, ivBg)
                }
            }
            setMountInfo(user, levelRealModel)
            return
        }

        SLogApi.e("VoiceParty_EnterRoomAnimation", (if (user.userId == DataCenter.getUserId()) "oneself" else "other") + " setData levelRealModel is null ")
        // Only levels 1, 2 and 3 have bundled images. For level 5, for example, ivLevel and ivBg
        // are left unchanged.
        when (user.consumeLevel) {
            1 -> {
                ivLevel.setImageResource(R.drawable.img_chatroom_level1)
                ivBg.setImageResource(R.drawable.c_vp_bg_enter_level1)
            }
            2 -> {
                ivLevel.setImageResource(R.drawable.c_vp_img_chatroom_level2)
                ivBg.setImageResource(R.drawable.c_vp_bg_enter_level2)
            }
            3 -> {
                ivLevel.setImageResource(R.drawable.c_vp_img_chatroom_level3)
                ivBg.setImageResource(R.drawable.c_vp_bg_enter_level3)
            }
        }
    }

    /**
     * The mount entry is looked up by the user's chatroom_mount key. Its value is a map whose
     * "url" shows the image and whose "name" is put into the tip. With only "name", the text
     * changes but the mount stays hidden from setData.
     */
    private fun setMountInfo(user: RoomUser, levelRealModel: LevelRealModel) {
        if (levelRealModel.roomMount && levelRealModel.roomMountUrlMap != null && levelRealModel.roomMountUrlMap.containsKey(user.chatroom_mount)) {
            val map = levelRealModel.roomMountUrlMap.get(user.chatroom_mount) as Map<*, *>?
            if (map != null) {
                if (map.containsKey("url")) {
                    ivRoomMount.visibility = View.VISIBLE
                    val url = map["url"] as String?
                    loadImg(url, ivRoomMount)
                }
                if (map.containsKey("name")) {
                    val s = context.getString(R.string.c_vp_room_enter_msg_tip2)
                    // The mount name is substituted into the tip2 format string.
                    val tip = String.format(s, map.get("name"))
                    tvEnterRoom.text = tip
                }
            }
        } else {
            ivRoomMount.visibility = View.INVISIBLE
        }
    }

    /**
     * animation end
     */
    override fun onAnimationEnd(animation: Animation?) {
        // Animations are told apart by identity. The avatar's slide ends with the name animation
        // starting, and the name animation's end starts the SHOW_TIME timer.
        if (animation == translateAnim) {
            userHead.clearAnimation()
            userName.startAnimation(alphaAnim)
        } else {
            mHandler.postDelayed(runnable, SHOW_TIME.toLong())
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {}
    override fun onAnimationStart(animation: Animation?) {}

    /**
     * Property initializers run before the constructor body, so this exists before any animation
     * can end.
     */
    var runnable = Runnable { doDelayWork() }

    /**
     * post work when Animation end
     */
    private fun doDelayWork() {
        // Passing null removes every pending callback on this handler, not only this runnable.
        mHandler.removeCallbacksAndMessages(null)
        state = GIFTITEM_DEFAULT
        // The listener gets this slot's index so it can reuse or refill that slot.
        animListener?.enterAnimEnd(index)
    }

    /**
     * 清理资源
     */
    private fun clear() {
        mHandler.removeCallbacksAndMessages(runnable)
        // Clearing everything on detach keeps enterAnimEnd from firing for a view that is no
        // longer on screen.
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clear()
    }
}
