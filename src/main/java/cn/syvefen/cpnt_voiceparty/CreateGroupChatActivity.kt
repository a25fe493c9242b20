/*
 * Lets a voice-room user pick members of the current room and invite them into a new group chat,
 * then shows a success or waiting overlay. init binds the views and starts two requests, one for
 * the group size limit and one for the room member list, which is sorted before it fills the
 * adapter. The adapter's mSelectList is the shared selection: row taps, select-all and the submit
 * step all read or change it, and mLimitSize caps how far it can grow. Tapping finish first checks
 * real-name status, then posts the invitation, and the returned group ID decides which overlay is
 * shown and where the bottom button leads.
 */
package cn.syvefen.cpnt_voiceparty

import cn.syvefen.lib.basic.utils.ScreenUtils
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.lib.common.view.CommonGuideDialog
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.android.view.WrapContentLinearLayoutManager
import cn.syvefen.cpnt_voiceparty.adapter.CreateGroupChatAdapter
import cn.syvefen.cpnt_voiceparty.api.IRingHouse
import cn.syvefen.cpnt_voiceparty.api.IVoiceParty
import cn.syvefen.cpnt_voiceparty.bean.AuthenticationStateBean
import cn.syvefen.cpnt_voiceparty.bean.GroupConfigLimitModel
import cn.syvefen.cpnt_voiceparty.bean.GroupMessageListModel
import cn.syvefen.cpnt_voiceparty.bean.RoomerMessageModels
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ui.chatroom.GroupChatMessage
import cn.syvefen.cpnt_voiceparty.util.singleClick
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.basic.mvp.IPresenter
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.widget.toast.MateToast
import com.chad.library.adapter.base.BaseQuickAdapter

@StatusBar(show = false)
class CreateGroupChatActivity : BaseActivity<IPresenter>(), IPageParams {

    /**
     * Select-all state lives in the view's isSelected flag, not its checked flag, and every
     * select-all path reads and writes only that flag.
     */
    private lateinit var mSelectAllTv: AppCompatCheckBox // 全选
    private lateinit var mFinishTv: TextView // 完成
    private lateinit var imageComplete: View
    private lateinit var textComplete: TextView
    private lateinit var textDescComplete: TextView
    private lateinit var mConverstationRv: RecyclerView // 会话列表
    private val mConversationAdapter by lazy { CreateGroupChatAdapter() } // 会话列表适配器
    private lateinit var goGroupChatView: TextView
    /**
     * Set to true by both overlay methods.
     */
    private var goBack = false
    /**
     * Default used until getChatRoomUsersLimit returns; the selection cap is this value plus one,
     * so 14 allows 15 picks.
     */
    private var mLimitSize = 14 // 限制群组人数
    /**
     * Stays empty until the invitation call returns a non-empty ID, and the bottom button branches
     * on that.
     */
    private var mGroupId = ""
    private var mRoomId: String? = ""
    override fun params(): Map<String, Any> {
        return mutableMapOf()
    }

    override fun id(): String {
        return ""
    }

    override fun init(bundle: Bundle?) {
        // Pairs with the exit animation in finish, so the page slides in from the bottom and
        // leaves toward the top.
        overridePendingTransition(R.anim.push_bottom_in, 0)
        setContentView(R.layout.c_vp_activity_create_group_chat)
        setSystemBarTheme(this, true)
        setSwipeBackEnable(false)
        findViewById<View>(R.id.icon_back).singleClick {
            onBackPressed()
        }
        mRoomId = getRingHouseDriver()?.getRoomId()

        mSelectAllTv = findViewById(R.id.select_all)
        mFinishTv = findViewById(R.id.finish_tv)
        imageComplete = findViewById(R.id.image_complete)
        // In night mode the completion image is dimmed to 40% opacity.
        if (SPUtils.getBoolean(cn.syvefen.android.square.R.string.sp_night_mode)) imageComplete.alpha = 0.4f else imageComplete.alpha = 1f
        textComplete = findViewById(R.id.text_complete)
        textDescComplete = findViewById(R.id.text_desc_complete)
        mConverstationRv = findViewById(R.id.list_conversation)
        goGroupChatView = findViewById(R.id.btn_go_group_chat)
        goGroupChatView.singleClick {
            // After a successful creation mGroupId holds the new ID, so the button opens that
            // group's conversation and closes this page; in the waiting state the ID is empty and
            // the button just goes back.
            if(!TextUtils.isEmpty(mGroupId)){
                RingRouter.instance().route("/im/conversationGroupActivity").withLong("groupID", mGroupId.toLong()).navigate()
                finish()
            }else{
                onBackPressed()
            }
        }
        mFinishTv.singleClick {
            checkUserAuthenticationState()
        }
        mConverstationRv.adapter = mConversationAdapter

        mConverstationRv.layoutManager = WrapContentLinearLayoutManager(this)
        // Both requests run asynchronously, and until the limit arrives the default of 14 applies.
        getChatRoomUsersLimit()
        getChatRoomUsers2()
        mSelectAllTv.singleClick {
            // A second tap on select-all calls the adapter's inverseAll and clears the flag; the
            // first tap selects everything and sets it.
            if (mSelectAllTv.isSelected) {
                mConversationAdapter.inverseAll()
                mSelectAllTv.isSelected = false
            } else {
                mConversationAdapter.selectAll()
                mSelectAllTv.isSelected = true
            }
            // Every selection change re-evaluates whether finish is enabled.
            setFinishTvStatus()
        }
        mConversationAdapter.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            if (view.id == R.id.radioBtn) {
                //点击 列表中 单选属性后 刷新列表中 radio 值
                val memberListBean = adapter.data[position] as RoomerMessageModels.RoomerMessageModel
                if (view.isSelected) {
                    //如果已经选中了，那点击之后是要执行 去掉
                    mConversationAdapter.mSelectList.remove(memberListBean)
                    view.isSelected = false
                    // Removing any single member means the list is no longer fully selected, so
                    // the select-all flag is cleared.
                    mSelectAllTv.isSelected = false
                } else {
                    //如果没有选中，那点击之后是要执行添加
                    if (mConversationAdapter.mSelectList.size >= mLimitSize + 1) {
                        MateToast.showToast("群组的最大人数是" + (mLimitSize + 1) + "人哦")
                        return@setOnItemChildClickListener
                    } else {
                        view.isSelected = true
                        mConversationAdapter.mSelectList.add(memberListBean)
                    }
                }
                setFinishTvStatus()
            }
        }
        val head = findViewById<View>(R.id.main_title)
        val params = head.layoutParams as ViewGroup.MarginLayoutParams
        // Pushes the title bar down by the status bar height so it starts below the status bar.
        params.topMargin = ScreenUtils.getStatusBarHeight()
    }

    /**
     * No presenter is used, because all requests are made directly from this activity.
     */
    override fun createPresenter(): IPresenter? {
        return null
    }

    override fun bindEvent() {
        //pass
    }


    //校验实名认证
    private fun checkUserAuthenticationState() {
        val factory = ApiConstants.USER
        factory.subscribe(factory.service(IVoiceParty::class.java).authenticationState,
            object : RingNetCallback<AuthenticationStateBean?>() {
                override fun onNext(bean: AuthenticationStateBean?) {
                    // Only a state of 2 continues to group creation; any other value, or a null
                    // body, opens the real-name dialog.
                    if (bean?.authenticationState == 2) {
                        createGroupChat2()
                    } else {
                        nameAuth(this@CreateGroupChatActivity)
                    }
                }
            })
    }

    //创建群聊
    private fun createGroupChat2() {
        val targetUserId = StringBuilder()
        val selectList = mConversationAdapter.mSelectList
        val roomerMessageModelList: MutableList<RoomerMessageModels.RoomerMessageModel> = ArrayList()
        for (roomerMessageModel in selectList) {
            // The current user is dropped from the targets by comparing the user ID as a string
            // with DataCenter's ID.
            if (roomerMessageModel.userId.toString() != DataCenter.getUserId()) roomerMessageModelList.add(
                roomerMessageModel
            )
        }
        for (roomerMessageModel in roomerMessageModelList) {
            targetUserId.append(roomerMessageModel.userId).append(",")
        }
        // If the only selected member was the current user, the builder stays empty and no request
        // is sent.
        if (targetUserId.isNotEmpty()) {
            // The IDs are joined as a comma-separated string, for example users 11 and 22 give
            // "11,22,".
            val targetUserIds = targetUserId.substring(0, targetUserId.length)
            val map = hashMapOf(
                "roomId" to getRingHouseDriver()?.getRoomId(),
                "targetUserIds" to targetUserIds
            )
            val factory = ApiConstants.LIVE_API
            factory.subscribe(factory.service(IRingHouse::class.java)
                .invitationUserGroupMessage(map),
                object : RingNetCallback<String?>() {
                    override fun onNext(groupId: String?) {
                        // A non-empty group ID leads to a check of the group's status; an empty or
                        // null ID means the invitations are pending, so the waiting overlay is
                        // shown.
                        if (!TextUtils.isEmpty(groupId)) {
                            mGroupId = groupId.toString()
                            getGroupListAndStatus(mGroupId)
                        } else showCreateGroupChatWaitingLayout()
                    }
                })
        }
    }

    private fun getChatRoomUsers2() {
        val factory = ApiConstants.LIVE_API
        factory.subscribe(factory.service(IRingHouse::class.java)
            .getGroupChatForMessageGroup(getRingHouseDriver()?.getRoomId()),
            object : RingNetCallback<RoomerMessageModels?>() {
                override fun onNext(roomerMessageModels: RoomerMessageModels?) {
                    // A null body or an empty member list leaves the adapter's current data
                    // unchanged.
                    if (roomerMessageModels == null) return
                    if (!roomerMessageModels.roomerMessageModelList.isNullOrEmpty()) {
                        mConversationAdapter.setNewInstance(sortList(roomerMessageModels.roomerMessageModelList))
                    }
                }
            })
    }

    /**
     * 获取群列表和状态
     * @param groupId 群组id
     */
    private fun getGroupListAndStatus(groupId: String?) {
        // Without a group ID there is nothing to look up.
        if (groupId.isNullOrEmpty()) return
        val factory = ApiConstants.GROUP_MSG
        factory.subscribe(factory.service(IVoiceParty::class.java).getGroupLists(
            groupId
        ), object : RingNetCallback<GroupMessageListModel?>() {
            override fun onNext(groupMessageListModel: GroupMessageListModel?) {
                // The success overlay appears only when the group list comes back with models;
                // otherwise the screen is left as it was.
                if (groupMessageListModel?.groupMessageModels != null) {
                    showCreateGroupChatSuccessLayout()
                    // Records the group as created in the map shared through the ring house
                    // driver, keyed by group ID, so other users of that provider can see it.
                    val map = getRingHouseDriver()?.getX<GroupChatMessage>(ProviderKey.KEY_GROUP_CHAT_MESSAGE)?.isGroupChatSuccessMap
                    map?.put(groupId,true)
                    mFinishTv.visibility = View.INVISIBLE

                }

            }
        })
    }

    /**
     * 返回蒙层
     */
    override fun finish() {
        super.finish()
        // Runs after super.finish so the top exit animation replaces the default transition.
        overridePendingTransition(0, R.anim.push_top_out)
    }

    private fun setSystemBarTheme(pActivity: Activity, pIsDark: Boolean) {
        // 获取当前界面可视 DecorView
        if (Build.VERSION.SDK_INT >= 23) {
            val decorView = pActivity.window.decorView
            val vis = decorView.systemUiVisibility
            if (pIsDark) {
                // Dark mode clears the light-status-bar flag, giving light icons on the status
                // bar; init passes true.
                decorView.systemUiVisibility = vis and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            } else {
                decorView.systemUiVisibility = vis or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
    }

    private fun setFinishTvStatus() {
        // At least three selected members are needed before finish is enabled, for example two
        // picks keep it disabled and grey.
        if (mConversationAdapter.mSelectList.size >= 3) {
            mFinishTv.isEnabled = true
            mFinishTv.setTextColor(resources.getColor(R.color.color_s_00))
        } else {
            mFinishTv.isEnabled = false
            mFinishTv.setTextColor(resources.getColor(R.color.color_s_19))
        }
    }

    /**
     * 获取群组配置人数
     */
    private fun getChatRoomUsersLimit() {
        val factory = ApiConstants.GROUP_MSG
        factory.subscribe(factory.service(IVoiceParty::class.java)
            .groupConfigLimit,
            object : RingNetCallback<GroupConfigLimitModel?>() {
                override fun onNext(t: GroupConfigLimitModel?) {
                    // A null config falls back to 14, the same value as the field default.
                    mLimitSize = if (t != null)//群组配置人数
                        t.limitSize
                    else
                        14

                    // The adapter receives the same limit that this activity uses for its own cap
                    // check.
                    mConversationAdapter.setLimitSize(mLimitSize)
                }
            })
    }

    /**
     * 创建群聊成功蒙板
     *
     */
    private fun showCreateGroupChatSuccessLayout() {
        // The success overlay hides the list and the selection controls and relabels the bottom
        // button for entering the group.
        goBack = true
        mSelectAllTv.visibility = View.INVISIBLE
        imageComplete.visibility = View.VISIBLE
        textComplete.visibility = View.VISIBLE
        textDescComplete.visibility = View.VISIBLE
        textDescComplete.text = "好友们正在加入中，进入群聊看看吧"
        mConverstationRv.visibility = View.INVISIBLE
        goGroupChatView.visibility = View.VISIBLE
        goGroupChatView.text = "进入群聊"
        mFinishTv.visibility = View.INVISIBLE
        findViewById<View>(R.id.divider_line2).visibility = View.INVISIBLE
    }

    /**
     * 创建群聊成功等待界面，蒙板
     */
    private fun showCreateGroupChatWaitingLayout() {
        goBack = true
        mSelectAllTv.visibility = View.INVISIBLE
        imageComplete.visibility = View.VISIBLE
        // Unlike the success overlay, the completion title stays gone, and the button is
        // relabelled as a confirmation that goes back, because mGroupId is still empty.
        textComplete.visibility = View.GONE
        textDescComplete.visibility = View.VISIBLE
        textDescComplete.text = "群组邀请已发出，请耐心等待~"
        mConverstationRv.visibility = View.INVISIBLE
        goGroupChatView.visibility = View.VISIBLE
        goGroupChatView.text = "确定"
        mFinishTv.visibility = View.INVISIBLE
        findViewById<View>(R.id.divider_line2).visibility = View.INVISIBLE
    }

    //排序
    private fun sortList(
        roomerMessageModels: List<RoomerMessageModels.RoomerMessageModel>
    ): MutableList<RoomerMessageModels.RoomerMessageModel> {
        //麦上-房主
        val mainStage = roomerMessageModels.filter { it.role == 1 }
        //麦上-管理员
        val mainManager = roomerMessageModels.filter { it.role == 3 }
        //麦上-普通
        val mainNormal = roomerMessageModels.filter { it.role == 2 && it.microState == 1 }
        //麦下-我关注的人
        val normalFollowMe = roomerMessageModels.filter { it.role == 2 && it.microState != 1 && it.myFollow }
        //麦下-其他人
        val normal = roomerMessageModels.filter { it.role == 2 && it.microState != 1 && it.myFollow.not() }

        // The order is host (role 1), admins (role 3), ordinary users on mic, followed users off
        // mic, then everyone else. For example, roles [2 off-mic followed, 1, 2 on-mic] become [1,
        // 2 on-mic, 2 off-mic followed]. Entries whose role is not 1, 2 or 3 are dropped, and each
        // group keeps its input order.
        val sortedData = ArrayList<RoomerMessageModels.RoomerMessageModel>()
        sortedData.addAll(mainStage)
        sortedData.addAll(mainManager)
        sortedData.addAll(mainNormal)
        sortedData.addAll(normalFollowMe)
        sortedData.addAll(normal)
        return sortedData
    }

    //弹出实名认证弹窗
    fun nameAuth(activity: Activity?) {
        try {
            // A dialog cannot be shown on a destroyed or finishing activity, so the method returns
            // early in that case.
            if (null == activity || activity.isDestroyed || activity.isFinishing) {
                return
            }
            // Any exception while building or showing the dialog is swallowed, so a failed dialog
            // leaves the page unchanged.
            val dialog = CommonGuideDialog(activity, R.layout.c_vp_dialog_select_friend_auth)
            dialog.setBgTransparent()
            dialog.setConfig({ l ->
                l.findViewById<View>(R.id.btn_click).setOnClickListener { v: View? ->
                    l.dismiss()
                    val hashMap = HashMap<String, String>()
                    // The source value is passed as a query parameter when H5Helper builds the
                    // verification page URL.
                    hashMap["source"] = "7"
                    RingRouter.instance().route("/H5/H5Activity")
                        .withString("url", H5Helper.buildUrl(Const.H5URL.RP_VERIFY_URL, hashMap))
                        .withBoolean("isShare", false)
                        .navigate()
                }

                // The close icon only dismisses the dialog, and the selection stays as it was.
                l.findViewById<View>(R.id.img_close).setOnClickListener { v: View? ->
                    l.dismiss()
                }
            }, false)
            dialog.show()
        } catch (e: Exception) {
        }
    }
}
