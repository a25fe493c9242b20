/*
 * Open adapter that implements both ICreateGroupCallBack methods as no-ops, so subclasses override
 * only the callback they need.
 */
package cn.syvefen.android.component.group.callback

import cn.syvefen.android.component.group.bean.CloseGroupModel
import cn.syvefen.android.component.group.bean.GroupConfigLimitModel

open class ISimpleCreateGroupCallBack : ICreateGroupCallBack {
    override fun initGroupData(groupData: CloseGroupModel?) {}
    override fun getGroupConfigLimitEnd(limitModel: GroupConfigLimitModel?) {}
}
