/*
 * Inflates the heart-beat mode layout once, with no parent. Getters expose the mode area and three
 * text views for official start, finish and the function button. Each getter reads the same
 * binding.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.playmode

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import cn.syvefen.cpnt_voiceparty.databinding.CVpModeHeartBeatBinding
import cn.syvefen.cpnt_voiceparty.ringhouse.heart.HeartBeatModeView

class HeartBeatProxy(context: Context) : IModeViewProxy {

    private val binding: CVpModeHeartBeatBinding =
        CVpModeHeartBeatBinding.inflate(LayoutInflater.from(context),null,false)
    val heartBeatArea:HeartBeatModeView
        get() = binding.heartBeatArea
    val tvHeartBeatStartOfficial:TextView
        get() = binding.tvHeartBeatStartOfficial
    val tvHeartBeatFinish:TextView
        get() = binding.tvHeartBeatFinish
    val tvHeartBeatFuncBtn:TextView
        get() = binding.tvHeartBeatFuncBtn

    /**
     * The root has no parent until a caller adds it.
     */
    override fun getModeRootView(): View = binding.root

}
