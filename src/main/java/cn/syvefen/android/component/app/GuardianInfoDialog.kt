/*
 * Shows a bottom dialog asking the user to register guardian information. The confirm row builds
 * the guardian verification H5 URL with type=report, routes to the H5 activity with sharing
 * disabled and dismisses, while the close text only dismisses. Both clicks are throttled to 500
 * ms, and show() resizes the dialog after the base class shows it.
 */
package cn.syvefen.android.component.app

import android.view.View
import androidx.fragment.app.FragmentManager
import cn.quarolor.android.component.RingRouter
import com.syvefen.android.client.component.middle.platform.R
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.lib.common.base.BaseBottomDialogFragment
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.utils.ext.singleClick

/**
 * 家长登记信息校验弹窗
 */
class GuardianInfoDialog : BaseBottomDialogFragment() {

    override fun getLayoutId(): Int = R.layout.c_mid_dialog_guardian_parent

    override fun initViews(view: View?) {
        view?.findViewById<View>(R.id.tv_teenager_limit_close)?.apply {
            singleClick(500L) {
                dismiss()
            }
        }

        view?.findViewById<View>(R.id.ll_teenager_limit_confirm)?.apply {
            singleClick(500L) {
                // The query map carries only type=report, passed to H5Helper.buildUrl with the
                // guardian verification address to form the "url" extra.
                val map = mutableMapOf<String, String>()
                map["type"] = "report"
                val url = H5Helper.buildUrl(Const.H5URL.VERIFY_GUARDIAN, map)
                RingRouter.instance()
                    .build("/H5/H5Activity")
                    .withString("url", url)
                    .withBoolean("isShare",false)
                    .navigate()
                dismiss()
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // Sizing runs after super.show(), with the width taken from
        // ScreenUtils.getScreenMinWidth() and 0 as the second argument.
        setDialogSize(ScreenUtils.getScreenMinWidth(), 0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        @JvmStatic
        fun newInstance(): GuardianInfoDialog {
            val frag = GuardianInfoDialog()
            return frag
        }
    }

}
