/*
 * Handles the reply to saving a new avatar. On failure it logs the error and hands it to saveFail.
 * On success it hides loading and records the avatarId on the upload avatar. For a positive ID it
 * also closes the activity, stores a created flag and posts DoAvatarFinish.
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

class SaveAvatarCallback(private val fragment: AbsAvatarMakeFragment) :
    SimpleHttpCallback<AvatarMakeResponse?>() {
    override fun onError(i: Int, message: String) {
        super.onError(i, message)
        MediaLog.w("NAWA", "新增头套失败-->code=$i,message=$message")
        fragment.saveFail(message)
    }

    override fun onNext(response: AvatarMakeResponse?) {
        MediaLog.d("NAWA", "新增头套ID=" + response?.avatarId)
        fragment.hideLoadingDialog()
        // A null response or missing upload data leaves the ID at -1, so the test below fails and
        // the activity stays open.
        fragment.uploadAvatarData?.userOwnAvatarInfo?.avatarId = response?.avatarId ?: -1
        if ((fragment.uploadAvatarData?.userOwnAvatarInfo?.avatarId ?: -1) > 0) {
            // The flag's key is getUserIdEcpt() followed by HasCreate3dFace, and the event carries
            // avatarId converted with toInt.
            fragment.requireActivity().finish()
            // 记录已经捏完过头像
            SPUtils.put(
                DataCenter.getUserIdEcpt() + DataBaseName.HasCreate3dFace,
                true
            )
            // 将新建好的头套信息发通知出去
            MartianEvent.post(DoAvatarFinish(fragment.uploadAvatarData!!.userOwnAvatarInfo!!.avatarId.toInt(), fragment.uploadAvatarData?.userOwnAvatarInfo))
        }
    }
}
