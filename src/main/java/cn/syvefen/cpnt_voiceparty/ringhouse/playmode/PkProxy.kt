/*
 * Wraps the PK layout so PlayModeManager can place its root in the TypeV container and callers can
 * reach the PKView inside it.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.playmode

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import cn.syvefen.cpnt_voiceparty.databinding.CVpModePkBinding
import cn.syvefen.cpnt_voiceparty.widget.PKView

/**
 * @Des: PK界面代理类
 */
class PkProxy(context: Context) : IModeViewProxy {
    /**
     * Inflated without a parent, so the root stays detached until a container adds it.
     */
    private val binding = CVpModePkBinding.inflate(LayoutInflater.from(context), null, false)
    override fun getModeRootView(): View = binding.root

    fun getPkView(): PKView = binding.pkView
}
