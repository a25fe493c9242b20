/*
 * Backs a person picker used to start a group chat. createGroupMessageV2 creates the group and
 * publishes the reply in createGroupData. getUserFriends loads a page of followed users into
 * mGroupUserLiveData. Both publish null on a transport error.
 */
package cn.syvefen.android.component.group.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.syvefen.android.chatroom.bean.ClassifyGroupCreateSuccessBean
import cn.syvefen.android.component.group.api.GroupChatApiService
import cn.syvefen.android.component.group.api.IGroupChatApi
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.android.user.api.bean.UserFollowBean
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import com.talnodor.rxretrofit.obserable.RxSchedulers

/**
 * 群聊选择个人
 */
class GroupSelectPersonViewModel(app: Application) : BaseSelectViewModel(app) {
    /**
     * 创建群聊返回
     */
    var createGroupData: MutableLiveData<ClassifyGroupCreateSuccessBean?> = MutableLiveData()
    var editTextChangeStrLiveData: MutableLiveData<String> = MutableLiveData()
    var mGroupUserLiveData: MutableLiveData<UserFollowBean?> = MutableLiveData()

    /**
     * 创建群聊 -- v2
     */
    fun createGroupMessageV2(targetUserIds: String, groupName: String?) {
        // targetUserIds is passed as a single string. The reply is published unchecked, so
        // observers must read its contents to tell success from failure.
        register(ApiConstants.GROUP_MSG.service(
                IGroupChatApi::class.java
            ).createGroupMessageV2(targetUserIds, groupName)
            .compose(RxSchedulers.observableToMain())
            .subscribeWith(HttpSubscriber.create(object : RingNetCallback<ClassifyGroupCreateSuccessBean?>() {
                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    createGroupData.value = null
                }

                override fun onNext(data: ClassifyGroupCreateSuccessBean?) {
                    createGroupData.value = data
                }
            }))
        )
    }


    /**
     * pageCursor and pageSize select the page. The request goes through GroupChatApiService with a
     * callback and, unlike createGroupMessageV2, is not passed to register.
     */
    fun getUserFriends(followType: String, pageCursor: String, pageSize: Int, searchKeyword: String) {
        GroupChatApiService.getFollowUserLists(followType, pageCursor, pageSize, searchKeyword, 1, object : SimpleHttpCallback<UserFollowBean?>() {
            override fun onNext(data: UserFollowBean?) {
                mGroupUserLiveData.value = data
            }

            override fun onError(code: Int, msg: String?) {
                mGroupUserLiveData.value = null
            }
        })
    }
}
