/*
 * Declares callbacks through which a notice action dialog reports a delete or a named action on a
 * notice.
 */
package cn.syvefen.android.component.bell.interfaces

import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice

interface NewNoticeMsgOperateListener {

    /**
     * 删除消息
     */
    fun onMsgDelete()

    /**
     * 报告/不再接受提醒/接受提醒
     */
    fun onMsgAction(msg: Notice?, action: String?)

}
