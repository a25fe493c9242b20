/*
 * Shows a bottom-sheet profile card for one group member and offers follow or unfollow, gifting,
 * reporting, opening the member's home page and removing them from the group. newInstance stores
 * the member model in the fragment arguments. initViews reads it back, looks up the views,
 * attaches click handlers, sets the follow button and finally calls bindData to fill in the name,
 * avatar, role badge, medal icon and the visibility of the more icon. Follow state lives in
 * mGroupUserModel.mutualStatus, which changes only after a follow or unfollow request succeeds and
 * is then redrawn by setFollowBtnStatus. The current user's own rights in the group are read from
 * GroupChatDriver.instance.
 */
package cn.syvefen.android.component.group.widget

import com.sinping.iosdialog.dialog.widget.ActionSheetDialog
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.component.RingRouter
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.chat.bean.MedalInfoBean
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.ext.groupInfo
import cn.syvefen.android.component.cg.groupChat.ext.myInfoInGroup
import cn.syvefen.android.component.cg.groupChat.utils.GroupBizUtil
import cn.syvefen.android.component.cg.groupChat.utils.GroupMsgSender
import cn.syvefen.android.component.cg.message.BizMessage
import cn.syvefen.android.component.db.GroupChatDbManager
import cn.syvefen.android.component.group.api.GroupChatApiService
import cn.syvefen.android.component.group.bean.GroupExitRes
import cn.syvefen.android.component.group.helper.GroupUtil
import cn.syvefen.android.component.tracks.GroupChatEventUtils
import cn.syvefen.android.component.utils.GroupDataConvertUtils
import cn.syvefen.android.lib.common.base.BaseBottomDialogFragment
import cn.syvefen.android.user.api.UserApiService
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.utils.ext.lastClickTime
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.widget.toast.MateToast
import com.quarolor.ringglide.extension.GlideApp
import com.sinping.iosdialog.dialog.listener.OnOperItemClickL
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

/**
 * Create it with newInstance, because initViews rebuilds its state only from the arguments bundle.
 */
class GroupUserInfoDialog : BaseBottomDialogFragment() {

    /**
     * Public, but initViews overwrites it from the arguments, so a value assigned before the views
     * are set up does not last.
     */
    var mGroupUserModel: GroupUserModel? = null
    private var mUserFollow: TextView? = null
    private var mGiveButton: TextView? = null
    private var mUserReport: TextView? = null
    private var mUserRole: View? = null
    private var privilegeImageView: ImageView? = null

    private var mUserAvatar: RingAvatarView? = null
    private var mUserName: TextView? = null
    private var mIconMore: View? = null

    override fun getLayoutId(): Int {

        return R.layout.c_ct_group_user_info_dialog
    }

    /**
     * Must run after initViews has looked up the views; with a null model nothing changes.
     */
    private fun bindData(groupUserModel: GroupUserModel?) {
        groupUserModel?.let {
            mUserName?.text = getShowName()
            HeadHelper.setNewAvatar(mUserAvatar, it.avatarName, it.avatarColor)
            //设置头像挂件
            HeadHelper.setAvatarGuardianPendant(groupUserModel.commodityUrl, mUserAvatar)

            // The name turns gold only when vipShow is exactly the string "1"; otherwise it keeps
            // the layout's colour.
            if (it.vipShow == "1") {
                mUserName?.setTextColor(Color.parseColor("#ECAD2A"))
            }
            // Role 2 gets the manager badge and role 1 gets the owner badge; any other role hides
            // the badge.
            when (it.role) {
                2 -> {
                    mUserRole?.setBackgroundResource(R.drawable.c_ct_group_user_role_manager)
                    mUserRole?.letVisible()
                }
                1 -> {
                    mUserRole?.setBackgroundResource(R.drawable.c_ct_group_user_role_owner)
                    mUserRole?.letVisible()
                }
                else -> mUserRole?.letGone()
            }

            // 只有群聊中OWNER ADMIN才能踢人
            val canNotManage = GroupChatDriver.instance?.myInfoInGroup?.canManage() == false
            if (canNotManage || DataCenter.getUserId() == it.userId.toString()) {
                mIconMore?.letGone()
            }

            // The block below sets the more icon on every path. The current user never sees it on
            // their own card. An owner sees it on anyone else. A manager sees it only on members
            // who are neither owner nor manager. Everyone else never sees it.
            if (DataCenter.getUserId() == it.userId.toString()) {
                mIconMore?.letGone()
            } else {
                if (GroupChatDriver.instance?.myInfoInGroup?.isOwner() == true) {
                    mIconMore?.letVisible()
                } else if (GroupChatDriver.instance?.myInfoInGroup?.isManager() == true) {
                    if (GroupBizUtil.isOwner(groupUserModel.userId.toString()) || GroupBizUtil.isManager(groupUserModel.userId.toString())) {
                        mIconMore?.letGone()
                    } else {
                        mIconMore?.letVisible()
                    }
                } else {
                    mIconMore?.letGone()
                }
            }
            //处理勋章
            val medalId = groupUserModel.medalId;
            // With no medal id the method returns before touching the medal icon, so the icon
            // keeps whatever visibility the layout gives it.
            if (medalId.isNullOrEmpty()) {
                return;
            }
            val info = GroupChatDriver.instance?.groupInfo
            val map = info?.medalInfoMap;
            // The medal map is keyed by the string form of the medal id. When the group info or
            // the map is missing, or the id is not in it, the icon is hidden and nothing is bound.
            val bean: MedalInfoBean? = map?.get(medalId.toString())
            if (bean == null) {
                privilegeImageView?.letGone()
                return
            }
            privilegeImageView?.let {
                GlideApp.with(it).load(bean?.iconUrl).into(it)
                it.letVisible()
            }
            // Like every handler in this dialog, the click is ignored when it comes within 500 ms
            // of the last accepted click on the same view. For example, accepted at 1000 ms, then
            // 1300 is ignored and 1600 is accepted.
            privilegeImageView?.setOnClickListener {
                val currentTime = System.currentTimeMillis()
                if (currentTime - it.lastClickTime > 500) {
                    it.lastClickTime = currentTime
                    RingRouter.instance().build(bean?.jumpUrl).navigate()
                    GroupChatEventUtils.trackClickvip_plate_chatgroup_clk(groupUserModel.vipShow)
                }
            }
        }
    }

    /**
     * The user id goes through DataCenter.genUserIdEcpt before the request. On success the model
     * and the button both change to followed; on error only a toast is shown and the state stays
     * as it was.
     */
    fun followUser() {
        UserApiService.followUser(DataCenter.genUserIdEcpt(mGroupUserModel?.userId.toString()),
            object : SimpleHttpCallback<Any?>() {
                override fun onError(errorCode: Int, message: String) {
                    super.onError(errorCode, message)
                    MateToast.showToast(message)
                }

                override fun onNext(t: Any?) {
                    MateToast.showToast("关注成功")
                    mGroupUserModel?.mutualStatus = true
                    setFollowBtnStatus(true)
                }
            })
    }

    /**
     * Falls back through three sources and stops at the first non-empty one. For example, an empty
     * alias with nickname "Amy" returns "Amy", and a null nickname falls through to the signature
     * or an empty string.
     */
    fun getShowName(): String {
        var showName = GroupChatDbManager.getGroupUserAlias(mGroupUserModel?.groupId.toString(),
            mGroupUserModel?.userId.toString())
        if (showName.isEmpty()) {
            showName = GroupChatDbManager.getGroupUserNickName(mGroupUserModel?.groupId.toString(),
                mGroupUserModel?.userId.toString()) ?: ""
        }
        if (showName.isEmpty()) {
            showName = mGroupUserModel?.signature ?: ""
        }
        return showName
    }

    /**
     * Builds the report page URL from Const.H5URL.REPORT_H5 with these query parameters and opens
     * it with sharing off. The caller passes the member's group id as the room id.
     */
    fun groupUserReport(roomId: String?, userIdEcpt: String?) {
        val params: MutableMap<String?, String?> = HashMap()
        params["roomId"] = roomId.toString()
        params["targetUserIdEcpt"] = userIdEcpt
        params["source"] = "501"
        params["content"] = ""
        RingRouter.instance().build("/H5/H5Activity")
            .withString("url", H5Helper.buildUrl(Const.H5URL.REPORT_H5, params))
            .withBoolean("isShare", false)
            .navigate()
    }

    /**
     * Removes the member from the group the driver currently holds, not from the groupId stored in
     * the model. The action sheet is passed in so that it closes only on success; on failure it
     * stays open and failedDesc is shown as a toast.
     */
    fun kickUser(dialog: ActionSheetDialog) {
        GroupChatApiService.kickOutUser(GroupChatDriver.instance?.groupId,
            DataCenter.genUserIdEcpt(mGroupUserModel?.userId.toString()),
            object : SimpleHttpCallback<GroupExitRes?>() {
                override fun onNext(res: GroupExitRes?) {
                    if (res?.result == true) {
                        // Both dialogs close first. The code after this still reads
                        // mGroupUserModel, which keeps its value after dismiss.
                        dialog.dismiss()
                        this@GroupUserInfoDialog.dismiss()
                        //在本地插入踢人的展示消息
                        var showName = GroupChatDbManager.getGroupUserAlias(
                            GroupChatDriver.instance?.groupId,
                            mGroupUserModel?.userId.toString())
                        if (showName.isEmpty()) {
                            showName = GroupChatDbManager.getGroupUserNickName(
                                GroupChatDriver.instance?.groupId,
                                mGroupUserModel?.userId.toString()) ?: ""
                        }
                        if (showName.isEmpty()) {
                            // As in getShowName, a null signature here yields an empty string.
                            showName = mGroupUserModel?.signature ?: ""
                        }
                        val msg =
                            String.format(CornerStone.getContext().resources.getString(R.string.c_ct_group_delete_member_tip_for_owner),
                                showName)


                        // Adds the removal notice to the local chat; the text comes from a string
                        // resource with the member's name filled in.
                        GroupMsgSender.createDeleteMemberMessage(
                            GroupChatDriver.instance?.groupId,
                            msg
                        )

                        //更新群信息数据的userCount
                        GroupUtil.syncGroupUserCount(
                            GroupChatDriver.instance?.groupId.toString(), listOf(
                                mGroupUserModel?.userId.toString()
                            )
                        )
                    } else {
                        MateToast.showToast(res?.failedDesc)
                    }
                }
            })
    }

    /**
     * Starts from the not-followed look and switches to the grey "已关注" style when followStatus is
     * true.
     */
    fun setFollowBtnStatus(followStatus: Boolean) {
        var bgResId = R.drawable.c_ct_bg_s01_corner_18_circle
        var colorId = mUserFollow?.context?.resources?.getColor(R.color.color_s_01)
        var text = "关注"
        if (followStatus) {
            bgResId = R.drawable.shape_rect_gray_user_follow
            colorId = mUserFollow?.context?.resources?.getColor(R.color.color_s_06)
            text = "已关注"
        }
        mUserFollow?.text = text
        // If the view or its context is missing, the colour is null and the text colour is left
        // unchanged.
        if (colorId != null) {
            mUserFollow?.setTextColor(colorId)
        }
        mUserFollow?.setBackgroundResource(bgResId)
    }

    /**
     * Nothing is sent until the user confirms; both buttons close the prompt. The prompt is hosted
     * on childFragmentManager, so it belongs to this dialog.
     */
    fun unFollowUser() {
        val commonConfigDialog =
            RingThemeDialog.AttributeConfig().apply {
                title = "确定不再关注TA了吗？"
                onlyShowTitle = true
                cancelText = "取消"
                confirmText = "确定"
                dismissWhenCancel = true
                dismissWhenConfirm = true
                cancelListener = {
                    //取消
                }
                confirmListener = {
                    //确定
                    UserApiService.unFollowUser(DataCenter.genUserIdEcpt(mGroupUserModel?.userId.toString()),
                        object : SimpleHttpCallback<Any?>() {
                            override fun onError(errorCode: Int, msg: String?) {
                                super.onError(errorCode, msg)
                                MateToast.showToast(msg)
                            }

                            // Mirrors followUser: the model and the button are updated only after
                            // the server accepts the request.
                            override fun onNext(t: Any?) {
                                MateToast.showToast("取消关注成功")
                                mGroupUserModel?.mutualStatus = false
                                setFollowBtnStatus(false)
                            }
                        })
                }
            }
        RingThemeDialog.build(commonConfigDialog).showDialog(childFragmentManager)
    }

    override fun initViews(view: View?) {
        // The key must match the one used in newInstance; if the argument is missing the model is
        // null and the card shows empty fields.
        mGroupUserModel = arguments?.getSerializable("groupUserModel") as GroupUserModel?
        view?.let {
            mUserName = it.findViewById(R.id.user_name)
            mUserAvatar = it.findViewById(R.id.avatar_pendant)
            mUserReport = it.findViewById(R.id.report)
            mUserRole = it.findViewById(R.id.user_info_role)
            privilegeImageView = it.findViewById(R.id.user_vip_flag)
            mUserFollow = it.findViewById(R.id.user_follow)
            mGiveButton = it.findViewById(R.id.tv_give)
            mIconMore = it.findViewById(R.id.icon_more)
        }
        mIconMore?.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - it.lastClickTime > 500) {
                it.lastClickTime = currentTime
                // The sheet has one entry, which removes the member, and its title is the member's
                // display name.
                val list: MutableList<String?> = mutableListOf("踢出群组")
                // 实例化dialog
                val dialog: ActionSheetDialog = ActionSheetDialog(context, list, null)
                dialog.title(getShowName())
                dialog.titleTextSize(13)
                dialog.layoutAnimation(null)
                dialog.show()
                dialog.setOnOperItemClickL(object : OnOperItemClickL {
                    override fun onOperItemClick(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long,
                    ) {
                        when (position) {
                            0 -> {
                                // The sheet is passed along so kickUser can close it once the
                                // removal succeeds.
                                kickUser(dialog)
                            }
                            1 -> {
                                dialog.dismiss()
                            }
                        }
                    }
                })
            }
        }
        mGiveButton?.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - it.lastClickTime > 500) {
                it.lastClickTime = currentTime
                // Asks the group chat to open its gift panel for this member, converted to a room
                // user, and then closes the card.
                mGroupUserModel?.let { userModel ->
                    GroupChatDriver.instance?.sendMessage(
                        BizMessage.SHOW_GROUP_GIFT_DIALOG,
                        mutableListOf(
                            GroupDataConvertUtils.convertTGroupUserModel2RoomUser(
                                userModel
                            )
                        )
                    )
                    this@GroupUserInfoDialog.dismiss()
                }
                // Sits outside the model check, so the click is tracked even when the model is
                // null.
                GroupChatEventUtils.trackClickChatGroupDetail_PeopleCard_GiftClk()
            }
        }
        mUserReport?.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - it.lastClickTime > 500) {
                it.lastClickTime = currentTime
                // Reports using the model's groupId and userIdEcpt, then closes the card.
                mGroupUserModel?.let { userModel ->
                    groupUserReport(
                        userModel.groupId.toString(),
                        userModel.userIdEcpt.toString()
                    )
                    this@GroupUserInfoDialog.dismiss()
                }
            }
        }
        mUserAvatar?.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - it.lastClickTime > 500) {
                it.lastClickTime = currentTime
                // Opens the member's home page. is_visitor is true whenever the card belongs to
                // someone other than the current user.
                RingRouter.instance().build("/user/userHomeActivity")
                    .withString(
                        "KEY_USER_ID_ECPT",
                        DataCenter.genUserIdEcpt(mGroupUserModel?.userId.toString())
                    )
                    .withString("KEY_SOURCE", "CHAT_DETAIL")
                    .withBoolean(
                        "is_visitor",
                        mGroupUserModel?.userId.toString() != DataCenter.getUserId()
                    )
                    .navigate()
                this@GroupUserInfoDialog.dismiss()
            }
        }
        // Sets the button from the stored state before any click; a missing or null state shows it
        // as not followed.
        setFollowBtnStatus(mGroupUserModel?.mutualStatus == true)
        // The current user cannot follow or report themselves, so both buttons are hidden on their
        // own card.
        if (mGroupUserModel?.userId.toString() == DataCenter.getUserId()) {
            mUserFollow?.letGone()
            mUserReport?.letGone()
        } else {
            mUserFollow?.letVisible()
            mUserReport?.letVisible()
            mUserFollow?.setOnClickListener {
                val currentTime = System.currentTimeMillis()
                if (currentTime - it.lastClickTime > 500) {
                    it.lastClickTime = currentTime
                    // An explicit true opens the unfollow prompt and an explicit false follows
                    // straight away. Any other value, including a null model, does nothing.
                    if (mGroupUserModel?.mutualStatus == true) {
                        unFollowUser()
                    } else if (mGroupUserModel?.mutualStatus == false) {
                        followUser()
                    }
                }
            }
        }

        // Runs last so that every view used in bindData has already been looked up.
        bindData(mGroupUserModel)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Puts the model in the arguments under the key that initViews reads back, so it is
         * restored when the fragment is recreated.
         */
        fun newInstance(groupUserModel: GroupUserModel?): GroupUserInfoDialog {
            val fragment = GroupUserInfoDialog()
            val args = Bundle()
            args.putSerializable("groupUserModel", groupUserModel)
            fragment.arguments = args
            return fragment
        }
    }
}
