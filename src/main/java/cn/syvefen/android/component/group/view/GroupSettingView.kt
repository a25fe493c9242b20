/*
 * Receives the group profile fetched for one group ID. The model may be null.
 */
package cn.syvefen.android.component.group.view

import cn.syvefen.android.component.group.bean.GroupMessageListModel
import cn.syvefen.lib.basic.mvp.IView

interface GroupSettingView : IView{
    /**
     * 根据群ID，请求对应的群资料
     */
    fun getGroupListByGroupIdsSuccess(groupId :Long,model :GroupMessageListModel?)
}
