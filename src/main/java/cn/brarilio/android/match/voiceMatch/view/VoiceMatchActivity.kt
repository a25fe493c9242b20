/*
 * Hosts the voice match flow and swaps a state fragment in fl_container_state as the shared match
 * status changes. The route is guarded by VoiceMatchInterceptor. Status, user id and the
 * floating-window flag are filled from intent extras before base creation. initView registers a
 * status listener and then pushes the injected status into MatchStatusManager. Each status picks
 * its fragment and makes sure the shared call view from VideoMatchEngine exists or is attached,
 * while the end statuses close the page. Back is disabled, and for male users an upward swipe on
 * the background asks the chatting fragment for the next dialog.
 */
package cn.brarilio.android.match.voiceMatch.view

import android.os.Bundle
import android.view.MotionEvent
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.annotation.Inject
import cn.quarolor.android.component.annotation.Router
import cn.quarolor.android.component.facade.template.IInjectable
import cn.quarolor.android.service.audio_service.AudioServiceManager
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.annotation.AnimationSwitch
import cn.syvefen.android.utils.intimacy.ShowIntimacyDialogCallBack
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.basic.annotation.Unrecoverable
import cn.brarilio.android.business.R
import cn.brarilio.android.business.databinding.CWnActivityVoicematchBinding
import cn.brarilio.android.match.MatchAudioService
import cn.brarilio.android.match.VideoMatchEngine
import cn.brarilio.android.match.logic.MatchStatusManager
import cn.brarilio.android.match.logic.Status
import cn.brarilio.android.match.voiceMatch.interceptor.VoiceMatchInterceptor

import com.bumptech.glide.Glide
import com.quarolor.component.componentlib.service.user.cons.Gender

@Router(path = "/match/voiceMatchActivity", interceptors = [VoiceMatchInterceptor::class])
@Unrecoverable
@AnimationSwitch(enable = false)
@StatusBar(show = false)
class VoiceMatchActivity : BaseKotlinActivity(), ShowIntimacyDialogCallBack, IInjectable {
    /**
     * Assigned in initView; touching it earlier throws because it is lateinit.
     */
    private lateinit var binding: CWnActivityVoicematchBinding

    /**
     * Defaults to the matching status and is overwritten from the intent extra when one is
     * present.
     */
    @Inject(name = "status")
    private var status = Status.STATUS_MATCHING.value

    @Inject(name = "userIdEcpt")
    private var userIdEcpt: String = ""

    @Inject(name = "isFromLevitate")
    private var isFromLevitate: Boolean? = false

    /**
     * Holds the last state fragment; the click and swipe handlers check its type, and it keeps its
     * old value when a status creates no new fragment.
     */
    var fragment: Fragment? = null


    /**
     * The shared call view can be added to only one parent at a time. Removing it from its
     * previous FrameLayout first avoids the IllegalStateException Android throws when adding a
     * view that already has a parent.
     */
    private fun addCallView() {
        if (binding.flVideo.childCount > 0) {
            binding.flVideo.removeAllViews()
        }
        if (VideoMatchEngine.saCallView.parent != null) {
            (VideoMatchEngine.saCallView.parent as FrameLayout).removeAllViews()
        }
        binding.flVideo.addView(VideoMatchEngine.saCallView)
    }

    private fun initStatusListener() {
        MatchStatusManager.addStatusListener(object : MatchStatusManager.StatusListener {
            // Matching, auto-receive countdown, connecting and chatting each create their fragment
            // and call initVideo. Chat end and finish-page close the activity, and chat end also
            // ends the engine chat and unregisters the voice match audio service.
            override fun onStatusChanged(status: Int) {
                if (status == Status.STATUS_MATCHING.value) {
                    initVideo()
                    fragment =
                        VoiceMatchingFragment.newInstance(
                            isFromLevitate == true
                        )
                } else if (status == Status.STATUS_AUTO_RECEIVE_COUNT_DOWN.value) {
                    fragment =
                        VoiceMatchAutoReceiveFragment.newInstance()
                    initVideo()
                } else if (status == Status.STATUS_CONNECTING.value) {
                    fragment =
                        VoiceMatchConnectingFragment.newInstance()
                    initVideo()
                } else if (status == Status.STATUS_MATCHING_CHATTING.value) {
                    fragment =
                        VoiceMatchChattingFragment.newInstance()
                    initVideo()
                } else if (status == Status.STATUS_CHAT_END.value) {
                    finish()
                    VideoMatchEngine.getInstance().endChat()
                    //结束聊天后，关闭音频服务
                    AudioServiceManager.unregister(MatchAudioService.voiceMatchAudioService)
                } else if (status == Status.STATUS_FINISH_PAGE.value) {
                    finish()
                }
                fragment?.apply {
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.fl_container_state, this).commit()
                }
            }
        })
    }

    /**
     * If the call view already exists, it is attached here only for floating-window entry once the
     * status is past matching, and it is never recreated. If it is missing, a new view is created
     * and preview receiving is set up with this activity.
     */
    private fun initVideo() {
        if (VideoMatchEngine.saCallView != null) {
            if (isFromLevitate == true) {
                if (MatchStatusManager.statusGreaterThan(Status.STATUS_MATCHING)) {
                    addCallView()
                }
            }
            return
        }
        VideoMatchEngine.getInstance().initNewSACallView()
        VideoMatchEngine.getInstance()
            .initPreviewReceive(this, 0f, 0f, false, null)
    }

    /**
     * Left empty so the back key cannot leave an ongoing voice match.
     */
    override fun onBackPressed() {
        //语音匹配内，禁止返回
    }

    override fun create(savedInstanceState: Bundle?) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Injection runs before super.create so the extras are in place before the base class
        // continues creating the page.
        RingRouter.inject(this)
        super.create(savedInstanceState)
    }

    override fun getLayoutId(): Int {
        return R.layout.c_wn_activity_voicematch
    }

    override fun initView() {
        // The layout is bound from the first child of flContent, the container the base class
        // inflates getLayoutId into.
        binding = CWnActivityVoicematchBinding.bind(flContent.getChildAt(0))
        initStatusListener()
        // The listener is registered before the injected status is pushed.
        MatchStatusManager.updateStatus(status)
        Glide.with(this).load(R.drawable.c_wn_voice_match_bg).into(binding.ivActVoicematchBg)
        binding.ivActVoicematchBg.setOnClickListener() {
            if (fragment is VoiceMatchChattingFragment) {
                (fragment as VoiceMatchChattingFragment).switchAllViewVisibility()
            }
        }
        if (DataCenter.getUser().gender == Gender.MALE) {
            //滑动切换对象
            var startY = 0f
            var isSwipeEvent = false
            // For example, a down event at y=400 and a move to y=340 gives 60 > 50, so it counts
            // as a swipe, while a move to y=360 gives 40 and does not. Every move past the
            // threshold calls showNextDialog again. isSwipeEvent stays true until the next down
            // event, so the up event returns true and the background click is not fired.
            binding.ivActVoicematchBg.setOnTouchListener { v, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        startY = event.y
                        isSwipeEvent = false
                    }

                    MotionEvent.ACTION_MOVE -> {
                        if (startY - event.y > 50) {
                            isSwipeEvent = true
                            if (fragment is VoiceMatchChattingFragment) {
                                (fragment as VoiceMatchChattingFragment).showNextDialog()
                            }
                        }
                    }

                    MotionEvent.ACTION_UP -> {
                        startY = 0f
                    }
                }
                isSwipeEvent
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Returns the id that DataCenter derives from the engine's target userIdEcpt, or null when no
     * target is set.
     */
    override fun getToUserId(): String? {
        return if (!VideoMatchEngine.getInstance().targetUserIdEcpt.isNullOrEmpty()
        ) {
            DataCenter.genUserIdFromEcpt(VideoMatchEngine.getInstance().targetUserIdEcpt)
        } else {
            null
        }
    }


    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Each field falls back to its current value when the extra is absent, and a null intent
     * leaves all defaults untouched.
     */
    override fun `autoSynthetic$FieldInjectRingComponent`() {
        if (intent == null) return
        status = intent.getIntExtra("status", status)
        userIdEcpt = intent.getStringExtra("userIdEcpt") ?: userIdEcpt
        isFromLevitate = intent.getBooleanExtra("isFromLevitate", isFromLevitate ?: false)
    }

    override fun finish() {
        super.finish()
    }
    /**
     * Swipe handling in the base class is turned off for this page.
     */
    override fun hasSwipe(): Boolean {
        return false
    }
}
