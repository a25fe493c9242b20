/*
 * Draws a hot-challenge progress bar and a lucky-bag area inside a voice-party room, taking its
 * data from the ring house driver on a DataBus and reporting clicks and refresh needs through a
 * HotChallengeCallback. The host calls initData first so the bus is set, then drives the view with
 * refreshViewToParamsState, updateLuckBagState, showLuckBagPack and setLuckyBagTimeCount. A state
 * refresh first copies the challenge values into the progress bars and then picks which cards to
 * show; the step text reads those bars back. The countdown timer, the current bag and the callback
 * are shared state, and all of it is dropped when the view detaches.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.LuckBagModel
import cn.syvefen.cpnt_voiceparty.bean.LuckBagPackModel
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.cpnt_voiceparty.util.RoomAnimUtil
import cn.syvefen.cpnt_voiceparty.util.RoomDialogUtil
import cn.syvefen.cpnt_voiceparty.util.singleClick
import cn.syvefen.lib.utils.ext.cast2Int
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import com.airbnb.lottie.LottieAnimationView

/**
 - 功能 : 热力条及领取礼包的layout
 */
class RingHouseHotChallengeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Host-side hooks: the view asks for fresh lucky-bag data, reports a bag tap, and asks for the
     * bag popup with the bag's part count.
     */
    interface HotChallengeCallback {
        fun updateLuckyBagInfo()
        fun onLuckyBagClick()
        fun getFortuneBagPopInfo(count: String?)
    }

    /**
     * Nullable and set from outside; onRelease clears it, so every call through it is a safe call.
     */
    private var hotChallengeCallback: HotChallengeCallback? = null

    //当前热力阶段
    private var currentState: Int = STATE_STARTING
    /**
     * Last bag given to updateLuckBagState; the star count in setBagState and the part count sent
     * on a bag tap are read from it.
     */
    private var currentLuckBag: LuckBagModel? = null
    /**
     * Every driver lookup goes through this field, so each refresh method returns early or does
     * nothing until initData has run.
     */
    private var dataBus: DataBus? = null
    /**
     * Holds at most one running countdown; startTimer does nothing while it is non-null, and
     * stopTimer resets it to null.
     */
    private var mCountDownTimer: CountDownTimer? = null

    /**
     * Builds a new Typeface from the asset file on each call, so the three labels in init each get
     * their own instance.
     */
    private fun getTf(): Typeface = Typeface.createFromAsset(context.assets, "roboto-condensed.bold-italic.ttf")

    /**
     * Inflates the layout into this RelativeLayout before any lookup, because every findViewById
     * in the class depends on these child views.
     */
    init {
        View.inflate(context, R.layout.c_vp_layout_ring_house_hot_challenge, this)
        findViewById<TextView>(R.id.tv_luck_bag_amount).typeface = getTf()
        findViewById<TextView>(R.id.tvStepInfo).typeface = getTf()
        findViewById<TextView>(R.id.recommendingCalling).typeface = getTf()
        initListener()
    }

    /**
     * Views with no click listener here, such as the bag pack frame, get one later in
     * showLuckBagPack or showNormalLuckBagPack.
     */
    private fun initListener() {
        findViewById<ImageView>(R.id.iv_guide1)?.singleClick {
            val h5Url: String = H5Helper.buildUrl(Const.H5URL.HOT_CHALLENGE_DES, null)
            ChatRoomRouter.openH5Router(h5Url)
        }
        findViewById<FrameLayout>(R.id.fl_bag)?.singleClick {
            // With no current bag, the safe call gives null and toString turns it into the text
            // "null" for the callback.
            hotChallengeCallback?.getFortuneBagPopInfo(currentLuckBag?.partCount.toString())
        }
        findViewById<TextView>(R.id.tvLbLabelPackNormal).singleClick {
            hotChallengeCallback?.onLuckyBagClick()
        }
    }

    /**
     * Stores the bus, then labels the pack button by role: the owner gets the lucky-bag text and
     * everyone else gets the other label.
     */
    @SuppressLint("SetTextI18n")
    fun initData(dataBus: DataBus) {
        this.dataBus = dataBus
        val isOwner = dataBus.getRingHouseDriver()?.getMyInfoInRoom()?.isOwner
        findViewById<TextView>(R.id.tvLbLabelPackNormal).text = if (isOwner == true) "福袋" else "流量卡"
        findViewById<TextView>(R.id.tvLbLabelPackNormal).letVisible()
    }

    /**
     * Detaching tears down the listeners, animations and timer, so a reattached view needs its
     * callback and data set again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onRelease()
    }

    /**
     * setPbValue must run before refreshViewInfo, because the step text built in showOneState
     * reads progress and max back from recommend_pb.
     */
    @SuppressLint("SetTextI18n")
    fun refreshViewToParamsState(state: Int) {
        currentState = state
        setPbValue()
        refreshViewInfo()
    }

    //刷新进度条
    @SuppressLint("SetTextI18n")
    private fun setPbValue() {
        //主要是刷新进度条的设置
        val value = dataBus?.getRingHouseDriver()?.getX(ProviderKey.KEY_HOT_CHALLENGE_INFO) ?: return
        // 兼容 max == null
        val max = if (value.challengeMax.isNullOrEmpty()) 0 else value.challengeMax.cast2Int()
        // A null or empty current counts as 0 and a null or empty max as 0, so with max "100" and
        // current "40" both bars get max 100 and progress 40.
        var current = 0
        value.challengeCurrent?.also {
            if (!it.isNullOrEmpty()) {
                run {
                    vpLogI("HotChallenge", "热力条进度更新")
                    current = value.challengeCurrent.cast2Int()
                }
            }
        }
        // Only one bar shows: recFlag "0" shows pb, RECOMMENDING ("1") shows recommend_pb, and any
        // other flag hides both.
        findViewById<ProgressBar>(R.id.pb).max = max
        findViewById<ProgressBar>(R.id.pb).progress = current
        findViewById<ProgressBar>(R.id.pb).visibleOrGone(value.recFlag == "0")
        findViewById<ProgressBar>(R.id.recommend_pb).max = max
        findViewById<ProgressBar>(R.id.recommend_pb).progress = current
        findViewById<ProgressBar>(R.id.recommend_pb).visibleOrGone(value.recFlag == RECOMMENDING)
    }

    /**
     * Maps the stored state to a layout mode: 1 or 2 gives mode 1, 3, 4 or 5 gives mode 3, 6 gives
     * mode 4, 7 gives mode 5, and anything else gives mode 0, which hides the whole area.
     */
    private fun refreshViewInfo() {
        when (currentState) {
            STATE_STARTING, STATE_END -> {
                showOneState(1)
            }
            //热力条时期页面展示
            STATE_RECOMMENDING, STATE_RECOMMEND_END, STATE_HOT_CHALLENGE_TODAY_OVER -> {
                showOneState(3)
            }
            //新版热力条时期
            STATE_RECOMMENDING_NEW -> {
                showOneState(4)
            }
            // 新版热力条-冷却中
            STATE_RECOMMENDING_NEW_COLD -> {
                showOneState(5)
            }
            else -> showOneState(0)
        }
    }

    //根据状态切换显示
    private fun showOneState(state: Int) {
        // Each branch sets only the views it names, so a view not listed keeps whatever visibility
        // an earlier call left it with.
        if (state == 1) {
            findViewById<CardView>(R.id.ll_state_starting).visibleOrGone(true)
            findViewById<CardView>(R.id.ll_state_recommending_new).visibleOrGone(false)
            findViewById<TextView>(R.id.tv_progress_info).letGone()
            findViewById<TextView>(R.id.tvStepInfo).visibleOrGone(true)
            dataBus?.getRingHouseDriver()?.getX(ProviderKey.KEY_HOT_CHALLENGE_INFO)?.let {
                // For example, with progress 40 and max 100 the text is the mapped step for
                // nextLadder, then " 40/100".
                findViewById<TextView>(R.id.tvStepInfo).text = RoomDialogUtil.mapLevelToStep(it.nextLadder.toInt()) + " "+findViewById<ProgressBar>(R.id.recommend_pb).progress + "/" +findViewById<ProgressBar>(R.id.recommend_pb).max
            }

        } else if (state == 4) {
            findViewById<CardView>(R.id.ll_state_starting).visibleOrGone(false)
            findViewById<CardView>(R.id.ll_state_recommending_new).visibleOrGone(true)
            val value = dataBus?.getRingHouseDriver()?.getX(ProviderKey.KEY_HOT_CHALLENGE_INFO)
            value?.let {
                //空值不展示
                if(it.challengeCurrent == null || it.challengeMax == null){
                    // The step line hides if either raw field is null, but an empty string still
                    // shows the step with 0 values from setPbValue.
                    findViewById<TextView>(R.id.recommend_step).letGone()
                }else{
                    findViewById<TextView>(R.id.recommend_step).letVisible()
                    findViewById<TextView>(R.id.recommend_step).text = CornerStone.getContext().resources.getString(R.string.c_vp_recommend_step).format(RoomDialogUtil.mapLevelToStep(it.nextLadder.toInt()),findViewById<ProgressBar>(R.id.recommend_pb).progress,findViewById<ProgressBar>(R.id.recommend_pb).max)
                }
                // A count of 0 or less leaves the earlier called-count text in place.
                calledCountPlay(it.callingCount)
            }

        } else if (state == 2 || state == 3 || state == 5) {
            // These modes hide both cards but leave the challenge frame and bag views as they
            // were.
            findViewById<CardView>(R.id.ll_state_starting).visibleOrGone(false)
            findViewById<CardView>(R.id.ll_state_recommending_new).visibleOrGone(false)
        } else {
            // The fallback mode hides the challenge frame, both bag views, the pack label and the
            // new-style card.
            findViewById<FrameLayout>(R.id.fl_challenge).visibleOrGone(false)
            vpLogE("HotChallenge", "热力条消失-根据状态")
            findViewById<FrameLayout>(R.id.flLuckBagPack).visibleOrGone(false)
            findViewById<TextView>(R.id.tvLbLabelPackNormal).visibleOrGone(false)
            vpLogE("HotChallenge", "福袋消失-根据状态")
            findViewById<FrameLayout>(R.id.fl_bag).visibleOrGone(false)
            findViewById<CardView>(R.id.ll_state_recommending_new).visibleOrGone(false)
        }
        //若为房主且需要领取福袋，领取福袋
        if (needRequestLuckBag()) sendRequestLuckBagPackMsg()
    }

    // 领取福袋相关信息
    private fun sendRequestLuckBagPackMsg() {
        // Only the owner triggers a refresh; for other users this method does nothing.
        if (!isOwner()) return
        hotChallengeCallback?.updateLuckyBagInfo()
    }

    /**
     * A missing driver or room info counts as not owner.
     */
    private fun isOwner(): Boolean = dataBus?.getRingHouseDriver()?.getMyInfoInRoom()?.isOwner ?:false

    /**
     * A non-null bag is shown and styled; only type 1 is reshaped and animated. A null bag hides
     * the bag view and, for the owner, asks for new data.
     */
    private fun bindBagView(model: LuckBagModel?, isSlide: Boolean) {
        if (model != null) {
            // 设置福袋相关状态
            setBagState(model)
            model.luckyBagType?.let { bagType ->
                if (bagType == 1) {
                    adapterNewLuckBag(model)
                    when {
                        // isSlide picks a property-animation shake of the bag icon and label;
                        // otherwise the whole bag frame gets a simpler shake.
                        isSlide -> RoomAnimUtil.startShakeByPropertyAnim(findViewById(R.id.iv_luck_bag), findViewById(R.id.tv_lb_label), 1.5f, 20f, 2000L)
                        else -> RoomAnimUtil.shake(findViewById(R.id.fl_bag), 4f, 1700L, 1)
                    }
                }
            }
        } else {
            vpLogE("HotChallenge", "接口返回数据异常，福袋消失")
            findViewById<FrameLayout>(R.id.fl_bag).visibleOrGone(false)
            sendRequestLuckBagPackMsg()
        }
    }

    /**
     * Type 2 bags show a countdown instead of the level label and hide the pack frame, so the
     * countdown replaces it.
     */
    private fun bindCountDownLucky(remainTime: Long?) {
        findViewById<FrameLayout>(R.id.flLuckBagPack).letGone()
        findViewById<FrameLayout>(R.id.fl_bag)?.letVisible()
        findViewById<TextView>(R.id.tv_lb_label)?.letGone()
        // A null remaining time becomes a zero-length timer, for example null gives 0 ms, while 30
        // s gives 30000 ms ticking each second.
        startTimer((remainTime ?: 0) * 1000)
    }

    /**
     * A second call while a timer exists does not restart it, so a new remaining time is ignored
     * until the running one finishes or is stopped.
     */
    private fun startTimer(millisInFuture: Long) {
        if (mCountDownTimer == null) {
            mCountDownTimer = object : CountDownTimer(millisInFuture, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    findViewById<TextView>(R.id.tv_count_down)?.text = CommonUtil.formatCountDownTime(millisUntilFinished) //计算具体时间
                }

                // When the countdown ends, the bag view is hidden through stopTimer.
                override fun onFinish() {
                    stopTimer()
                }
            }
            mCountDownTimer?.start()
            findViewById<TextView>(R.id.tv_count_down)?.letVisible()
        }
    }

    /**
     * Also used by onRelease, so releasing hides the bag view as well as cancelling the timer.
     */
    private fun stopTimer() {
        mCountDownTimer?.cancel()
        mCountDownTimer = null
        findViewById<FrameLayout>(R.id.fl_bag)?.letGone()
    }

    /**
     * Copies level into luckyLevel and sets the count to "0"; it runs after setBagState, so the
     * star count for this bind has already been drawn.
     */
    private fun adapterNewLuckBag(model: LuckBagModel) {
        model.luckyLevel = model.level.let {
            it
        }
        model.luckyBagCount = "0"
    }

    // 检测福袋数据是否需要重新请求准备
    private fun needRequestLuckBag(): Boolean {
        // A refresh is needed only while the challenge frame is visible and both bag views are
        // gone, meaning nothing in the bag slot.
        val isRequestBagData = findViewById<FrameLayout>(R.id.fl_challenge).visibility == View.VISIBLE && findViewById<FrameLayout>(R.id.flLuckBagPack).visibility == View.GONE && findViewById<FrameLayout>(R.id.fl_bag).visibility == View.GONE
        if (isRequestBagData) return true
        return false
    }

    //显示已召集人数
    @SuppressLint("SetTextI18n")
    fun calledCountPlay(calledCount: Int) {
        // The number is put into a fixed text without any localised plural form.
        if (calledCount > 0) findViewById<TextView>(R.id.recommendingCalled).text = "已召集" + calledCount.toString() + "人"
    }

    /**
     * Shows the bag, asks the host for fresh data, then picks icon and label backgrounds from
     * level 1 to 5.
     */
    private fun setBagState(it: LuckBagModel) {
        findViewById<FrameLayout>(R.id.fl_bag).visibleOrGone(true)
        hotChallengeCallback?.updateLuckyBagInfo()
        //福袋背景
        when (it.level) {
            1 -> {
                findViewById<ImageView>(R.id.iv_luck_bag).setBackgroundResource(R.drawable.c_vp_ic_bag_level1)
                findViewById<TextView>(R.id.tv_lb_label).setBackgroundResource(R.drawable.c_vp_shape_tag_blue)
            }
            2 -> {
                findViewById<ImageView>(R.id.iv_luck_bag).setBackgroundResource(R.drawable.c_vp_ic_bag_level2)
                findViewById<TextView>(R.id.tv_lb_label).setBackgroundResource(R.drawable.c_vp_shape_tag_red)
            }
            3 -> {
                findViewById<ImageView>(R.id.iv_luck_bag).setBackgroundResource(R.drawable.c_vp_ic_bag_level3)
                findViewById<TextView>(R.id.tv_lb_label).setBackgroundResource(R.drawable.c_vp_shape_tag_yellow)
            }
            4 -> {
                findViewById<ImageView>(R.id.iv_luck_bag).setBackgroundResource(R.drawable.c_vp_ic_bag_level4)
                findViewById<TextView>(R.id.tv_lb_label).setBackgroundResource(R.drawable.c_vp_shape_tag_level4)
            }
            5 -> {
                findViewById<ImageView>(R.id.iv_luck_bag).setBackgroundResource(R.drawable.c_vp_ic_bag_level5)
                findViewById<TextView>(R.id.tv_lb_label).setBackgroundResource(R.drawable.c_vp_shape_tag_level5)
            }
            else -> {
                // Any level outside 1 to 5, including 0 or negative values, uses the level 5
                // artwork.
                findViewById<ImageView>(R.id.iv_luck_bag).setBackgroundResource(R.drawable.c_vp_ic_bag_level5)
                findViewById<TextView>(R.id.tv_lb_label).setBackgroundResource(R.drawable.c_vp_shape_tag_level5)
            }
        }
        //显示星星个数
        try {
            // A missing or non-numeric count throws and hides the star text; a count of "3" shows
            // it, and "1" or "0" hides it.
            val starCount = Integer.parseInt(currentLuckBag?.luckyBagCount ?: throw NullPointerException())
            if (starCount > 1) {
                findViewById<TextView>(R.id.tv_luck_bag_amount).visibleOrGone(true)
                findViewById<TextView>(R.id.tv_luck_bag_amount).text = CornerStone.getContext().resources.getString(R.string.c_vp_star_count).format(currentLuckBag?.luckyBagCount)
            } else {
                findViewById<TextView>(R.id.tv_luck_bag_amount).visibleOrGone(false)
            }
        } catch (e: Exception) {
            findViewById<TextView>(R.id.tv_luck_bag_amount).visibleOrGone(false)
        }
    }

    /**
     * Passing null detaches the host; calls made after that go nowhere.
     */
    fun setHotChallengeCallback(hotChallengeCallback: HotChallengeCallback?) {
        this.hotChallengeCallback = hotChallengeCallback
    }

    /**
     * Stores the bag before binding, because setBagState and the bag tap read currentLuckBag
     * instead of the argument.
     */
    fun updateLuckBagState(bag: LuckBagModel?, isSlide: Boolean) {
        currentLuckBag = bag
        // Type 2 starts the countdown path; every other type, or null, shows the level label,
        // hides the countdown and lets the owner ask for fresh data.
        if (bag != null && bag.luckyBagType == 2) {
            bindCountDownLucky(bag.remainTime)
        } else {
            findViewById<TextView>(R.id.tv_lb_label)?.letVisible()
            findViewById<TextView>(R.id.tv_count_down)?.letGone()
            val isOwner = (dataBus?.getRingHouseDriver()?.getMyInfoInRoom())?.isOwner
            if (isOwner == true) hotChallengeCallback?.updateLuckyBagInfo()
        }
        //绑定福袋
        bindBagView(bag, isSlide)
    }

    /**
     * Clears the callback and current bag first, then click listeners, running view animations and
     * the countdown.
     */
    fun onRelease() {
        hotChallengeCallback = null
        currentLuckBag = null
        findViewById<ImageView>(R.id.iv_guide1)?.setOnClickListener(null)
        findViewById<FrameLayout>(R.id.fl_bag)?.setOnClickListener(null)
        findViewById<FrameLayout>(R.id.fl_bag)?.clearAnimation()
        findViewById<ImageView>(R.id.iv_luck_bag)?.clearAnimation()
        findViewById<TextView>(R.id.tv_lb_label)?.clearAnimation()
        findViewById<LottieAnimationView>(R.id.lotCompleteOnce)?.clearAnimation()
        stopTimer()
    }

    /**
     * The pack frame shows only for the owner with a non-empty bag list; otherwise the plain label
     * shows in its place.
     */
    fun showLuckBagPack(luckBagPackModel: LuckBagPackModel) {
        findViewById<FrameLayout>(R.id.flLuckBagPack).visibleOrGone((luckBagPackModel.luckyBagList?.size ?: 0) > 0 && dataBus?.getRingHouseDriver()?.getMyInfoInRoom()?.isOwner == true)
        findViewById<TextView>(R.id.tvLbLabelPackNormal).visibleOrGone(findViewById<FrameLayout>(R.id.flLuckBagPack).visibility != View.VISIBLE)
        // When the driver's bag time is 1 or less, or missing, the label shows the reward count;
        // larger times leave the text to setLuckyBagTimeCount.
        if ((dataBus?.getRingHouseDriver()?.luckyBagTime ?: 0L) <= 1L) {
            findViewById<TextView>(R.id.tvLbLabelPack).text = CornerStone.getContext().resources.getString(R.string.c_vp_reward_count).format(luckBagPackModel.luckyBagCount)
        }
        // The listener is set again on every call, replacing the one from an earlier call.
        findViewById<FrameLayout>(R.id.flLuckBagPack).singleClick { hotChallengeCallback?.onLuckyBagClick() }
    }

    /**
     * Switches to the plain label and points both the pack frame and the label at the same
     * bag-click callback.
     */
    fun showNormalLuckBagPack() {
        findViewById<FrameLayout>(R.id.flLuckBagPack).visibleOrGone(false)
        findViewById<TextView>(R.id.tvLbLabelPackNormal).visibleOrGone(true)
        findViewById<FrameLayout>(R.id.flLuckBagPack).singleClick { hotChallengeCallback?.onLuckyBagClick() }
        findViewById<TextView>(R.id.tvLbLabelPackNormal).singleClick { hotChallengeCallback?.onLuckyBagClick() }
    }

    /**
     * A positive value is shown as formatted time on both labels; zero or less means the wait is
     * over.
     */
    fun setLuckyBagTimeCount(nextCountTime: Long) {
        if (nextCountTime > 0) {
            findViewById<TextView>(R.id.tvLbLabelPack).text = CommonUtil.formatSecondDateTime(nextCountTime)
            findViewById<TextView>(R.id.tvLbLabelPackNormal).text = CommonUtil.formatSecondDateTime(nextCountTime)
        } else {
            // The host is asked for new data whatever the role; only the owner then sees the
            // lucky-bag label again.
            hotChallengeCallback?.updateLuckyBagInfo()
            val isOwner = (dataBus?.getRingHouseDriver()?.getMyInfoInRoom())?.isOwner

            if (isOwner == true) {
                findViewById<TextView>(R.id.tvLbLabelPackNormal).letVisible()
                findViewById<TextView>(R.id.tvLbLabelPackNormal).text = "福袋"
            } else {
                findViewById<TextView>(R.id.tvLbLabelPackNormal).letGone()
            }
        }
    }

    /**
     * Shows the Lottie view, loads the result for the given value, plays it and hides the view
     * when the animation ends.
     */
    fun startCompleteOnceChallengeAnim(value: Int) {
        findViewById<LottieAnimationView>(R.id.lotCompleteOnce)?.apply {
            visibleOrGone(true)
            RoomAnimUtil.setCompleteLottieRes(value, false, this)
            playAnimation()
            // Old listeners are removed first so repeated calls do not stack up end handlers.
            removeAllAnimatorListeners()
            addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    visibleOrGone(false)
                }
            })
        }
    }

    /**
     * The STATE values are the ints passed to refreshViewToParamsState; RECOMMENDING is the
     * recFlag value that shows recommend_pb.
     */
    companion object {
        const val YES = "1"

        var STATE_STARTING = 1
        var STATE_END = 2
        var STATE_RECOMMENDING = 3
        var STATE_RECOMMEND_END = 4
        var STATE_HOT_CHALLENGE_TODAY_OVER = 5
        var STATE_RECOMMENDING_NEW = 6
        var STATE_RECOMMENDING_NEW_COLD = 7
        // 是否处于热力条状态
        const val RECOMMENDING = YES
    }
}
