/*
 * Restores the avatar maker to its starting state when invoked. The history list is trimmed to its
 * first entry, face parameters are reset, and the undo, redo and reduction controls are disabled.
 * The upload avatar is replaced by a deepClone of currentAvatarModel, which is also sent to the
 * activity.
 */
package cn.syvefen.lib.sensetime.ui.avatar

import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.lib.sensetime.R
import java.io.IOException

class ResetAvatarAction(private val fragment: AbsAvatarMakeFragment) : () -> Unit {
    override fun invoke() {
        fragment.resetHVMap()
        // Needs at least one entry, since subList(1, size) throws on an empty list.
        fragment.ringAvatarDataList
            .removeAll(fragment.ringAvatarDataList.subList(1, fragment.ringAvatarDataList.size))
        fragment.editFaceParameter?.apply {
            resetToTemp()
            resetParamsMap()
        }
        fragment.view!!.findViewById<ImageView>(R.id.ivAvatarSelectBack).isEnabled = false

        fragment.view!!
            .findViewById<ImageView>(R.id.ivAvatarSelectNext).isEnabled = false

        fragment.view!!
            .findViewById<ImageView>(R.id.ivPointBack).isEnabled = false

        fragment.view!!
            .findViewById<ImageView>(R.id.ivPointNext).isEnabled = false

        fragment.view!!.findViewById<TextView>(R.id.tvReduction).isEnabled = false
        // A null currentAvatarModel yields null here, and the let block then skips every avatar
        // update.
        val userOwnAvatarInfo = fragment.currentAvatarModel?.deepClone() as RingCustomAvatarData?
        userOwnAvatarInfo?.let {
            fragment.activityRef?.setAvatarConfig(userOwnAvatarInfo)
            // Errors of the two caught kinds are only logged, and resetAllSelectPos still runs
            // afterwards.
            try {
                fragment.uploadAvatarData!!.userOwnAvatarInfo = userOwnAvatarInfo
                fragment.updateBuyInfo()
            } catch (e: ClassNotFoundException) {
                SLogApi.e(fragment.myTAG, Log.getStackTraceString(e))
            } catch (e: IOException) {
                SLogApi.e(fragment.myTAG, Log.getStackTraceString(e))
            }
            fragment.resetAllSelectPos(userOwnAvatarInfo)
        }
    }
}
