/*
 * Runs the connecting screen of a video match. It sets the nav bar below the status bar, wires the
 * small-window and back buttons, and builds placeholder views that stand in for the remote feed
 * and, when video is off, the local feed inside the shared VideoMatchEngine.saCallView. initView
 * calls initCameraOffView first because that method creates the reused mockFrameLayout and
 * avatarOpposite that showReplaceRemote lays out. Both placeholders are laid out again from the
 * call view's isRemoteEnlarge flag whenever the call view reports a window swap. The enlarged slot
 * gets a 128dp avatar near the top and the small slot a compact centered one.
 */
package cn.brarilio.android.match.videoMatch.view

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.daldedex.android.utils.MateScreenUtil
import cn.quarolor.android.service.audio_service.AudioServiceManager
import cn.quarolor.android.widget.image.MateImageView
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.client.component.middle.platform.levitatewindow.standard.LevitateManager
import cn.syvefen.android.client.component.middle.platform.utils.track.LYBTrack
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.client.component.middle.platform.view.NewSACallView
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.lib.widget.toast.MateToast
import cn.syvefen.lib_input.util.DensityUtil
import cn.brarilio.android.business.R
import cn.brarilio.android.business.databinding.CWnFragmentVideomatchConnectingBinding
import cn.brarilio.android.match.MatchAudioService
import cn.brarilio.android.match.VideoMatchEngine
import cn.brarilio.android.match.levitate.FloatingDisplayService
import cn.brarilio.android.match.levitate.MatchFloatHelper
import cn.brarilio.android.match.logic.MatchFlowControl
import cn.brarilio.android.match.videoMatch.MessageSender

import com.quarolor.component.componentlib.service.user.cons.Gender
import com.quarolor.ringglide.loadCorner

import kotlin.jvm.JvmStatic

class VideoMatchConnectingFragment  : BaseKotlinFragment() {

    companion object {
        @JvmStatic
        fun newInstance (): VideoMatchConnectingFragment {
            // Attaches an empty argument bundle, and nothing in this class reads fragment
            // arguments.
            val args = Bundle()
            val fragment = VideoMatchConnectingFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: CWnFragmentVideomatchConnectingBinding

    override fun getRootLayoutRes(): Int {
        return R.layout.c_wn_fragment_videomatch_connecting
    }

    /**
     * Order matters here: the binding must exist before the status bar and placeholder setup touch
     * its views, and the remote placeholder is laid out last, after initCameraOffView has created
     * it.
     */
    override fun initView(){
        binding = CWnFragmentVideomatchConnectingBinding.bind(rootView)
        initStatusBar()
        initCameraOffView()
        // Only male users get a local placeholder on entry. For other users, showReplaceLocal
        // first runs when a window swap reaches switchCameraPosition.
        if (DataCenter.getUser().gender == Gender.MALE){
            showAvatarOrCamera(VideoMatchEngine.getInstance().enableVideo)
        }
        showReplaceRemote()
    }


    /**
     * The audio service is registered again on every resume, and the back button is the place that
     * unregisters it.
     */
    override fun onResume() {
        super.onResume()
        AudioServiceManager.register(MatchAudioService.videoMatchAudioService)
    }

    private fun initStatusBar(){
        // The top margin equals the status bar height so the nav bar sits below it. The params are
        // assigned back so the view picks up the change.
        var constraintLayoutParams  = binding.clVideoMatchNav.layoutParams as ConstraintLayout.LayoutParams
        constraintLayoutParams.topMargin = MateScreenUtil.getStatusBarHeight()
        binding.clVideoMatchNav.layoutParams = constraintLayoutParams
        binding.ivSmallWindow.setOnClickListener {
            // canDrawOverlays only exists from API 23, so older devices skip the permission check
            // and go straight to the levitate window.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(context)) {
                    MateToast.showToast("授权失败,当前无权限，请授权")
                    val intent = Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + requireActivity().packageName)
                    )
                    // Opens the system overlay settings for this package and leaves the fragment
                    // open, so the user has to tap the small-window button again after granting.
                    startActivityForResult(
                        intent,
                        1
                    )
                } else {
                    // The floating window is only started when FloatingDisplayService is not
                    // already running, so a repeated tap does not open a second one.
                    finish()
                    if (!FloatingDisplayService.isServiceRunning()){
                        MatchFloatHelper .show1V1Float(false)
                    }
                }
            } else {
                finish()
                val levitateWindow = LevitateManager.getInstance(1006)
                levitateWindow.loadLevitateProvider(VideoMatchLevitate::class.java)
                levitateWindow.show()
            }
        }
        binding.ivVideoMatchBack.setOnClickListener {
            // Tells the peer that this side left while connecting, then records the exit, ends the
            // engine chat and starts matching again. The audio service is unregistered last, once
            // the screen is abandoned.
            val targetUserId = DataCenter.genUserIdFromEcpt(
                VideoMatchEngine.getInstance().targetUserIdEcpt
            )
            MessageSender.sendConnectingOut(
                targetUserId,
                VideoMatchEngine.getInstance()?.channelName
            )
            MatchFlowControl.addMatchRecord("返回按钮")
            VideoMatchEngine.getInstance().endChat()
            MatchFlowControl.reMatching()
            AudioServiceManager.unregister(MatchAudioService.videoMatchAudioService)
        }
    }
    /**
     * Holds the remote placeholder. It is created once per initCameraOffView call and reused by
     * every showReplaceRemote call.
     */
    private var mockFrameLayout: FrameLayout? = null
    private fun initCameraOffView(){
        // When there is no call view, both placeholder fields stay null and showReplaceRemote also
        // returns early.
        val saCallView = VideoMatchEngine.saCallView ?: return
        // Takes the call view out of the remote-enlarged arrangement before any placeholder is
        // built.
        if (saCallView.isRemoteEnlarge) {
            VideoMatchEngine.saCallView.switchPreview()
        }
        mockFrameLayout = FrameLayout(binding.root.context)
        avatarOpposite =  MateImageView(binding.root.context)

        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        layoutParams.gravity = Gravity.CENTER
        mockFrameLayout?.layoutParams = layoutParams
        // A male user sees the girl placeholder image and every other user the boy one, standing
        // in for the other side's video.
        if (DataCenter.isMan()){
            avatarOpposite?.load(R.drawable.c_wn_preparing_girl)
        }else{
            avatarOpposite?.load(R.drawable.c_wn_preparing_boy)
        }

        // onSwitchClick checks isAdded because the call view is held statically by the engine and
        // can call back after this fragment is detached. switchCameraPosition needs
        // binding.root.context.
        VideoMatchEngine.saCallView?.setOnActionListener(object : NewSACallView.OnActionListener{
            override fun onScreenClick() {

            }

            override fun onSoFileReadySuccess() {

            }
            override fun onSwitchClick() {
                if (isAdded) {
                    switchCameraPosition()
                }
            }

        })
    }
    /**
     * One image view instance is moved between the large and small remote layouts instead of being
     * recreated.
     */
    private var avatarOpposite: MateImageView? = null
    private fun showAvatarOrCamera(open: Boolean){
        showReplaceLocal(open)
    }
    private fun showReplaceLocal(open: Boolean){
        if (VideoMatchEngine.saCallView == null) return
        "showAvatarReplaceVideo: $open"
        // With video on, null is passed for the local slot instead of a placeholder.
        if (open){
            VideoMatchEngine.saCallView.setupCustomLocalView(null)
        }else{
            // A new local frame is built on each call, unlike the remote frame, so no old parent
            // has to be detached.
            val mockLocalFrameLayout = FrameLayout(binding.root.context)
            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            layoutParams.gravity = Gravity.CENTER
            mockLocalFrameLayout.layoutParams = layoutParams
            val viewLocalAvatar = MateImageView(binding.root.context)
            // A non-enlarged remote view means the local view holds the large slot. That slot gets
            // a 128dp avatar with 8dp corners, 140dp from the top. Otherwise a centered 48dp
            // avatar with 4dp corners fills the small window.
            if (!VideoMatchEngine.saCallView.isRemoteEnlarge) {
                mockLocalFrameLayout.setBackgroundResource(R.drawable.c_wn_voice_match_bg)
                viewLocalAvatar.loadCorner(DataCenter.getUser().avatarName, 8.dp)

                val width = DensityUtil.dp2px(128f)
                val height = DensityUtil.dp2px(128f)
                val params= FrameLayout.LayoutParams(width, height)
                params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                params.topMargin = DensityUtil.dp2px(140f)
                viewLocalAvatar.layoutParams = params
                mockLocalFrameLayout.addView(viewLocalAvatar)
            }else{
                mockLocalFrameLayout.setBackgroundResource(R.drawable.c_wn_small_window_bg)
                viewLocalAvatar.loadCorner(DataCenter.getUser().avatarName, 4.dp)
                val width = DensityUtil.dp2px(48f)
                val height = DensityUtil.dp2px(48f)
                val params= FrameLayout.LayoutParams(width, height)
                params.gravity = Gravity.CENTER
                viewLocalAvatar.layoutParams = params
                mockLocalFrameLayout.addView(viewLocalAvatar)
            }
            VideoMatchEngine.saCallView.setupCustomLocalView(mockLocalFrameLayout)
        }
    }

    private fun showReplaceRemote(){
        val saCallView = VideoMatchEngine.saCallView
        if (saCallView == null) {
            // All three branches report the same "camera_unShow" event and differ only by message.
            // This makes it possible to tell which remote layout was chosen.
            LYBTrack.onPerfEvent(
                "camera_unShow",
                "showReplaceRemote saCallView is null",
                "showReplaceRemote()112"
            )
            return
        }
        if (saCallView.isRemoteEnlarge) {
            LYBTrack.onPerfEvent(
                "camera_unShow",
                "showReplaceRemote isRemoteEnlarge",
                "showReplaceRemote()116"
            )
            // 远端大屏
            mockFrameLayout?.setBackgroundResource(R.drawable.c_wn_voice_match_bg)
            // The radius and CENTER_CROP are only set in this branch. Because avatarOpposite is
            // reused, they stay in effect after a later switch to the small layout.
            avatarOpposite?.setRadius(8)
            val params= FrameLayout.LayoutParams(DensityUtil.dp2px(128f),DensityUtil.dp2px(128f))
            params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            params.topMargin = DensityUtil.dp2px(140f)
            avatarOpposite?.layoutParams = params
            // avatarOpposite's only parent is mockFrameLayout. Clearing the frame detaches it
            // first, because addView throws IllegalStateException for a child that still has a
            // parent.
            mockFrameLayout?.removeAllViews()
            avatarOpposite?.scaleType = ImageView.ScaleType.CENTER_CROP
            mockFrameLayout?.addView(avatarOpposite)
        } else {
            // 远端小屏
            LYBTrack.onPerfEvent(
                "camera_unShow",
                "showReplaceRemote isRemoteEnlarge false",
                "showReplaceRemote()130"
            )
            mockFrameLayout?.setBackgroundResource(R.drawable.c_wn_small_window_bg)
            // In the small remote window, the avatar is a centered 100dp by 150dp box.
            val params= FrameLayout.LayoutParams(DensityUtil.dp2px(100f),DensityUtil.dp2px(150f))
            params.gravity = Gravity.CENTER
            avatarOpposite?.layoutParams = params
            mockFrameLayout?.removeAllViews()
            mockFrameLayout?.addView(avatarOpposite)
        }
        // mockFrameLayout is non-null here whenever initCameraOffView ran with the same non-null
        // call view.
        VideoMatchEngine.saCallView.setupCustomRemoteView(mockFrameLayout)
    }
    /**
     * Runs after the call view swaps its windows and lays out both placeholders again for the new
     * isRemoteEnlarge value. The local one re-reads enableVideo rather than keeping the earlier
     * state.
     */
    fun switchCameraPosition(){
        showReplaceRemote()
        showReplaceLocal(VideoMatchEngine.instance.enableVideo)
    }
}
