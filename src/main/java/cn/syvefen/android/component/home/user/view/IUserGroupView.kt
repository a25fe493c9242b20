/*
 * View callbacks for UserGroupPresenter: a nullable followed-group list on success, or a bare
 * error signal.
 */
package cn.syvefen.android.component.home.user.view

import cn.syvefen.android.chat.bean.FollowGroupModel
import cn.syvefen.lib.basic.mvp.IView

interface IUserGroupView : IView {
    fun getUserGroupSuccess(chatGroupList: ArrayList<FollowGroupModel>?)
    fun showError()
}
