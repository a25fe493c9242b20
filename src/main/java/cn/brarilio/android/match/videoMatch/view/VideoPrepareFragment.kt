/*
 * Shows the screen before a video match starts. A looping Lottie button starts a video-type match
 * through MatchFlowControl, and the camera controls depend on gender. Male users get a camera
 * toggle that calls VideoMatchEngine.enableVideo, then mirrors the toggle's resulting state in its
 * label and a full-size cover. Other users have the toggle row hidden and video switched on. The
 * back button finishes the screen, then destroys the call preview and releases the engine.
 */
package cn.brarilio.android.match.videoMatch.view

import android.os.Bundle
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import cn.daldedex.android.utils.MateScreenUtil
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.brarilio.android.business.R
import cn.brarilio.android.business.databinding.CWnFragmentVideomatchPrepareBinding
import cn.brarilio.android.match.VideoMatchEngine
import cn.brarilio.android.match.logic.MatchFlowControl

import com.airbnb.lottie.LottieDrawable
import com.quarolor.component.componentlib.service.user.cons.Gender

import kotlin.jvm.JvmStatic

class VideoPrepareFragment  : BaseKotlinFragment() {

    companion object {
        @JvmStatic
        fun newInstance (): VideoPrepareFragment {
            // The bundle is empty, and this class reads no arguments from it.
            val args = Bundle()
            val fragment = VideoPrepareFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: CWnFragmentVideomatchPrepareBinding

    override fun getRootLayoutRes(): Int {
        return R.layout.c_wn_fragment_videomatch_prepare
    }

    override fun initView(){
        binding = CWnFragmentVideomatchPrepareBinding.bind(rootView)
        binding.lottieStartMatch.setAnimation("btn_lottie.zip")
        // INFINITE makes the start button animation loop until the view goes away.
        binding.lottieStartMatch.repeatCount = LottieDrawable.INFINITE
        binding.lottieStartMatch.playAnimation()
        binding.lottieStartMatch.setOnClickListener {
            MatchFlowControl.startMatch(MatchFlowControl.TYPE_VODEO_MATCH)
        }
        initStatusBar()
        // Only Gender.MALE takes the male branch. Every other value, including an unset one, falls
        // through to the female setup.
        if (DataCenter.getUser().gender == Gender.MALE){
            initMaleView()
        }else{
            initFemaleView()
        }
    }
    private fun initMaleView() {
        // Hides the beauty button and syncs the camera label and cover with the engine's current
        // enableVideo flag before any tap.
        binding.ivBeauty.visibility = View.GONE
        showAvatarOrCamera(VideoMatchEngine.getInstance().enableVideo)
        binding.ivVideoMatchAvatar.load(DataCenter.getUser().avatarName)
        "initView: " + DataCenter.getUser().avatarName
        binding.ivCameraStatus.setOnClickListener { v ->
            VideoMatchEngine.instance?.enableVideo(!v.isActivated, v)
            // Reads isActivated back from the view after the engine call instead of using the
            // requested value. The label and cover follow whatever state the view holds once
            // enableVideo returns.
            showAvatarOrCamera(v.isActivated)
        }
    }

    private fun initFemaleView(){
        binding.llCameraStatus.visibility = View.GONE
        // Hides the toggle row and switches video on, so these users cannot turn the camera off
        // here.
        VideoMatchEngine.instance?.enableVideo(true, binding.ivCameraStatus)
    }
    private fun initStatusBar(){
        var constraintLayoutParams  = binding.clVideoMatchNav.layoutParams as ConstraintLayout.LayoutParams
        constraintLayoutParams.topMargin = MateScreenUtil.getStatusBarHeight()
        binding.clVideoMatchNav.layoutParams = constraintLayoutParams
        binding.ivVideoMatchBack.setOnClickListener {
            // Finishes first, then destroys the preview through the possibly null call view, then
            // releases the engine instance.
            finish()
            VideoMatchEngine.saCallView?.destroyPreview()
            VideoMatchEngine.getInstance().release()
        }
    }
    /**
     * The full-size cover hides the camera area only while video is off. The toggle's activated
     * state and the status text are set to match.
     */
    private fun showAvatarOrCamera(open: Boolean){
        if (open){
            binding.ivCameraStatus.isActivated = true
            binding.tvCameraStatus.text = "摄像头已开启"
            binding.flBigCover.visibility = View.GONE
        }else{
            binding.ivCameraStatus.isActivated = false
            binding.tvCameraStatus.text = "摄像头已关闭"
            binding.flBigCover.visibility = View.VISIBLE
        }
    }
    override fun onDestroy() {
        super.onDestroy()
    }
}
