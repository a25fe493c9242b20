/*
 * Handles the reply to a bundle-ID request for the avatar maker. Each returned bundle info is
 * attached to the matching component of the fragment's upload avatar, and the slot being edited is
 * refreshed. The fragment then either returns or opens the component trade, depending on buyNum.
 * Errors are shown as a toast.
 */
package cn.syvefen.lib.sensetime.ui.avatar

import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.quarolor.android.nawa.response.BundleIDResponse
import cn.syvefen.lib.widget.toast.MateToast
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

class BundleIdResponseCallback(private val fragment: AbsAvatarMakeFragment) :
    SimpleHttpCallback<BundleIDResponse?>() {

    override fun onError(code: Int, error: String) {
        super.onError(code, error)
        MateToast.showToast(error)
    }

    override fun onNext(data: BundleIDResponse?) {
        // Each info is matched by componentType, and entries with no matching bundle are dropped
        // silently.
        if (data?.bundleInfos != null) {
            for (mo in data.bundleInfos!!) {
                val bundle =
                    fragment.uploadAvatarData?.userOwnAvatarInfo?.getAvatarBundle(
                        mo.componentType
                    )
                if (bundle != null) {
                    bundle.bundleInfo = mo
                }
            }
        }
        if (fragment.operatePos >= 0) {
            fragment.ringAvatarDataList[fragment.operatePos] =
                fragment.uploadAvatarData?.userOwnAvatarInfo!!
                    .deepClone() as RingCustomAvatarData
        }
        // buyNum is read only after updateBuyInfo has run on the newly attached bundle info.
        fragment.updateBuyInfo()
        if (fragment.buyNum == 0) {
            fragment.readyReturnActivity()
        } else {
            fragment.goToComponentTrade()
        }
    }


}
