/*
 * A full-screen dialog that shows a lucky bag at a given level, plays an opening animation when
 * the bag is tapped, claims it from the server and then reveals the prize. The constructor fixes
 * the level and window theme, and onCreate inflates the layout and calls initView to bind views
 * and clicks. A tap on the bag starts playOpenLuckBagAnim and, two seconds later,
 * fetchLuckBagData. On success, playResultAlphaAnim fills the result through renderResultView,
 * hides the other animations and fades and scales the result in. dismiss stops every animation,
 * notifies the listener and resets canClick.
 */
package cn.syvefen.cpnt_voiceparty.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.Checkable
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.android.square.utils.setAnimation
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.FetchLuckBagResultModel
import cn.syvefen.cpnt_voiceparty.bean.LuckBagModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.cpnt_voiceparty.util.RoomAnimUtil
import cn.syvefen.cpnt_voiceparty.util.lastClickTime
import cn.syvefen.lib.basic.utils.ToastUtils
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.talnodor.rxretrofit.HttpSubscriber

/**
 * luckBagModel supplies the level and part count sent with the claim. A non-null
 * fetchLuckBagResultModel makes the dialog open directly on the result.
 */
class LuckBagLevelNewDialog(dataBus: DataBus?, context: Context, luckBagModel: LuckBagModel? = null, fetchLuckBagResultModel: FetchLuckBagResultModel? = null) : Dialog(context) {

    /**
     * Notified at the end of each dismiss call, after all animations are cancelled.
     */
    interface OnDialogDismissListener {
        fun onDialogDismiss()
    }

    private val dataBus: DataBus?
    private var canClick = false
    private var lotBg: ImageView? = null
    private var lotLuckBag: LottieAnimationView? = null
    private var lotOpenLuckBag: LottieAnimationView? = null
    private var rlOpenResult: RelativeLayout? = null
    private var ivGift: ImageView? = null
    private var tvGiftDes: TextView? = null
    private var rlAll: RelativeLayout? = null
    /**
     * Levels outside 1..5 fall back to the level-5 assets in both initView and
     * playOpenLuckBagAnim.
     */
    private var luckBagLevel = 1
    private var onDialogDismissListener: OnDialogDismissListener? = null

    private var luckBagModel: LuckBagModel? = null
    /**
     * Only read in initView, so it must be set before the first show runs onCreate.
     */
    var fetchLuckBagResultModel: FetchLuckBagResultModel? = null

    var ringHouse = false

    init {
        this.dataBus = dataBus
        this.luckBagModel = luckBagModel
        this.fetchLuckBagResultModel = fetchLuckBagResultModel
        // With no model, or no level in it, the dialog uses level 1.
        this.luckBagLevel = luckBagModel?.luckyLevel ?: 1
        // Runs in init, before any content view exists, because requestWindowFeature must be
        // called before setContentView.
        setDialogTheme()
    }

    /**
     * 领取幸运福袋
     */
    fun fetchLuckBagData() {
        // The call arrives through a delayed post, so the dialog may already be dismissed. In that
        // case no request is sent.
        if (!isShowing) {
            return
        }
        // Falls back to an empty room id when no ring house driver is found.
        val roomId = getRingHouseDriver(dataBus)?.let { getRoomId(it) } ?: ""
        // Level and part count are sent as strings; with a null model, Kotlin's toString on null
        // yields "null".
        RingHouseApi.fetchLuckyBag(roomId, luckBagModel?.luckyLevel.toString(), luckBagModel?.partCount.toString())
            .subscribe(HttpSubscriber.create(object : RingNetCallback<FetchLuckBagResultModel>() {
                // Closes the dialog and shows the server message only when it is non-empty.
                override fun onError(i: Int, s: String?) {
                    dismiss()
                    vpLogE("LuckBag", "福袋领取失败")
                    if (!TextUtils.isEmpty(s)) {
                        ToastUtils.show(s)
                    }
                }

                override fun onNext(model: FetchLuckBagResultModel?) {
                    // A null model or success other than true is handled like an already-claimed
                    // bag: the dialog closes and errorMsg is toasted.
                    if (model?.success == true) {
                        playResultAlphaAnim(model)
                        vpLogI("LuckBag", "福袋领取成功")
                    } else {
                        vpLogI("LuckBag", "福袋已经领取过")
                        dismiss()
                        ToastUtils.show(model?.errorMsg)
                    }
                }
            }))
    }

    /**
     * Called only from onCreate after setContentView, so every findViewById can resolve against
     * the inflated layout.
     */
    private fun initView() {
        ivGift = findViewById(R.id.iv_gift)
        tvGiftDes = findViewById(R.id.tv_gift_des)
        lotBg = findViewById(R.id.lot_bg)
        lotLuckBag = findViewById(R.id.lot_luck_bag)
        lotOpenLuckBag = findViewById(R.id.lot_open_luck_bag)
        rlAll = findViewById(R.id.rl_all)
        rlOpenResult = findViewById(R.id.rl_open_result)
        rlAll?.setOnClickListener {
            val current = System.currentTimeMillis()
            // Throttle example: accepted clicks at 1000 ms and 1500 ms differ by 500, so the
            // second is ignored; a click at 1900 ms passes. Checkable views skip the throttle.
            if (current - it.lastClickTime > 800L || it is Checkable) {
                it.lastClickTime = current
                dismiss()
            }
        }
        // With a result already known, the closed bag is never set up. Its click handler and
        // background light are skipped and the reveal plays at once.
        if (fetchLuckBagResultModel != null) {
            fetchLuckBagResultModel?.let {
                playResultAlphaAnim(it)
            }
        } else {
            lotLuckBag?.setOnClickListener {
                val current = System.currentTimeMillis()
                if (current - it.lastClickTime > 800L || it is Checkable) {
                    it.lastClickTime = current
                    playOpenLuckBagAnim()
                    // The 2000 ms delay lets the opening animation play before the request. The
                    // isShowing check in fetchLuckBagData covers a dismiss during the wait.
                    lotOpenLuckBag?.postDelayed(Runnable { fetchLuckBagData() }, 2000L)
                }
            }
            // This default image serves level 5 and every out-of-range level.
            var url = "https://cdn.example/android/res/c_vp_ic_light_level5.png"
            when (luckBagLevel) {
                1 -> {
                    lotLuckBag?.setAnimation(CommonUtil.getLuckBagLevelFile(1))
                    url = "https://cdn.example/android/res/c_vp_ic_light_level1.png"
                }
                2 -> {
                    lotLuckBag?.setAnimation(CommonUtil.getLuckBagLevelFile(2))
                    url = "https://cdn.example/android/res/c_vp_ic_light_level2.png"
                }
                3 -> {
                    lotLuckBag?.setAnimation(CommonUtil.getLuckBagLevelFile(3))
                    url = "https://cdn.example/android/res/c_vp_ic_light_level3.png"
                }
                4 -> {
                    lotLuckBag?.setAnimation(CommonUtil.getLuckBagLevelFile(4))
                    url = "https://cdn.example/android/res/c_vp_ic_light_level4.png"
                }
                5 -> lotLuckBag?.setAnimation(CommonUtil.getLuckBagLevelFile(5))
                else -> lotLuckBag?.setAnimation(CommonUtil.getLuckBagLevelFile(5))
            }
            // The background light loads asynchronously. The isShowing check keeps a late result
            // from starting the rotation on a dismissed dialog.
            Glide.with(context)
                .asDrawable()
                .load(url)
                .into(object : SimpleTarget<Drawable?>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {
                        if (isShowing) {
                            lotBg?.background = resource
                            // This rotation is stopped by clearAnimation in stopAllLottieView and
                            // dismiss.
                            RoomAnimUtil.rotateSelf(lotBg)
                        }
                    }
                })
        }
    }

    /**
     * Hides the idle bag, cancels its animation and plays the opening animation for the current
     * level in its place.
     */
    fun playOpenLuckBagAnim() {
        lotOpenLuckBag?.visibility = View.VISIBLE
        lotLuckBag?.visibility = View.GONE
        lotLuckBag?.cancelAnimation()
        when (luckBagLevel) {
            1 -> lotOpenLuckBag?.setAnimation(CommonUtil.getOpenLuckBagLevelFile(1))
            2 -> lotOpenLuckBag?.setAnimation(CommonUtil.getOpenLuckBagLevelFile(2))
            3 -> lotOpenLuckBag?.setAnimation(CommonUtil.getOpenLuckBagLevelFile(3))
            4 -> lotOpenLuckBag?.setAnimation(CommonUtil.getOpenLuckBagLevelFile(4))
            5 -> lotOpenLuckBag?.setAnimation(CommonUtil.getOpenLuckBagLevelFile(5))
            else -> lotOpenLuckBag?.setAnimation(CommonUtil.getOpenLuckBagLevelFile(5))
        }
        lotOpenLuckBag?.playAnimation()
    }

    /**
     * 播放透明渐变动画
     */
    private fun playResultAlphaAnim(resultModel: FetchLuckBagResultModel) {
        // The view is null until onCreate has bound it; before that nothing is rendered or
        // animated.
        if (rlOpenResult == null) {
            return
        }
        // Content is filled before the animation so the result appears complete as it grows in.
        renderResultView(resultModel)
        stopAllLottieView()
        val alphaAnim = AlphaAnimation(0.0f, 1.0f)
        // Scales both axes from 0 to 1 about the view's centre, given as 0.5 of its own width and
        // height.
        val scaleAnim = ScaleAnimation(
            0.0f, 1.0f,
            0.0f, 1.0f,
            Animation.RELATIVE_TO_SELF,
            0.5f, Animation.RELATIVE_TO_SELF,
            0.5f
        )
        // Passing true makes the children share the set's interpolator. fillAfter keeps the final
        // fully visible state, and the 300 ms duration applies to both animations.
        val animationSet = AnimationSet(true)
        animationSet.interpolator = AccelerateDecelerateInterpolator()
        animationSet.fillAfter = true
        animationSet.addAnimation(alphaAnim)
        animationSet.addAnimation(scaleAnim)
        animationSet.duration = 300L
        animationSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                // Taps that depend on canClickDismiss only count once the reveal has fully played.
                canClick = true
                rlOpenResult?.visibility = View.VISIBLE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        rlOpenResult?.startAnimation(animationSet)
    }

    /**
     * 渲染幸运福袋信息
     */
    private fun renderResultView(resultModel: FetchLuckBagResultModel) {
        val giftImage = resultModel.luckyBagUrl
        // Image and text are set only when non-empty; otherwise the layout's defaults stay.
        if (!TextUtils.isEmpty(giftImage)) {
            ivGift?.let {
                Glide.with(it)
                    .load(resultModel.luckyBagUrl)
                    .into(it)
            }
        }
        val giftName = resultModel.luckyBagName
        if (!TextUtils.isEmpty(giftName)) {
            val text1 = CornerStone.getContext().resources.getString(R.string.c_vp_luck_get_info)
            // The format string receives the price first and the name second.
            val text = String.format(text1, resultModel.luckyBagPrice, resultModel.luckyBagName)
            tvGiftDes?.text = text
        }
    }

    private fun setDialogTheme() {
        // Together with the match-parent size and transparent background below, the layout covers
        // the whole screen over a dimmed backdrop.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = window?.decorView
        view?.setPadding(0, 0, 0, 0)
        val lp = window?.attributes
        lp?.gravity = Gravity.CENTER
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = lp
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    /**
     * 停止所有Lottie动画
     */
    private fun stopAllLottieView() {
        // Everything except the result container is hidden. The container is made visible just
        // before its entry animation starts.
        lotOpenLuckBag?.cancelAnimation()
        lotOpenLuckBag?.visibility = View.GONE
        lotBg?.clearAnimation()
        lotBg?.visibility = View.GONE
        rlOpenResult?.visibility = View.VISIBLE
    }

    override fun show() {
        // Off-main-thread calls are only logged; showing still proceeds.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            SLogApi.writeClientError(100709001, "LuckBagLevelNewDialog show on wrong thread ${Thread.currentThread().name}")
        }
        super.show()
        // super.show runs onCreate on the first show, so lotLuckBag is bound by this point.
        lotLuckBag?.playAnimation()
    }

    fun canClickDismiss(): Boolean = canClick

    override fun dismiss() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            SLogApi.writeClientError(100709001, "LuckBagLevelNewDialog dismiss on wrong thread ${Thread.currentThread().name}")
        }
        // Window removal happens first, then animation cleanup, the listener callback and the
        // canClick reset.
        super.dismiss()
        lotBg?.clearAnimation()
        lotLuckBag?.cancelAnimation()
        lotOpenLuckBag?.cancelAnimation()
        onDialogDismissListener?.onDialogDismiss()
        canClick = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.c_vp_dialog_luck_bag_level)
        // Back presses and outside taps cannot close the dialog. Only the background tap and the
        // claim outcome dismiss it.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        initView()
    }

    /**
     * Replaces any earlier listener; passing null removes it.
     */
    fun setDismissListener(onDialogDismissListener: OnDialogDismissListener?) {
        this.onDialogDismissListener = onDialogDismissListener
    }
}
