/*
 * Holds member-list, search and selection state for screens that pick or promote group members.
 * Member pages and search results come from GroupChatApi into LiveData. Selection changes pushed
 * into selectedUser are mirrored into a map once observeSelectedList has been called with a
 * lifecycle owner, and selectedMembers exposes that map. setupManager publishes the server's
 * result and, on error, dismisses the dialog held in GroupUtil.loadingDialog.
 */
package cn.syvefen.android.component.group.vm

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.chat.bean.SetCommonResult
import cn.syvefen.android.component.group.api.GroupChatApi
import cn.syvefen.android.component.group.bean.GroupUserListModel
import cn.syvefen.android.component.group.helper.GroupUtil
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.lib.basic.utils.ToastUtils
import com.talnodor.rxretrofit.HttpSubscriber

class GroupOperateManagerViewModel(app: Application) : RxViewModel(app) {
    var searchUsers: MutableLiveData<List<GroupUserModel>?> = MutableLiveData()
    var selectedUser: MutableLiveData<GroupUserModel> = MutableLiveData()
    var groupUsers: MutableLiveData<GroupUserListModel.Data> = MutableLiveData()
    var setCommonResult = MutableLiveData<SetCommonResult>()

    /**
     * 获取群成员列表
     */
    fun getGroupUserList(reqMap: HashMap<String, Any>) {
        GroupChatApi.getGroupUserList(reqMap, object : RingNetCallback<GroupUserListModel>() {
            override fun onCache(data: GroupUserListModel?) {
                super.onCache(data)
                // Cached data is used only for the first page: a cached page with curPageNum 2 is
                // ignored, so a cached later page never replaces the list shown.
                if (data?.data != null && data.data?.curPageNum == 1) {
                    groupUsers?.value = data.data
                }
            }

            override fun onNext(data: GroupUserListModel?) {
                if (data != null) {
                    groupUsers?.value = data.data
                }
            }
        })
    }

    /**
     * Keyed by the member's userIdEcpt, so selecting the same member twice keeps one entry;
     * selectedMembers returns this same map, not a copy, so edits made through it change the
     * selection.
     */
    private val mSelectedUserMap: HashMap<String, GroupUserModel> by lazy {
        HashMap()
    }

    /**
     * 已选择的成员
     */
    val selectedMembers: HashMap<String, GroupUserModel>
        get() = mSelectedUserMap

    /**
     * 获取当前选中的成员
     */
    fun observeSelectedList(lifecycleOwner: LifecycleOwner, function: ((GroupUserModel) -> Unit)? = null) {
        // The map only tracks selection after this is called. Each call adds another observer, and
        // the map is updated before function runs, so the callback already sees the new selection.
        selectedUser.observe(lifecycleOwner) {
            if (it.isSelected) {
                mSelectedUserMap["${it.userIdEcpt}"] = it
            } else {
                mSelectedUserMap.remove(it.userIdEcpt)
            }
            function?.invoke(it)
        }
    }

    /**
     * 群成员服务端搜索
     */
    fun searchGroupUser(groupId: String?, keyword: String?) {
        register(GroupChatApi.searchGroupUser(groupId, keyword).
        subscribeWith(HttpSubscriber.create(object : RingNetCallback<GroupUserListModel>() {
            override fun onNext(data: GroupUserListModel?) {
                data?.let {
                    searchUsers.value = it.data?.gmUserModelList
                }
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                // An error publishes null, so observers can drop old results; a null reply leaves
                // the last results in place.
                searchUsers.value = null
            }
        }))
        )
    }

    /**
     * 群主设置管理员
     */
    fun setupManager(groupId: Long, targetUserIds: String, type: Int) {
        register(
            GroupChatApi.setupManager(groupId, targetUserIds, type).
            subscribeWith(HttpSubscriber.create(object : RingNetCallback<SetCommonResult>() {
                override fun onNext(data: SetCommonResult?) {
                    setCommonResult.value = data
                }

                // Only the error path touches the shared loading dialog here: it is dismissed and
                // the field is cleared.
                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    msg?.let { ToastUtils.show(it) }
                    GroupUtil.loadingDialog?.dismiss()
                    GroupUtil.loadingDialog = null
                }
            }))
        )
    }
}
