/*
 * Callbacks for a friend picker, matching GroupSelectFriendView: loading followed users, then
 * narrowing them to people not in the current group, each with success and failure. Success
 * results may be null.
 */
package cn.syvefen.android.component.group.view

import cn.syvefen.android.component.group.bean.UnFriendlyUserParentModel
import cn.syvefen.android.user.api.bean.UserFollowBean
import cn.syvefen.lib.basic.mvp.IView

interface SelectFriendView : IView{
    /**
     * 获取已关注的用户成功
     */
    fun getUserFriendsSuccess(bean: UserFollowBean?)

    /**
     * 获取已关注的用户失败
     */
    fun getUserFriendsError()

    /**
     * 拿到关注的人信息后，过滤出未加入当前群聊的人
     */
    fun getUnFriendlySuccess(bean: UnFriendlyUserParentModel?)

    /**
     * 拿到关注的人信息后，过滤出未加入当前群聊的人（执行失败）
     */
    fun getUnFriendlyError()
}
