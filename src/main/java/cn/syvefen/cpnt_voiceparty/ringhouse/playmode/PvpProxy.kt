/*
 * Wraps the PVP mode layout, inflated once per instance, and exposes its root view and the PvpView
 * it contains.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.playmode

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import cn.syvefen.cpnt_voiceparty.databinding.CVpModePvpBinding
import cn.syvefen.cpnt_voiceparty.ringhouse.pvp.PvpView

class PvpProxy(context: Context) : IModeViewProxy {
    /**
     * The null parent with attach set to false leaves the root detached, so the caller must add it
     * to a container.
     */
    private val binding = CVpModePvpBinding.inflate(LayoutInflater.from(context), null, false)

    override fun getModeRootView(): View = binding.root

    val pvpView: PvpView get() = binding.pvpView
}
