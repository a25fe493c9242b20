/*
 * Handles the server reply to an avatar edit request sent from an AbsAvatarMakeFragment. Errors,
 * and replies without a positive avatar id, go to the fragment's saveFail. A positive id closes
 * the host activity, records in SPUtils that this user has a 3D avatar, and posts a DoAvatarFinish
 * event with the id and the edited info.
 */
package cn.syvefen.lib.sensetime.ui.avatar

import cn.quarolor.android.nawa.response.AvatarMakeResponse
import cn.syvefen.android.client.component.middle.platform.utils.DataBaseName
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.sensetime.bean.DoAvatarFinish
import com.quarolor.utils.MediaLog
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

class AbsAvatarMakeFragmentEditAvatarCallback(private val fragment: AbsAvatarMakeFragment) :
    SimpleHttpCallback<AvatarMakeResponse?>() {
    override fun onError(code: Int, message: String) {
        super.onError(code, message)
        MediaLog.w("NAWA", "编辑头套失败-->code=$code,message=$message")
        fragment.saveFail(message)
    }

    override fun onNext(response: AvatarMakeResponse?) {
        MediaLog.d("NAWA", "编辑头套ID=" + response?.avatarId)
        fragment.hideLoadingDialog()

        // The reply's id is written into the upload data before any check, so a null reply stores
        // -1 and then takes the failure branch.
        fragment.uploadAvatarData?.userOwnAvatarInfo?.avatarId = response?.avatarId ?: -1L

        val realId = fragment.uploadAvatarData?.userOwnAvatarInfo?.avatarId ?: -1L
        // Only ids above zero count as success. For example, an id of 0 or a missing
        // userOwnAvatarInfo gives realId <= 0 and calls saveFail.
        if (realId > 0) {
            fragment.requireActivity().finish()
            //告诉其他页面：该用户已生成3D形象
            SPUtils.put(DataCenter.getUserIdEcpt() + DataBaseName.HasCreate3dFace, true)
            val metaId = realId.toInt()
            MartianEvent.post(DoAvatarFinish(metaId, fragment.uploadAvatarData?.userOwnAvatarInfo))
        } else {
            fragment.saveFail("编辑头套失败")
        }
    }

}
