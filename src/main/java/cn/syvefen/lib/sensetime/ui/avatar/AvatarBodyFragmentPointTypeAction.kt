/*
 * Resets the point editor. It selects point type 3 at the index AvatarFaceHelper finds for it,
 * clears the point type and HV maps, and turns on big mode. It then disables the reduction and
 * back/next controls, restores face parameters through resetToTemp, and sets the original human.
 */
package cn.syvefen.lib.sensetime.ui.avatar

import android.widget.ImageView
import android.widget.TextView
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.utils.AvatarFaceHelper

class AvatarBodyFragmentPointTypeAction(private val fragment: AvatarBodyFragment) : () -> Unit {
    override fun invoke() {
        //默认选中大脑袋类型
        fragment.doPointTypeClickWork(3, AvatarFaceHelper.findPointTypeIndex(3))

        fragment.resetPointTypeMap()
        fragment.isBigMode = true
        fragment.resetHVMap()
        fragment.requireView().findViewById<TextView>(R.id.tvPointReduction).isEnabled = false

        fragment.requireView().findViewById<ImageView>(R.id.ivPointBack).isEnabled = false
        fragment.requireView().findViewById<ImageView>(R.id.ivPointNext).isEnabled = false
        fragment.editFaceParameter?.apply {
            resetToTemp()
        }
        fragment.setOriginHuman()
    }
}
