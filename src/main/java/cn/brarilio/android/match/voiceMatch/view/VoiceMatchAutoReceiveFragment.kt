/*
 * Shows the voice match auto-receive screen, which counts down and then moves the match flow to
 * the connecting state. During setup it swaps the video views of the shared call view held by
 * VideoMatchEngine for placeholders. The remote side gets a preparing image chosen by the user's
 * gender. For male users with video off, the local side gets the user's own avatar. Both
 * placeholders are sized by whether the remote view is currently enlarged, so each preview switch
 * rebuilds both through switchCameraPosition.
 */
package cn.brarilio.android.match.voiceMatch.view

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.melvono.lib.ring_view.AutoReceiveCallView
import cn.daldedex.android.utils.MateScreenUtil
import cn.quarolor.android.service.audio_service.AudioServiceManager
import cn.quarolor.android.widget.image.MateImageView
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.client.component.middle.platform.view.NewSACallView
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.lib.widget.toast.MateToast
import cn.syvefen.lib_input.util.DensityUtil
import cn.brarilio.android.business.R
import cn.brarilio.android.business.databinding.CWnFragmentAutoReceiveBinding
import cn.brarilio.android.match.MatchAudioService
import cn.brarilio.android.match.VideoMatchEngine
import cn.brarilio.android.match.levitate.FloatingDisplayService
import cn.brarilio.android.match.levitate.MatchFloatHelper
import cn.brarilio.android.match.logic.MatchFlowControl

import com.quarolor.ringglide.loadCorner

import kotlin.jvm.JvmStatic

class VoiceMatchAutoReceiveFragment : BaseKotlinFragment() {
    private lateinit var binding: CWnFragmentAutoReceiveBinding
    /**
     * Container handed to the call view as its custom remote view; it is created once in
     * initCameraOffView and refilled by showReplaceRemote on every preview switch.
     */
    private var mockFrameLayout: FrameLayout? = null
    /**
     * Image shown inside mockFrameLayout; its size and position are reset by showReplaceRemote
     * each time the enlarged side changes.
     */
    private var avatarOpposite: MateImageView? = null


    companion object {
        @JvmStatic
        fun newInstance() = VoiceMatchAutoReceiveFragment().apply {
            arguments = Bundle()
        }
    }

    private fun initCameraOffView() {
        if (VideoMatchEngine.saCallView == null) return
        // An enlarged remote view is swapped back first, before the placeholders read
        // isRemoteEnlarge to pick their sizes.
        if (VideoMatchEngine.saCallView.isRemoteEnlarge) {
            VideoMatchEngine.saCallView.switchPreview()
        }
        mockFrameLayout = FrameLayout(binding.root.context)
        avatarOpposite = MateImageView(binding.root.context)
        mockFrameLayout?.run {
            layoutParams = FrameLayout.LayoutParams(-1, -1).also {
                it.gravity = Gravity.CENTER
            }
            // Men see the girl preparing image as the other side and everyone else sees the boy
            // image; only the image is set here, and showReplaceRemote sets the size.
            if (DataCenter.isMan()) {
                avatarOpposite?.load(R.drawable.c_wn_preparing_girl)
            } else {
                avatarOpposite?.load(R.drawable.c_wn_preparing_boy)
            }
        }
        showReplaceRemote()
        // Only the switch action does work: it rebuilds both placeholders so their sizes follow
        // the new enlarged side, while screen clicks and the ready callback are ignored.
        VideoMatchEngine.saCallView.setOnActionListener(object : NewSACallView.OnActionListener {
            override fun onSwitchClick() {
                switchCameraPosition()
            }

            override fun onScreenClick() {

            }

            override fun onSoFileReadySuccess() {
            }

        })
    }

    private fun initStatusBar() {
        // Pushes the nav bar down by the status bar height in pixels so it sits below the status
        // bar.
        binding.clVideoMatchNav.layoutParams = (binding.clVideoMatchNav.layoutParams as ConstraintLayout.LayoutParams)
            .also { params ->
                params.topMargin = MateScreenUtil.getStatusBarHeight()
            }
        binding.ivSmallWindow.setOnClickListener {
            // Below API 23 this click has no branch, so nothing happens.
            if (Build.VERSION.SDK_INT >= 23) {
                if (!Settings.canDrawOverlays(context)) {
                    //若没有权限，提示获取.
                    MateToast.showToast("授权失败,当前无权限，请授权")
                    //启动Activity让用户授权
                    startActivityForResult(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + requireActivity().getPackageName())), 1)
                } else {
                    // The fragment closes before the float appears, and no second float is started
                    // while the floating service is already running.
                    finish()
                    if (!FloatingDisplayService.isServiceRunning()) {
                        MatchFloatHelper.show1V1Float()
                    }
                }
            }
        }
    }

    override fun getRootLayoutRes(): Int = R.layout.c_wn_fragment_auto_receive

    override fun initView() {
        // The binding must be set before the init helpers run, because all of them read it.
        binding = CWnFragmentAutoReceiveBinding.bind(rootView)
        initStatusBar()
        initCameraOffView()
        // Only male users get the local placeholder at this point. The initCameraOffView call
        // above returns early when saCallView is null, but this line does not.
        if (DataCenter.isMan()) {
            showAvatarOrCamera(VideoMatchEngine.getInstance().enableVideo)
        }
        binding.ivVideoMatchAvatar.load(DataCenter.getUser().avatarName)
        binding.flBigCover.visibility = View.VISIBLE
        binding.flBigCover.setBackgroundResource(R.drawable.c_wn_voice_match_bg)

        binding.autoReceiveCallView.setOnCountDownListener(object : AutoReceiveCallView.OnCountDownListener {
            override fun onCountDown(isCountingDown: Boolean) {
                // Only the end of the countdown, reported as false, triggers the move to the
                // connecting state; ticks while counting do nothing.
                if (!isCountingDown) {
                    // 倒计时结束, 自动接通，但是还在等待对方接通
                    MatchFlowControl.goToConnectingStatus()
                }
            }
        })
        // The countdown starts only after its listener is attached, so the end event is not
        // missed.
        binding.autoReceiveCallView.startCountDown()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the register in onResume: registering runs on every resume, but
        // unregistering runs only when the fragment is destroyed.
        AudioServiceManager.unregister(MatchAudioService.videoMatchAudioService)

    }

    override fun onResume() {
        super.onResume()
        AudioServiceManager.register(MatchAudioService.videoMatchAudioService)
    }

    /**
     * Currently only builds the local placeholder.
     */
    private fun showAvatarOrCamera(enableVideo: Boolean) {
        showReplaceLocal(enableVideo)

    }

    private fun showReplaceLocal(enableVideo: Boolean) {
        if (enableVideo) {
            // With video on, no custom local view is built and null is passed instead.
            VideoMatchEngine.saCallView.setupCustomLocalView(null)
        } else {
            val frameLayout = FrameLayout(binding.root.context)
            frameLayout.run {
                layoutParams = FrameLayout.LayoutParams(-1, -1).also {
                    it.gravity = Gravity.CENTER
                }
            }
            val imageView = MateImageView(binding.root.context)
            // A new container is built on every call. When the local view is the big one, it holds
            // a 128dp avatar with 8dp corners placed 140dp from the top. When the local view is
            // small, it holds a centered 48dp avatar with 4dp corners.
            if (!VideoMatchEngine.saCallView.isRemoteEnlarge) {
                // 本地为大窗，显示大头像
                frameLayout.setBackgroundResource(R.drawable.c_wn_voice_match_bg)
                imageView.loadCorner(DataCenter.getUser().avatarName, dp(8))
                imageView.layoutParams = FrameLayout.LayoutParams(DensityUtil.dp2px(128F), DensityUtil.dp2px(128F)).also {
                    it.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                    it.topMargin = DensityUtil.dp2px(140f)
                }
                frameLayout.addView(imageView)
            } else {
                // 本地为小窗，显示小头像
                frameLayout.setBackgroundResource(R.drawable.c_wn_small_window_bg)
                imageView.loadCorner(DataCenter.getUser().avatarName, dp(4))
                imageView.layoutParams = FrameLayout.LayoutParams(DensityUtil.dp2px(48F), DensityUtil.dp2px(48F)).also {
                    it.gravity = Gravity.CENTER
                }
                frameLayout.addView(imageView)
            }
            VideoMatchEngine.saCallView.setupCustomLocalView(frameLayout)
        }
    }

    private fun showReplaceRemote() {
        // The same two views are reused each time. removeAllViews detaches the avatar before it is
        // added again, since a view can have only one parent. An enlarged remote view gets a 128dp
        // square placed 140dp from the top, and a small one gets a centered 100 by 150 dp image.
        if (VideoMatchEngine.saCallView.isRemoteEnlarge) {
            // 对端大窗
            mockFrameLayout?.setBackgroundResource(R.drawable.c_wn_voice_match_bg)
            avatarOpposite?.setRadius(8)
            avatarOpposite?.layoutParams = FrameLayout.LayoutParams(DensityUtil.dp2px(128F), DensityUtil.dp2px(128F)).also {
                it.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                it.topMargin = DensityUtil.dp2px(140f)
            }
            mockFrameLayout?.removeAllViews()

            avatarOpposite?.scaleType = ImageView.ScaleType.CENTER_CROP
            mockFrameLayout?.addView(avatarOpposite)
        } else {
            // 对端小窗
            mockFrameLayout?.setBackgroundResource(R.drawable.c_wn_small_window_bg)
            avatarOpposite?.layoutParams = FrameLayout.LayoutParams(DensityUtil.dp2px(100F), DensityUtil.dp2px(150F)).also {
                it.gravity = Gravity.CENTER
            }
            mockFrameLayout?.removeAllViews()
            mockFrameLayout?.addView(avatarOpposite)
        }
        // The same container instance is passed to the call view on every rebuild.
        VideoMatchEngine.saCallView.setupCustomRemoteView(mockFrameLayout)
    }

    /**
     * Called from the call view's switch action; the remote side is rebuilt before the local side,
     * and both read the current isRemoteEnlarge.
     */
    fun switchCameraPosition() {
        showReplaceRemote()
        showReplaceLocal(VideoMatchEngine.getInstance().enableVideo)
    }

}
