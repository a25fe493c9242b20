/*
 * Inflates the speed-match layout once per instance and hands out its root plus three child views;
 * every getter reads the same binding, so repeated calls return the same view objects.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.playmode

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.cpnt_voiceparty.databinding.CVpModeSpeedMatchBinding
import cn.syvefen.cpnt_voiceparty.ringhouse.match.SpeedMatchBoardView
import cn.syvefen.cpnt_voiceparty.ringhouse.match.SpeedMatchView

class SpeedMatchProxy(context: Context) : IModeViewProxy {

    /**
     * Not attached to any parent; whoever calls getModeRootView must add the root to a container.
     */
    private val binding =
        CVpModeSpeedMatchBinding.inflate(LayoutInflater.from(context), null, false)

    val clSpeedMatchContainer: ConstraintLayout get() = binding.clSpeedMatchContainer

    val speedMatchView: SpeedMatchView get() = binding.speedMatchView

    val speedMatchBoardView: SpeedMatchBoardView get() = binding.speedMatchBoardView

    override fun getModeRootView(): View = binding.root
}
