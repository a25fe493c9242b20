/*
 * Callback for changing member roles: success returns the affected users and their new role, and
 * failure returns an optional message.
 */
package cn.syvefen.android.component.group.view

import cn.syvefen.android.chat.bean.ImGroupUserRelationBean
import cn.syvefen.lib.basic.mvp.IView

interface GroupOperateManagerView : IView{
    /**
     * 设置为管理员或群员（降为成员）
     */
    fun setupManagerSuccess(users : ArrayList<ImGroupUserRelationBean>, role :Int )

    fun setupManagerFailed(message:String?)
}
