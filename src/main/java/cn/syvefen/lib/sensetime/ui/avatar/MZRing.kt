package cn.syvefen.lib.sensetime.ui.avatar

import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.widget.toast.MateToast
import cn.syvefen.android.client.component.middle.platform.CornerStone

/**
 * Entries of the meta human's world that the avatar page opens. The wardrobe page is not in the
 * app: like the page's other closed entries (llRing, llStone) it answers with the busy tip.
 */
object MZRing {
    fun jumpWardrobe(muid: String) {
        MateToast.showToast(CornerStone.getContext().getString(R.string.sensetime_busy_tip))
    }
}
