/*
 * Undoes edits to the current feature point when invoked. The point editor and front view are
 * reset, the point reduction and undo/redo controls are disabled, and face parameters return to
 * their temp values.
 */
package cn.syvefen.lib.sensetime.ui.avatar

import android.widget.ImageView
import android.widget.TextView
import cn.syvefen.lib.sensetime.R

class ResetPointAction(private val fragment: AbsAvatarMakeFragment) : () -> Unit {
    override fun invoke() {
        fragment.resetHVMap()
        fragment.updateEditPoint(fragment.currentType)
        fragment.resetFront()
        fragment.view!!.findViewById<TextView>(R.id.tvPointReduction)
            .isEnabled = false
        fragment.view!!.findViewById<ImageView>(R.id.ivPointBack)
            .isEnabled = false
        fragment.view!!.findViewById<ImageView>(R.id.ivPointNext)
            .isEnabled = false
        fragment.editFaceParameter?.resetToTemp()
        fragment.setOriginHuman()
    }

}
