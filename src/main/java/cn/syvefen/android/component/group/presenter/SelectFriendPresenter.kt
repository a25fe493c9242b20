/*
 * Backs a friend picker for a group: it builds the displayed user list and loads two server lists,
 * users unsuited to the group and the user's followed friends. Each request forwards its result or
 * failure to the attached SelectFriendView. Nothing happens if no view is attached, and error
 * codes and messages are dropped.
 */
package cn.syvefen.android.component.group.presenter

import cn.syvefen.android.component.group.api.GroupChatApiService
import cn.syvefen.android.component.group.bean.UnFriendlyUserParentModel
import cn.syvefen.android.component.group.view.SelectFriendView
import cn.syvefen.android.user.api.bean.UserBean
import cn.syvefen.android.user.api.bean.UserFollowBean
import cn.syvefen.lib.basic.mvp.IModel
import cn.syvefen.lib.basic.mvp.MartianPresenter
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

class SelectFriendPresenter(view: SelectFriendView?) : MartianPresenter<SelectFriendView, IModel>(view) {

    //添加头部数据
    fun addHeadData(userList: ArrayList<UserBean>): MutableList<UserBean>? {
        // Returns a new list one longer than userList: an extra UserBean with type -1 at index 0,
        // then the given users in order. For example, 3 users give 4 entries. userList itself is
        // left unchanged.
        val userDatas: MutableList<UserBean> = ArrayList()
        val headUser = UserBean()
        headUser.type = -1
        userDatas.add(headUser)
        userDatas.addAll(userList)
        return userDatas
    }
    //不适合群聊的用户
    fun getUnFriendlyUsers(groupId:Long){
        GroupChatApiService.getUnFriendlyUserList(groupId, object :
                SimpleHttpCallback<UnFriendlyUserParentModel>() {
            override fun onError(code: Int, message: String?) {
                iView?.let { it.getUnFriendlyError() }
            }

            override fun onNext(model: UnFriendlyUserParentModel?) {
                // The model may be null and is passed to the view as received.
                iView?.let { it.getUnFriendlySuccess(model) }
            }

        })

    }
    //获取所有好友数据
    fun getUserFriends(followType:String,pageCursor:String,pageSize:Int,searchKeyword:String){
        // Paging and search values pass through unchanged. The fifth argument is fixed at 1 and
        // not exposed to callers.
        GroupChatApiService.getFollowUserLists(followType,pageCursor,pageSize,searchKeyword,1, object :
            SimpleHttpCallback<UserFollowBean>() {
            override fun onError(code: Int, message: String?) {
                iView?.let { it.getUserFriendsError() }
            }

            override fun onNext(bean: UserFollowBean?) {
                iView?.let { it.getUserFriendsSuccess(bean) }
            }

        })
    }

    /**
     * There is no model; both requests go straight through GroupChatApiService.
     */
    override fun createModel(): IModel? = null

}
