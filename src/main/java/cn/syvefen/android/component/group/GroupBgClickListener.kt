/*
 * Debounced tap handler that opens the group chat image route for the bean's group.
 */
package cn.syvefen.android.component.group

import android.view.View
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chat.bean.ImGroupBean
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime

class GroupBgClickListener(val thisSingleClick: View, val delayTime: Long, private val bean: ImGroupBean) : View.OnClickListener {

    override fun onClick(v: View) {
        //两次点击按钮之间的点击间隔不能少于 delayTime
        val currenTime = System.currentTimeMillis()
        if (currenTime - thisSingleClick.getLastClickTime() >= delayTime) {
            // groupId goes as a string here, unlike the Long sent by GroupInfoClickListener.
            RingRouter.instance().build("/chat/groupChatImage").withString("groupId",bean.groupId.toString()).navigate()
        }
        // Stamped on every tap, even a skipped one, so the gap is measured from the latest tap
        // rather than the latest navigation.
        thisSingleClick.setLastClickTime(currenTime)
    }

}
