/*
 * Completes the edit-avatar request, following the same steps as the create path but with save
 * mode 0 and a firstActive flag that is always false. On success it reports the save event with
 * head and body item counts, hides the loading dialog, and reads metaId from the response map. A
 * positive id closes the activity and posts DoAvatarFinish. A null response shows a retry toast,
 * and errors are logged and passed to saveFail.
 */
package cn.syvefen.lib.sensetime.ui.avatar

import cn.quarolor.android.nawa.model.MetaHumanMo
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.sensetime.bean.DoAvatarFinish
import cn.syvefen.lib.sensetime.utils.MetaBrandEventUtils
import cn.syvefen.lib.widget.toast.MateToast

import com.quarolor.utils.MediaLog
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

internal class AvatarBrandEditAvatarCallback(private val metaHumanMo: MetaHumanMo, private val activity: AvatarBrandActivity) : SimpleHttpCallback<Any?>() {
    override fun onError(code: Int, message: String) {
        super.onError(code, message)
        MediaLog.w("NAWA", "编辑头套失败-->code=$code,message=$message")
        activity.saveFail(message)
    }

    override fun onNext(obj: Any?) {
        val metaHeadCount = metaHumanMo.headAvatarModel?.data!!.size
        val metaBodyCount = metaHumanMo.bodyAvatarModel?.data!!.size
        MetaBrandEventUtils.metaBrandSave(0, metaHeadCount, metaBodyCount, activity.backTimes,
                activity.forwardTimes, activity.tabTimes, activity.itemsTimes)
        MediaLog.d("NAWA", "编辑头套")
        activity.metaDressBlock.hideLoadingDialog()
        if (obj != null) {
            val map =
                (obj as Map<String, Any>)
            // A numeric id such as 45.0 is stored as 45L, while a missing one becomes -1 and
            // nothing finishes.
            val metaId = map["metaId"] as Double?
            metaHumanMo.metaId = metaId?.toLong() ?: -1L
            if (metaHumanMo.metaId > 0) {
                activity.finish()
                MartianEvent.post(DoAvatarFinish(metaHumanMo.metaId.toInt(), metaHumanMo, false))
            }
        } else {
            MateToast.showToast("保存失败，请重试")
        }
    }
}
