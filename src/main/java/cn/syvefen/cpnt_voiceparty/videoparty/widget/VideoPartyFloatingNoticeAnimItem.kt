/*
 * Plays one entry notice for a user: a 200 ms slide-in of the avatar, a 200 ms step on the name,
 * then a 2000 ms hold before reporting completion. The item is its own
 * Animation.AnimationListener. The end of the slide starts the second animation, and the end of
 * that one posts a delayed runnable on a handler. Callers fill the views with setData, then call
 * startAnimation, which marks the state as shown. The runnable resets the state to default and
 * passes this item's index to the EnterAnimListener. The index comes from an XML attribute or
 * setIndex, and detaching drops any pending runnable.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.widget

import android.app.Activity
import android.content.Context
import android.content.res.TypedArray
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
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.util.MedalHelper
import cn.syvefen.cpnt_voiceparty.videoparty.data.FloatingNoticeModel
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import com.bumptech.glide.Glide
import com.syvefen.ringgift.extension.EnterAnimListener

class VideoPartyFloatingNoticeAnimItem : LinearLayout, Animation.AnimationListener {
    private var mContext: Context? = null
    private var index = 0
    private lateinit var userHead: RingAvatarView
    private lateinit var userName: TextView
    private lateinit var tvEnterRoom: TextView
    private lateinit var ivBg: ImageView
    /**
     * Holds GIFTITEM_SHOW from startAnimation until the delayed runnable runs, and
     * GIFTITEM_DEFAULT otherwise. A detach during the show leaves it at GIFTITEM_SHOW, because the
     * runnable is removed before it can reset it.
     */
    internal var state = GIFTITEM_DEFAULT
    private lateinit var translateAnim: Animation
    private lateinit var alphaAnim: Animation
    private var animListener: EnterAnimListener? = null
    /**
     * Bound to the looper of the thread that constructs the view; all delayed work goes through
     * it.
     */
    private val mHandler = Handler()
    private lateinit var tvGiftCount: TextView
    lateinit var runnable: Runnable
    private lateinit var ivRoomMount: ImageView
    private lateinit var ivLevel: ImageView

    companion object {
        const val GIFTITEM_DEFAULT = 0
        const val GIFTITEM_SHOW = 1
        /**
         * Hold time in ms after both animations, so a notice reports its end about 200 + 200 +
         * 2000 = 2400 ms after startAnimation.
         */
        const val SHOW_TIME = 2000
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Created before init so that the same instance is both posted and removed.
        runnable = Runnable { doDelayWork() }
        init(context, attrs)
    }

    private fun clear() {
        mHandler.removeCallbacksAndMessages(runnable)
        // A null token removes every pending callback and message on this handler, including the
        // delayed runnable.
        mHandler.removeCallbacksAndMessages(null)
    }

    private fun doDelayWork() {
        // Drops anything else still queued before the state is reset and the end is reported.
        mHandler.removeCallbacksAndMessages(null)
        state = GIFTITEM_DEFAULT
        if (animListener != null) {
            animListener?.enterAnimEnd(index)
        }
    }

    private fun initAlphaAnim() {
        // Alpha goes from 1 to 1, so nothing fades. It only serves as a 200 ms pause whose end
        // starts the hold timer.
        alphaAnim = AlphaAnimation(1f, 1f).apply {
            duration = 200
            setAnimationListener(this@VideoPartyFloatingNoticeAnimItem)
        }
    }

    private fun initTranslateAnim() {
        // Slides in from 300 px left of its place. fillAfter keeps the end position until
        // clearAnimation is called.
        translateAnim = TranslateAnimation(-300f, 0f, 0f, 0f).apply {
            duration = 200
            fillAfter = true
            setAnimationListener(this@VideoPartyFloatingNoticeAnimItem)
        }
    }

    private fun loadImg(url: String?, imageView: ImageView) {
        val context = context
        if (context != null) {
            if (context is Activity) {
                // Loads are skipped for a finishing or destroyed activity, since Glide rejects
                // requests bound to a destroyed activity.
                if (context.isFinishing || context.isDestroyed) {
                    return
                }
            }
            Glide.with(context).load(url)
                .into(imageView)
        }
    }

    fun init(context: Context, attrs: AttributeSet?) {
        mContext = context
        inflate(context, R.layout.c_vp_layout_item_video_party_notice, this)
        userHead = findViewById(R.id.userHead)
        ivLevel = findViewById(R.id.ivLevel)
        userName = findViewById(R.id.userName)
        tvEnterRoom = findViewById(R.id.tvEnterRoom)
        tvGiftCount = findViewById(R.id.tvGiftCount)
        ivBg = findViewById(R.id.ivBg)
        ivRoomMount = findViewById(R.id.ivRoomMount)
        initTranslateAnim()
        initAlphaAnim()
        // Without XML attributes the index stays 0 until setIndex changes it.
        if (attrs == null) {
            return
        }
        val array: TypedArray = context.obtainStyledAttributes(
            attrs, R.styleable.VideoPartyFloatingNoticeAnimItem, 0, 0
        ) ?: return
        // Read from the enter_animation_index attribute, 0 if absent; this is the value later
        // passed to enterAnimEnd.
        index = array.getInteger(R.styleable.VideoPartyFloatingNoticeAnimItem_enter_animation_index, 0)
        array.recycle()
    }

    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        if (animation == translateAnim) {
            // The slide ends at offset 0, so clearing the kept transform causes no jump.
            userHead.clearAnimation()
            userName.startAnimation(alphaAnim)
        } else {
            // The alpha step ends here, and its end starts the 2000 ms hold.
            mHandler.postDelayed(runnable, SHOW_TIME.toLong())
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {}

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clear()
    }

    fun setAnimListener(animListener: EnterAnimListener) {
        this.animListener = animListener
    }
    
    fun setData(model: FloatingNoticeModel?) {
        model?.let { v ->
            userName.text = v.signature
            HeadHelper.setNewAvatar(userHead, v.avatarName, v.avatarColor)
            // Invisible rather than gone, so the mount image keeps its space in the row.
            ivRoomMount.visibility = View.INVISIBLE
            tvEnterRoom.text = context.getString(R.string.c_vp_room_enter_msg_prompt)
            val url = v.bgUrl
            loadImg(url, ivBg)
            val medalId = v.medalInfo
            // A null or empty medal list hides the level badge; otherwise only the first id is
            // looked up.
            if (medalId == null || medalId.isEmpty()) {
                ivLevel.letGone()
            } else {
                val medalModel = MedalHelper.getVideoPartyMedalModelById(v.medalInfo?.get(0))
                val imgUrl = medalModel?.imgUrl
                ivLevel.letVisible()
                loadImg(imgUrl, ivLevel)
            }
        }
    }

    fun getState(): Int {
        return state
    }

    fun setState(state: Int) {
        this.state = state
    }

    fun startAnimation() {
        // The slide runs on the avatar only; the name's step follows from onAnimationEnd.
        userHead.startAnimation(translateAnim)
        state = GIFTITEM_SHOW
    }

    fun getIndex(): Int {
        return index
    }

    /**
     * Changes the value later reported through enterAnimEnd.
     */
    fun setIndex(index: Int) {
        this.index = index
    }
    
}
