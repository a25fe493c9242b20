/*
 * Debounced tap handler that routes to h5Url and logs a Ringmates click event.
 */
package cn.syvefen.android.component.group

import android.view.View
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.component.tracks.GroupChatEventUtils
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime

class RingmatesH5ClickListener(val thisSingleClick: View, val delayTime: Long, val h5Url: String) : View.OnClickListener {
    override fun onClick(v: View) {
        //两次点击按钮之间的点击间隔不能少于 delayTime
        val currenTime = System.currentTimeMillis()
        if (currenTime - thisSingleClick.getLastClickTime() >= delayTime) {
            // h5Url is handed to RingRouter as is, as the route path, with no extra parameters.
            RingRouter.instance().build(h5Url).navigate()
            GroupChatEventUtils.trackClickChatGroup_Setup_Ringmates()
        }
        // Runs whether or not navigation happened, so the gap is measured from the latest tap.
        thisSingleClick.setLastClickTime(currenTime)
    }
}
