package cn.syvefen.lib.sensetime.ui.avatar

import android.app.Activity
import android.os.Bundle
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.widget.toast.MateToast

/**
 * The star-exploring task page (探星任务, where soul stones are earned) that the avatar pages open.
 * Its content is not in the app: like the avatar page's other closed entries (llRing, llStone) it
 * shows the busy tip and closes.
 */
class StarSignActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MateToast.showToast(getString(R.string.sensetime_busy_tip))
        finish()
    }
}
