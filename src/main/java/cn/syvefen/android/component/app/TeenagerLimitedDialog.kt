/*
 * Shows a bottom-sheet notice with a close control and a confirm control. Each control ignores
 * clicks that come within 500 ms of the last accepted click, using a timestamp stored on that
 * view. Confirm routes to the H5 screen with the real-name verification URL and a type=report
 * parameter, then dismisses. show sets the dialog size after the base class has shown it.
 */
package cn.syvefen.android.component.app

import android.view.View
import androidx.fragment.app.FragmentManager
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.lib.common.base.BaseBottomDialogFragment
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import com.syvefen.android.client.component.middle.platform.R
import java.util.LinkedHashMap

class TeenagerLimitedDialog : BaseBottomDialogFragment() {

    override fun getLayoutId(): Int {
        return R.layout.c_mid_dialog_teenager_limit
    }

    override fun initViews(v: View?) {
        v?.findViewById<View>(R.id.tv_teenager_limit_close)?.also {
            it.setOnClickListener { v ->
                val currentTimeMillis = System.currentTimeMillis()
                // Example: if clicks land at 1000 ms and 1300 ms, the gap is 300 and not more than
                // 500, so the second click is dropped. Only accepted clicks update the stored
                // time.
                if (currentTimeMillis - v.getLastClickTime() > 500) {
                    v.setLastClickTime(currentTimeMillis)
                    dismiss()
                }
            }
        }
        v?.findViewById<View>(R.id.ll_teenager_limit_confirm)?.also {
            it.setOnClickListener { v ->
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - v.getLastClickTime() > 500) {
                    v.setLastClickTime(currentTimeMillis)
                    // LinkedHashMap keeps the query parameters in the order they are inserted.
                    val map = LinkedHashMap<String, String>()
                    map["type"] = "report"
                    RingRouter.instance().build("/H5/H5Activity")
                        .withString("url", H5Helper.buildUrl("${Const.H5URL.VERIFY_REAL_NAME}", map))
                        .withBoolean("isShare", false)
                        .navigate()
                    // The dialog is dismissed only after navigation has been requested.
                    dismiss()
                }
            }
        }

    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // This runs after super.show. Width is the screen's smaller dimension, and 0 is passed as
        // the height.
        setDialogSize(ScreenUtils.getScreenMinWidth(), 0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(): TeenagerLimitedDialog {
            return TeenagerLimitedDialog()
        }
    }
}
