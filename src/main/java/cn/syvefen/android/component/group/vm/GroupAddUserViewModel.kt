/*
 * Drives the screen for inviting users into a group chat. It loads the friend list, search results
 * and non-friend list into LiveData fields, and runs the invite flow. Callers build one observable
 * for friends and one for non-friends, then pass both to getTogetherJoinResult, which merges them
 * into one value on inviteLiveData. Friends are normally added directly through joinGroupMessage.
 * When the group needs review or has classifyType 1, they are sent down the same invite-record
 * path as non-friends, which also sends each invitee an invite message.
 */
package cn.syvefen.android.component.group.vm

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.chat.bean.ImGroupBean
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.ext.getMyInfoInGroup
import cn.syvefen.android.component.cg.groupChat.ext.toArrayList
import cn.syvefen.android.component.cg.groupChat.utils.GroupMsgSender
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.utils.MessageSender
import cn.syvefen.android.component.db.GroupChatDbManager
import cn.syvefen.android.component.group.api.GroupChatApi
import cn.syvefen.android.component.group.api.GroupChatApiService
import cn.syvefen.android.component.group.bean.CreateInviteRecordBean
import cn.syvefen.android.component.group.bean.GroupCloseFriendListModel
import cn.syvefen.android.component.group.bean.JoinGroupModel
import cn.syvefen.android.component.group.bean.UnFriendlyUserParentModel
import cn.syvefen.android.component.group.callback.IJoinCallBack
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.android.user.api.UserApiService
import cn.syvefen.lib.basic.utils.rxjava.SimpleObserver
import cn.syvefen.lib.utils.ext.cast2Long
import cn.syvefen.lib.widget.toast.MateToast
import com.quarolor.component.componentlib.service.common.bean.UserAppVersion
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import io.reactivex.Observable

/**
 * Network subscriptions are handed to register from BaseSelectViewModel.
 */
class GroupAddUserViewModel(app: Application) : BaseSelectViewModel(app) {

    /**
     * Holds the latest friend list, or null after a failed request.
     */
    var closeFriendLiveData = MutableLiveData<GroupCloseFriendListModel>()
    /**
     * Holds the non-friend result for the id passed to getUnFriendlyUsers, or null on error.
     */
    var unCloseFriendLiveData = MutableLiveData<UnFriendlyUserParentModel>()
    /**
     * Holds only the data list of a search response, not the whole model.
     */
    var searchUsersLivedData = MutableLiveData<List<GroupUserModel>>()
    /**
     * Nothing in this class writes this field.
     */
    var editTextChangeStrLiveData = MutableLiveData<String>()

    // 邀请成功
    var inviteLiveData = MutableLiveData<Boolean>()

    /**
     * 获取好友列表
     */
    fun getFriendlyMemberList(queryMap: Map<String, Any>) {
        // A null model on success leaves the previous value in place; only onError clears it to
        // null.
        register(GroupChatApi.getGMCloseFriendList(queryMap)
            .subscribeWith(HttpSubscriber.create(object : RingNetCallback<GroupCloseFriendListModel>() {
                override fun onError(i: Int, s: String?) {
                    super.onError(i, s)
                    closeFriendLiveData.value = null
                }

                override fun onNext(model: GroupCloseFriendListModel?) {
                    if (model != null) {
                        closeFriendLiveData.value = model
                    }
                }
            }))
        )
    }

    /**
     * 搜索好友
     */
    fun searchFriendlyMemberList(queryMap: Map<String, Any>) {
        // Uses the same endpoint as getFriendlyMemberList but publishes to a separate LiveData, so
        // search results do not overwrite the full friend list.
        register(GroupChatApi.getGMCloseFriendList(queryMap)
                .subscribeWith(HttpSubscriber.create(object : RingNetCallback<GroupCloseFriendListModel>() {
                    override fun onError(i: Int, s: String?) {
                        super.onError(i, s)
                        searchUsersLivedData.value = null
                    }

                    override fun onNext(model: GroupCloseFriendListModel?) {
                        if (model != null) {
                            searchUsersLivedData.value = model.data
                        }
                    }
                }))
        )
    }

    /**
     * 获取非好友列表
     */
    fun getUnFriendlyUsers(id: Long) {
        // Unlike the friend queries, a null response is posted as-is rather than ignored.
        GroupChatApiService.getUnFriendlyUserList(id, object : SimpleHttpCallback<UnFriendlyUserParentModel>() {
            override fun onError(index: Int, error: String?) {
                unCloseFriendLiveData.value = null
            }

            override fun onNext(data: UnFriendlyUserParentModel?) {
                unCloseFriendLiveData.value = data
            }
        })
    }

    fun getFriendJoinObserver(groupId: String, selectedMember: List<GroupUserModel>): Observable<Boolean> {
        // The work starts only when the observable is subscribed. Each subscription starts a new
        // join, and the emitter never completes, so at most one value arrives per run.
        val observable = Observable.create<Boolean> { emitter ->
            friendlyJoin(groupId, selectedMember, object : IJoinCallBack {
                override fun joinSuccess() {
                    emitter.onNext(true)
                }

                override fun joinFailed() {
                    emitter.onNext(false)
                }
            })
        }

        return observable
    }

    /**
     * Paired with getFriendJoinObserver so that each side of the zip in getTogetherJoinResult
     * emits a value.
     */
    fun getUnfriendlyJoinObserver(groupId: String?, selectedMembers: List<GroupUserModel>): Observable<Boolean> {
        val observable = Observable.create<Boolean> { emitter ->
            unFriendlyJoin(groupId, selectedMembers, object : IJoinCallBack {
                override fun joinSuccess() {
                    emitter.onNext(true)
                }

                override fun joinFailed() {
                    // The failure callback emits true here.
                    emitter.onNext(true)
                }
            })
        }
        return observable
    }

    /**
     * zip waits for one value from each side and combines them with AND. For example, friends true
     * and non-friends false gives false on inviteLiveData. If either side never emits, nothing is
     * posted, and errors are swallowed by the empty handlers.
     */
    fun getTogetherJoinResult(friendlyJoinObserver: Observable<Boolean>, unfriendlyJoinObserver: Observable<Boolean>) {
        register(Observable.zip(friendlyJoinObserver, unfriendlyJoinObserver)
        { t1, t2 -> t1 && t2 }
            .doOnError { }
            .subscribe({ aBoolean ->
                inviteLiveData.value = aBoolean
            }, { })
        )
    }

    /**
     * 好友邀请入群
     */
    private fun friendlyJoin(groupId: String?, selectGroupMembers: List<GroupUserModel>?, back: IJoinCallBack) {
        // An empty or null selection reports success at once, so the zip still receives a value
        // from this side.
        GroupChatDbManager.getGroupInfo(groupId) { info ->
            if (selectGroupMembers.isNullOrEmpty()) {
                back.joinSuccess()
                return@getGroupInfo
            }

            // needReview counts as on only when it equals 1, so a null group info means no review.
            val needReview = (info?.needReview == 1)
            val myInfo = GroupChatDriver.getInstance()?.getMyInfoInGroup()
            val admin = myInfo?.canManage() ?: false
            // Precedence makes this (non-admin AND review) OR classifyType == 1. For example, an
            // admin in a review group with classifyType 0 joins members directly, while
            // classifyType 1 always takes the invite-record path.
            if (!admin && needReview || info?.classifyType == 1) {
                // 如果开启了群审批并且不是管理员,走下一步逻辑处理
                unFriendlyJoin(groupId, selectGroupMembers, back)
                return@getGroupInfo
            }
            // Collects each member's userIdEcpt, nulls included, and sends them as one
            // comma-joined string; for example, ids a and b become "a,b".
            val ecp = mutableListOf<String?>().apply { selectGroupMembers.forEach { add(it.userIdEcpt) } }
            GroupChatApiService.joinGroupMessage(groupId, TextUtils.join(",", ecp.toArrayList())
                , object : SimpleHttpCallback<JoinGroupModel>() {
                    override fun onError(p0: Int, p1: String?) {
                        back.joinFailed()
                    }

                    // A null model or a false joinResult shows the failure text, if any, and
                    // reports failure.
                    override fun onNext(model: JoinGroupModel?) {
                        // A null model or a false joinResult shows the failure text, if any, and
                        // reports failure so an observer zipped on this result gets a value.
                        if (model != null && model.joinResult) {
                            back.joinSuccess()
                        } else {
                            if (model != null && !TextUtils.isEmpty(model.joinFailedDesc)) {
                                MateToast.showToast(model.joinFailedDesc)
                            }
                            back.joinFailed()
                        }
                    }

                })
        }
    }

    /**
     * 非好友邀请
     */
    private fun unFriendlyJoin(groupId: String?, selectGroupMembers: List<GroupUserModel>?, back: IJoinCallBack) {
        // A null member list makes ecp null, which counts as empty, so success is reported without
        // a network call.
        val ecp = selectGroupMembers?.map {
            it.userIdEcpt
        }?.toArrayList()
        if (ecp.isNullOrEmpty()) {
            back.joinSuccess()
            return
        }
        // The group info is read before the request so the same group data can fill the invite
        // messages and the tip message afterwards.
        GroupChatDbManager.getGroupInfo(groupId) { groupBean ->
            GroupChatApiService.createInviteRecord(groupId.cast2Long(), ecp, object : RingNetCallback<CreateInviteRecordBean>() {
                override fun onNext(bean: CreateInviteRecordBean?) {
                    // Success is reported first, then each invitee gets an invite message and a
                    // tip message is created in the group.
                    if (bean?.success == true) {
                        back.joinSuccess()
                        sendUnFriendlyInviteMsg(bean.data, groupBean, ecp)
                        GroupMsgSender.createInviteUnFriendlyTipMsg(groupBean?.groupId.toString(), selectGroupMembers)
                    } else {
                        // Shows the server description when one is present.
                        val desc = bean?.desc
                        if (!desc.isNullOrEmpty()) {
                            MateToast.showToast(desc)
                        }
                    }
                }
            })
        }
    }

    /**
     * Uses the group's own name when one is set. Otherwise it formats the group-name resource with
     * the signature of the member whose role is 1, or an empty string if no such member exists.
     */
    private fun getGroupName(imGroupUser: ImGroupBean?): String? {
        return if (imGroupUser?.groupName.isNullOrEmpty()) {
            val user = imGroupUser?.imUserList?.find { it.role == 1 }
            val value = String.format(CornerStone.getContext().resources.getString(R.string.c_ct_some_create_group_msg), user?.imUserBean?.signature ?: "")
            value
        } else {
            imGroupUser?.groupName
        }
    }

    /**
     * 给不是好友的发送邀请消息
     */
    private fun sendUnFriendlyInviteMsg(map: HashMap<String, CreateInviteRecordBean.ApplyBean>?, bean: ImGroupBean?, list: ArrayList<String?>?) {
        // Each entry is turned into an id by DataCenter. That id is both the key into the record
        // map and the message target, while the raw entry is used for the version lookup.
        list?.forEach { userId ->
            val id = DataCenter.genUserIdFromEcpt(userId)
            UserApiService.getTargetAppVersion(userId, object : SimpleHttpCallback<UserAppVersion>() {
                override fun onNext(version: UserAppVersion?) {
                    // When the map has no entry for this id, feedbackId is null and the message is
                    // still sent. Missing group fields fall back to "" for the avatar and "0" for
                    // the count and code.
                    val feedbackId = map?.get(id)?.applyId
                    MessageSender.sendInviteGroupMsg(feedbackId, bean?.groupId.toString(), getGroupName(bean), bean?.groupAvatarUrl
                            ?: "", bean?.userCnt ?: "0", bean?.groupCode ?: "0", id, version)
                }

            })
        }
    }

}
