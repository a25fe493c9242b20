/*
 * Drives the component trade dialog. While a purchase runs, the enable state controls whether the
 * dialog can be cancelled. On success the dialog closes, unbought paid components leave the upload
 * avatar, the activity gets the new config and the fragment returns.
 */
package cn.syvefen.lib.sensetime.ui.avatar

import android.widget.TextView
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.syvefen.lib.sensetime.R

class GoToComponentTradeListener(
    private val dialog: ComponentTradeDialog,
    private val fragment: AbsAvatarMakeFragment
) : ComponentTradeDialog.IPurchaseListener {

    override fun onEnableState(b: Boolean) {
        dialog.setCancelable(b)
    }

    override fun onSuccess(bundleIds: Array<String>) {
        dialog.dismiss()
        fragment.view!!.findViewById<TextView>(R.id.tvOperation).text = "完成"
        fragment.buyNum = 0

        // A component is removed only when its dataType is 0, it is not owned, its price is above
        // zero and its bundleID is absent from bundleIds. An unowned item priced 3 and not bought
        // is removed, while one priced 0 or null stays.
        val iterator = fragment.uploadAvatarData!!.userOwnAvatarInfo!!.data?.iterator()
        while (iterator!!.hasNext()) {
            val data = iterator.next()
            if (data.dataType != 0) {
                continue
            }
            if (data.bundleInfo?.hasOwned == true) {
                continue
            }
            if (data.bundleInfo?.commodityInfo?.price == null
                || data.bundleInfo!!.commodityInfo!!.price!! <= 0) {
                continue
            }
            if (bundleIds.contains(data.bundleInfo!!.bundleID)) {
                continue
            }
            iterator.remove()
        }
        (fragment.activityRef as AbsAvatarDriveActivity)
            .setAvatarConfig(fragment.uploadAvatarData!!.userOwnAvatarInfo!!)
        if (fragment.operatePos >= 0) {
            fragment.ringAvatarDataList[fragment.operatePos] =
                fragment.uploadAvatarData!!.userOwnAvatarInfo!!
                    .deepClone() as RingCustomAvatarData
        }
        fragment.readyReturnActivity()
    }
}
