/*
 * Discards all edits in AvatarBodyFragment. It resets the half state and HV map, trims
 * ringAvatarDataList to its first entry, and resets the face parameters. It disables the
 * navigation and reduction controls, then loads a deep copy of the current avatar model into the
 * activity and the upload data.
 */
package cn.syvefen.lib.sensetime.ui.avatar

import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import cn.quarolor.android.nawa.model.MetaHumanMo
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.lib.sensetime.R
import java.io.IOException

class AvatarBodyFragmentResetAction(private val fragment: AvatarBodyFragment) : () -> Unit {
    override fun invoke() {
        fragment.resetHalf()
        fragment.resetHVMap()
        // Removes every entry after index 0 and keeps the first. The list must not be empty, since
        // subList(1, 0) throws.
        fragment.ringAvatarDataList.removeAll(fragment.ringAvatarDataList.subList(1, fragment.ringAvatarDataList.size))
        fragment.editFaceParameter?.resetToTemp()
        fragment.editFaceParameter?.resetParamsMap()
        fragment.requireView().findViewById<ImageView>(R.id.ivAvatarSelectBack).isEnabled = false
        fragment.requireView().findViewById<ImageView>(R.id.ivAvatarSelectNext).isEnabled = false
        fragment.requireView().findViewById<ImageView>(R.id.ivPointBack).isEnabled = false
        fragment.requireView().findViewById<ImageView>(R.id.ivPointNext).isEnabled = false
        fragment.requireView().findViewById<TextView>(R.id.tvReduction).isEnabled = false

        fragment.doMetaFaceCLickWork()

        //恢复到最原始的
        val metaDataModel = (fragment.getCurrentAvatarModel()?.deepClone() as MetaHumanMo?) ?: return
        fragment.activity?.setAvatarConfig(metaDataModel)
        // ClassNotFoundException and IOException are logged with myTAG and not rethrown, so
        // resetAllSelectPos still runs after either one.
        try {
            fragment.uploadAvatarData = metaDataModel
            fragment.updateBuyInfo()
        } catch (e: ClassNotFoundException) {
            SLogApi.e(fragment.myTAG, Log.getStackTraceString(e))
        } catch (e: IOException) {
            SLogApi.e(fragment.myTAG, Log.getStackTraceString(e))
        }
        fragment.resetAllSelectPos(metaDataModel)
    }
}
