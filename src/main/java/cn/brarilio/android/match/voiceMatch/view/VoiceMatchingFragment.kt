/*
 * Runs the voice-matching waiting screen. On view creation it binds the layout and picks a male or
 * female layout, then fetches the match configuration, starts matching and starts the calling
 * sound. The fetched tip strings and recommended avatar names feed two looping carousels,
 * moveTextView and moveAvatars. Each carousel plays a 500 ms AnimatorSet, rotates its view list
 * when the set ends and runs again 2000 ms later. onPause halts both loops through
 * isNeedToPauseAnim and animGeneration, and onResume restarts them after the next layout pass.
 */
package cn.brarilio.android.match.voiceMatch.view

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
import cn.syvefen.android.client.component.middle.platform.levitatewindow.standard.LevitateManager
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.ringnet.SNet
import cn.syvefen.lib.basic.annotation.RegisterEventBus
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.ext.isNotEmpty
import cn.syvefen.lib.widget.toast.MateToast
import cn.brarilio.android.business.R
import cn.brarilio.android.business.databinding.CWnFragmentVoicematchingBinding
import cn.brarilio.android.match.CallingSoundPlayer
import cn.brarilio.android.match.MatchAudioService
import cn.brarilio.android.match.VideoMatchEngine
import cn.brarilio.android.match.interface_.MatchInterface
import cn.brarilio.android.match.interface_.model.MatchingAvatarText
import cn.brarilio.android.match.levitate.FloatingDisplayService
import cn.brarilio.android.match.levitate.MatchFloatHelper
import cn.brarilio.android.match.logic.BillingManager
import cn.brarilio.android.match.logic.MatchFlowControl
import cn.brarilio.android.match.videoMatch.view.VideoMatchLevitate
import cn.brarilio.android.match.videoMatch.view.request

import com.bumptech.glide.Glide
import com.quarolor.component.componentlib.service.user.cons.Gender
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.Subscribe
import kotlin.jvm.JvmStatic

@RegisterEventBus
class VoiceMatchingFragment : BaseKotlinFragment() {
    private lateinit var binding: CWnFragmentVoicematchingBinding

    /**
     * When true, neither carousel starts a new round. onPause sets it, and the layout callback
     * registered in onResume clears it.
     */
    private var isNeedToPauseAnim = false
    /**
     * Holds whichever AnimatorSet was built most recently by either carousel. avatarSet and
     * textSet keep each loop's own set so that onPause can cancel both.
     */
    var set: AnimatorSet? = null
    private var avatarSet: AnimatorSet? = null
    private var textSet: AnimatorSet? = null
    /**
     * Incremented on every pause. Each delayed restart captures the value when it is scheduled and
     * runs only if the value still matches, so a restart queued before a pause cannot start a
     * second loop next to the one onResume starts.
     */
    private var animGeneration = 0
    /**
     * Avatar views in slot order. moveAvatars rotates this list in place, so an index names a
     * screen position, not a fixed view.
     */
    private val avatarViewList: MutableList<MateImageView> = mutableListOf()
    private val textViewList: MutableList<TextView> = mutableListOf()

    /**
     * Avatar names. Views read them by index modulo the list size, so fewer than six names still
     * fill every view.
     */
    private val listAvatarData = mutableListOf<String>()
    /**
     * Full tip list, rotated one step per text round. After each round, index 1 holds the tip to
     * bring in next.
     */
    private val listText = mutableListOf<String>()

    /**
     * Fetches tips and avatars for the given call type and source, then starts the carousels. Only
     * a successful result is used; otherwise the layout keeps its defaults and nothing animates.
     */
    private fun getMatchConfig(callType: Int, callSource: Int) {
        lifecycleScope.launch {
            val httpResult =
                SNet.request<MatchInterface, MatchingAvatarText?> { it.getMatchConfig(callType, callSource) }
            withContext(Dispatchers.Main) {
                if (httpResult.success()) {
                    if (httpResult.data?.data?.secureTipList.isNotEmpty()) {
                        // A single tip is shown without animation. textViewList stays empty, so
                        // neither this method nor onResume starts the text carousel.
                        if (httpResult.data?.data?.secureTipList?.size == 1) {
                            binding.tvTip1.text = httpResult.data?.data?.secureTipList?.get(0) ?: ""
                        } else {
                            if (textViewList.isNotEmpty()) textViewList.clear()
                            textViewList.add(binding.tvTip1)
                            textViewList.add(binding.tvTip2)
                            // Only the first two tips are visible at once, and the rest wait in
                            // listText. This branch runs only when there are at least two tips,
                            // which both text views and moveTextView need.
                            for (i in 0 until 2) {
                                textViewList[i].text =
                                    httpResult.data?.data?.secureTipList?.get(i) ?: ""
                            }
                            listText.clear()
                            listText.addAll(httpResult.data?.data?.secureTipList ?: mutableListOf())
                            // The block already runs on Dispatchers.Main, so the direct call is
                            // the usual path. The post only covers running off the main looper.
                            if (Looper.getMainLooper() != Looper.myLooper()) {
                                LightExecutor.getUIHandler().post { moveTextView(textViewList) }
                            } else moveTextView(textViewList)
                        }
                    }
                    if (httpResult.data?.data?.recommendInfos.isNotEmpty()) {
                        avatarViewList.clear()
                        avatarViewList.add(binding.mivAvatar1)
                        avatarViewList.add(binding.mivAvatar2)
                        avatarViewList.add(binding.mivAvatar3)
                        avatarViewList.add(binding.mivAvatar4)
                        avatarViewList.add(binding.mivAvatar5)
                        avatarViewList.add(binding.mivAvatar6)
                        listAvatarData.clear()
                        // Entries whose avatarName is null are skipped by continue, so
                        // listAvatarData can be shorter than recommendInfos or even empty.
                        for (i in 0 until httpResult.data?.data?.recommendInfos!!.size) {
                            listAvatarData.add(
                                httpResult.data?.data?.recommendInfos!![i].avatarName ?: continue
                            )
                        }
                        // With no names, the modulo below would divide by zero, so the avatar
                        // carousel is not started.
                        if (listAvatarData.isEmpty()) return@withContext
                        if (Looper.getMainLooper() != Looper.myLooper()) {
                            LightExecutor.getUIHandler().post {
                                for (index in avatarViewList.indices) {
                                    avatarViewList[index].load(listAvatarData[index % listAvatarData.size])
                                    avatarViewList[index].tag =
                                        listAvatarData[index % listAvatarData.size]
                                }
                                moveAvatars(avatarViewList)
                            }
                        } else {
                            // Names repeat cyclically over the six views. With names A, B and C,
                            // the views get A, B, C, A, B, C, and each view's tag records the name
                            // it loaded.
                            for (index in avatarViewList.indices) {
                                avatarViewList[index].load(listAvatarData[index % listAvatarData.size])
                                avatarViewList[index].tag =
                                    listAvatarData[index % listAvatarData.size]
                            }
                            moveAvatars(avatarViewList)
                        }
                    }
                }
            }
        }
    }

    override fun getRootLayoutRes(): Int = R.layout.c_wn_fragment_voicematching

    @Subscribe
    fun handlePayEvent(event: CallUpEvent){
        // Any CallUpEvent closes this screen, whatever the event carries.
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the playMusic call in initView.
        CallingSoundPlayer.stopMusic()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun initView() {
        // The binding must exist before any of the following steps touch views.
        binding = CWnFragmentVoicematchingBinding.bind(rootView)
        Glide.with(this).load(R.drawable.c_wn_voice_matching_heart).into(binding.ivVoicematchingHeart)
        initStatusBar()
        if (DataCenter.getUser().gender == Gender.MALE) {
            initMaleView()
        } else {
            initFemaleView()
        }
        getMatchConfig(1, 2)
        // The comparison is false when arguments is null. MatchFlowControl.startMatch therefore
        // runs only when a bundle exists with isFromLevitate false, as newInstance(false)
        // produces.
        if (arguments?.getBoolean("isFromLevitate",false) == false) {
            MatchFlowControl.startMatch(MatchFlowControl.TYPE_VOICE_MATCH)
        }
        CallingSoundPlayer.playMusic()
    }

    //女性匹配视图
    private fun initFemaleView() {
        // Hides the coin row and the avatar carousel, so this layout shows only the Lottie
        // animation and the tips.
        binding.llCoin.visibility = View.GONE
        binding.llCoin.visibility = View.GONE
        binding.csAvatarConnecting.visibility = View.GONE
        binding.lottieFemaleAnimation.visibility = View.VISIBLE
        binding.lottieFemaleAnimation.setAnimation("matching_lottie_girl.zip")
        // -1 repeats the Lottie animation indefinitely.
        binding.lottieFemaleAnimation.repeatCount = -1
        binding.lottieFemaleAnimation.playAnimation()
    }

    //男性匹配视图
    private fun initMaleView() {
        binding.llCoin.visibility = View.VISIBLE
        binding.lottieFemaleAnimation.visibility = View.GONE
        binding.csAvatarConnecting.visibility = View.VISIBLE
        // The coin row is shown straight away and its price text is replaced when the coin cost
        // arrives. A null bean leaves the row as it was.
        FollowService.getCoinConfig(1, 2, "", object : SimpleHttpCallback<CoinCostBean>() {
            override fun onNext(bean: CoinCostBean?) {
                bean?.let {
                    // The price is stored as text in BillingManager.voiceMatchPrice before it is
                    // displayed.
                    BillingManager.voiceMatchPrice = "${it.data?.coinCost}"
                    binding.tvCoinPrice.text = BillingManager.voiceMatchPrice
                    binding.llCoin.visibility = View.VISIBLE
                }
            }
        })
    }

    override fun onPause() {
        super.onPause()
        // The flag is set before cancel(). The end listener that cancel() triggers then sees the
        // flag and schedules nothing, and the generation bump voids any restart already waiting in
        // its 2000 ms delay.
        isNeedToPauseAnim = true
        animGeneration++
        avatarSet?.cancel()
        textSet?.cancel()
        avatarSet = null
        textSet = null
        set = null
    }

    override fun onResume() {
        super.onResume()
        // The restart waits for a global layout pass because the animations read the views' x, y
        // and height as their targets. Each listener removes itself after its first call, and the
        // flag is cleared only for a list that has views.
        if (DataCenter.getUser().gender == Gender.MALE) {
            // 男性视图：布局完成后恢复头像和文字动画
            binding.csAvatarConnecting.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Only the male layout shows avatars, so only this branch restarts the avatar
                    // carousel.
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
            // 女性视图：布局完成后恢复文字动画
            binding.llTip.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The female layout hides the avatar carousel, so only the tips are restarted.
                    if (textViewList.isNotEmpty()) {
                        isNeedToPauseAnim = false
                        moveTextView(textViewList)
                    }
                    binding.csAvatarConnecting.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }
    }

    /**
     * 设置状态栏
     */
    private fun initStatusBar() {
        //添加状态栏高度
        val layoutParams = binding.clVoiceMatchNav.layoutParams as ConstraintLayout.LayoutParams
        // Moves the navigation bar below the status bar by the status bar's height.
        layoutParams.topMargin = MateScreenUtil.getStatusBarHeight()
        binding.clVoiceMatchNav.layoutParams = layoutParams
        //退出按钮
        binding.ivVoiceMatchBack.setOnClickListener {
            // The back button cancels the match, closes the screen, unregisters the match audio
            // service and releases the match engine.
            MatchFlowControl.cancelMatch()
            //主动退出页面
            finish()
            //销毁service
            AudioServiceManager.unregister(MatchAudioService.voiceMatchAudioService)
            VideoMatchEngine.getInstance().release()
        }
        //小窗按钮
        binding.ivSmallWindow.setOnClickListener {
            //小窗按钮点击
            //适配Android6.0权限问题
            if (Build.VERSION.SDK_INT >= 23) {
                // From API 23 the overlay permission is checked at runtime. Without it, a toast
                // appears, the system overlay settings for the app package open, and this screen
                // stays open.
                if (!Settings.canDrawOverlays(context)) {
                    MateToast.showToast("授权失败,当前无权限，请授权")
                    val intent: Intent = Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:cn.brarilio.android")
                    )
                    val REQUEST_CODE = 1

                    startActivityForResult(intent, REQUEST_CODE)
                } else {
                    // With the permission, the screen closes. The floating window is shown only if
                    // FloatingDisplayService is not already running.
                    finish()
                    if (!FloatingDisplayService.isServiceRunning())
                    MatchFloatHelper.show1V1Float()
                }
            } else {
                finish()
                // Below API 23 there is no runtime overlay check, and the levitate window with id
                // 1006 shows VideoMatchLevitate instead.
                val levitateWindow = LevitateManager.getInstance(1006)
                levitateWindow.loadLevitateProvider(VideoMatchLevitate::class.java)
                levitateWindow.show()
            }
        }
    }

    /**
     * Each round slides views 1 to 5 onto the position of the view before them and fades them to
     * full alpha. They are scaled for their new slot: 1 at slot 2, 0.875 at slots 1 and 3, and
     * 0.75 at slots 0 and 4. View 0 is not animated, and the list must hold six views.
     */
    private fun moveAvatars(list: MutableList<MateImageView>) {
        if (isNeedToPauseAnim) return
        val animatorList = mutableListOf<Animator>()
        for (index in 1..5) {
            // For example, index 3 moves to slot 2 and grows to scale 1, while index 1 moves to
            // slot 0 and ends at 0.75.
            val currentGoalScale: Float = when (index) {
                3 -> 1F
                1, 5 -> 0.75F
                else -> 0.875F
            }
            animatorList.add(ObjectAnimator.ofFloat(list[index], "scaleX", currentGoalScale))
            animatorList.add(ObjectAnimator.ofFloat(list[index], "scaleY", currentGoalScale))
            animatorList.add(
                ObjectAnimator.ofFloat(
                    list[index], "x", list[index - 1].x
                )
            )
            animatorList.add(
                ObjectAnimator.ofFloat(
                    list[index], "y", list[index - 1].y
                )
            )
            animatorList.add(ObjectAnimator.ofFloat(list[index], "alpha", 1F))
        }
        set = AnimatorSet().apply {
            playTogether(animatorList)
        }
        avatarSet = set
        set?.apply {
            duration = 500
            addListener(object : AnimatorListenerAdapter() { // 动画结束后交换了list内的移动元素的索引，并移动最后一个元素到最后
                override fun onAnimationEnd(animator: Animator) {
                    super.onAnimationEnd(animator)
                    // The old first view is moved to the end of the list. The next lines park it
                    // on slot 4's coordinates, transparent and at z 0, so the next round fades it
                    // in there.
                    val avatar = list[0]
                    list.removeAt(0)
                    list.add(avatar)
                    (list[0].tag as? Int)?.apply {
                        list[5].setImageResource(this)
                        list[5].tag = this
                    }
                    list[5].x = list[4].x
                    list[5].y = list[4].y
                    // Stacking puts slot 2 in front at 20, slots 1 and 3 next at 10, and slots 0
                    // and 4 behind at 5.
                    for (index in list.indices) {
                        when (index) {
                            0, 4 -> list[index].z = 5F
                            1 -> list[index].z = 10F
                            2 -> list[index].z = 20F
                            3 -> list[index].z = 10F
                            5 -> {
                                list[index].z = 0F
                                list[index].alpha = 0F
                            }
                        }
                    }
                    // cancel() from onPause also delivers onAnimationEnd, so the list still
                    // rotates once; this check stops the next round from being scheduled, and a
                    // round scheduled before a pause is skipped. Each round is 500 ms of motion
                    // followed by a 2000 ms pause.
                    if (isNeedToPauseAnim) return
                    // Captures the generation so that a pause during the 2000 ms delay voids this
                    // restart.
                    val gen = animGeneration
                    LightExecutor.ui(2000) {
                        if (gen == animGeneration) {
                            moveAvatars(list)
                        }
                    }
                }
            })
            start()
        }
    }


    /**
     * The two tip views are stacked: list[0] slides up out of view by its own height, while
     * list[1] slides into list[0]'s old y. This needs two views and at least two entries in
     * listText.
     */
    private fun moveTextView(list: MutableList<TextView>) {
        if (isNeedToPauseAnim) return
        val animatorList = mutableListOf<Animator>()
        for (index in 0 until list.size) {
        }
        animatorList.add(ObjectAnimator.ofFloat(list[0], "y", list[0].y - list[0].height))
        animatorList.add(ObjectAnimator.ofFloat(list[1], "y", list[0].y))
        set = AnimatorSet().apply {
            playTogether(animatorList)
        }
        textSet = set
        set?.apply {
            duration = 500
            addListener(object : AnimatorListenerAdapter() { // 动画结束后交换了list内的移动元素的索引，并移动最后一个元素到最后
                override fun onAnimationEnd(animator: Animator) {
                    super.onAnimationEnd(animator)
                    // Trace with tips T1, T2 and T3, where view a shows T1 and view b shows T2.
                    // After one round the list is b, a and listText is T2, T3, T1. View a then
                    // takes T3 and sits just below b for the next round.
                    val view = list[0]
                    list.removeAt(0)
                    list.add(view)
                    val str = listText[0]
                    listText.removeAt(0)
                    listText.add(str)
                    list[1].text = listText[1]
                    list[1].y = list[0].y + list[0].height
                    if (isNeedToPauseAnim) return
                    // Uses the same generation check as the avatar loop, so a restart queued
                    // before a pause is dropped.
                    val gen = animGeneration
                    LightExecutor.ui(2000) {
                        if (gen == animGeneration) {
                            moveTextView(list)
                        }
                    }
                }
            })
            start()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(isFromLevitate: Boolean): VoiceMatchingFragment {
            val bundle = Bundle()
            bundle.putBoolean("isFromLevitate", isFromLevitate)
            return VoiceMatchingFragment().apply { arguments = bundle }
        }
    }
}
