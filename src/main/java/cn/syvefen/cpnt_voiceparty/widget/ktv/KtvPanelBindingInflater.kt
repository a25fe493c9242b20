/*
 * Function object that inflates the KTV panel layout straight into the panel, attached as its
 * child, and returns the binding; each call to invoke inflates again.
 */
package cn.syvefen.cpnt_voiceparty.widget.ktv

import android.content.Context
import android.view.LayoutInflater
import cn.syvefen.cpnt_voiceparty.databinding.CVpViewKtvPanelBinding

internal class KtvPanelBindingInflater(
    private val context: Context,
    private val panel: KtvPanelView
) : () -> CVpViewKtvPanelBinding {
    override fun invoke(): CVpViewKtvPanelBinding {
        return CVpViewKtvPanelBinding.inflate(LayoutInflater.from(context), panel, true)
    }
}
