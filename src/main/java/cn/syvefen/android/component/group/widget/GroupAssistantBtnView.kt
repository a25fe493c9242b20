/*
 * Renders a row of action buttons for a group assistant message and turns a tap into a route or a
 * group helper call. showMode rebuilds the inner container from a list of GroupAssistantBtnInfo.
 * Each button's click listener passes the group id and its own entry to handleGroupAssistantEvent,
 * which picks a destination by actionType using the companion constants. Group details needed at
 * click time are read from GroupChatDriver.instance at that moment rather than kept in the view.
 */
package cn.syvefen.android.component.group.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chat.bean.ImGroupBean
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.ext.getGroupInfo
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.bean.GroupAssistantBtnInfo
import cn.syvefen.android.component.group.helper.GroupUtil
import cn.syvefen.android.component.tracks.GroupChatEventUtils
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.lib.utils.ext.cast2Int
import cn.syvefen.lib.utils.ext.cast2Long

import kotlin.jvm.JvmOverloads

class GroupAssistantBtnView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inner container that holds the buttons and dividers; it is assigned in init right after the
     * layout is inflated, so it is null only if that layout has no llBtn.
     */
    private var llBtn: LinearLayout?

    init {
        inflate(context, R.layout.c_ct_group_assist_btn_view, this)
        llBtn = findViewById(R.id.llBtn)
    }


    /**
     * Clears and rebuilds the buttons on each call, so the view can be rebound with a new list
     * without leftover buttons; a null or empty list only hides the container and leaves its old
     * children in place.
     */
    fun showMode(groupId: String?, actionList: List<GroupAssistantBtnInfo>?) {
        if (actionList.isNullOrEmpty()) {
            llBtn?.visibleOrGone(false)
        } else {
            llBtn?.removeAllViews()
            llBtn?.visibleOrGone(true)
            // A divider goes before each odd-index button and before a lone button: two items give
            // button, divider, button; one item gives divider, button.
            actionList.forEachIndexed { index, info ->
                if (index % 2 != 0 || actionList.size == 1) {
                    //分割线
                    val lineView = LayoutInflater.from(CornerStone.getContext()).inflate(R.layout.c_ct_single_line, this, false)
                    llBtn?.addView(lineView)
                }
                val btn = LayoutInflater.from(CornerStone.getContext()).inflate(R.layout.c_ct_single_btn, this, false) as TextView
                btn.text = info.actionTitle

                // Taps less than 500 ms after the previous tap are ignored; because lastClickTime
                // is updated even for ignored taps, a burst of taps each under 500 ms apart fires
                // only the first.
                btn.setOnClickListener {
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - btn.lastClickTime >= 500) {
                        handleGroupAssistantEvent(groupId, info)
                    }
                    btn.lastClickTime = currentTime
                }
                llBtn?.addView(btn)
            }
        }
    }

    /**
     * 处理小助手点击行为事件
     */
    private fun handleGroupAssistantEvent(groupId: String?, assistantBtnInfo: GroupAssistantBtnInfo?) {
        // Nothing is dispatched without a group id or an action entry; an actionType that matches
        // none of the companion constants also does nothing.
        if (TextUtils.isEmpty(groupId) || assistantBtnInfo == null) {
            return
        }
        // Used only as a presence check in the CREATE_GROUP_CLOSE_MODE_ONE branch; the other
        // branches use groupId or query the driver again.
        val imGroupBean: ImGroupBean? = GroupChatDriver.instance?.getGroupInfo()
        when (assistantBtnInfo.actionType) {
            CREATE_GROUP_MODE_ONE -> {
                // The group id is sent as a Long via cast2Long here, while the settings route
                // below sends it as a String.
                RingRouter.instance().build("/chat/groupInfoEdit").withLong("groupId", groupId.cast2Long()).navigate()
                GroupChatEventUtils.trackClickChatGroupDetail_Aide_Info()
            }
            CREATE_GROUP_MODE_TWO -> {
                // The group id comes from the bound message; the member count still comes from the driver.
                GroupUtil.handleAddUserPre(groupId.orEmpty(), GroupChatDriver.instance?.getGroupInfo()?.userCnt.cast2Int())
                GroupChatEventUtils.trackClickChatGroupDetail_Aide_Invite()
            }
            CREATE_GROUP_CLOSE_MODE_ONE -> {
                // The settings route takes the driver's current group id rather than the groupId
                // argument and is skipped when the driver has no group info; the click is tracked
                // either way.
                if (imGroupBean != null) {
                    RingRouter.instance().build("/chat/groupSetting").withString("groupId", GroupChatDriver.instance?.getGroupInfo()?.groupId.toString()).navigate()
                }
                GroupChatEventUtils.trackClickChatGroupDetail_Aide_Adminsetup()
            }
            MEMBER_OVER_SIZE_MODE_ONE -> {
                RingRouter.instance().build("/chat/groupManager").withLong("groupId", groupId.cast2Long()).navigate()
                GroupChatEventUtils.trackClickChatGroupDetail_Aide_Openchat()
            }
            OPEN_H5 -> {
                // The URL itself is used as the route path, and this action records no tracking
                // event.
                if (!TextUtils.isEmpty(assistantBtnInfo.actionUrl)) {
                    RingRouter.instance().build(assistantBtnInfo.actionUrl).navigate()
                }
            }
        }
    }

    /**
     * Values compared against GroupAssistantBtnInfo.actionType in handleGroupAssistantEvent.
     */
    companion object {


        /**
         * 创建群 引导修改群名称相关
         */
        const val CREATE_GROUP_MODE_ONE = 1

        /**
         * 创建群 引导群聊邀请好友加入相关
         */
        const val CREATE_GROUP_MODE_TWO = 2

        /**
         * 创建群 引导前往群设置
         */
        const val CREATE_GROUP_CLOSE_MODE_ONE = 3

        /**
         * 群人数超限
         */
        const val MEMBER_OVER_SIZE_MODE_ONE = 4

        /**
         * 打开H5
         */
        const val OPEN_H5 = 5
    }
}
