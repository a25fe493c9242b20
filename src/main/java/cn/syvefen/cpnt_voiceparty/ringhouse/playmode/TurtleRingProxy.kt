/*
 * Holds one inflated turtle-soup layout per instance, giving callers its root to place and the
 * TurtleSoupView inside it.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.playmode

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import cn.syvefen.cpnt_voiceparty.databinding.CVpModeTurtleSoupBinding
import cn.syvefen.cpnt_voiceparty.ringhouse.soup.TurtleSoupView

class TurtleRingProxy(context: Context): IModeViewProxy {
    private val binding = CVpModeTurtleSoupBinding.inflate(LayoutInflater.from(context), null, false)

    /**
     * 海龟汤的根view
     */
    override fun getModeRootView(): View = binding.root

    /**
     * Returns the same view instance on every call, taken from the binding built at construction.
     */
    val turtleSoupView: TurtleSoupView get() = binding.turtleSoupView
}
