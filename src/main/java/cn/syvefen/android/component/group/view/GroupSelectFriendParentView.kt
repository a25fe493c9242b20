/*
 * Callback for the parent screen, which closes itself once a group is created or members are
 * invited.
 */
package cn.syvefen.android.component.group.view

import cn.syvefen.lib.basic.mvp.IView

interface GroupSelectFriendParentView : IView{
    /**
     * 创建群聊或邀请群员成功后，销毁页面
     */
    fun finishView()
}
