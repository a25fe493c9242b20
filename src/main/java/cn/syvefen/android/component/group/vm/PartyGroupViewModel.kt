/*
 * Backs the party-group screens: it links chat groups to a room, creates or joins a party group,
 * and lists candidate groups. Each network method subscribes to one GroupLiveApi call through
 * register, except checkGroupStatus, which uses a GroupChatApiService callback. Each method turns
 * the reply into a LiveData value plus a toast. createPartyGroup and removeAllConversation also
 * change the local IM conversation list, both using conversation type 1 and the group id as text.
 * Failures usually post null or false, while the two list fetches keep their last data on error.
 */
package cn.syvefen.android.component.group.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chatroom.bean.ApplySource
import cn.syvefen.android.chatroom.bean.GroupClassifyDetailBean
import cn.syvefen.android.chatroom.bean.PartyGroupCountModel
import cn.syvefen.android.chatroom.bean.PartyGroupOperateModel
import cn.syvefen.android.component.group.api.GroupChatApiService
import cn.syvefen.android.component.group.api.GroupLiveApi
import cn.syvefen.android.component.group.bean.CheckGroupStatusBean
import cn.syvefen.android.component.group.bean.JoinGroupLiveResult
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.imlib.ImManager
import cn.syvefen.lib.widget.toast.MateToast
import com.talnodor.rxretrofit.HttpSubscriber

class PartyGroupViewModel(app: Application) : RxViewModel(app) {
    /**
     * Filled by getGroupSquareData, while allGroupDates is filled by getAllPartyGroupList. Neither
     * is cleared on error or on a null list.
     */
    var groupDates: MutableLiveData<ArrayList<GroupClassifyDetailBean>?> = MutableLiveData()
    var allGroupDates: MutableLiveData<ArrayList<GroupClassifyDetailBean>?> = MutableLiveData()
    var remindResult: MutableLiveData<PartyGroupOperateModel?> = MutableLiveData()
    /**
     * Never null once set: an error or a missing model posts false, so observers see only success
     * or not.
     */
    var connectResult: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Has three states: null after a request error, false when the server returns passStatus false
     * or no model, true on success.
     */
    var removeResult: MutableLiveData<Boolean?> = MutableLiveData()
    /**
     * Null after an error; otherwise the server's passStatus. A null model leaves the value
     * untouched.
     */
    var createResult: MutableLiveData<Boolean?> = MutableLiveData()
    /**
     * Carries the list position and the bean back with the outcome, so the caller can update that
     * row. Null means the request failed.
     */
    var joinResult: MutableLiveData<JoinGroupLiveResult?> = MutableLiveData()
    var partyGroupCountResult: MutableLiveData<PartyGroupCountModel?> = MutableLiveData()

    /**
     * 加入派对
     */
    fun addPartyGroup(roomId: String, targetIds: String) {
        // targetIds is passed through as one string. A null model gives connectResult false and
        // shows no toast.
        register(
            GroupLiveApi.addPartyGroup(roomId, targetIds).subscribeWith(
                HttpSubscriber.create(object : RingNetCallback<PartyGroupOperateModel>() {
                    override fun onError(code: Int, message: String?) {
                        connectResult.value = false
                        message?.let { MateToast.showToast(it) }
                    }

                    override fun onNext(model: PartyGroupOperateModel?) {
                        connectResult.value = model?.passStatus ?: false
                        model?.let {
                            MateToast.showToast(it.toast)
                        }

                    }

                })
            )
        )
    }

    /**
     * When the server reports success, opens the group info route with roomId, the chat-room
     * source code, and groupId, which becomes 0 when it is null. Otherwise it shows the server's
     * desc.
     */
    fun checkGroupStatus(roomId: String, groupDetail: GroupClassifyDetailBean) {
        GroupChatApiService.checkGroupStatus(
            groupDetail.groupId,
            object : RingNetCallback<CheckGroupStatusBean?>() {
                override fun onError(code: Int, message: String?) {
                    message?.let { MateToast.showToast(it) }
                }

                override fun onNext(bean: CheckGroupStatusBean?) {
                    bean?.let {
                        if (it.success) {
                            //调整至群信息页
                            RingRouter.instance()
                                .build("/chat/groupInfo")
                                .withInt("group_source", ApplySource.CHAT_ROOM.code)
                                .withString("roomId", roomId)
                                .withLong("groupId", groupDetail.groupId ?: 0L)
                                .navigate()
                        } else {
                            // A null bean does nothing, with no toast and no navigation.
                            MateToast.showToast(bean.desc)
                        }
                    }
                }

            })
    }

    /**
     * 创建派对
     */
    fun createPartyGroup(roomId: String) {
        register(
            GroupLiveApi.createPartyGroup(roomId).subscribeWith(
                HttpSubscriber.create(object : RingNetCallback<PartyGroupOperateModel>() {
                    override fun onError(code: Int, message: String?) {
                        createResult.value = null
                        message?.let { MateToast.showToast(it) }
                    }

                    // With a null model nothing is posted, so an observer waiting on createResult
                    // gets no update.
                    override fun onNext(model: PartyGroupOperateModel?) {
                        model?.let {
                            createResult.value = it.passStatus
                            MateToast.showToast(it.toast)
                            // The local conversation is created only after the server accepts the
                            // group, keyed by groupId as a string.
                            if (it.passStatus) {
                                addOneConversation("${it.groupId}")
                            }
                        }

                    }

                })
            )
        )
    }

    /**
     * Uses conversation type 1 and the group id as text, the same key that removeAllConversation
     * deletes by.
     */
    private fun addOneConversation(targetId: String) {
        ImManager.getInstance().chatManager.createConversation(1, targetId, true, "GroupParty")
    }

    /**
     * 允许关联的全部频聊列表
     */
    fun getAllPartyGroupList() {
        // Fetches every group that may be linked to a room; unlike getGroupSquareData, it takes no
        // filter.
        register(
            GroupLiveApi.getAllSquareList().subscribeWith(
                HttpSubscriber.create(object :
                    RingNetCallback<ArrayList<GroupClassifyDetailBean>>() {
                    override fun onError(code: Int, message: String?) {
                        message?.let { MateToast.showToast(it) }
                    }

                    override fun onNext(list: ArrayList<GroupClassifyDetailBean>?) {
                        list?.let {
                            allGroupDates.value = it
                        }
                    }

                })
            )
        )
    }

    /**
     * 关键词相关频聊列表
     */
    fun getGroupSquareData(squareId: String?, roomId: String) {
        // squareId may be null and is passed through unchanged together with roomId.
        register(
            GroupLiveApi.getPartySquareList(squareId, roomId).subscribeWith(
                HttpSubscriber.create(object :
                    RingNetCallback<ArrayList<GroupClassifyDetailBean>>() {
                    override fun onError(code: Int, message: String?) {
                        message?.let { MateToast.showToast(it) }
                    }

                    override fun onNext(list: ArrayList<GroupClassifyDetailBean>?) {
                        list?.let {
                            groupDates.value = it
                        }
                    }
                })
            )
        )
    }


    /**
     * 我关联的频聊
     */
    fun getUserGroupCnt() {
        register(
            GroupLiveApi.getUserGroupCnt().subscribeWith(HttpSubscriber.create(object :
                RingNetCallback<PartyGroupCountModel?>() {
                // Runs the base callback's handling first, then posts null and toasts the message.
                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    partyGroupCountResult.value = null
                    MateToast.showToast(message ?: "")
                }

                override fun onNext(model: PartyGroupCountModel?) {
                    // Stored as received, so null can mean an error or a success without a body.
                    partyGroupCountResult.value = model
                }

            }))
        )
    }

    /**
     * 加入频聊
     */
    fun joinPartyGroup(
        roomId: String?,
        inviteCode: String?,
        groupId: Long,
        position: Int,
        detailBean: GroupClassifyDetailBean
    ) {
        register(
            GroupLiveApi.joinPartyGroup(roomId, inviteCode, groupId).subscribeWith(
                HttpSubscriber.create(object :
                    RingNetCallback<PartyGroupOperateModel?>() {
                    override fun onError(code: Int, message: String?) {
                        super.onError(code, message)
                        joinResult.value = null
                        MateToast.showToast(message ?: "")
                    }

                    // Always posts a result on success. A null model becomes passStatus false,
                    // which keeps it distinct from the null posted on error.
                    override fun onNext(model: PartyGroupOperateModel?) {
                        val result =
                            JoinGroupLiveResult(
                                position,
                                model?.passStatus ?: false,
                                detailBean
                            )
                        joinResult.value = result
                        MateToast.showToast(model?.toast ?: "")
                    }

                })
            )
        )
    }

    /**
     * 提醒我创建派对
     * @param roomId
     */
    fun remindCreatePartyGroup(roomId: String?) {
        register(
            GroupLiveApi.remindCreatePartyGroup(roomId).subscribeWith(
                HttpSubscriber.create(object : RingNetCallback<PartyGroupOperateModel>() {
                    override fun onError(code: Int, message: String?) {
                        remindResult.value = null
                        message?.let { MateToast.showToast(it) }
                    }

                    override fun onNext(model: PartyGroupOperateModel?) {
                        // The model is stored even when null, so null here does not always mean an
                        // error.
                        remindResult.value = model
                        MateToast.showToast(model?.toast ?: "")
                    }

                })
            )
        )
    }

    /**
     * 删除全部会话列表
     */
    fun removeAllConversation(checkedList: ArrayList<GroupClassifyDetailBean>) {
        // Only local: deletes each checked group's type-1 conversation by its groupId string and
        // makes no network call. An empty list does nothing.
        for (bean in checkedList) {
            ImManager.getInstance().chatManager
                .deleteConversationByTo(1, "${bean.groupId}")
        }
    }

    /**
     * groupIds is sent as one string. Unlike createPartyGroup, a null model here still posts
     * false.
     */
    fun removePartyGroup(roomId: String?, groupIds: String) {
        register(
            GroupLiveApi.removePartyGroup(roomId, groupIds).subscribeWith(
                HttpSubscriber.create(object :
                    RingNetCallback<PartyGroupOperateModel?>() {
                    override fun onError(code: Int, message: String?) {
                        super.onError(code, message)
                        removeResult.value = null
                        MateToast.showToast(message ?: "")
                    }

                    override fun onNext(model: PartyGroupOperateModel?) {
                        removeResult.value = model?.passStatus ?: false
                        MateToast.showToast(model?.toast ?: "")
                    }
                })
            )
        )
    }
}
