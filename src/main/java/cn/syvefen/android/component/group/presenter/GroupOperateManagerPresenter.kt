/*
 * Presenter that asks the server to change the manager status of the given target users in a
 * group, then reports the result to GroupOperateManagerView. On success it passes back the
 * caller's own user list and type so the view can apply the change it requested; on failure it
 * passes back the server's description.
 */
package cn.syvefen.android.component.group.presenter

import cn.syvefen.android.chat.bean.ImGroupUserRelationBean
import cn.syvefen.android.chat.bean.SetCommonResult
import cn.syvefen.android.component.group.api.GroupChatApiService
import cn.syvefen.android.component.group.view.GroupOperateManagerView
import cn.syvefen.lib.basic.mvp.IModel
import cn.syvefen.lib.basic.mvp.MartianPresenter
import cn.syvefen.lib.basic.utils.ToastUtils

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

import java.util.ArrayList

class GroupOperateManagerPresenter(groupOperateManagerView: GroupOperateManagerView?) :
    MartianPresenter<GroupOperateManagerView, IModel?>(groupOperateManagerView) {

    //群成员设置某个成员为管理员
    fun setupManager(groupId: Long, targetUserIds: String, userList: ArrayList<ImGroupUserRelationBean>, type: Int) {
        // targetUserIds and type are forwarded unchanged; this presenter does not interpret them.
        GroupChatApiService.setupManager(groupId, targetUserIds, type, object : SimpleHttpCallback<SetCommonResult>() {
            override fun onError(p0: Int, p1: String?) {
                p1?.let { ToastUtils.show(it) }
            }

            override fun onNext(setCommonResult: SetCommonResult?) {
                // A null body produces no view callback at all, so the view hears nothing in that
                // case.
                if (setCommonResult == null) return
                if (setCommonResult.result) {
                    iView?.setupManagerSuccess(userList, type)
                } else {
                    iView?.setupManagerFailed(setCommonResult.failedDesc)
                }
            }
        })
    }

    override fun createModel(): IModel? = null
}
