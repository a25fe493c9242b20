/*
 * Handles the server reply to adding a new avatar from AvatarBodyFragment. On success it reports
 * save statistics, hides the loading dialog and reads the reply as a map. A firstActive flag
 * triggers a first-creation report. A positive metaId is stored on the MetaHumanMo, saved as a
 * per-user flag and posted as DoAvatarFinish, and then fragment.source chooses where to go next. A
 * null reply shows a retry toast, and onError hands the message to saveFail.
 */
package cn.syvefen.lib.sensetime.ui.avatar

import cn.quarolor.android.nawa.model.MetaHumanMo
import cn.quarolor.sa.common.kit.subkit.flutter.SAFlutterKit
import cn.syvefen.android.client.component.middle.platform.utils.DataBaseName
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.sensetime.bean.DoAvatarFinish
import cn.syvefen.lib.sensetime.ui.MetaPopNumUtil
import cn.syvefen.lib.sensetime.ui.tool.AvatarDressUpHelper
import cn.syvefen.lib.sensetime.utils.MetaBodyEventUtils
import cn.syvefen.lib.widget.toast.MateToast
import com.quarolor.utils.MediaLog
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

class AvatarBodyFragmentAddAvatarCallback(private val fragment: AvatarBodyFragment, private val metaHumanMo: MetaHumanMo) :
    SimpleHttpCallback<Any?>() {
    override fun onError(code: Int, message: String) {
        super.onError(code, message)
        MediaLog.w("NAWA", "新增头套失败-->code=$code,message=$message")
        fragment.saveFail(message)
    }

    override fun onNext(date: Any?) {
        // The 1 marks an add; the edit callback passes 0. Both head and body data lists must be
        // non-null, or the !! throws before the loading dialog is hidden.
        MetaBodyEventUtils.metastoreSaveSuccess(
            fragment.activity,
            1,
            metaHumanMo.headAvatarModel?.data?.size!!,
            metaHumanMo.bodyAvatarModel?.data?.size!!,
            fragment.backTimes,
            fragment.forwardTimes,
            fragment.tabTimes,
            fragment.itemsTimes
        )
        MediaLog.d("NAWA", "新增头套")
        fragment.hideLoadingDialog()

        if (date != null) {
            // metaId is read as a Double and truncated to Long, so 123.0 becomes 123. firstActive
            // defaults to false when absent or null.
            val map = date as Map<String, Any?>
            val firstActive = map["firstActive"] as Boolean? ?: false
            if (firstActive) {
                MetaBodyEventUtils.metaNewSuccess(
                    fragment.activity,
                    fragment.sourceType,
                    fragment.itemsTimes,
                    DataCenter.getUser()?.gender?.toInt() ?: -1
                )
                // This runs before the assignment below, so it tests the metaId the model already
                // held, not the one in this reply.
                if (metaHumanMo.metaId > 0) {
                    MetaPopNumUtil.disableMetaPop()
                }
            }

            // A missing or null metaId becomes -1. All success handling below is then skipped, and
            // no toast is shown because the reply itself was non-null.
            metaHumanMo.metaId = (map["metaId"] as Double?)?.toLong() ?: -1

            if (metaHumanMo.metaId > 0) {
                //告诉其他页面：该用户已生成3D形象
                SPUtils.put(DataCenter.getUserIdEcpt() + DataBaseName.HasCreate3dFace, true)
                MartianEvent.post(DoAvatarFinish(metaHumanMo.metaId.toInt(), metaHumanMo, firstActive))

                // 按进入来源决定保存后的去向
                when (fragment.source) {
                    // Source 1 closes the editor and opens the Flutter meta home page with
                    // avatarCount "1".
                    1 -> {
                        fragment.requireActivity().finish()
                        SAFlutterKit.openFlutterPage("page_ring_meta_home_page", hashMapOf("avatarCount" to "1"))
                    }
                    2 -> {
                        // dressUpShareFlag chooses between the share flow and just finishing the
                        // activity.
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
