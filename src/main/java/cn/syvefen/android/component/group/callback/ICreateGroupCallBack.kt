/*
 * Callbacks that deliver nullable group data and nullable group config limits;
 * ISimpleCreateGroupCallBack supplies empty defaults.
 */
package cn.syvefen.android.component.group.callback

import cn.syvefen.android.component.group.bean.CloseGroupModel
import cn.syvefen.android.component.group.bean.GroupConfigLimitModel

interface ICreateGroupCallBack {
    fun initGroupData(groupData: CloseGroupModel?)
    fun getGroupConfigLimitEnd(limitModel: GroupConfigLimitModel?)
}
