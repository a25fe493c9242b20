/*
 * Shows a full-screen dialog with an image from the passed SceneResult and a countdown label, and
 * closes when the countdown ends or the label is tapped. The SceneResult travels in the arguments
 * Bundle and is read in initView, which also starts the timer. onDestroyView cancels that timer.
 * Closing goes through removeFragment, which finds the fragment by TAG, so the dialog must be
 * shown with that tag to be removed.
 */
package cn.syvefen.cpnt_voiceparty.fragment

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.android.middle.scene.SceneResult
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.databinding.CVpRoomListFlashBinding
import cn.syvefen.lib.utils.ext.singleClick
import com.bumptech.glide.Glide

/**
 * 房间列表闪屏弹窗，倒计时结束或点击倒计时后关闭
 */
class RoomListFlashFragment() : BaseBindingDialogFragment<CVpRoomListFlashBinding>() {
    companion object {
        const val TAG = "RoomListFlashFragment"
        @JvmStatic
        fun newInstance(sceneResult: SceneResult?): RoomListFlashFragment {
            val bundle = Bundle()
            bundle.putSerializable("sceneResult", sceneResult)
            val fragment = RoomListFlashFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private var flashTimer: CountDownTimer? = null

    /**
     * Removes whichever fragment carries TAG in the host activity's manager;
     * commitAllowingStateLoss lets the removal run even after state is saved, such as when the
     * timer finishes in the background.
     */
    fun removeFragment() {
        getActivity()?.supportFragmentManager?.findFragmentByTag(RoomListFlashFragment.TAG)?.let { fs ->
            getActivity()?.supportFragmentManager?.let {
                val ft = it.beginTransaction()
                ft?.remove(fs)?.commitAllowingStateLoss()
            }
        }
    }

    override fun initView() {
        // These window settings let the dialog draw under a transparent status bar with a stable
        // full-screen layout.
        this.dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        this.dialog?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        this.dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        this.dialog?.window?.statusBarColor = Color.TRANSPARENT
        this.dialog?.window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION)

        val sceneResult = arguments?.getSerializable("sceneResult") as? SceneResult

        Glide.with(binding.ivFlash).load(sceneResult?.showImage).into(binding.ivFlash)

        binding.tvCountDownTime.singleClick(500) {
            removeFragment()
        }

        // 最小倒计时3s
        val second = if (sceneResult?.playCount ?: 0 <= 0) { 3 } else { sceneResult?.playCount }
        val countDownTimer = object : CountDownTimer(second!! * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // The label updates only while the dialog is resumed; onFinish still closes it
                // regardless.
                if (!isResumed) {
                    return
                }
                // Shows the whole seconds left, truncated, so 2400 ms shows 2.
                binding.tvCountDownTime.text = getString(R.string.c_vp_room_list_flash_step, millisUntilFinished / 1000)
            }

            override fun onFinish() {
                removeFragment()
            }
        }
        countDownTimer.start()
        flashTimer = countDownTimer
    }

    override fun onDestroyView() {
        // Cancelled before super so onFinish cannot try to remove the fragment after its view is
        // gone.
        flashTimer?.cancel()
        flashTimer = null
        super.onDestroyView()
    }

    // 背景透明度
    override fun dimAmount(): Float {
        return 0.6f
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

}
