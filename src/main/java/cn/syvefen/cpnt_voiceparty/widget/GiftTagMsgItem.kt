/*
 * A LinearLayout row that shows one gift-purchase tag message and runs its timed entry sequence.
 * setGiftSendTagData fills the avatar, gift image, styled text and count. startAnimation slides
 * the avatar in, and onAnimationEnd then runs a 200 ms alpha step on the text. When that ends,
 * runnable is posted for SHOW_TIME, and doDelayWork resets state and reports index to the
 * listener. clear, also run on detach, cancels the timers and animations and drops the listener,
 * so set the listener before startAnimation.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.GiftSendTagInfo
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible

import com.bumptech.glide.Glide
import com.syvefen.ringgift.extension.EnterAnimListener

/**
 * 购买标签消息
 */
@SuppressLint("notificaAndroid.os.HandlerLeak")
class GiftTagMsgItem @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr), Animation.AnimationListener {

    private lateinit var userHead: RingAvatarView
    private lateinit var ivLevel: ImageView //等级
    private lateinit var userName: TextView //用户名称
    private lateinit var tvEnterRoom: TextView //进入房间文字
    private lateinit var ivRoomMount: ImageView
    private lateinit var tvGiftCount: TextView
    private lateinit var ivBg: ImageView

    /**
     * Read from the enter_msg_index XML attribute and passed to enterAnimEnd, so the owner can
     * tell which slot finished.
     */
    var index: Int = 0
    private lateinit var translateAnim: Animation
    private lateinit var alphaAnim: Animation //渐变动画

    private val mHandler = Handler()
    private var animListener: EnterAnimListener? = null
    /**
     * Holds GIFTITEM_SHOW from startAnimation until doDelayWork resets it, so the owner can check
     * whether this slot is busy.
     */
    var state: Int = GIFTITEM_DEFAULT
    lateinit var runnable: Runnable

    init {
        // A single Runnable instance is kept so that clear can target the same object that
        // onAnimationEnd posted.
        runnable = Runnable { doDelayWork() }
        init(context, attrs)
    }

    /**
     * 动画完毕后,做延时操作
     */
    private fun doDelayWork() {
        // Drops any other pending callbacks on this handler, so each show ends with only one
        // enterAnimEnd call.
        mHandler.removeCallbacksAndMessages(null)
        state = GIFTITEM_DEFAULT
        animListener?.enterAnimEnd(index)
    }

    private fun initAlphaAnim() {
        // Opacity goes from 1 to 1, so nothing visibly fades; the 200 ms animation only adds a
        // pause before the show timer starts.
        alphaAnim = AlphaAnimation(1f, 1f)
        alphaAnim.duration = 200
        alphaAnim.setAnimationListener(this)
    }

    private fun initTranslateAnim() {
        // Starts 300 px left of its layout position and slides back to 0; fillAfter keeps the end
        // state.
        translateAnim = TranslateAnimation(
            -300f, 0f, 0f, 0f
        )
        translateAnim.duration = 200
        translateAnim.fillAfter = true
        translateAnim.setAnimationListener(this)
    }

    fun init(context: Context, attrs: AttributeSet?) {
        View.inflate(context, R.layout.c_vp_layout_enter_room_msg, this)
        userHead = findViewById(R.id.userHead)
        ivLevel = findViewById(R.id.ivLevel)
        userName = findViewById(R.id.userName)
        tvEnterRoom = findViewById(R.id.tvEnterRoom)
        tvGiftCount = findViewById(R.id.tvGiftCount)
        ivBg = findViewById(R.id.ivBg)
        ivRoomMount = findViewById(R.id.ivRoomMount)
        initTranslateAnim()
        initAlphaAnim()
        // A view built in code has no attrs, so index stays 0.
        if (attrs == null) return
        val typeArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.EnterMsgItemLayout, 0, 0
        )
        if (typeArray == null) return
        val typeIndex = typeArray.getInteger(
            R.styleable.EnterMsgItemLayout_enter_msg_index, 0
        )
        index = typeIndex
        typeArray.recycle()
    }

    /**
     * 开始动画
     */
    fun startAnimation() {
        userHead.startAnimation(translateAnim)
        state = GIFTITEM_SHOW
    }

    override fun onAnimationStart(animation: Animation?) {}
    override fun onAnimationRepeat(animation: Animation?) {}
    /**
     * Both animations share this listener. Example timeline: at 0 ms the slide starts, at 200 ms
     * the text step starts, at 400 ms the timer is posted, and at about 2400 ms
     * enterAnimEnd(index) fires.
     */
    override fun onAnimationEnd(animation: Animation?) {
        if (animation === translateAnim) {
            // The slide ends at offset 0, so clearing it leaves the avatar at its layout position.
            userHead.clearAnimation()
            tvEnterRoom.startAnimation(alphaAnim)
        } else {
            mHandler.postDelayed(runnable, SHOW_TIME.toLong())
        }
    }

    fun clear() {
        mHandler.removeCallbacksAndMessages(runnable)
        // A null token removes every callback and message on this handler, which also covers
        // runnable.
        mHandler.removeCallbacksAndMessages(null)
        translateAnim.cancel()
        alphaAnim.cancel()
        animListener = null
        // View changes are skipped when GlideUtils reports the hosting activity as finished.
        if (!GlideUtils.isActivityFinished(context)) {
            userHead.clearAnimation()
            userHead.background = null
            ivRoomMount.background = null
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clear()
    }

    fun setAnimListener(animListener: EnterAnimListener) {
        this.animListener = animListener
    }

    companion object {
        const val GIFTITEM_DEFAULT = 0 //状态
        const val GIFTITEM_SHOW = 1

        const val SHOW_TIME = 2000 //展示时间
    }

    fun setGiftSendTagData(info: GiftSendTagInfo?) {
        // A null info keeps whatever the row showed before.
        if (info == null) return
        HeadHelper.setNewAvatar(userHead, info.avatarName, info.avatarColor)
        // Reuses the enter-room layout by hiding the level and name views and showing the gift
        // image and count.
        ivLevel.letGone()
        userName.letGone()
        ivRoomMount.letVisible()
        tvGiftCount.letVisible()
        loadImg(info.giftUrl,ivRoomMount)
        ivBg.setImageResource(R.drawable.c_vp_bg_buy_tag)

        SpanUtils.with(tvEnterRoom).apply {
            append("${info.userName}").append(" 直刷送出")
                .setForegroundColor(Color.parseColor("#FFE83C"))
                .append("【" + info.giftName + "】")
        }.create()

        // Loads the bold-italic font from assets each time data is set.
        tvGiftCount.typeface =
            Typeface.createFromAsset(context.assets, "roboto-condensed.bold-italic.ttf")
        SpanUtils.with(tvGiftCount).apply {
            // For example, a giftCount of 5 shows as "x5".
            append("x" + info.giftCount)
                .setForegroundColor(Color.parseColor("#FFE83C"))
        }.create()
    }

    private fun loadImg(url: String?, imageView: ImageView) {
        context?.let { context ->
            if (context is Activity) {
                // Glide.with throws for a destroyed Activity, so loading stops while the Activity
                // is finishing or destroyed.
                if (context.isFinishing) return
                if (context.isDestroyed) return
            }
            Glide.with(context).load(url).into(imageView)
        }
    }


}
