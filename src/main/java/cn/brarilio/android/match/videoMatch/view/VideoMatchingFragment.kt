/*
 * Shows the waiting screen of a video match and keeps it animated until the match is cancelled,
 * moved to a floating window or ended by a CallUpEvent. initView binds the layout, wires the top
 * bar, and picks a layout from the current user's gender. The male layout shows a coin price, an
 * avatar carousel and the user's own avatar or camera, while the female layout shows a looping
 * Lottie that starts a match on tap. initView then requests the match config and starts the
 * calling sound, which onDestroy stops. The config response fills the tip and avatar view lists
 * and starts two carousels, each animating 500 ms per round, rotating its lists and queuing the
 * next round. isNeedToPauseAnim and animGeneration are shared by both carousels: onPause raises
 * the flag, bumps the generation and cancels both sets, and onResume restarts the carousels after
 * the next layout pass.
 */
package cn.brarilio.android.match.videoMatch.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import cn.daldedex.android.utils.MateScreenUtil
import cn.quarolor.android.service.audio_service.AudioServiceManager
import cn.quarolor.android.widget.image.MateImageView
import cn.syvefen.android.chat.event.CallUpEvent
import cn.syvefen.android.client.component.middle.platform.api.follow.FollowService
import cn.syvefen.android.client.component.middle.platform.api.follow.bean.CoinCostBean
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.levitatewindow.standard.LevitateManager
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.RingNet
import cn.syvefen.android.ringnet.SNet
import cn.syvefen.lib.basic.annotation.RegisterEventBus
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.ext.isNotEmpty
import cn.syvefen.lib.widget.toast.MateToast
import cn.brarilio.android.business.R
import cn.brarilio.android.business.databinding.CWnFragmentVideomatchingBinding
import cn.brarilio.android.match.CallingSoundPlayer
import cn.brarilio.android.match.MatchAudioService
import cn.brarilio.android.match.VideoMatchEngine
import cn.brarilio.android.match.levitate.FloatingDisplayService
import cn.brarilio.android.match.levitate.MatchFloatHelper
import cn.brarilio.android.match.logic.BillingManager
import cn.brarilio.android.match.logic.MatchFlowControl
import cn.brarilio.android.match.logic.MatchStatusManager
import cn.brarilio.android.match.logic.Status
import cn.brarilio.android.match.interface_.MatchInterface
import cn.brarilio.android.match.interface_.model.MatchingAvatarText

import com.airbnb.lottie.LottieDrawable
import com.quarolor.component.componentlib.service.user.cons.Gender
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

import kotlin.jvm.JvmStatic

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.Subscribe

@RegisterEventBus
class VideoMatchingFragment : BaseKotlinFragment() {

    /**
     * Assigned in initView; every view access, including the network and animation callbacks
     * below, relies on initView having run first, or the lateinit read throws.
     */
    lateinit var binding: CWnFragmentVideomatchingBinding

    /**
     * Set by onPause and cleared by onResume's layout listeners; both carousels check it before
     * starting a round and before queuing the next one, so one flag pauses both.
     */
    var isNeedToPauseAnim = false

    override fun getRootLayoutRes(): Int {
        return R.layout.c_wn_fragment_videomatching;
    }

    /**
     * Calls finish on every CallUpEvent delivered through EventBus, without looking at the event's
     * content.
     */
    @Subscribe
    fun handlePayEvent(event: CallUpEvent) {
        finish()
    }

    override fun initView() {
        binding = CWnFragmentVideomatchingBinding.bind(rootView)
        initStatusBar()
        // Gender decides the layout once here; onResume repeats the same check to pick which
        // carousels to restart, so the two checks must stay in step.
        if (DataCenter.getUser().gender == Gender.MALE) {
            initMaleView()
        } else {
            initFemaleView()
        }

        initTipsRecyclerView()
        // Paired with stopMusic in onDestroy; the sound keeps playing across onPause and onResume.
        CallingSoundPlayer.playMusic()
    }

    override fun onDestroy() {
        super.onDestroy()
        CallingSoundPlayer.stopMusic()
    }

    /**
     * Requests the config in lifecycleScope, so the coroutine is cancelled with the fragment's
     * lifecycle, and on success fills the tip and avatar views on the main thread. A failed result
     * leaves both carousels unstarted.
     */
    private fun getMatchConfig(callType: Int, callSource: Int) {
        lifecycleScope.launch {
            val result: HttpResult<MatchingAvatarText?> = SNet.request(
                RingNet.obtain(MatchInterface::class.java).getMatchConfig(callType, callSource)
            )

            if (result.success()) {
                withContext(Dispatchers.Main) {
                    var size = 0
                    if (result.data?.data?.secureTipList.isNotEmpty()) {
                        // A single tip is shown statically in tvTip1; the text carousel needs at
                        // least two entries because moveTextView reads listText[1].
                        if (result.data?.data?.secureTipList?.size == 1) {
                            binding.tvTip1.text = result.data?.data?.secureTipList?.get(0) ?: ""
                        } else {
                            // Cleared first so a repeated response does not append duplicate
                            // views; the carousel indexes only positions 0 and 1.
                            if (textViewList.isNotEmpty()) {
                                textViewList.clear()
                            }
                            textViewList.add(binding.tvTip1)
                            textViewList.add(binding.tvTip2)

                            size = 2
                            for (i in 0 until size) {
                                textViewList[i].text = result.data?.data?.secureTipList?.get(i) ?: ""
                            }
                            listText.clear()

                            // listText keeps the full tip list: with tips [A, B, C], A and B are
                            // shown now and the carousel brings C in on its first round.
                            val data = result.data?.data?.secureTipList ?: arrayListOf()
                            listText.addAll(data)
                            if (Looper.getMainLooper() != Looper.myLooper()) {
                                LightExecutor.UIHandler.post {
                                    moveTextView(textViewList)
                                }
                            } else {
                                moveTextView(textViewList)
                            }
                        }
                    }
                    if (result.data?.data?.recommendInfos.isNotEmpty()) {
                        // The six avatar slots are rebuilt in layout order; moveAvatars relies on
                        // exactly six views, using indices 0 to 5.
                        avatarViewList.clear()
                        avatarViewList.add(binding.mivAvatar1)
                        avatarViewList.add(binding.mivAvatar2)
                        avatarViewList.add(binding.mivAvatar3)
                        avatarViewList.add(binding.mivAvatar4)
                        avatarViewList.add(binding.mivAvatar5)
                        avatarViewList.add(binding.mivAvatar6)

                        listAvatarData.clear()
                        // Entries without avatarName are dropped, so listAvatarData can be shorter
                        // than recommendInfos or empty.
                        for (i in 0 until result.data?.data?.recommendInfos?.size!!) {
                           result.data?.data?.recommendInfos!![i].avatarName?.let { listAvatarData.add(it) }
                        }
                        if (listAvatarData.isEmpty()) return@withContext
                        if (Looper.getMainLooper() != Looper.myLooper()) {
                            LightExecutor.UIHandler.post {
                                size = avatarViewList.size
                                for (i in 0 until size) {
                                    // Names repeat by index modulo the list size when fewer than
                                    // six exist: with four names, slots 4 and 5 get names 0 and 1.
                                    avatarViewList[i].load(listAvatarData[i % listAvatarData.size])
                                    avatarViewList[i].tag = listAvatarData[i % listAvatarData.size]
                                }
                                moveAvatars(avatarViewList)

                            }
                        } else {
                            size = avatarViewList.size
                            for (i in 0 until size) {
                                avatarViewList[i].load(listAvatarData[i % listAvatarData.size])
                                avatarViewList[i].tag = listAvatarData[i % listAvatarData.size]
                            }
                            moveAvatars(avatarViewList)
                        }
                    }
                }
            }
        }
    }

    private fun initFemaleView() {
        binding.llCoin.visibility = View.GONE
        binding.csAvatarConnecting.visibility = View.GONE
        binding.lottieFemaleAnimation.visibility = View.VISIBLE
        binding.lottieFemaleAnimation.setAnimation("matching_lottie_girl.zip")
        // Loops until the view goes away; unlike the carousels it is not paused in onPause.
        binding.lottieFemaleAnimation.repeatCount = LottieDrawable.INFINITE
        binding.lottieFemaleAnimation.playAnimation()
        binding.lottieFemaleAnimation.setOnClickListener {
            // Each tap starts a match with TYPE_VODEO_MATCH; repeated taps call startMatch again.
            MatchFlowControl.startMatch(MatchFlowControl.TYPE_VODEO_MATCH)
        }
    }

    private fun initMaleView() {
        binding.llCoin.visibility = View.VISIBLE
        binding.lottieFemaleAnimation.visibility = View.GONE
        binding.csAvatarConnecting.visibility = View.VISIBLE
        // enableVideo true hides the cover so the camera area shows; false loads the user's own
        // avatar into the cover and shows it.
        showAvatarOrCamera(VideoMatchEngine.getInstance().enableVideo)
        // The price row is made visible before the request and again on a non-null response; a
        // failed or null response leaves tvCoinPrice as it was.
        FollowService.getCoinConfig(2, 2, "", object : SimpleHttpCallback<CoinCostBean>() {
            override fun onNext(coinCostBean: CoinCostBean?) {
                if (coinCostBean != null) {
                    // Stored in BillingManager so other code reads the same price; a null data or
                    // coinCost becomes the string "null" through Kotlin's nullable toString.
                    BillingManager.videoMatchPrice =  coinCostBean.data?.coinCost.toString()
                    binding.tvCoinPrice.text = BillingManager.videoMatchPrice
                    binding.llCoin.visibility = View.VISIBLE
                }
            }
        })
    }

    /**
     * 顶部状态栏
     */
    private fun initStatusBar() {
        // The cast requires clVideoMatchNav to sit in a ConstraintLayout, otherwise it throws
        // ClassCastException; the top margin pushes the bar below the status bar.
        var params: ViewGroup.MarginLayoutParams = binding.clVideoMatchNav.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = MateScreenUtil.getStatusBarHeight()
        binding.clVideoMatchNav.layoutParams = params

        binding.ivVideoMatchBack.setOnClickListener {
            // The status goes back to STATUS_PRE_MATCH before the match is cancelled and the match
            // audio service is unregistered.
            MatchStatusManager.updateStatus(Status.STATUS_PRE_MATCH.value)
           MatchFlowControl.cancelMatch()
            AudioServiceManager.unregister(MatchAudioService.videoMatchAudioService)
        }

        binding.ivSmallWindow.setOnClickListener {

            // 6.0 以上需要悬浮窗权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(getContext())) {
                    MateToast.showToast("授权失败,当前无权限，请授权")
                    // Without the overlay permission nothing floats: the user gets a toast and the
                    // system overlay settings screen for the package, and the fragment stays open.
                    val intent = Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:cn.brarilio.android")
                    )
                    startActivityForResult(intent, REQUEST_CODE)
                } else {
                    finish()
                    // The float is shown only if FloatingDisplayService is not already running, so
                    // a second tap adds no second window.
                    if (!FloatingDisplayService.isServiceRunning()) {
                        MatchFloatHelper.show1V1Float()
                    }
                }
            } else {
                finish()
                // Below API 23 no permission is checked; the LevitateWindow for 1006 is loaded
                // with VideoMatchLevitate and shown instead.
                val levitateWindow: LevitateWindow = LevitateManager.getInstance(1006)
                levitateWindow.loadLevitateProvider(VideoMatchLevitate::class.java)
                levitateWindow.show()
            }
        }
    }

    private fun initTipsRecyclerView() {
        getMatchConfig(2, 2)
    }

    private val avatarViewList = arrayListOf<MateImageView>()
    private val textViewList = arrayListOf<TextView>()
    private val listAvatarData = arrayListOf<String>()
    private val listText = arrayListOf<String>()
    /**
     * Holds whichever AnimatorSet either carousel started last; avatarSet and textSet keep each
     * carousel's own set so onPause can cancel both.
     */
    var set: AnimatorSet? = null
    private var avatarSet: AnimatorSet? = null
    private var textSet: AnimatorSet? = null
    /**
     * Incremented by onPause; a queued round runs only if the value it captured still matches, so
     * rounds queued before a pause are dropped after resume.
     */
    private var animGeneration = 0

    /**
     * Each round moves avatars 1 to 5 onto the position view i-1 held when the round began,
     * scaling them to 0.75, 0.875, 1, 0.875 and 0.75 and fading them in; view 0 stays put and is
     * covered by view 1. Positions come from x and y, so the views must already be laid out.
     */
    private fun moveAvatars(viewList: MutableList<MateImageView>) {
        if (isNeedToPauseAnim)
        {
            return
        }
        val animList = arrayListOf<Animator>()
        for (i in 1 until 6) {
            var scaleValue = 0.875f
            when (i) {
                1 -> scaleValue = 0.75f
                2 -> scaleValue = 0.875f
                3 -> scaleValue = 1f
                4 -> scaleValue = 0.875f
                5 -> scaleValue = 0.75f
            }
            val objAnim = ObjectAnimator.ofFloat(viewList[i], "scaleX", scaleValue)
            animList.add(objAnim)
            val objAnim1 = ObjectAnimator.ofFloat(viewList[i], "scaleY", scaleValue)
            animList.add(objAnim1)
            val objAnim2 = ObjectAnimator.ofFloat(viewList[i], "x", viewList[i - 1].x)
            animList.add(objAnim2)
            val objAnim3 = ObjectAnimator.ofFloat(viewList[i], "y", viewList[i - 1].y)
            animList.add(objAnim3)
            val objAnim4 = ObjectAnimator.ofFloat(viewList[i], "alpha", 1f)
            animList.add(objAnim4)
        }
        set = AnimatorSet()
        avatarSet = set
        set?.playTogether(animList)
        set?.duration = 500
        set?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Rotates the list: [v0..v5] becomes [v1..v5, v0]. v0 is parked, hidden, on the x
                // and y of the new index 4, so the next round fades it in at the right end while
                // the others shift left.
                val view: MateImageView = viewList[0]
                viewList.removeAt(0)
                viewList.add(view)
                var res = viewList[0].tag as? Int
                if (res != null) {
                    viewList[5].setImageResource(res)
                    viewList[5].tag = res
                }
                viewList[5].x = viewList[4].x
                viewList[5].y = viewList[4].y
                // Z puts the centre avatar (index 2) on top, its neighbours at 10, the ends at 5
                // and the parked view at 0 with alpha 0.
                for (i in viewList.indices) {
                    when (i) {
                        0,  4 -> viewList[i].setZ(5f)
                        1, 3 -> viewList[i].setZ(10f)
                        2 -> viewList[i].setZ(20f)
                        5 -> {
                            viewList[i].setZ(0f)
                            viewList[i].alpha = 0f
                        }
                    }
                }
                // Stops the loop if pausing was requested while this round ran. A round already
                // scheduled is stopped by the same check at the top of moveAvatars, or skipped if a
                // pause happened since it was scheduled.
                if (isNeedToPauseAnim)
                {
                    return
                }
                // The next round goes to LightExecutor.ui with 2000L and carries the generation
                // captured here.
                val gen = animGeneration
                LightExecutor.ui(2000L) {
                    if (gen == animGeneration) {
                        moveAvatars(viewList)
                    }
                }
            }
        })
        set?.start()
    }

    /**
     * Each round slides the top tip up by its own height and moves the second tip into the top
     * tip's place; it relies on exactly two views and at least two entries in listText.
     */
    private fun moveTextView(viewList: MutableList<TextView>) {
        if (isNeedToPauseAnim)
        {
            return
        }
        val animList = arrayListOf<Animator>()
        for (i in viewList.indices) {
        }
        var objAnim = ObjectAnimator.ofFloat(viewList[0], "y", viewList[0].y - viewList[0].height)
        animList.add(objAnim)
        var objAnim1 = ObjectAnimator.ofFloat(viewList[1], "y", viewList[0].y)
        animList.add(objAnim1)

        set = AnimatorSet()
        textSet = set
        set?.playTogether(animList)
        set?.duration = 500
        set?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Views and texts rotate together: with listText [A, B, C] and views showing A and
                // B, the lists become [B, C, A], the top view shows B, and the view that slid out
                // gets C and is placed just below it.
                var textView: TextView = viewList[0]
                viewList.removeAt(0)
                viewList.add(textView)
                val text = listText[0]
                listText.removeAt(0)
                listText.add(text)
                viewList[1].text = listText[1]
                viewList[1].y = viewList[0].y + viewList[0].height
                if (isNeedToPauseAnim)
                {
                    return
                }
                // Same queued-round check as in moveAvatars.
                val gen = animGeneration
                LightExecutor.ui(2000L) {
                    if (gen == animGeneration) {
                        moveTextView(viewList)
                    }
                }
            }
        })
        set?.start()
    }

    private fun showAvatarOrCamera(showCamera: Boolean) {
        if (showCamera) {
            binding.flBigCover.visibility = View.GONE
        } else {
            binding.ivVideoMatchAvatar.load(DataCenter.getUser().avatarName)
            binding.flBigCover.visibility = View.VISIBLE
        }
    }

    /**
     * Sets the flag and cancels the running rounds of both carousels so no further round starts
     * while paused.
     */
    override fun onPause() {
        super.onPause()
        // The flag is raised before the cancels because cancelling a running AnimatorSet also
        // calls onAnimationEnd; the listeners then rotate their lists but see the flag and queue
        // no new round.
        isNeedToPauseAnim = true
        // Invalidates rounds already queued, which the flag alone would not stop once onResume
        // clears it again.
        animGeneration++
        avatarSet?.cancel()
        textSet?.cancel()
        avatarSet = null
        textSet = null
        set = null
    }

    override fun onResume() {
        super.onResume()
        if (DataCenter.getUser().gender == Gender.MALE) {
            // Waits for the next global layout so the views' x, y and height are measured, and the
            // listener removes itself after one call. If the config response has not filled the
            // lists yet, nothing starts here and getMatchConfig starts the carousels instead.
            binding.csAvatarConnecting.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (avatarViewList.isNotEmpty()) {
                        isNeedToPauseAnim = false
                        moveAvatars(avatarViewList)
                    }
                    if (textViewList.isNotEmpty()) {
                        isNeedToPauseAnim = false
                        moveTextView(textViewList)
                    }

                    binding.csAvatarConnecting.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }

            })
        } else {
            // The female layout has no avatar carousel, so only the tips restart, after llTip's
            // next layout.
            binding.llTip.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (textViewList.isNotEmpty()) {
                        isNeedToPauseAnim = false
                        moveTextView(textViewList)
                    }

                    binding.csAvatarConnecting.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }

            })
        }

    }

    override fun onStop() {
        super.onStop()
    }

    companion object {
        private const val REQUEST_CODE = 1 // 权限请求码
        @JvmStatic
        fun newInstance(): VideoMatchingFragment {
            // Creates the fragment with an empty arguments Bundle; nothing here reads those
            // arguments.
            val args = Bundle()
            val fragment = VideoMatchingFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
