/*
 * Debounced tap handler that opens the group info route, passing the bean's groupId as a Long.
 */
package cn.syvefen.android.component.group

import android.view.View
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chat.bean.ImGroupBean
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime

class GroupInfoClickListener(val thisSingleClick: View, val delayTime: Long, private val bean: ImGroupBean) : View.OnClickListener {

    override fun onClick(v: View) {
        //两次点击按钮之间的点击间隔不能少于 delayTime
        val currenTime = System.currentTimeMillis()
        // Example with delayTime 500: a tap 300 ms after the last recorded one is ignored, while
        // one 500 ms after it passes.
        if (currenTime - thisSingleClick.getLastClickTime() >= delayTime) {
            RingRouter.instance().build("/chat/groupInfo").withLong("groupId",bean.groupId).navigate()
        }
        thisSingleClick.setLastClickTime(currenTime)
    }

}
