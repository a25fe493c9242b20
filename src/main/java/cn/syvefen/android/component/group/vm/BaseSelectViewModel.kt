/*
 * Keeps a shared selection of group members for member-picking screens and answers whether picking
 * more would pass the group's member cap. observeSelectedList is what fills the map, so it must be
 * registered before the limit checks can count any picks. Each GroupUserModel posted to
 * selectUsersLiveData is added to or removed from the map, keyed by its userIdEcpt string. The
 * limit checks add the map's size to the group info's userCnt and compare the sum with the
 * driver's maximum.
 */
package cn.syvefen.android.component.group.vm

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.ext.getGroupInfo
import cn.syvefen.android.component.cg.groupChat.ext.getMaxUsrCnt
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.lib.utils.ext.cast2Int

open class BaseSelectViewModel(
    app: Application,
) : RxViewModel(app) {
    var selectUsersLiveData = MutableLiveData<GroupUserModel>()
    var selectedMembersMap = LinkedHashMap<String, GroupUserModel>()
    /**
     * Returns the live map rather than a copy, so callers see later changes and can change it.
     */
    fun getSelectedMap(): LinkedHashMap<String, GroupUserModel> {
        return selectedMembersMap
    }

    /**
     * Result 0 also comes back when there is no group info. With a max of 50 and a userCnt of 30,
     * the remaining 20 is over 10, so 15 picks give 1. With 45 and 5 picks, 45 + 5 >= 50 gives 2.
     */
    fun getLimitType(): Int {

        //0 未达上限      1.本页达上限   2.其他页达上限
        GroupChatDriver.instance?.getGroupInfo()?.let {
            var otherPageCount = it.userCnt.cast2Int()//当前页之外的总人数
            val maxCount = GroupChatDriver.instance?.getMaxUsrCnt() //最大上限人数
            // A null max makes this 0, so the test fails and the cap check below falls back to 15.
            if ((maxCount?.minus(otherPageCount)
                    ?: 0) > 10 && selectedMembersMap.size == 15
            ) {
                return 1
            }

            return if ((otherPageCount + selectedMembersMap.size) >= (GroupChatDriver.instance?.getMaxUsrCnt()
                    ?: 15)
            ) 2 else 0
        }
        return 0
    }

    /**
     * Uses the same sum and fallback as limit type 2, and is false when there is no group info.
     */
    fun isLimit() =
        (GroupChatDriver.instance?.getGroupInfo()?.let {
            (it.userCnt.cast2Int()) + selectedMembersMap.size >= (GroupChatDriver.instance?.getMaxUsrCnt()
                ?: 15)  //群成员是否满员
        } ?: false)

    fun observeSelectedList(
        lifecycleOwner: LifecycleOwner,
        function: ((GroupUserModel) -> Unit)? = null,
    ) {
        // The map update runs before the optional callback, so the callback sees the new
        // selection.
        selectUsersLiveData.observe(lifecycleOwner) {
            if (it.isSelected) {
                selectedMembersMap[it.userIdEcpt.toString()] = it
            } else {
                selectedMembersMap.remove(it.userIdEcpt)
            }
            function?.invoke(it)
        }
    }
}
