/*
 * Handles the server reply to editing an existing avatar from AvatarBodyFragment. It follows the
 * add callback but has no first-activation handling. It reports save statistics with mode 0 and
 * hides the loading dialog. On a map reply with a positive metaId it saves the per-user 3D flag,
 * posts DoAvatarFinish with firstActive false, and then leaves the editor or moves to sharing
 * based on fragment.source and dressUpShareFlag. Errors go to saveFail, and a null reply shows a
 * retry toast.
 */
package cn.syvefen.lib.sensetime.ui.avatar

import cn.quarolor.android.nawa.model.MetaHumanMo
import cn.syvefen.android.client.component.middle.platform.utils.DataBaseName
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.sensetime.bean.DoAvatarFinish
import cn.syvefen.lib.sensetime.ui.tool.AvatarDressUpHelper
import cn.syvefen.lib.sensetime.utils.MetaBodyEventUtils
import cn.syvefen.lib.widget.toast.MateToast
import com.quarolor.utils.MediaLog
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

class AvatarBodyFragmentEditAvatarCallback(private val fragment: AvatarBodyFragment, private val metaHumanMo: MetaHumanMo) :
    SimpleHttpCallback<Any?>() {
    override fun onError(code: Int, message: String) {
        super.onError(code, message)
        MediaLog.w("NAWA", "编辑头套失败-->code=$code,message=$message")
        fragment.saveFail(message)
    }

    override fun onNext(date: Any?) {
        // Head and body data sizes are forced with !!, so a model missing either list throws here,
        // before the loading dialog is hidden.
        MetaBodyEventUtils.metastoreSaveSuccess(
            fragment.activity,
            0,
            metaHumanMo.headAvatarModel?.data?.size!!,
            metaHumanMo.bodyAvatarModel?.data?.size!!,
            fragment.backTimes,
            fragment.forwardTimes,
            fragment.tabTimes,
            fragment.itemsTimes
        )
        MediaLog.d("NAWA", "编辑头套")
        fragment.hideLoadingDialog()
        if (date != null) {
            val map = date as Map<String, Any?>
            // A missing or null metaId becomes -1. Nothing further happens then: the dialog is
            // already hidden and no toast is shown.
            metaHumanMo.metaId = (map["metaId"] as Double?)?.toLong() ?: -1

            if (metaHumanMo.metaId > 0) {
                //告诉其他页面：该用户已生成3D形象
                SPUtils.put(DataCenter.getUserIdEcpt() + DataBaseName.HasCreate3dFace, true)
                MartianEvent.post(DoAvatarFinish(metaHumanMo.metaId.toInt(), metaHumanMo, false))

                // 按进入来源决定保存后的去向
                when (fragment.source) {
                    // Only source 2 can divert to sharing. Every other source, including 1, just
                    // finishes the activity.
                    2 -> {
                        if (fragment.dressUpShareFlag) {
                            AvatarDressUpHelper.jumpToShare(metaHumanMo)
                        } else {
                            fragment.requireActivity().finish()
                        }
                    }
                    else -> {
                        fragment.requireActivity().finish()
                    }
                }
            }
        } else {
            MateToast.showToast("保存失败，请重试")
        }
    }

}
