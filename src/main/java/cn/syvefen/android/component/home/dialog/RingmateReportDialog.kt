/*
 * Shows a bottom sheet offering to report the given Ringmate. Tapping report opens the report web
 * page through the router and closes the sheet, while cancel only closes it. The Ringmate info
 * comes in through the constructor and is read only when report is tapped.
 */
package cn.syvefen.android.component.home.dialog

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.component.home.R
import cn.syvefen.android.component.home.api.user.user.bean.RingMateInfo
import cn.syvefen.android.lib.common.fragment.BaseBottomSheetDialogFragment
import cn.syvefen.lib.utils.ext.singleClick

class RingmateReportDialog(val fm: FragmentManager,val ringMateInfo: RingMateInfo?): BaseBottomSheetDialogFragment() {

    fun reportUser(info: RingMateInfo?) {
        // Returns without navigating when the info or its ringmate is null, so tapping report then
        // only closes the sheet.
        if (info?.ringmate == null) return
        // The target's userIdEcpt and imageUrl go into the query map, and H5Helper.buildUrl joins
        // them onto the report page address.
        val map = mutableMapOf<String,String>().apply {
            put("source", "801")
            put("targetUserIdEcpt", info.ringmate.userIdEcpt)
            put("content", info.ringmate.imageUrl)
        }
        val url = H5Helper.buildUrl(Const.H5URL.REPORT_H5, map)
        RingRouter.instance().route("/H5/H5Activity").withString("url", url).withBoolean("isShare", false)
            .navigate()
    }

    fun show() {
        show(fm, "")
    }

    override fun getLayoutId(): Int {
        return R.layout.c_usr_dialog_ringmate_report
    }

    override fun initViews(rootView: View) {
        rootView.findViewById<TextView>(R.id.reportBgTv).singleClick(500) {
            reportUser(ringMateInfo)
            dismiss()
        }
        rootView.findViewById<TextView>(R.id.cancelTv).singleClick(500) {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
