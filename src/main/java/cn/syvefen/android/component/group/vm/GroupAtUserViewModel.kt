/*
 * Loads group member pages and keyword search results for picking users to mention, and publishes
 * them as LiveData. Selection tracking and the member-cap checks come from BaseSelectViewModel.
 */
package cn.syvefen.android.component.group.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.component.group.api.GroupChatApi
import cn.syvefen.android.component.group.bean.GroupUserListModel
import cn.syvefen.android.net.RingNetCallback
import com.talnodor.rxretrofit.HttpSubscriber

class GroupAtUserViewModel(
    app: Application,
) : BaseSelectViewModel(app) {

    var usersLiveData = MutableLiveData<GroupUserListModel.Data>()
    var searchUsersLivedData = MutableLiveData<List<GroupUserModel>>()
    var editTextChangeStrLiveData = MutableLiveData<String>()
    var multiSelectLiveData = MutableLiveData<Int>()


    fun getGroupUsers(queryMap: Map<String, Any>) {
        GroupChatApi.getGroupUserList(queryMap, object : RingNetCallback<GroupUserListModel>() {
            // A cached result is published only when it is page 1, so cache data for later pages
            // never replaces what is shown.
            override fun onCache(model: GroupUserListModel?) {
                super.onCache(model)
                if (null != model && model.data?.curPageNum == 1) {
                    usersLiveData.value = model.data
                }
            }

            override fun onNext(model: GroupUserListModel?) {
                // Network results are always published, even when the data is null.
                usersLiveData.value = model?.data
            }
        })
    }

    fun searchUsers(groupId: String, searchKey: String) {
        val observer = GroupChatApi.searchGroupUser(groupId, searchKey)
            .subscribeWith(HttpSubscriber.create(object : RingNetCallback<GroupUserListModel?>() {

                override fun onNext(userListModel: GroupUserListModel?) {
                    // A null model or list becomes an empty list, so observers always receive a
                    // list.
                    searchUsersLivedData.value =userListModel?.data?.gmUserModelList ?: emptyList()
                }
            }))
        // Handing the subscription to register from the base class ties it to this view model.
        register(observer)

    }

}
