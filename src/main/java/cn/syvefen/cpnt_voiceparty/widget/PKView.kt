/*
 * Renders a two-sided PK contest panel from a PkModel: each side's player avatar and name, that
 * side's top three gift senders, a score bar, a countdown, support buttons and start, end or
 * surrender controls. Callers push state through updateUI, which stores the model and DataBus and
 * then branches on the model's status. Each branch compares it with mStatus, the status seen on
 * the previous call, so moves from idle to running and from running to ended can be told apart.
 * User actions go out only through the PkViewClickListener. Timer, adapters and listeners are torn
 * down in onRelease, which also runs when the view is detached.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.animation.Animator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ringhouse.data.CompeteGameGiftInfo
import cn.syvefen.cpnt_voiceparty.ringhouse.data.PkModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.pk.LeftSenderPkAdapter
import cn.syvefen.cpnt_voiceparty.ringhouse.pk.PkAvatarView
import cn.syvefen.cpnt_voiceparty.ringhouse.pk.PkBar
import cn.syvefen.cpnt_voiceparty.ringhouse.pk.RightSenderPkAdapter
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.util.singleClick
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.TextDelegate
import java.io.File
import java.io.InputStream

public class PKView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Last model handed to updateUI; the support-button clicks read its leftUser and rightUser,
     * and updateUILocal redraws from it.
     */
    private var mModel: PkModel? = null
    /**
     * At most one countdown exists; updateTimer only creates one while this is null, and stopTimer
     * and onRelease null it so a later running update can start a new one.
     */
    private var mCountDownTimer: CountDownTimer? = null

    private var pkViewClickListener: PkViewClickListener? = null
    /**
     * DataBus from the latest updateUI call; isManagerOrOwner looks up the room driver through it,
     * and avatar setData calls receive it.
     */
    private var dataBus : DataBus?= null
    // 本地用来记录当前PK的状态，用于控制UI
    private var mStatus = 4 // 1闲置 2进行中 3结束，4为初始值

    /**
     * Lazily created, so the first access in initView builds it; later model updates replace its
     * rows through setNewInstance.
     */
    private val mLeftSenderAdapter by lazy {
        LeftSenderPkAdapter()
    }

    private val mRightSenderAdapter by lazy {
        RightSenderPkAdapter()
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.c_vp_layout_pk, this)
        initView()
    }

    fun getPkViewClickListener(): PkViewClickListener? {
        return pkViewClickListener
    }

    fun setPkViewClickListener(pkViewClickListener: PkViewClickListener?) {
        this.pkViewClickListener = pkViewClickListener
    }

    /**
     * Cancels the countdown, empties and detaches both sender lists, resets both avatars, drops
     * the listener and the model, and removes click listeners from the buttons.
     */
    fun onRelease() {
        mCountDownTimer?.cancel()
        mCountDownTimer = null

        findViewById<LottieAnimationView>(R.id.lottiePKStart)?.clearAnimation()
        findViewById<LottieAnimationView>(R.id.lottiePKStart)?.background = null // 去掉lottie使得背景消失

        findViewById<PkAvatarView>(R.id.ivLeftPlayer)?.reset()
        findViewById<PkAvatarView>(R.id.ivRightPlayer)?.reset()

        mLeftSenderAdapter.data.clear()
        findViewById<RecyclerView>(R.id.rvLeft).adapter = null
        mRightSenderAdapter.data.clear()
        findViewById<RecyclerView>(R.id.rvRight).adapter = null

        pkViewClickListener = null
        mModel = null

        findViewById<TextView>(R.id.tvLeftQueue)?.setOnClickListener(null)
        findViewById<TextView>(R.id.tvRightQueue)?.setOnClickListener(null)
        findViewById<TextView>(R.id.tvLeftSupport)?.setOnClickListener(null)
        findViewById<TextView>(R.id.tvRightSupport)?.setOnClickListener(null)
        findViewById<TextView>(R.id.tvStartOrEnd)?.setOnClickListener(null)
        findViewById<TextView>(R.id.tvSurrender)?.setOnClickListener(null)
    }

    /**
     * Builds three blank gift-info rows so each sender list shows three slots before any real data
     * arrives.
     */
    private fun createTestData(): MutableList<CompeteGameGiftInfo> {
        val list = mutableListOf<CompeteGameGiftInfo>()
        for (i in 0 until 3) {
            list.add(CompeteGameGiftInfo())
        }
        return list
    }

    /**
     * Splits the remaining time into minutes and seconds and zero-pads each below ten; for example
     * 125000 ms gives 125 s, so 2 min and 5 s, rendered "02:05".
     */
    private fun formatCountDownTime(millisUntilFinished: Long): String {
        val totalSecond = millisUntilFinished / 1000
        val min = totalSecond / 60
        val second = totalSecond % 60
        val minStr = if (min in 0..9) {
            "0$min"
        } else {
            min.toString()
        }
        val secondStr = if (second in 0..9) {
            "0$second"
        } else {
            second.toString()
        }
        return "$minStr:$secondStr"
    }

    // 用来生成假数据，不满3个的数据补假数据，超过3个的数据截断
    private fun generateEmptyData(list: MutableList<CompeteGameGiftInfo>?): MutableList<CompeteGameGiftInfo> {
        if (list.isNullOrEmpty()) {
            return createTestData()
        }
        return if (list.size >= 3) {
            list.subList(0, 3)
        } else {
            list.apply {
                repeat(3 - list.size) {
                    add(CompeteGameGiftInfo())
                }
            }
        }
    }

    /**
     * Loads "pk_start/<imageName>.png" from the app assets. A missing file or a decode failure is
     * logged and gives null, and the stream is closed in every case.
     */
    private fun getBitmapFromAssets(imageName: String?): Bitmap? {
        if (imageName.isNullOrEmpty()) return null
        var bitmap: Bitmap? = null
        var inputStream: InputStream? = null
        try {
            inputStream = context.assets.open("pk_start" + File.separator + imageName + ".png")
            bitmap = BitmapFactory.decodeStream(inputStream)
        } catch (e: Exception) {
            vpLogE(this, "PK", "getBitmapFromAssets exception =" + e.message)
        } finally {
            try {
                inputStream?.close()
            } catch (ignore: Exception) {

            }
        }
        return bitmap
    }

    // 根据View生成Bitmap
    private fun getBitmapFromCanvas(view: View?): Bitmap? {
        if (view == null) return null
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    // 从头像View中获得Bitmap
    private fun getBitmapFromView(locationType: Int): Bitmap? {
        val pkAvatarView = when (locationType) {
            0 -> findViewById<PkAvatarView>(R.id.ivLeftPlayer)
            1 -> findViewById<PkAvatarView>(R.id.ivRightPlayer)
            else -> return null
        }
        return try {
            getBitmapFromCanvas(pkAvatarView?.findViewById<RingAvatarView>(R.id.ivAvatar))
        } catch (e: Exception) {
            vpLogE(this, "PK", "getBitmapFromView error : ${e.message}")
            null
        }
    }

    /**
     * Keeps names of up to five characters as they are and cuts longer ones to five plus an
     * ellipsis, so "abcdefg" becomes "abcde..."; null or empty input is returned unchanged.
     */
    private fun getSimpleName(name: String?):String? {
        if (name.isNullOrEmpty()) {
            return name
        } else {
            return if (name.length > 5) {
                name.subSequence(0, 5).toString() + "..."
            } else {
                name
            }
        }
    }

    private fun initData() {
        mLeftSenderAdapter.setNewInstance(createTestData())
        mRightSenderAdapter.setNewInstance(createTestData())
    }

    /**
     * Must run after the layout is inflated in init, because every findViewById here expects the
     * inflated children.
     */
    private fun initView() {
        findViewById<RecyclerView>(R.id.rvLeft).adapter = mLeftSenderAdapter
        findViewById<RecyclerView>(R.id.rvLeft).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mLeftSenderAdapter.addChildClickViewIds(R.id.avLeftSenderHead)
        // Only taps on the sender head inside a row are reported, and the row item goes to
        // onSenderClick.
        mLeftSenderAdapter.setOnItemChildClickListener { adapter, _, position ->
            val data = adapter.getItem(position)
            pkViewClickListener?.onSenderClick(data as? CompeteGameGiftInfo)
        }

        findViewById<RecyclerView>(R.id.rvRight).adapter = mRightSenderAdapter
        findViewById<RecyclerView>(R.id.rvRight).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mRightSenderAdapter.addChildClickViewIds(R.id.avRightSenderHead)
        mRightSenderAdapter.setOnItemChildClickListener { adapter, _, position ->
            val data = adapter.getItem(position)
            pkViewClickListener?.onSenderClick(data as? CompeteGameGiftInfo)
        }

        findViewById<TextView>(R.id.tvLeftQueue).singleClick {
            // Both queue buttons report the tapped view with a null second argument.
            pkViewClickListener?.onPkClick(it, null)
        }
        findViewById<TextView>(R.id.tvRightQueue).singleClick {
            pkViewClickListener?.onPkClick(it, null)
        }

        findViewById<TextView>(R.id.tvLeftSupport).singleClick {
            pkViewClickListener?.onSupport(mModel?.leftUser)
        }
        findViewById<TextView>(R.id.tvRightSupport).singleClick {
            pkViewClickListener?.onSupport(mModel?.rightUser)
        }

        // The action code comes from the button's current text: 0 when it shows the start-PK
        // string set in the idle branch of updateUI, 1 for any other text, such as the end string
        // set in the ended branch.
        findViewById<TextView>(R.id.tvStartOrEnd).singleClick(2000) {
            if (it.text == context.getString(R.string.c_vp_start_pk)) {
                pkViewClickListener?.onStartOrEnd(0)
            } else {
                pkViewClickListener?.onStartOrEnd(1)
            }
        }

        findViewById<TextView>(R.id.tvSurrender).singleClick(2000) {
            // Surrender reuses onStartOrEnd with code 2.
            pkViewClickListener?.onStartOrEnd(2)
        }

        initData()
    }

    /**
     * True when the current user's room info marks them as owner or manager. False when the driver
     * or the room info cannot be obtained.
     */
    private fun isManagerOrOwner(): Boolean {
        val pkDriver = getRingHouseDriver(dataBus)
        var isRoomManager = false
        pkDriver?.let { getMyInfoInRoom(it) }?.let {
            if (it.isOwner) {
                isRoomManager = true
            }
        }
        if (!isRoomManager) {
            getRingHouseDriver(dataBus)?.let { getMyInfoInRoom(it) }?.let {
                if (it.isManager) {
                    isRoomManager = true
                }
            }
        }
        return isRoomManager
    }

    /**
     * True when the current user's id matches the left or the right player, so only the two
     * contestants get the surrender button.
     */
    private fun isPKOwner(pkModel: PkModel?): Boolean {
        if (pkModel == null) return false
        if (pkModel.leftUser?.userId == DataCenter.getUserId() || pkModel.rightUser?.userId == DataCenter.getUserId()) {
            return true
        }
        return false
    }

    private fun updateBar(leftTotal: Long?, rightTotal: Long?) {
        // Missing totals are drawn as 0.
        findViewById<PkBar>(R.id.pkBar)?.setData(leftTotal ?: 0, rightTotal ?: 0)
    }

    /**
     * Each side is handled on its own. An occupied seat shows the avatar, the nickname in white
     * and that side's follow list padded or cut to three rows. An empty seat clears the avatar and
     * shows three blank rows. For an empty seat, owners and managers see the queue button, and
     * everyone else sees the grey empty-seat text.
     */
    private fun updatePkUser(model: PkModel) {
        if (model.leftUser != null) {
            findViewById<PkAvatarView>(R.id.ivLeftPlayer)?.setData(dataBus, model.leftUser)
            findViewById<TextView>(R.id.tvLeftName).letVisible()
            findViewById<TextView>(R.id.tvLeftQueue).letGone()

            findViewById<TextView>(R.id.tvLeftName)?.setTextColor(ContextCompat.getColor(context, R.color.color_ffffff))
            findViewById<TextView>(R.id.tvLeftName)?.text = model.leftUser?.nickName

            mLeftSenderAdapter.setNewInstance(generateEmptyData(model.leftFollowList?.toMutableList()))
        } else {
            findViewById<PkAvatarView>(R.id.ivLeftPlayer)?.setData(dataBus, null)
            mLeftSenderAdapter.setNewInstance(generateEmptyData(null))

            if (isManagerOrOwner()) {
                findViewById<TextView>(R.id.tvLeftQueue).letVisible()
                findViewById<TextView>(R.id.tvLeftName).letGone()
            } else {
                findViewById<TextView>(R.id.tvLeftQueue).letGone()
                findViewById<TextView>(R.id.tvLeftName).letVisible()

                findViewById<TextView>(R.id.tvLeftName)?.setTextColor(ContextCompat.getColor(context, R.color.color_909090))
                findViewById<TextView>(R.id.tvLeftName)?.text = context.getString(R.string.c_vp_empty_to_seat)
            }
        }

        if (model.rightUser != null) {
            findViewById<PkAvatarView>(R.id.ivRightPlayer)?.setData(dataBus, model.rightUser)
            findViewById<TextView>(R.id.tvRightName).letVisible()
            findViewById<TextView>(R.id.tvRightQueue).letGone()

            findViewById<TextView>(R.id.tvRightName)?.setTextColor(ContextCompat.getColor(context, R.color.color_ffffff))
            findViewById<TextView>(R.id.tvRightName)?.text = model.rightUser?.nickName

            mRightSenderAdapter.setNewInstance(generateEmptyData(model.rightFollowList?.toMutableList()))
        } else {
            findViewById<PkAvatarView>(R.id.ivRightPlayer)?.setData(dataBus, null)
            mRightSenderAdapter.setNewInstance(generateEmptyData(null))

            if (isManagerOrOwner()) {
                findViewById<TextView>(R.id.tvRightQueue).letVisible()
                findViewById<TextView>(R.id.tvRightName).letGone()
            } else {
                findViewById<TextView>(R.id.tvRightQueue).letGone()
                findViewById<TextView>(R.id.tvRightName).letVisible()

                findViewById<TextView>(R.id.tvRightName)?.text = context.getString(R.string.c_vp_empty_to_seat)
                findViewById<TextView>(R.id.tvRightName)?.setTextColor(ContextCompat.getColor(context, R.color.color_909090))

            }
        }
    }

    /**
     * winnerLocation 0 gives the left avatar result 1 and the right 2, and 1 gives the reverse. In
     * both cases the winning user goes to onWinResult together with shouldPlayEffect. Value 2 sets
     * 3 on both avatars and reports no winner, and any other value changes nothing.
     */
    private fun updateResult (model: PkModel?, shouldPlayEffect:Boolean = false) {
        if (model == null) return
        when(model.winnerLocation) {
            0 -> {
                findViewById<PkAvatarView>(R.id.ivLeftPlayer)?.setResult(1)
                findViewById<PkAvatarView>(R.id.ivRightPlayer)?.setResult(2)
                pkViewClickListener?.onWinResult(model.leftUser, shouldPlayEffect)
            }
            1 -> {
                findViewById<PkAvatarView>(R.id.ivLeftPlayer)?.setResult(2)
                findViewById<PkAvatarView>(R.id.ivRightPlayer)?.setResult(1)
                pkViewClickListener?.onWinResult(model.rightUser, shouldPlayEffect)
            }
            2 -> {
                findViewById<PkAvatarView>(R.id.ivLeftPlayer)?.setResult(3)
                findViewById<PkAvatarView>(R.id.ivRightPlayer)?.setResult(3)
            }
        }
    }

    private fun updateSupport(model: PkModel) {
        // Support buttons change only when the update is about the current user's own support.
        // Each side is disabled and restyled when its flag is true, and re-enabled when the flag
        // is false or null.
        if (model.updateSupportUserId == DataCenter.getUserId()) {
            if (model.hasSupportLeft == true) {
                findViewById<TextView>(R.id.tvLeftSupport)?.isEnabled = false
                findViewById<TextView>(R.id.tvLeftSupport)?.setBackgroundResource(R.drawable.c_vp_bg_pk_have_support)
                findViewById<TextView>(R.id.tvLeftSupport)?.text = context.getString(R.string.c_vp_has_suppport)
            } else {
                findViewById<TextView>(R.id.tvLeftSupport)?.isEnabled = true
                findViewById<TextView>(R.id.tvLeftSupport)?.setBackgroundResource(R.drawable.c_vp_bg_pk_support_left)
                findViewById<TextView>(R.id.tvLeftSupport)?.text = context.getString(R.string.c_vp_support)
            }
            if (model.hasSupportRight == true) {
                findViewById<TextView>(R.id.tvRightSupport)?.isEnabled = false
                findViewById<TextView>(R.id.tvRightSupport)?.setBackgroundResource(R.drawable.c_vp_bg_pk_have_support)
                findViewById<TextView>(R.id.tvRightSupport)?.text = context.getString(R.string.c_vp_has_suppport)
            } else {
                findViewById<TextView>(R.id.tvRightSupport)?.isEnabled = true
                findViewById<TextView>(R.id.tvRightSupport)?.setBackgroundResource(R.drawable.c_vp_bg_pk_support_right)
                findViewById<TextView>(R.id.tvRightSupport)?.text = context.getString(R.string.c_vp_support)
            }
        }
    }

    private fun updateTimer(model: PkModel?) {
        if (model == null) return
        // Any missing time field skips the countdown entirely.
        val startTime = model.gameStartTime ?: return
        val currentTime = model.currTime ?: return
        val pkTimeConfig = model.pkTimeConfig ?: return

        if (currentTime >= startTime && pkTimeConfig > 0) {
            // Remaining milliseconds equal the configured seconds times 1000 minus the time
            // already elapsed. For example, 300 s configured and 60000 ms elapsed give 240000 ms,
            // which shows as "04:00".
            val update = pkTimeConfig * 1000 - (currentTime - startTime)
            // A timer that is already running is left as it is, so later updates do not restart or
            // resync it.
            if (mCountDownTimer == null) {
                mCountDownTimer = object : CountDownTimer(update, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        findViewById<TextView>(R.id.tvCountDown)?.text = formatCountDownTime(millisUntilFinished)
                    }

                    override fun onFinish() {
                        // Clears the finished timer before notifying the listener, so a new
                        // running update can create a fresh timer.
                        stopTimer()
                        pkViewClickListener?.onCountDownFinished()
                    }
                }
                mCountDownTimer?.start()
                findViewById<TextView>(R.id.tvCountDown).letVisible()
            }
        } else {
            vpLogE(this, "PK", "当前时间小于PK游戏开始时间")
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onRelease()
    }

    fun stopTimer() {
        findViewById<TextView>(R.id.tvCountDown).letGone()
        mCountDownTimer?.cancel()
        mCountDownTimer = null
    }

    /**
     * Redraws the stored model with a new DataBus. Because mStatus already equals that model's
     * status, the start animation does not replay, and an ended model reports shouldPlayEffect as
     * false.
     */
    fun updateUILocal(bus: DataBus?){
        updateUI(bus,mModel)
    }

    fun getCurrentPkModel(): PkModel? {
        return mModel
    }

    /**
     * Returns the panel to its blank idle look: zero bar, hidden countdown, surrender and running
     * group, enabled support buttons, empty seats and three blank rows per side. The images for
     * "image_3" and "image_5" in the start animation are also cleared.
     */
    fun resetUI() {
        updateBar(0, 0)
        findViewById<TextView>(R.id.tvCountDown).letGone()
        findViewById<TextView>(R.id.tvSurrender).letGone()

        findViewById<TextView>(R.id.tvLeftSupport)?.isEnabled = true
        findViewById<TextView>(R.id.tvLeftSupport)?.text = context.getString(R.string.c_vp_support)
        findViewById<TextView>(R.id.tvLeftSupport)?.setBackgroundResource(R.drawable.c_vp_bg_pk_support_left)

        findViewById<TextView>(R.id.tvRightSupport)?.isEnabled = true
        findViewById<TextView>(R.id.tvRightSupport)?.text = context.getString(R.string.c_vp_support)
        findViewById<TextView>(R.id.tvRightSupport)?.setBackgroundResource(R.drawable.c_vp_bg_pk_support_right)

        findViewById<Group>(R.id.pkingGroup).letGone()
        findViewById<TextView>(R.id.tvStartOrEnd).letGone()

        findViewById<LottieAnimationView>(R.id.lottiePKStart)?.updateBitmap("image_3", null)
        findViewById<LottieAnimationView>(R.id.lottiePKStart)?.updateBitmap("image_5", null)

        findViewById<PkAvatarView>(R.id.ivLeftPlayer)?.setData(dataBus, null)
        findViewById<PkAvatarView>(R.id.ivRightPlayer)?.setData(dataBus, null)

        mLeftSenderAdapter.setNewInstance(generateEmptyData(null))
        mRightSenderAdapter.setNewInstance(generateEmptyData(null))

        if (isManagerOrOwner()) {
            findViewById<TextView>(R.id.tvLeftQueue).letVisible()
            findViewById<TextView>(R.id.tvLeftName).letGone()

            findViewById<TextView>(R.id.tvRightQueue).letVisible()
            findViewById<TextView>(R.id.tvRightName).letGone()
        } else {
            findViewById<TextView>(R.id.tvLeftQueue).letGone()
            findViewById<TextView>(R.id.tvLeftName).letVisible()

            findViewById<TextView>(R.id.tvLeftName)?.setTextColor(ContextCompat.getColor(context, R.color.color_909090))
            findViewById<TextView>(R.id.tvLeftName)?.text = context.getString(R.string.c_vp_empty_to_seat)


            findViewById<TextView>(R.id.tvRightQueue).letGone()
            findViewById<TextView>(R.id.tvRightName).letVisible()

            findViewById<TextView>(R.id.tvRightName)?.setTextColor(ContextCompat.getColor(context, R.color.color_909090))
            findViewById<TextView>(R.id.tvRightName)?.text = context.getString(R.string.c_vp_empty_to_seat)

        }

    }

    fun updateUI(dataBus: DataBus?, model: PkModel?) {
        this.dataBus = dataBus
        this.mModel = model
        // dataBus and mModel are stored even when model is null; the return then leaves the UI and
        // mStatus unchanged.
        when((model ?: return).status) {
            // 闲置
            1 -> {
                findViewById<Group>(R.id.pkingGroup).letGone()
                // Idle after an ended PK clears the whole panel through resetUI instead of drawing
                // the idle model.
                if (mStatus == 3) {
                    resetUI()
                } else {
                    updateBar(model.leftGiftTotal, model.rightGiftTotal)
                    updatePkUser(model)
                    findViewById<TextView>(R.id.tvSurrender).letGone()
                    if (mCountDownTimer != null) {
                        stopTimer()
                    }
                    if (isManagerOrOwner()) {
                        // The start button is shown only to owners and managers, and only once
                        // both seats are taken.
                        if (model.leftUser != null && model.rightUser != null) {
                            findViewById<TextView>(R.id.tvStartOrEnd).letVisible()
                            findViewById<TextView>(R.id.tvStartOrEnd)?.text = context.getString(R.string.c_vp_start_pk)

                        } else {
                            findViewById<TextView>(R.id.tvStartOrEnd).letGone()
                        }
                    } else {
                        findViewById<TextView>(R.id.tvStartOrEnd).letGone()
                    }
                }
            }

            // 进行中
            2 -> {
                // 更新Bar条
                updateBar(model.leftGiftTotal, model.rightGiftTotal)
                // 头像跟榜
                updatePkUser(model)
                // 更新支持
                updateSupport(model)

                findViewById<Group>(R.id.pkingGroup).letVisible()
                // 播放lottie
                if (mStatus == 1) {
                    val lottie = findViewById<LottieAnimationView>(R.id.lottiePKStart)
                    if (lottie != null) {
                        lottie.letVisible()

                        // 设置文字
                        val fontTextDelegate = TextDelegate(lottie)
                        // The animation's LeftName and RightName text layers show each player's
                        // signature, cut to five characters.
                        fontTextDelegate.setText("LeftName", getSimpleName(model.leftUser?.signature))
                        fontTextDelegate.setText("RightName", getSimpleName(model.rightUser?.signature))
                        lottie.setTextDelegate(fontTextDelegate)
                        // 设置头像和动画背景
                        lottie.setImageAssetDelegate {
                            val id = it?.id
                            when(id) {
                                "image_3" -> {
                                    getBitmapFromView(0)
                                }
                                "image_5" -> {
                                    getBitmapFromView(1)
                                }
                                else -> {
                                    getBitmapFromAssets(it?.id)
                                }
                            }
                        }

                        // Clearing old listeners first stops them from piling up, since a listener
                        // is added each time the start animation plays.
                        lottie.removeAllAnimatorListeners()
                        lottie.addAnimatorListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {
                                // bgPanel is visible only while the animation runs, and both end
                                // and cancel hide it along with the animation view.
                                findViewById<View>(R.id.bgPanel).letVisible()
                            }
                            override fun onAnimationEnd(animation: Animator) {
                                lottie.letGone()
                                findViewById<View>(R.id.bgPanel).letGone()
                            }

                            override fun onAnimationCancel(animation: Animator) {
                                lottie.letGone()
                                findViewById<View>(R.id.bgPanel).letGone()
                            }
                            override fun onAnimationRepeat(animation: Animator) {
                            }
                        })
                        lottie.playAnimation()
                    }
                }
                // 更新倒计时
                updateTimer(model)
                // PK双方才显示认输按钮
                if (isPKOwner(model)) {
                    findViewById<TextView>(R.id.tvSurrender).letVisible()
                }

                if (isManagerOrOwner()) {
                    // Owners and managers lose the start or end button while the PK runs.
                    findViewById<TextView>(R.id.tvStartOrEnd).letGone()
                }

            }
            // 结束
            3 -> {
                updateBar(model.leftGiftTotal, model.rightGiftTotal)
                updatePkUser(model)
                findViewById<Group>(R.id.pkingGroup).letGone()
                // Only a move from running to ended stops the timer and asks for the win effect;
                // an ended model seen again or after idle shows the result without it.
                if (mStatus == 2) { // 从进行中进入
                    if (mCountDownTimer != null) {
                        stopTimer()
                    }
                    updateResult(model, true)
                } else { //从闲置或结果状态进入
                    updateResult(model, false)
                }

                if (isPKOwner(model)) {
                    findViewById<TextView>(R.id.tvSurrender).letGone()
                }
                if (isManagerOrOwner()) {
                    findViewById<TextView>(R.id.tvStartOrEnd).letVisible()
                    findViewById<TextView>(R.id.tvStartOrEnd)?.text = context.getString(R.string.c_vp_end_pk)

                } else {
                    findViewById<TextView>(R.id.tvStartOrEnd).letGone()
                }
            }
        }
        // Saved after all the branches so each one compared against the previous status; a null
        // status is stored as 4, the initial value.
        mStatus = model.status ?: 4
    }
}
