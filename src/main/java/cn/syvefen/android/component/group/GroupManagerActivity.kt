/*
 * Shows a group's managers as a five-column avatar grid. For the group owner, it also adds add and
 * remove tiles that open GroupOperateManagerActivity. init sets up the back button and title and
 * builds the adapter once. onResume rebuilds the list from GroupChatDriver's GroupManagerInfos
 * every time the screen comes back to the foreground, so changes made in the operate screen show
 * up on return. Tiles are told apart by groupId: ADD and MIN mark control tiles, and any other
 * value is a real member. An EventBus subscription copies incoming group status into the driver's
 * cached group info.
 */
package cn.syvefen.android.component.group

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.chat.bean.ImGroupUserRelationBean
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity
import cn.syvefen.android.client.component.middle.platform.utils.NumberUtils
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.cg.bean.GroupManagerInfos
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.ext.getGroupInfo
import cn.syvefen.android.component.cg.groupChat.ext.getMaxManagerCnt
import cn.syvefen.android.component.cg.groupChat.ext.getMyInfoInGroup
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.adapter.SettingGridSpaceItemDecoration
import cn.syvefen.android.component.group.adapter.SettingUserHeadAdapter
import cn.syvefen.android.component.group.event.UpdateGroupStatusEvent
import cn.syvefen.android.component.utils.GroupDataConvertUtils
import cn.syvefen.lib.basic.annotation.RegisterEventBus
import cn.syvefen.lib.basic.mvp.IPresenter
import cn.syvefen.lib_input.util.DensityUtil
import org.greenrobot.eventbus.Subscribe

@Router(path = "/chat/groupManager")
@RegisterEventBus
class GroupManagerActivity : BaseActivity<IPresenter>() {
    /**
     * Read from the "groupId" intent extra, with 0 when it is absent, and forwarded as "GROUP_ID"
     * when opening the operate screen.
     */
    private var groupId: Long = 0

    private var mUserHeadAdapter: SettingUserHeadAdapter? = null
    private var managerUserList: MutableList<ImGroupUserRelationBean> = mutableListOf()
    /**
     * Only updated on the owner path, in dealOwnerView.
     */
    var managerCount = 0

    private var userId: Long = 0
    /**
     * Appends control tiles after the managers. With zero managers there is only an ADD tile. When
     * the count equals getMaxManagerCnt there is only a MIN tile, since no more managers can be
     * added. Otherwise there are both. For example, with a maximum of 3, two managers give
     * managers+ADD+MIN and three give managers+MIN. A null maximum takes the both-tiles branch.
     */
    private fun addPlusOrMin(list: List<ImGroupUserRelationBean>, size: Int) {
        // Works on a copy so the caller's list, which is managerUserList, never gains the
        // placeholder tiles.
        val newList: MutableList<ImGroupUserRelationBean> = mutableListOf()
        newList.addAll(list)
        val newManager = ImGroupUserRelationBean()
        // Starts as ADD; in the full case the same object is switched to MIN, so only one tile is
        // added.
        newManager.groupId = ADD
        if (size == 0) {
            newList.add(newManager)
        } else {
            val groupInfo = GroupChatDriver.getInstance()?.getMaxManagerCnt()
            if (groupInfo != null && size == groupInfo) {
                //需要添加-1，即减号，这样会把+号代替
                newManager.groupId = MIN
                newList.add(newManager)
            } else {
                newList.add(newManager)
                val newMinus = ImGroupUserRelationBean()
                newMinus.groupId = MIN
                newList.add(newMinus)
            }
        }
        mUserHeadAdapter?.updateDataSet(newList)
    }

    private fun dealOwnerView(list: List<ImGroupUserRelationBean>) {
        managerCount = list.size
        addPlusOrMin(list, managerCount)
    }

    private fun initListeners() {
        findViewById<ImageView>(R.id.fans_back).setOnClickListener { finish() }
        val msgTitle = findViewById<TextView>(R.id.text_msg_title)
        msgTitle.text = CornerStone.getContext().resources.getString(R.string.c_ct_group_manager)
        findViewById<TextView>(R.id.tv_confirm).visibility = View.GONE
    }

    /**
     * 填充用户头像加号减号的适配器
     */
    private fun initRecycleViewData() {
        // Five columns, matching the span count of 5 passed to the item decoration below.
        val manager = GridLayoutManager(getContext(), 5)
        findViewById<RecyclerView>(R.id.group_manager_users).layoutManager = manager
        findViewById<RecyclerView>(R.id.group_manager_users).addItemDecoration(
            SettingGridSpaceItemDecoration(
                DensityUtil.dp2px(10f), 0,
                DensityUtil.dp2px(10f), 5
            )
        )
        mUserHeadAdapter = SettingUserHeadAdapter(getContext())
        // Tap handling branches on groupId. The two marker values open the operate screen in add
        // or remove mode. A real member opens their profile.
        mUserHeadAdapter?.setOnItemClickListener { data, holder, position ->
            when (data.groupId) {
                ADD -> {
                    jumpToOperateGroupManager(ADD)
                }
                MIN -> {
                    jumpToOperateGroupManager(MIN)
                }
                else -> {
                    // The user ids are compared as strings. Tapping your own avatar does nothing.
                    if (DataCenter.getUserId() != data.imUserBean.userId.toString()) {

                        RingRouter.instance().route("/user/userHomeActivity")
                            .withString(
                                "KEY_USER_ID_ECPT", DataCenter.genUserIdEcpt(
                                    data.imUserBean.userId.toString()
                                )
                            ).withString("KEY_SOURCE", "GroupChat")
                            .navigate()
                    }
                }
            }
            false
        }
        findViewById<RecyclerView>(R.id.group_manager_users).adapter = mUserHeadAdapter
    }

    /**
     * operateType is ADD or MIN and is sent as the Long extra "OPERATE_TYPE".
     */
    private fun jumpToOperateGroupManager(operateType: Long) {
        val intent = Intent(this, GroupOperateManagerActivity::class.java)
        intent.putExtra("GROUP_ID", groupId)
        intent.putExtra("OPERATE_TYPE", operateType)
        startActivity(intent)
    }

    @Subscribe
    fun handleUpdateGroupStatus(updateGroupStatusEvent: UpdateGroupStatusEvent) {
        GroupChatDriver.getInstance()?.getGroupInfo()?.groupStatus = updateGroupStatusEvent.statue
    }

    override fun init(savedInstanceState: Bundle?) {
        setContentView(R.layout.c_ct_act_group_manager)
        groupId = intent.getLongExtra("groupId", 0L)
        userId = NumberUtils.string2Long(DataCenter.getUserId())
        initListeners()
        initRecycleViewData()
    }

    override fun bindEvent() {
    }

    override fun onResume() {
        super.onResume()
        // Each managerMap value is converted to a relation bean, so the order follows the map's
        // iteration order. A missing driver or missing manager info gives an empty list.
        managerUserList = GroupChatDriver.getInstance()?.get(GroupManagerInfos::class.java)?.managerMap?.map {
            GroupDataConvertUtils.groupUserModelToImGroupRelationBean(it.value)
        }?.toMutableList() ?: mutableListOf()
        // The owner gets the add and remove tiles, and a manager gets a read-only list. Anyone
        // else gets no update, so the grid keeps whatever it showed before.
        if (GroupChatDriver.getInstance()?.getMyInfoInGroup()?.isOwner() == true) {
            dealOwnerView(managerUserList)
        } else if (GroupChatDriver.getInstance()?.getMyInfoInGroup()?.isManager() == true) {
            mUserHeadAdapter?.updateDataSet(managerUserList)
        }
    }

    override fun createPresenter (): IPresenter? {
        return null
    }

    companion object {
        /**
         * Negative ids used only as groupId markers on the placeholder add and remove tiles.
         */
        const val ADD = -2L
        const val MIN = -1L
    }
}
