/*
 * Inflates the KTV mode layout once, with no parent, and exposes the KTV panel and the root view
 * for a caller to attach.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.playmode

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import cn.syvefen.cpnt_voiceparty.databinding.CVpModeKtvBinding
import cn.syvefen.cpnt_voiceparty.widget.ktv.KtvPanelView

class KtvProxy(context: Context) : IModeViewProxy {

    private val binding: CVpModeKtvBinding =
        CVpModeKtvBinding.inflate(LayoutInflater.from(context),null,false)
    val ktvPanel:KtvPanelView
        get() = binding.ktvPanel

    override fun getModeRootView(): View = binding.root
}
