/*
 * Runs the auto-receive countdown screen of a video match: it covers the call view's remote
 * preview, and for men the local preview, with placeholder avatar containers, then starts a
 * countdown that moves the match flow to the connecting status when it stops. initView sets the
 * order: bind views, set the status bar offset and the minimize button, build the placeholders,
 * then start the countdown. The layout of each placeholder depends on whether the call view
 * currently has the remote preview enlarged, so switchCameraPosition rebuilds both after every
 * window swap. The match audio service is registered on resume and unregistered on destroy.
 */
package cn.brarilio.android.match.videoMatch.view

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
import cn.syvefen.android.client.component.middle.platform.levitatewindow.standard.LevitateManager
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

// 视频自动接通页面
class VideoMatchAutoReceiveFragment : BaseKotlinFragment() {
    /**
     * Assigned in initView; every other method reads it, so they only work after initView has run.
     */
    private lateinit var binding: CWnFragmentAutoReceiveBinding
    /**
     * Container handed to the call view as its custom remote view; created once in
     * initCameraOffView and refilled by showReplaceRemote on every swap.
     */
    private var mockFrameLayout: FrameLayout? = null
    /**
     * Placeholder image for the other party; the same instance is moved back into mockFrameLayout
     * on every layout change.
     */
    private var avatarOpposite: MateImageView? = null

    /**
     * Returns early without building anything when the engine has no call view, leaving both
     * placeholder fields null.
     */
    private fun initCameraOffView() {
        val callView = VideoMatchEngine.saCallView ?: return
        // The swap happens before the placeholders are built, so showReplaceRemote below lays them
        // out for the state after switchPreview.
        if (callView.isRemoteEnlarge) {
            //交换大小窗口
            VideoMatchEngine.saCallView.switchPreview()
        }
        mockFrameLayout = FrameLayout(binding.root.context)
        avatarOpposite = MateImageView(binding.root.context)
        val flp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        flp.gravity = Gravity.CENTER
        mockFrameLayout?.layoutParams = flp
        // 对方的占位图像
        if (DataCenter.isMan()) {
            avatarOpposite?.load(R.drawable.c_wn_preparing_girl)
        } else {
            avatarOpposite?.load(R.drawable.c_wn_preparing_boy)
        }
        // Must run after both views exist; otherwise the safe calls do nothing and null is passed
        // as the remote view.
        showReplaceRemote()

        // Only the switch action does work, rebuilding both placeholders through
        // switchCameraPosition; the other two callbacks are empty.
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

    private fun showAvatarOrCamera(showSmallRedPoint: Boolean) {
        showReplaceLocal(showSmallRedPoint)
    }

    /**
     *
     * @param showCamera Boolean 本地视频画面是否显示true-视频画面，false-本地自定义头像
     */
    private fun showReplaceLocal(
        showCamera: Boolean,
    ) {
        // true supplies null instead of a custom container; false builds a new avatar container on
        // each call.
        if (showCamera) {
            VideoMatchEngine.saCallView.setupCustomLocalView(null)
        } else {
            val flLocalContainer = FrameLayout(binding.root.context)
            val flp1 = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            flp1.gravity = Gravity.CENTER
            flLocalContainer.layoutParams = flp1
            val avatarLocal = MateImageView(binding.root.context)
            // Remote enlarged means the local view is the small window: a 48dp avatar centred with
            // 4dp corners. Otherwise it fills the screen: a 128dp avatar with 8dp corners, 140dp
            // below the top.
            if (VideoMatchEngine.saCallView.isRemoteEnlarge) {
                flLocalContainer.setBackgroundResource(R.drawable.c_wn_small_window_bg)
                // 当要显示的是小窗的时候，需要将avatarLocal的宽高设置为小窗的尺寸大小
                avatarLocal.loadCorner(DataCenter.getUser().avatarName, 4.dp())
                val lp = FrameLayout.LayoutParams(DensityUtil.dp2px(48f), DensityUtil.dp2px(48f))
                lp.gravity = Gravity.CENTER
                avatarLocal.layoutParams = lp
                flLocalContainer.addView(avatarLocal)
            } else {
                flLocalContainer.setBackgroundResource(R.drawable.c_wn_voice_match_bg)
                avatarLocal.loadCorner(DataCenter.getUser().avatarName, 8.dp())
                val lp = FrameLayout.LayoutParams(DensityUtil.dp2px(128f), DensityUtil.dp2px(128f))
                lp.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                lp.topMargin = DensityUtil.dp2px(140f)
                avatarLocal.layoutParams = lp
                flLocalContainer.addView(avatarLocal)
            }
            VideoMatchEngine.saCallView.setupCustomLocalView(flLocalContainer)
        }
    }

    private fun showReplaceRemote() {
        // Enlarged remote gets the full-screen layout: a 128dp centre-cropped avatar, radius 8,
        // 140dp from the top. Otherwise it gets a 100x150dp avatar centred on the small-window
        // background.
        if (VideoMatchEngine.saCallView.isRemoteEnlarge) {
            mockFrameLayout?.setBackgroundResource(R.drawable.c_wn_voice_match_bg)
            avatarOpposite?.setRadius(8)
            val lp = FrameLayout.LayoutParams(DensityUtil.dp2px(128f), DensityUtil.dp2px(128f))
            lp.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            lp.topMargin = DensityUtil.dp2px(140f)
            avatarOpposite?.layoutParams = lp
            // Clearing first detaches avatarOpposite from this container, since adding a view that
            // still has a parent throws IllegalStateException.
            mockFrameLayout?.removeAllViews()
            avatarOpposite?.scaleType = ImageView.ScaleType.CENTER_CROP
            mockFrameLayout?.addView(avatarOpposite)
        } else {
            mockFrameLayout?.setBackgroundResource(R.drawable.c_wn_small_window_bg)
            val lp = FrameLayout.LayoutParams(DensityUtil.dp2px(100f), DensityUtil.dp2px(150f))
            lp.gravity = Gravity.CENTER
            avatarOpposite?.layoutParams = lp
            mockFrameLayout?.removeAllViews()
            mockFrameLayout?.addView(avatarOpposite)
        }
        VideoMatchEngine.saCallView.setupCustomRemoteView(mockFrameLayout)
    }

    override fun getRootLayoutRes(): Int = R.layout.c_wn_fragment_auto_receive

    override fun initView() {
        binding = CWnFragmentAutoReceiveBinding.bind(rootView)
        initStatusBar()

        initCameraOffView()

        // At start only men get the local replacement; switchCameraPosition later applies it for
        // every user.
        if (DataCenter.isMan()) {
            showAvatarOrCamera(VideoMatchEngine.getInstance().enableVideo)
        }

        binding.ivVideoMatchAvatar.load(DataCenter.getUser().avatarName)

        binding.flBigCover.visibility = View.VISIBLE

        // Only a false report, meaning the countdown has ended, advances the flow; true reports
        // are ignored.
        binding.autoReceiveCallView.setOnCountDownListener(object : AutoReceiveCallView.OnCountDownListener {
            override fun onCountDown(isCountingDown: Boolean) {
                if (!isCountingDown) {  // 计时结束
                    MatchFlowControl.goToConnectingStatus()
                }
            }
        })
        binding.autoReceiveCallView.startCountDown()
    }

    private fun initStatusBar() {

        //状态栏适配
        val params = binding.clVideoMatchNav.layoutParams as ConstraintLayout.LayoutParams
        // The nav bar is pushed down by the status bar height so it sits below the status bar.
        params.topMargin = MateScreenUtil.getStatusBarHeight()
        binding.clVideoMatchNav.layoutParams = params

        // 最小化
        binding.ivSmallWindow.setOnClickListener {
            // From API 23 drawing a floating window needs overlay permission. Without it the user
            // sees a toast and is sent to the settings screen with request code 1. With it the
            // page finishes and the 1v1 float is shown unless the floating service is already
            // running.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(context)) {
                    MateToast.showToast("授权失败,当前无权限，请授权")
                    val intent = Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse(
                            "package:" + activity!!.packageName
                        )
                    )
                    startActivityForResult(intent, 1)
                } else {
                    finish()
                    if (!FloatingDisplayService.isServiceRunning()) {
                        // 如果小窗未展示，去展示小窗
                        MatchFloatHelper.show1V1Float()
                    }
                }
            } else {
                // Below API 23 no permission check is made: the page finishes and the levitate
                // provider for 1006 shows VideoMatchLevitate.
                finish()
                // 展示小窗
                val provider = LevitateManager.getInstance(1006)
                provider.loadLevitateProvider(VideoMatchLevitate::class.java)
                provider.show()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onResume.
        AudioServiceManager.unregister(MatchAudioService.videoMatchAudioService)
    }

    override fun onResume() {
        super.onResume()
        AudioServiceManager.register(MatchAudioService.videoMatchAudioService)
    }


    /**
     * 大小窗口切换，大小窗回调
     */
    fun switchCameraPosition() {
        showReplaceRemote()
        showReplaceLocal(VideoMatchEngine.getInstance().enableVideo)
    }

    companion object {
        @JvmStatic
        fun newInstance(): VideoMatchAutoReceiveFragment {
            // Arguments are an empty Bundle; the fragment reads all its state from the engine and
            // DataCenter.
            val args = Bundle()
            val fragment = VideoMatchAutoReceiveFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
