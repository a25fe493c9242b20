/*
 * Receives bundle info for the components of the avatar being saved and attaches each bundle to
 * its slot in the fragment's upload data. It then stores a copy of that data in ringAvatarDataList
 * at operatePos. Finally it returns if nothing needs buying, or starts the purchase flow.
 */
package cn.syvefen.lib.sensetime.ui.avatar

import cn.quarolor.android.nawa.model.MetaHumanMo
import cn.quarolor.android.nawa.response.BundleIDResponse
import cn.syvefen.lib.sensetime.utils.MetaBodyEventUtils
import cn.syvefen.lib.widget.toast.MateToast
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

class AvatarBodyFragmentOnMultiClickCallback(private val fragment: AvatarBodyFragment) :
    SimpleHttpCallback<BundleIDResponse?>() {

    override fun onError(code: Int, message: String) {
        super.onError(code, message)
        MateToast.showToast(message)
    }

    override fun onNext(t: BundleIDResponse?) {
        t?.bundleInfos?.forEach {
            // Type 18 is kept apart as preHead. Other types below 30 go to the head model and 30
            // or above to the body model, so type 25 goes to head and 31 to body. A type with no
            // matching bundle is silently skipped.
            if (it.componentType == 18) {
                fragment.uploadAvatarData?.preHead = it
            } else {
                val avatarModel =
                    if (it.componentType < 30) fragment.uploadAvatarData?.headAvatarModel else fragment.uploadAvatarData?.bodyAvatarModel
                val avatarBundle = avatarModel?.getAvatarBundle(it.componentType)
                avatarBundle?.bundleInfo = it
            }

        }
        // A negative operatePos skips the snapshot. Otherwise a deepClone result replaces that
        // entry rather than the live upload object.
        if (fragment.operatePos >= 0) {
            fragment.ringAvatarDataList[fragment.operatePos] =
                fragment.uploadAvatarData!!.deepClone() as MetaHumanMo
        }
        fragment.updateBuyInfo()
        // updateBuyInfo runs first, so this check comes after the bundle update; zero items to buy
        // leads straight to the return path.
        if (fragment.buyNum == 0) {
            fragment.readyReturnActivity()
        } else {
            MetaBodyEventUtils.metapayBuyIntent(fragment.activity)
            fragment.goBodyComponentTrade()
        }
    }

}
