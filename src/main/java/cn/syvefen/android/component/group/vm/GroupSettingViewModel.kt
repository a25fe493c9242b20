/*
 * Fetches a group's info, its member list and its manager map through GroupChatApi, and publishes
 * each result into a MutableLiveData field. getBaseGroupInfo and getGroupUsers pass callbacks
 * straight to GroupChatApi and act on both their onCache and onNext paths. Only getUserModel's
 * subscription goes through register.
 */
package cn.syvefen.android.component.group.vm

import android.app.Application

import androidx.lifecycle.MutableLiveData

import cn.syvefen.android.chat.bean.GroupMessageParentModel
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.chat.bean.ImGroupBean
import cn.syvefen.android.component.group.api.GroupChatApi
import cn.syvefen.android.component.group.bean.GroupUserListModel
import cn.syvefen.android.component.group.bean.HistoryMessage
import cn.syvefen.android.component.group.bean.MyGroupSettingModelList
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.android.net.RingNetCallback

import com.talnodor.rxretrofit.HttpSubscriber

class GroupSettingViewModel(app: Application) : RxViewModel(app) {
    var groupHistorySwitch: MutableLiveData<HistoryMessage>? = MutableLiveData<HistoryMessage>()
    var myGroupMessageModel = MutableLiveData<MyGroupSettingModelList.MyGroupSettingDetail>()
    var groupUserList = MutableLiveData<GroupUserListModel.Data>()
    var groupMessageModel = MutableLiveData<ImGroupBean>()
    var groupManagersModel = MutableLiveData<Map<String, GroupUserModel>>()
    /**
     * Shows which callback last delivered group info: true after onCache and false after onNext.
     * Read it when groupMessageModel changes.
     */
    var isGroupInfoCache = false
    /**
     * Only the first element of the returned list is published. For example, a two-group response
     * sets groupMessageModel to data[0].
     */
    fun getBaseGroupInfo(groupIdList: String) {
        GroupChatApi.getGroupList(groupIdList, object : RingNetCallback<GroupMessageParentModel>() {
            public override fun onCache(data: GroupMessageParentModel?) {
                // The flag is set even when data is null or empty, so it can read true while
                // groupMessageModel still holds an earlier value.
                isGroupInfoCache = true
                // Null or empty data lists are ignored.
                if (data != null && !data.data.isNullOrEmpty()) groupMessageModel.value = data.data!![0]
            }

            public override fun onNext(data: GroupMessageParentModel?) {
                isGroupInfoCache = false
                if (data != null && !data.data.isNullOrEmpty()) groupMessageModel.value = data.data!![0]
            }
        })
    }

    fun getGroupUsers(queryMap: Map<String, Any?>) {
        GroupChatApi.getGroupUserList(queryMap, object : RingNetCallback<GroupUserListModel>() {
            public override fun onCache(model: GroupUserListModel?) {
                super.onCache(model)
                // cur falls back to 0 when model or its data is null, so the page check below
                // fails. Only a cached first page is published, and a cached page 2 is dropped.
                val cur = if (model != null && model.data != null) model.data!!.curPageNum else 0
                if (model != null && cur == 1) {
                    groupUserList.value = model.data
                }
            }

            public override fun onNext(data: GroupUserListModel?) {
                // Unlike onCache, any page is published here, and so is a null data field.
                if (data != null) {
                    groupUserList.value = data.data
                }
            }
        })
    }

    /**
     * 查询群管理人员
     */
    fun getUserModel(userList: String?, groupId: String?) {
        // onNext ignores null maps, so groupManagersModel becomes null only through onError.
        // Observers can treat null as a failed request.
        this.register(GroupChatApi.getUserModelByUserList(userList, groupId)
                .subscribeWith(HttpSubscriber.create(object : RingNetCallback<MutableMap<String, GroupUserModel>>() {
                    public override fun onNext(data: MutableMap<String, GroupUserModel>?) {
                        if (data != null) {
                            groupManagersModel.value = data
                        }
                    }

                    override fun onError(code: Int, e: String?) {
                        super.onError(code, e)
                        groupManagersModel.value = null
                    }
                })))
    }
}
