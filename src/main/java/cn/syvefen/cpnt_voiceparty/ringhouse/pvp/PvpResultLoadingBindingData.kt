/*
 * Shows a three-step loading image inside a parent, then removes it and runs the caller's
 * callback. attachToParent inflates the view and calls start, which resets the counter and queues
 * the first message on a main-looper Handler. Each message shows the image for currentTime,
 * decrements it and reposts itself one second later until the count reaches zero. stop only drops
 * pending messages: the view stays attached and the callback does not run.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.pvp

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup

import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.databinding.CVpPvpResultLoadingBinding

/**
 * 结算loading
 */
class PvpResultLoadingBindingData {

    private var binding: CVpPvpResultLoadingBinding? = null
    private var endCallback: Runnable? = null
    private var currentTime: Int = 3

    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Trace: the first message shows image 3 and drops the count to 2, the one at 1s shows
            // 2, the one at 2s shows 1, and the one at 3s finds 0, runs endCallback and does not
            // repost.
            if (currentTime <= 0) {
                endCallback?.run()
                return
            }
            binding?.run { bindData(this) }
            currentTime--
            sendEmptyMessageDelayed(0, 1000)
        }
    }

    private fun bindData(binding: CVpPvpResultLoadingBinding) {
        when (currentTime) {
            1 -> binding.ivLoading.setImageResource(R.drawable.c_vp_pvp_result_loading1)
            2 -> binding.ivLoading.setImageResource(R.drawable.c_vp_pvp_result_loading2)
            3 -> binding.ivLoading.setImageResource(R.drawable.c_vp_pvp_result_loading3)
        }
    }

    private fun start(endCallback: Runnable?) {
        currentTime = 3
        this.endCallback = endCallback
        // Clearing queued messages first keeps a restart from running two countdowns at once.
        handler.removeMessages(0)
        handler.sendEmptyMessage(0)
    }

    fun attachToParent(parent: ViewGroup, runnable: Runnable?) {
        // Passing true attaches the inflated view to parent right away; the end callback below
        // detaches it before running the caller's runnable.
        binding = CVpPvpResultLoadingBinding.inflate(LayoutInflater.from(parent.context), parent, true)
        start {
            binding?.run {
                parent.removeView(root)
            }
            runnable?.run()
        }
    }

    fun stop() {
        handler.removeMessages(0)
    }

}
