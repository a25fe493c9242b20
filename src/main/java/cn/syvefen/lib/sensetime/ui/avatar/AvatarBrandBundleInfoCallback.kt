/*
 * Handles the server reply that carries bundle details for the avatar being saved. Each returned
 * entry is attached to the matching component bundle of the activity's upload data. Afterwards a
 * deep copy of that data is stored in the activity's history list and the purchase info is
 * refreshed. The flow then either returns, when nothing is left to buy, or moves on to the body
 * component trade step. Errors only show the server message.
 */
package cn.syvefen.lib.sensetime.ui.avatar

import cn.quarolor.android.nawa.model.AvatarBundleMo
import cn.quarolor.android.nawa.model.MetaHumanMo
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.quarolor.android.nawa.response.BundleIDResponse
import cn.syvefen.lib.widget.toast.MateToast

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

internal class AvatarBrandBundleInfoCallback(private val activity: AvatarBrandActivity) :
    SimpleHttpCallback<BundleIDResponse?>() {
    override fun onError(code: Int, message: String) {
        super.onError(code, message)
        MateToast.showToast(message)
    }

    override fun onNext(t: BundleIDResponse?) {
        val bundleInfos = t?.bundleInfos
        if (bundleInfos != null) {
            for (mo in bundleInfos) {
                var bundle: AvatarBundleMo? = null
                // component types below 30 belong to the head, the rest to the body
                val headAvatarModel: RingCustomAvatarData? =
                    if (mo!!.componentType < 30) activity.uploadAvatarData?.headAvatarModel else activity.uploadAvatarData?.bodyAvatarModel
                if (headAvatarModel != null) {
                    bundle = headAvatarModel.getAvatarBundle(mo.componentType)
                }
                // An entry whose component type has no bundle in the model is skipped rather than
                // stored.
                if (bundle == null) {
                    continue
                }
                bundle.bundleInfo = mo
            }
        }
        // A negative operatePos leaves the history list as it is.
        if (activity.operatePos >= 0) {
            activity.ringAvatarDataList[activity.operatePos] =
                activity.uploadAvatarData!!.deepClone() as MetaHumanMo
        }
        activity.updateBuyInfo()
        if (activity.buyNum == 0) activity.readyReturn()
        else activity.goBodyComponentTrade()
    }
}
