/*
 * Backs the screen for removing group members: it loads member pages, runs searches and kicks out
 * the selected users after the user confirms. showDeleteMemberDialog asks for confirmation and
 * then calls deleteMembersWork. On success, that method sends the removal tip and size-change
 * messages and posts closePage. Member lists and search results reach the screen through LiveData.
 * The selection map and limit checks come from BaseSelectViewModel.
 */
package cn.syvefen.android.component.group.vm

import android.app.Activity
import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.cg.groupChat.utils.GroupBizUtil
import cn.syvefen.android.component.cg.groupChat.utils.GroupMsgSender
import cn.syvefen.android.component.group.api.GroupChatApi
import cn.syvefen.android.component.group.api.GroupChatApiService
import cn.syvefen.android.component.group.bean.GroupExitRes
import cn.syvefen.android.component.group.bean.GroupUserListModel
import cn.syvefen.android.component.interfaces.DeleteMemberCallBack
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.widget.toast.MateToast
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

class GroupDeleteMemberViewModel(
    app: Application,
) : BaseSelectViewModel(app) {

    var closePage: MutableLiveData<Boolean>? = MutableLiveData()
    var groupUsers = MutableLiveData<GroupUserListModel.Data>()
    var searchUsers = MutableLiveData<List<GroupUserModel>?>()
    var selectSorType = MutableLiveData<Int>()
    var searchKeyWordChange = MutableLiveData<String>()
    var hideIvEnterLiveData = MutableLiveData<Boolean>()
    /**
     * Int.MAX_VALUE means no selection cap until a caller sets a smaller value.
     */
    var mLimitSize = Int.MAX_VALUE
    var limitSizeLiveData = MutableLiveData<Boolean>()
    var filterGroupUsers = true
    var showActiveLabel = true

    fun deleteMembersWork(
        activity: Activity?,
        groupId: String?,
        userBeanList: List<GroupUserModel>,
    ) {
        // With a null groupId, nothing is sent and no callback runs.
        groupId?.let {
            // Each plain userId is turned into an encrypted id by DataCenter.genUserIdEcpt, and
            // the ids are joined with commas, so two users give "e1,e2".
            val idList = arrayOfNulls<String>(userBeanList.size)
            for (i in userBeanList.indices) {
                idList[i] = DataCenter.genUserIdEcpt(userBeanList[i].userId.toString())
            }
            val idsKickedOut = TextUtils.join(",", idList)

            GroupChatApiService.kickOutUser(groupId, idsKickedOut, object : SimpleHttpCallback<GroupExitRes>() {

                override fun onError(errCode: Int, message: String) {
                    super.onError(errCode, message)
                    MateToast.showToast(message)
                }

                override fun onNext(groupExitRes: GroupExitRes) {
                    // A null or false result goes to the failure branch, even though the call
                    // itself succeeded.
                    if (groupExitRes.result == true) {
                        val names = ArrayList<String?>(10)
                        for (bean in userBeanList) {
                            val name = bean.signature
                            names.add(name)
                        }
                        // For each name a formatted tip message is sent, followed by a reduce-size
                        // event listing every selected id, so two users give two tips and two
                        // events with both ids each.
                        for (name in names) {
                            val template = CornerStone.getContext().resources.getString(R.string.c_ct_group_delete_member_tip_for_owner)
                            val msgStr = String.format(template, name)
                            GroupMsgSender.createDeleteMemberMessage(groupId, msgStr)
                            val userIds = ArrayList<String>(10)
                            for (bean in userBeanList) {
                                userIds.add(bean.userIdEcpt.toString())
                            }
                            GroupBizUtil.sendReduceSizeEventMsg(it, userIds)
                        }

                        MateToast.showToast("移除成功~")
                        // closePage becomes true on the UI thread after an 800 ms delay.
                        LightExecutor.ui(800) {
                            closePage?.value = true
                        }
                    } else { //code成功，但是无踢出成员
                        // If failedDesc is empty or the activity is finishing or destroyed,
                        // nothing is shown.
                        if (!TextUtils.isEmpty(groupExitRes.failedDesc)) {
                            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                                GroupBizUtil.showDeleteFailedDialog(activity, groupExitRes.failedDesc!!)
                            }
                        }
                    }
                }
            })
        }
    }

    fun getGroupUserList(reqMap: HashMap<String, Any?>) {
        GroupChatApi.getGroupUserList(reqMap, object : RingNetCallback<GroupUserListModel>() {
            // As in the mention screen, cached data counts only for page 1.
            override fun onCache(model: GroupUserListModel?) {
                super.onCache(model)
                if (null != model && model.data?.curPageNum == 1) {
                    groupUsers.value = model.data
                }
            }

            override fun onNext(model: GroupUserListModel?) {
                // A null network model leaves the current list unchanged.
                if (null != model) {
                    groupUsers.value = model.data
                }
            }
        })
    }

    fun searchGroupUser(groupId: String?, searchKey: String?) {
        val observer = GroupChatApi.searchGroupUser(groupId, searchKey)
            .subscribeWith(HttpSubscriber.create(object : RingNetCallback<GroupUserListModel?>() {

                override fun onError(errCode: Int, errMsg: String?) {
                    super.onError(errCode, errMsg)
                    // On error, observers receive null. A successful reply with no data can also
                    // yield null.
                    searchUsers.value = null
                }

                override fun onNext(userListModel: GroupUserListModel?) {
                    if (null != userListModel) {
                        searchUsers.value = userListModel.data?.gmUserModelList
                    }
                }
            }))
        register(observer)
    }


    /**
     * 删除成员
     */
    fun showDeleteMemberDialog(
        activity: Activity?,
        groupId: String?,
        selectedUserList: List<GroupUserModel>,
    ) {
        // An empty selection throws at index 0, and a null signature throws at the !!. The catch
        // swallows both, so no dialog appears.
        try {
            // With several users selected, only the first signature is shown, followed by "...",
            // such as "A...".
            val ownerSignature =
                if (selectedUserList.size > 1) selectedUserList[0].signature + "..." else selectedUserList[0].signature
            if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
                // Confirming the dialog runs deleteMembersWork with the same activity, groupId and
                // list.
                GroupBizUtil.showDeleteMemberDialog(activity, ownerSignature!!, object :DeleteMemberCallBack{
                    override fun deleteMembers() {
                        deleteMembersWork(activity, groupId, selectedUserList)
                    }
                })
            }
        }catch (e:Exception){

        }
    }

}
