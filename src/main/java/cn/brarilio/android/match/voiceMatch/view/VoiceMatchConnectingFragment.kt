/*
 * Shows the voice match connecting screen, with both users' avatars and an animated heart while
 * the other side has not yet answered. The back button leaves the match and restarts matching. The
 * small-window button closes the screen and continues the match in a floating window. On API 23
 * and above this goes through MatchFloatHelper once overlay permission is granted, and below that
 * through a LevitateWindow. The voice match audio service is registered on every resume and
 * unregistered only by the back button.
 */
package cn.brarilio.android.match.voiceMatch.view

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import cn.daldedex.android.utils.MateScreenUtil
import cn.quarolor.android.service.audio_service.AudioServiceManager
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.levitatewindow.standard.LevitateManager
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.lib.widget.toast.MateToast
import cn.brarilio.android.business.R
import cn.brarilio.android.business.databinding.CWnFragmentVoicematchConnectingBinding
import cn.brarilio.android.match.MatchAudioService
import cn.brarilio.android.match.VideoMatchEngine
import cn.brarilio.android.match.levitate.FloatingDisplayService
import cn.brarilio.android.match.levitate.MatchFloatHelper
import cn.brarilio.android.match.logic.MatchFlowControl
import cn.brarilio.android.match.videoMatch.MessageSender
import cn.brarilio.android.match.videoMatch.view.VideoMatchLevitate

import com.bumptech.glide.Glide

import kotlin.jvm.JvmStatic

class VoiceMatchConnectingFragment : BaseKotlinFragment() {
    private lateinit var binding: CWnFragmentVoicematchConnectingBinding

    companion object {
        @JvmStatic
        fun newInstance() = VoiceMatchConnectingFragment().apply {
            arguments = Bundle()
        }
    }

    private fun initStatusBar() {
        binding.clVoiceMatchNav.also { view ->
            view.layoutParams = (view.layoutParams as ConstraintLayout.LayoutParams)
                .apply {
                    val statusBarHeight = MateScreenUtil.getStatusBarHeight()
                    // Puts the nav bar just below the status bar.
                    topMargin = statusBarHeight
                }
        }
        binding.ivSmallWindow.setOnClickListener {
            if (Build.VERSION.SDK_INT >= 23) {
                // Without overlay permission, the user is shown a toast and sent to the system
                // overlay settings page for this package with request code 1.
                if (!Settings.canDrawOverlays(context)) {
                    //若没有权限，提示获取.
                    MateToast.showToast("授权失败,当前无权限，请授权")
                    //启动Activity让用户授权
                    startActivityForResult(
                        Intent(
                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:cn.brarilio.android")
                        ), 1
                    )
                } else {
                    finish()
                    if (!FloatingDisplayService.isServiceRunning()) {
                        MatchFloatHelper.show1V1Float()
                    }
                }
            } else {
                finish()
                // Below API 23, the float is shown through LevitateManager, keyed by 1006, with
                // VideoMatchLevitate as its provider.
                val levitateWindow: LevitateWindow = LevitateManager.getInstance(1006)
                levitateWindow.loadLevitateProvider(VideoMatchLevitate::class.java)
                levitateWindow.show()
            }
        }

        binding.ivVoiceMatchBack.setOnClickListener(View.OnClickListener {
            // The exit is recorded first. The chat is then ended, matching restarts and the audio
            // service is dropped. The target and channel are read from the engine only after
            // endChat and reMatching have run.
            MatchFlowControl.addMatchRecord("返回按钮")
            VideoMatchEngine.getInstance().endChat()
            MatchFlowControl.reMatching()
            AudioServiceManager.unregister(MatchAudioService.voiceMatchAudioService)

            val targetUserIdEcpt = VideoMatchEngine.getInstance().targetUserIdEcpt
            // targetUserIdEcpt is turned into a user id by DataCenter before the message is sent.
            val targetId: String = DataCenter.genUserIdFromEcpt(targetUserIdEcpt)
            // The channel name may be null and is passed on as it is.
            val channelId: String? = VideoMatchEngine.getInstance()?.getChannelName()
            MessageSender.sendConnectingOut(targetId, channelId)

        })

        // Both avatars are center-cropped to fill their views; the other user's avatar comes from
        // the match engine and the user's own from DataCenter.
        binding.mivAvatarOther.centerCrop().load(VideoMatchEngine.instance.targetAvatarName)
        binding.mivAvatarMine.centerCrop().load(DataCenter.getUser().avatarName)
    }

    override fun getRootLayoutRes(): Int = R.layout.c_wn_fragment_voicematch_connecting

    override fun initView() {
        binding = CWnFragmentVoicematchConnectingBinding.bind(rootView)
        // Glide loads the heart drawable into its view, tied to this fragment's lifecycle.
        Glide.with(this)
            .load(R.drawable.c_wn_voice_matching_heart)
            .into(binding.ivVoicematchingHeart)
        // Runs after the binding is set, since it reads the binding's views.
        initStatusBar()
    }

    override fun onResume() {
        super.onResume()
        AudioServiceManager.register(MatchAudioService.voiceMatchAudioService)
    }

    override fun onStop() {
        super.onStop()
    }
}
