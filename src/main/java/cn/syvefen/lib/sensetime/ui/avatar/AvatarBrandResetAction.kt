/*
 * Resets the avatar editor to its first recorded state. History beyond the first entry is dropped,
 * and the back, next and reduction controls are disabled. A deep copy of the current model is then
 * applied to the scene, set as the upload data, and used to recompute purchase info and every
 * selection position.
 */
package cn.syvefen.lib.sensetime.ui.avatar

import android.util.Log
import android.widget.ImageView
import android.widget.TextView

import cn.quarolor.android.nawa.model.MetaHumanMo
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.lib.sensetime.R

import java.io.IOException

/**
 * Des: 重置
 */
internal class AvatarBrandResetAction(private val activity: AvatarBrandActivity) :
    Function0<Unit> {
    override fun invoke() {
        // Removing the sublist from index 1 to the end keeps only the entry at index 0.
        activity.ringAvatarDataList.removeAll(
            activity.ringAvatarDataList.subList(
                1,
                activity.ringAvatarDataList.size
            )
        )
        (activity.findViewById<ImageView>(R.id.ivAvatarSelectBack)).isEnabled = false
        (activity.findViewById<ImageView>(R.id.ivAvatarSelectNext)).isEnabled = false
        (activity.findViewById<TextView>(R.id.tvReduction)).isEnabled = false
        // A null current model ends the reset here, after history is trimmed and the controls are
        // disabled.
        val deepClone = activity.getCurrentAvatarModel()?.deepClone() as MetaHumanMo?
        if (deepClone == null) {
            return
        }
        // Rotation is cleared first, so setRotation receives 0 * 360 = 0.
        activity.totalRot = 0f
        activity.avatarSceneEditor!!.setRotation(activity.totalRot * 360)
        activity.setAvatarConfig(deepClone)
        try {
            activity.uploadAvatarData =
                deepClone
            activity.updateBuyInfo()
        } catch (e: ClassNotFoundException) {
            SLogApi.e(
                "AvatarBrandActivity",
                Log.getStackTraceString(e)
            )
        } catch (e: IOException) {
            SLogApi.e(
                "AvatarBrandActivity",
                Log.getStackTraceString(e)
            )
        }
        activity.resetAllSelectPos(
            deepClone
        )
    }
}
