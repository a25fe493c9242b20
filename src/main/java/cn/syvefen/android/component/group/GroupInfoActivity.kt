/*
 * Shows a group's profile page. It reads the group id and entry context from the launching intent,
 * fetches the group details from the server on every resume, and fills in the name, avatar, level
 * badge, introduction, tags, category, admin avatars, background and group code. The server's
 * button type decides which bottom buttons appear. It is stored so the join button's click can
 * choose between joining directly and applying for review. A successful join or application is
 * reported back to the caller through the activity result and a posted status event that carries
 * the category-list position. The collapsing header drives a fading top bar, and each button
 * ignores taps that come within 500 ms of its last accepted tap.
 */
package cn.syvefen.android.component.group

import cn.syvefen.lib.basic.utils.ScreenUtils
import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.melvono.lib.ring_view.RingShapeTextView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.chat.bean.GmBackGround
import cn.syvefen.android.chatroom.adapter.GroupClassifyExposeAdapter
import cn.syvefen.android.chatroom.bean.GroupClassifyStatus
import cn.syvefen.android.chatroom.bean.JoinGroupCheckModel
import cn.syvefen.android.chatroom.bean.JoinGroupV2Bean
import cn.syvefen.android.chatroom.callback.SimpleJoinGroupCallback
import cn.syvefen.android.chatroom.utils.JoinGroupChecker
import cn.syvefen.android.chatroom.view.TagView
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.cg.bean.GroupPreviewTransInfo
import cn.syvefen.android.component.cg.groupChat.GroupChatGlobalDriver
import cn.syvefen.android.component.cg.groupChat.ext.getGroupLimitConfig
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.db.GroupChatDbManager
import cn.syvefen.android.component.group.api.GroupChatApiService
import cn.syvefen.android.component.group.bean.GroupInfoBean
import cn.syvefen.android.component.tracks.ChatEventUtilsV2
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.lib.common.utils.settings.RingSettings
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.utils.ext.cast2Int
import cn.syvefen.lib.utils.ext.cast2Long
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letInvisible
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.utils.ext.setLastClickTime
import cn.syvefen.lib.widget.toast.MateToast

import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.appbar.AppBarLayout
import com.quarolor.ringglide.extension.GlideApp
import com.tencent.mmkv.MMKV
import com.vanniktech.emoji.EmojiTextView

import java.util.HashMap

import kotlin.math.abs

/**
 * 群资料
 */
@StatusBar(show = false)
@Router(path = "/chat/groupInfo")
class GroupInfoActivity : BaseKotlinActivity(), IPageParams {

    /**
     * The category and introduction rows are looked up in initView only after the group-id check,
     * so they stay null when the id is 0. Once data arrives, both rows are always made visible.
     */
    private var rlClassify: View? = null
    private var rlIntroduction: View? = null
    /**
     * Parsed in initView from either a String or a Long extra. A value of 0 means no usable id,
     * and view setup then stops early.
     */
    private var mGroupId: Long = 0L
    private var mGroupName: String = ""
    private var mGroupAvatar: String = ""
    private var mShowRedPoint: Boolean = false
    private var mSource: Int = 0
    /**
     * Kept as the raw string from the intent. buildRequestParams sends it only when it parses to a
     * positive number, while the join and preview flows pass it on unchanged.
     */
    private var mApplyId: String = "0"
    /**
     * The member count and member limit from the last response are cached here so the
     * reviewed-join click can check capacity without another request.
     */
    private var mCurrentUserSize: String? = null
    private var mInviterUserId: String = "0"
    private var mRoomId: String = ""
    private var mGroupMemberLimit: Int? = 0
    /**
     * The button type from the last response. The join button's click branches on it (3, 4, 5),
     * and setResultForGroupClassify maps it to the caller's new button type.
     */
    private var mButtonType: Int? = 0
    private var mGroupCode: TextView? = null
    /** 群满员标志 */
    private var fullStatus: Int? = 0

    /**
     * The group's position in the calling category list, read from the intent. It is handed back
     * in both the activity result and the status event so the caller can update that one item.
     */
    private var position: Int = 0


    /**
     * Page identifier used with the analytics page tracking that starts in onResume.
     */
    override fun id(): String {
        return "ChatGroup_Material_Show"
    }


    /**
     * The slide-out animation runs on every finish, including those triggered by the back, chat
     * and successful-join paths.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, cn.syvefen.android.chatroom.R.anim.slide_out_to_right)
    }

    override fun getLayoutId(): Int {
        return R.layout.c_ct_activity_group_info
    }

    override fun initView() {

        // groupId may arrive as a String, which is decoded first when it is in encrypted user-id
        // form, or as a Long. Any other type or a missing key leaves it 0. group_source is
        // accepted the same way, as a String or an Int.
        intent.extras?.run {
            //群号可能是userIdEcpt
            mGroupId = if (get("groupId") is String) {
                val id = getString("groupId", "0")
                if (DataCenter.isUserIdEncrypted(id)) {
                    DataCenter.genUserIdFromEcpt(id).cast2Long()
                } else {
                    id.cast2Long()
                }
            } else if (get("groupId") is Long) {
                getLong("groupId", 0L)
            } else 0L
            mSource = if (get("group_source") is String) {
                getString("group_source", "0")?.toInt() ?: 0
            } else if (get("group_source") is Int) {
                getInt("group_source", 0)
            } else 0
            mInviterUserId = getString(GROUP_INVITERUSERID, "0")
            mApplyId = getString(GROUP_APPLYID, "0")
            mRoomId = getString(ROOM_ID, "0")
            position = getInt(GROUP_CLASSIFY_POSITION, 0)
        }
        // The red-point flag is stored per group and per user: the MMKV key joins the group id,
        // the current user's encrypted id and a fixed suffix. The edit button's click writes it
        // back to false.
        mShowRedPoint =
                MMKV.defaultMMKV().getBoolean(
                    mGroupId.toString() + DataCenter.getUserIdEcpt() + "show_red_point",
                    false
                )
        // Listeners are attached before the id check, so the bottom buttons respond even when the
        // rest of setup is skipped.
        setClickListener()

        // With no group id the page only shows a toast. Setup of the header listener, top-bar
        // padding and back button below does not run.
        if (mGroupId == 0L) {
            ToastUtils.show("groupId是空")
            return
        }
        rlIntroduction = findViewById(R.id.rlIntroduction)
        rlClassify = findViewById(R.id.rlClassify)
        mGroupCode = findViewById(R.id.tvGroupCode)
        val appBarLayout = findViewById<AppBarLayout>(R.id.appbar_layout)
        // The title bar fades in as the header collapses. For example, an offset of 150 out of a
        // 300 px range gives progress 127.5 (out of 255). At full collapse the offset equals the
        // range and progress reaches 255.
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            //获取滑动进度值
            val totalScrollRange = appBarLayout?.totalScrollRange?.toFloat() ?: 0f
            val absVerticalOffset = abs(verticalOffset).toFloat()
            //设置标题栏渐变
            if (totalScrollRange > 0 && absVerticalOffset <= totalScrollRange) {
                setTopBarColors(absVerticalOffset / totalScrollRange * 255)
            }
        })
        // Top padding is the status-bar height plus 15 dp, and bottom padding is 10 dp. Both dp
        // values are converted with the system display metrics rather than the activity's.
        findViewById<View>(R.id.top_bar).setPadding(
            0,
            ScreenUtils.getStatusBarHeight() + TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                15f,
                Resources.getSystem().displayMetrics
            ).toInt(),
            0,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                10f,
                Resources.getSystem().displayMetrics
            ).toInt()
        )
        findViewById<ImageView>(R.id.fans_back).run {
            setOnClickListener {
                val nowTime = System.currentTimeMillis()
                // A tap counts only when more than 500 ms have passed since the last accepted tap
                // on this view. The time is kept through the view's click-time extension helpers.
                if (nowTime - this.getLastClickTime() > 500) {
                    setLastClickTime(nowTime)
                    finish()
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(
            cn.syvefen.android.chatroom.R.anim.slide_in_from_right,
            cn.syvefen.android.chatroom.R.anim.anim_no
        )
    }

    /**
     * The data is reloaded on every resume, so returning from the edit, chat or join screens shows
     * current values.
     */
    override fun onResume() {
        super.onResume()
        RingAnalyticsV2.getInstance().onPageStart(this)
        getGroupInfo()
    }

    /**
     * Page parameters for analytics, with the group id sent as a string.
     */
    override fun params(): Map<String, Any>? {
        return hashMapOf("ChatGroupID" to mGroupId.toString())
    }



    /**
     * Builds the request body. applyId is added only when the stored string is non-empty and its
     * numeric value is positive. For example, the default "0" is left out, while "123" is sent as
     * the Long 123.
     */
    private fun buildRequestParams(): HashMap<String, Any> {
        return HashMap<String, Any>().apply {
            put("groupId", mGroupId)
            if (!TextUtils.isEmpty(mApplyId)) {
                val applyId = mApplyId.toLong()
                if (applyId > 0) {
                    put("applyId", applyId)
                }
            }
        }
    }

    private fun getGroupInfo() {
        // Results are applied only in onNext. onError just toasts the network message when one
        // exists and leaves whatever was already on screen.
        GroupChatApiService.getGroupInfo(buildRequestParams(),
            object : RingNetCallback<GroupInfoBean>() {

                override fun onError(errorCode: Int, networkMsg: String?) {
                    networkMsg?.let { ToastUtils.show(it) }
                }

                override fun onNext(bean: GroupInfoBean?) {
                    // Everything in this block runs only for a non-null bean. The name and avatar
                    // are cached for the join dialog, and the size and limit for the capacity
                    // check.
                    bean?.run {
                        mGroupName = groupName
                        mGroupAvatar = avatarUrl
                        mCurrentUserSize = userSize //需要存一下后面用到
                        mGroupMemberLimit = groupMemberLimit //需要存一下后面用到
                        findViewById<TextView>(R.id.tvName).text = groupName
                        //群等级
                        GroupChatGlobalDriver.instance?.getGroupLimitConfig().apply {
                            val levelUrl = this?.getGmLevelUrl(gmLevel)
                            if (levelUrl.isNullOrEmpty()) {
                                findViewById<LinearLayout>(R.id.group_level_container).letGone()
                            } else {
                                findViewById<LinearLayout>(R.id.group_level_container).letVisible()
                                Glide.with(this@GroupInfoActivity)
                                    .load(levelUrl)
                                    .into(findViewById<ImageView>(R.id.iv_level))
                            }
                        }

                        //底部按钮
                        setBottomButton(bean)

                        //群头像
                        Glide.with(findViewById<ImageView>(R.id.ivAvatar))
                            .load(avatarUrl)
                            .placeholder(R.drawable.c_ct_default_msg_avatar)
                            .error(R.drawable.c_ct_default_msg_avatar)
                            .into(findViewById<ImageView>(R.id.ivAvatar))

                        //群介绍
                        if (TextUtils.isEmpty(introduction)) {
                            // An empty introduction shows the placeholder label and hides the text
                            // view. In both branches the introduction row itself is shown.
                            findViewById<TextView>(R.id.tvNoTag).visibility = View.VISIBLE
                            findViewById<EmojiTextView>(R.id.tvIntroduction).visibility = View.GONE
                            rlIntroduction?.letVisible()
                        } else {
                            findViewById<EmojiTextView>(R.id.tvIntroduction).text = bean.introduction
                            findViewById<TextView>(R.id.tvNoTag).visibility =
                                View.INVISIBLE
                            findViewById<EmojiTextView>(R.id.tvIntroduction).visibility =
                                View.VISIBLE
                            rlIntroduction?.letVisible()
                        }
                        //标签栏
                        renderTags(bean.labels, bean.userSize)
                        // A missing category shows the "not set" string instead of hiding the row.
                        if (TextUtils.isEmpty(bean.classify)) {
                            findViewById<TextView>(R.id.tvClassify).text = getString(R.string.c_ct_no_setting)
                            rlClassify?.letVisible()
                        } else {
                            findViewById<TextView>(R.id.tvClassify).text = bean.classify
                            rlClassify?.letVisible()
                        }
                        //群主管理
                        //设置群主、管理员头像
                        findViewById<TextView>(R.id.group_member_title).text =
                            "群成员" + " （" + bean.userSize + "/" + GroupChatGlobalDriver.instance?.getGroupLimitConfig()
                                ?.getLimitSize(bean.curAcquiredRightLevel) + ")"
                        // The admin avatars and the background are rebuilt from this same
                        // response. showBg prefers a locally stored background URL over the
                        // response's bgUrl.
                        setManagerAvatars(this)
                        //背景图
                        showBg(mGroupId,bgUrl,this.gmBackgroundDTO)
                    }

                    // This check sits outside the non-null block, so a null bean also reaches it
                    // and the group-code view is hidden.
                    if (!TextUtils.isEmpty(bean?.groupCode)) {
                        mGroupCode?.text = bean?.groupCode
                        mGroupCode?.letVisible()
                    } else {
                        mGroupCode?.letGone()
                    }
                }

            })
    }

    /**
     * Formats the member-count tag: 25 gives "25人", while any count below 10, such as 7, gives
     * "<10人".
     */
    private fun getUserSize(userSize: Int): String {
        return if (userSize >= 10) "${userSize}人" else "<10人"
    }

    /**
     * Fills the tag row. The member-count tag always comes first, followed by one "#"-prefixed tag
     * per label.
     */
    private fun renderTags(
        tags: MutableList<String>?,
        userSize: String?
    ) {
        // Existing tags are cleared first because this runs again on every refresh.
        findViewById<FlexboxLayout>(R.id.flTagContainer).removeAllViewsInLayout()
        if (tags.isNullOrEmpty()) {
            //显示群人数tag
            val tagView = TagView(this)
            val size = getUserSize(userSize.cast2Int())
            tagView.setContent(size)
            val lp = tagView.getChildAt(0).layoutParams as ViewGroup.MarginLayoutParams
            lp.leftMargin = 0
            findViewById<FlexboxLayout>(R.id.flTagContainer).addView(tagView)
        } else {
            //显示标签
            tags.add(0, getUserSize(userSize.cast2Int()))
            findViewById<FlexboxLayout>(R.id.flTagContainer).removeAllViews()
            findViewById<FlexboxLayout>(R.id.flTagContainer).letVisible()
            // The size label was inserted at index 0 of the passed list, so index 0 becomes the
            // count tag without a "#". For example, labels [music, game] with userSize "25" render
            // as 25人, #music, #game.
            tags.forEachIndexed { index, tag ->
                val tagView = TagView(this)
                tagView.setContent(if (index == 0) getUserSize(userSize.cast2Int()) else "#$tag")
                // Only the first tag loses its left margin, so the row starts flush with the
                // container.
                if (index == 0) {
                    val lp = tagView.getChildAt(0).layoutParams as ViewGroup.MarginLayoutParams
                    lp.leftMargin = 0
                }
                findViewById<FlexboxLayout>(R.id.flTagContainer).addView(tagView)
            }

        }
    }

    /**
     * Maps the server button type to the visible bottom buttons: 1 and 2 for members, 3 for an
     * existing application, 4 for joining without review and 5 for joining with review. Any other
     * value hides all four buttons. For 4 and 5, fullStatus 1 shows a disabled "full" label and
     * skips the exposure tracking.
     */
    private fun setBottomButton(bean: GroupInfoBean) {
        mButtonType = bean.buttonType

        when (bean.buttonType) {
            //群成员：进群聊天/群设置
            1 -> {
                findViewById<TextView>(R.id.btnChat).apply {
                    letVisible()
                    isSelected = true
                }
                findViewById<TextView>(R.id.btnEditInfo).letVisible()
                findViewById<TextView>(R.id.btnApplyJoin).letGone()
                findViewById<TextView>(R.id.btnPreviewGroup).letGone()
                // The red point is only updated in type 1, the only case where the edit button is
                // visible.
                findViewById<View>(R.id.red_point).visibility =
                    if (mShowRedPoint) View.VISIBLE else View.INVISIBLE
            }
            //群成员：进群聊天
            2 -> {
                findViewById<TextView>(R.id.btnChat).apply {
                    letVisible()
                    isSelected = true
                }
                findViewById<TextView>(R.id.btnEditInfo).letGone()
                findViewById<TextView>(R.id.btnApplyJoin).letGone()
                findViewById<TextView>(R.id.btnPreviewGroup).letGone()
            }
            //非群成员：已加过群申请入群（大表白按钮状态展示为已申请）
            3 -> {
                findViewById<TextView>(R.id.btnChat).letGone()
                findViewById<TextView>(R.id.btnEditInfo).letGone()
                // In type 3 the apply button stays enabled but unselected. Its click only shows a
                // toast that the group was already applied to.
                findViewById<TextView>(R.id.btnApplyJoin)?.apply {
                    letVisible()
                    text = "已申请"
                    setTextColor(resources.getColor(R.color.color_s_19))
                    isSelected = false
                }
                findViewById<TextView>(R.id.btnPreviewGroup).letGone()
            }
            //非群成员：无需审核直接加群
            4 -> {
                findViewById<TextView>(R.id.btnChat).letGone()
                findViewById<TextView>(R.id.btnEditInfo).letGone()
                findViewById<TextView>(R.id.btnPreviewGroup).letGone()
                // fullStatus is stored in both branches, since the preview flow passes it on.
                if (bean.fullStatus == 1) {
                    fullStatus = bean.fullStatus
                    findViewById<TextView>(R.id.btnApplyJoin)?.apply {
                        letVisible()
                        text = "已满员"
                        setTextColor(resources.getColor(R.color.color_s_19))
                        isSelected = false
                        isEnabled = false
                    }
                } else {
                    fullStatus = bean.fullStatus
                    findViewById<TextView>(R.id.btnApplyJoin)?.apply {
                        letVisible()
                        text = "加入群组"
                        setTextColor(resources.getColor(R.color.color_s_00))
                        isSelected = true
                        isEnabled = true
                    }
                    //非群成员：无需审核直接加群
                    ChatEventUtilsV2.trackExpoChatGroup_Material_Show_Agreejoin_Expose(this)
                }
            }
            //非群成员：需审核（大表白按钮状态展示为申请加入）
            5 -> {
                findViewById<TextView>(R.id.btnChat).letGone()
                findViewById<TextView>(R.id.btnEditInfo).letGone()
                findViewById<TextView>(R.id.btnPreviewGroup).letGone()
                if (bean.fullStatus == 1) {
                    fullStatus = bean.fullStatus
                    findViewById<TextView>(R.id.btnApplyJoin)?.apply {
                        letVisible()
                        text = "已满员"
                        setTextColor(resources.getColor(R.color.color_s_19))
                        isSelected = false
                        isEnabled = false
                    }
                } else {
                    fullStatus = bean.fullStatus
                    findViewById<TextView>(R.id.btnApplyJoin)?.apply {
                        letVisible()
                        text = "申请加入"
                        setTextColor(resources.getColor(R.color.color_s_00))
                        isSelected = true
                        isEnabled = true
                    }
                    //非群成员：需审核
                    ChatEventUtilsV2.trackExpoChatGroup_Material_Show_Applyjoin_Expose(this)
                }
            }
            else -> {
                findViewById<TextView>(R.id.btnChat).letGone()
                findViewById<TextView>(R.id.btnEditInfo).letGone()
                findViewById<TextView>(R.id.btnApplyJoin).letGone()
                findViewById<TextView>(R.id.btnPreviewGroup).letGone()
            }
        }
    }


    private fun setClickListener() {
        // Opens the group chat with the group id and source as the request code 102 result target,
        // then closes this page.
        findViewById<TextView>(R.id.btnChat).run {
            setOnClickListener {
                val nowTime = System.currentTimeMillis()
                if (nowTime - this.getLastClickTime() > 500) {
                    setLastClickTime(nowTime)
                    RingRouter.instance().build("/chat/chatGroup")
                        .withLong("groupID",mGroupId)
                        .withInt("group_source",mSource)
                        .navigate(102,this@GroupInfoActivity)
                    finish()
                }
            }
        }

        findViewById<TextView>(R.id.btnEditInfo).run {
            setOnClickListener {
                val nowTime = System.currentTimeMillis()
                if (nowTime - this.getLastClickTime() > 500) {
                    setLastClickTime(nowTime)
                    RingRouter.instance().build("/chat/groupInfoEdit").withLong("groupId",mGroupId).navigate()
                    // Opening the editor hides the red point at once and stores false for the
                    // flag, so the point does not return on the next visit.
                    this@GroupInfoActivity.findViewById<View>(R.id.red_point).visibility = View.INVISIBLE
                    if (mShowRedPoint) {
                        MMKV.defaultMMKV().putBoolean(
                            mGroupId.toString() + DataCenter.getUserIdEcpt() + "show_red_point",
                            false
                        )
                    }
                }
            }
        }

        findViewById<TextView>(R.id.btnPreviewGroup).run {
            setOnClickListener {
                val nowTime = System.currentTimeMillis()
                if (nowTime - this.getLastClickTime() > 500) {
                    setLastClickTime(nowTime)
                    // Users who are not in the normal state get a maintenance toast, and nothing
                    // else happens.
                    if (!GroupChatGlobalDriver.isNormalUser()) {
                        MateToast.showToast("功能维护中")
                        return@setOnClickListener
                    }
                    // Navigation to the preview waits for the status-check callback and carries
                    // the stored full status, inviter, source, applyId and list position. The
                    // click tracking below fires immediately, whatever the check returns.
                    JoinGroupChecker.checkGroupStatus(
                        mGroupId.toString(),
                    ) { _, _ ->
                        val transInfo = GroupPreviewTransInfo()
                        transInfo.mFullStatus = fullStatus?:0
                        transInfo.inviterUserId = mInviterUserId
                        transInfo.source = mSource
                        transInfo.applyId = mApplyId
                        transInfo.previewGroupMode = true
                        RingRouter.instance().build("/chat/chatGroupPreview")
                            .withLong("groupID",mGroupId)
                            .withInt("group_position",position)
                            .withSerializable("group_preview_transinfo",transInfo)
                            .navigate(102,this@GroupInfoActivity)
                    }
                    ChatEventUtilsV2.trackClickChatGroup_Material_Show_Preview(mGroupId.toString())
                }
            }

        }
        findViewById<TextView>(R.id.btnApplyJoin).run {
            setOnClickListener {
                val nowTime = System.currentTimeMillis()
                if (nowTime - this.getLastClickTime() > 500) {
                    setLastClickTime(nowTime)
                    // Branches on the button type from the last response. Types other than 3, 4
                    // and 5 do nothing here.
                    when (mButtonType) {
                        //需审核的申请加入
                        5 -> {
                            // A join is allowed when limit + 1 is greater than the current count,
                            // meaning the count is at most the limit. With a limit of 500, a count
                            // of 500 passes (501 > 500) and 501 is refused. A null limit makes
                            // memberLimit 0, so the join is refused unless the count is negative.
                            val memberLimit = mGroupMemberLimit?.plus(1) ?: 0
                            if (memberLimit > mCurrentUserSize?.toInt() ?: 0) {
                                val joinGroupCheckModel = JoinGroupCheckModel().apply {
                                    groupAvatarUrl = mGroupAvatar
                                    groupName = mGroupName
                                    groupId = mGroupId.toString()
                                    source = mSource
                                    inviterUserIdEcpt = mInviterUserId.toString().toInt()
                                    applyId = mApplyId
                                    needReview = 1
                                }
                                // After a successful application the caller is notified through
                                // the result and event, and the page reloads from the server so
                                // the buttons reflect the new state.
                                JoinGroupChecker.joinCheck(
                                    supportFragmentManager,
                                    joinGroupCheckModel,
                                    object : SimpleJoinGroupCallback() {
                                        override fun applySuccess() {
                                            super.applySuccess()
                                            setResultForGroupClassify()
                                            getGroupInfo()
                                        }
                                    }
                                )
                                ChatEventUtilsV2.trackClickChatGroup_Material_Show_Applyjoin_Click(
                                    mInviterUserId,
                                    mGroupId.toString(),
                                    mSource.toString(),
                                    DataCenter.getUserId()
                                )
                            } else {
                                MateToast.showToast("此群已达人数上限,无法再加入")
                            }
                        }
                        4 -> {
                            //不需审核的加入群聊
                            val joinGroupCheckModel = JoinGroupCheckModel().apply {
                                groupAvatarUrl = mGroupAvatar
                                groupName = mGroupName
                                groupId = mGroupId.toString()
                                source = mSource
                                inviterUserIdEcpt = mInviterUserId.toString().toInt()
                                applyId = mApplyId
                                needReview = 0
                            }
                            // The join check here also takes an extra true flag, which the
                            // reviewed path does not pass.
                            JoinGroupChecker.joinCheck(
                                supportFragmentManager,
                                joinGroupCheckModel,
                                object : SimpleJoinGroupCallback() {
                                    override fun joinSuccess(o: Any?) {
                                        super.joinSuccess(o)
                                        // Only a JoinGroupV2Bean result is handled. On success the
                                        // caller is notified, the conversation opens and this page
                                        // closes. Any non-empty desc is toasted, whether or not
                                        // the join succeeded.
                                        if (o == null) return
                                        if (o is JoinGroupV2Bean) {
                                            if (o.success) {
                                                setResultForGroupClassify()
                                                ConversationGroupActivity.launchForResult(this@GroupInfoActivity,mGroupId)
                                                finish()
                                            }
                                            if (o.desc.isNotEmpty()) {
                                                ToastUtils.show(o.desc)
                                            }
                                        }
                                    }
                                },
                                true
                            )
                            ChatEventUtilsV2.trackClickChatGroup_Material_Show_Agreejoin_Click(
                                mInviterUserId,
                                mGroupId.toString(),
                                mSource.toString(),
                                DataCenter.getUserId()
                            )
                        }
                        // A previous application blocks another one, so only a centered toast is
                        // shown.
                        3 -> {
                            ToastUtils.showCenter("加过此群,短期内无法再次申请")
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the row of owner and admin avatars, each with a role label and a click that opens
     * that user's home page.
     */
    private fun setManagerAvatars(data: GroupInfoBean) {
        val ll = findViewById<LinearLayout>(R.id.manager_container)
        ll.removeAllViewsInLayout()
        //Todo 验证管理员超过4个丢弃的是否客队列还是头部
        var adminUserList = data.adminUserList
        val size = data.adminUserList?.size ?: 0
        // Only the first four entries of the admin list are kept; later ones are dropped.
        if (size > 4) {
            adminUserList = adminUserList?.subList(0, 4)
        }
        adminUserList?.forEach { item ->
            val avatar = layoutInflater.inflate(R.layout.c_ct_group_info_owner_avatar, null)
            val ivOwnerAvatar = avatar.findViewById<RingAvatarView>(R.id.ivOwnerAvatar)
            val labelName = avatar.findViewById<RingShapeTextView>(R.id.tv_label)
            // The label's background is cast to GradientDrawable so its stroke colour can follow
            // the role. The stroke width is 0.5 dp.
            val drawable = (labelName.background as GradientDrawable)
            val role = item.role
            // Role 1 is labelled as owner and inserted at position 0, while every other role is
            // appended. So the owner leads the row: [admin A, owner B, admin C] shows B, A, C.
            if (role == 1) {
                labelName.text = "群主"
                drawable.setStroke(
                    (TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 0.5f,
                        Resources.getSystem().displayMetrics
                    )).toInt(),
                    resources.getColor(R.color.color_s_01)
                )
                labelName.setTextColor(resources.getColor(R.color.color_s_01))
                ll.addView(avatar, 0)
            } else {
                labelName.text = "管理"
                drawable.setStroke(
                    (TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 0.5f,
                        Resources.getSystem().displayMetrics
                    )).toInt(),
                    resources.getColor(R.color.color_s_11)
                )
                labelName.setTextColor(resources.getColor(R.color.color_s_11))
                ll.addView(avatar)
            }
            labelName.letVisible()
            HeadHelper.setNewAvatar(ivOwnerAvatar,item.avatarName,item.avatarColor)
            // The profile is opened with the encrypted form of the user id, and is debounced like
            // the other buttons.
            avatar.setOnClickListener {
                val nowTime = System.currentTimeMillis()
                if (nowTime - it.getLastClickTime() > 500) {
                    it.setLastClickTime(nowTime)
                    RingRouter.instance().build("/user/userHomeActivity")
                        .withString("KEY_USER_ID_ECPT", DataCenter.genUserIdEcpt(item.userId))
                        .navigate()
                }
            }
            }
    }

    /**
     * Reports a join or application to the caller. Type 4 becomes button type 2 (joined) and type
     * 5 becomes 3 (applied), each with a matching status event for the list position. Any other
     * type still returns RESULT_OK with just the position.
     */
    fun setResultForGroupClassify() {
        val intent = Intent()
        val bundle = Bundle()
        // These mappings match setBottomButton: after joining, the caller should show the
        // member-chat state (2), and after applying, the applied state (3).
        if (mButtonType == 4) {
            bundle.putInt("buttonType", 2)
            val statusEvent = GroupClassifyExposeAdapter.BtnStatusEvent()
            statusEvent.joinStatus = GroupClassifyStatus.STATUS_ALREADY_JOIN_GROUP.type
            statusEvent.clickPosition = position
            MartianEvent.post(statusEvent)
        }else if (mButtonType == 5){
            bundle.putInt("buttonType", 3)
            val statusEvent = GroupClassifyExposeAdapter.BtnStatusEvent()
            statusEvent.joinStatus = GroupClassifyStatus.STATUS_ALREADY_APPLY_JOIN.type
            statusEvent.clickPosition = position
            MartianEvent.post(statusEvent)
        }
        bundle.putInt(GroupInfoActivity.GROUP_CLASSIFY_POSITION, position)
        // The result is set but the page is not closed here. The direct-join path finishes it
        // separately, while the reviewed path stays and reloads.
        setResult(Activity.RESULT_OK, intent.putExtras(bundle))

    }

    /**
     * Applies scroll progress (0 to 255) to the top bar's background alpha, title alpha, title
     * colour and back icon.
     */
    private fun setTopBarColors(progress: Float) {
        // Progress of 30 or less is treated as 0 and progress above 230 as 255. For example, 20
        // gives a transparent bar, 127.5 gives title alpha 0.5, and 240 gives a fully opaque bar.
        var newProgress = progress
        findViewById<TextView>(R.id.tv_confirm).letGone()
        findViewById<TextView>(R.id.text_msg_title).text = "群资料"
        //由于起始状态有背景图片，前多少像素我们保持状态栏半透明
        if (newProgress > 30) {
            newProgress
        } else {
            newProgress = 0f
        }

        if (newProgress > 230) {
            newProgress = 255f
        }
        // The title alpha is the adjusted progress divided by 255, so it moves in step with the
        // background alpha.
        findViewById<TextView>(R.id.text_msg_title).alpha = newProgress / 255
        if (RingSettings.isNightMode()){
            findViewById<View>(R.id.top_bar).setBackgroundColor(Color.argb(newProgress.toInt(), 18, 18, 31))
            // The icon choice uses the raw progress, so only a fully expanded header (exactly 0)
            // keeps the white icon. A progress of 20 gives a transparent bar but the dark-state
            // icon.
            if (progress == 0F){
                findViewById<ImageView>(R.id.fans_back).setImageResource(R.drawable.c_ct_group_icon_back_white)
            }else{
                findViewById<ImageView>(R.id.fans_back).setImageResource(R.drawable.c_ct_group_icon_back_night)
            }
        }else{
            findViewById<View>(R.id.top_bar).setBackgroundColor(Color.argb(newProgress.toInt(), 255, 255, 255))
            if (progress == 0F) {
                findViewById<ImageView>(R.id.fans_back).setImageResource(R.drawable.c_ct_group_icon_back_white)
                findViewById<TextView>(R.id.text_msg_title).setTextColor(Color.WHITE)
            }else{
                findViewById<ImageView>(R.id.fans_back).setImageResource(R.drawable.c_ct_group_icon_back_black)
                findViewById<TextView>(R.id.text_msg_title).setTextColor(Color.parseColor("#282828"))
            }
        }

    }

    /**
     * Loads the group background and shows the review-status label. A locally stored URL is
     * preferred over the server's bgUrl.
     */
    private fun showBg(currentGroupId: Long, bgUrl: String?, gmBackGround: GmBackGround?) {
        val dbManager: GroupChatDbManager = GroupChatDbManager
            //判断是否有群背景数据
            val isHasBgData: Boolean = !dbManager.getGroupBgUrl(currentGroupId).isNullOrEmpty()
            // When a local URL exists, the audit status comes from the server's background DTO.
            // Otherwise the server's bgUrl is used and the status is forced to -1.
            val bgUrl: String? = if (isHasBgData) dbManager.getGroupBgUrl(currentGroupId) else bgUrl
            //审核状态，-1是没有数据
            val bgUrlAuditStatus: Int? = if (isHasBgData) gmBackGround?.bgUrlAuditStatus else -1
            GlideApp.with(this).load(bgUrl).into(findViewById<ImageView>(R.id.group_image_bg))

            // Status values other than those checked here leave the label's visibility unchanged.
            if (bgUrlAuditStatus == 100|| bgUrlAuditStatus == 200 ) {
                    //审核中
                    findViewById<RingShapeTextView>(R.id.group_bg_status).letVisible()
            } else if (bgUrlAuditStatus == 1100 || bgUrlAuditStatus == 1200) {
                    //审核驳回 和 后台删除
                    findViewById<RingShapeTextView>(R.id.group_bg_status).letInvisible()
                    // A rejected or removed background clears the locally stored URL, so the next
                    // load falls back to the server's bgUrl with status -1.
                    dbManager.saveGroupBgUrl(mGroupId, "")
            } else if (bgUrlAuditStatus == -1) {
                    //默认状态
                    findViewById<RingShapeTextView>(R.id.group_bg_status).letInvisible()
            }
        }
    /**
     * Intent keys read in initView. GROUP_CLASSIFY_POSITION is also the key for the position
     * returned in the result bundle.
     */
    companion object {
        const val GROUP_SOURCE = "group_source"
        const val GROUP_INVITERUSERID = "group_inviteruserid"
        const val GROUP_APPLYID = "applyId"
        const val ROOM_ID = "roomId"
        /** 分类页面的位置 */
        const val GROUP_CLASSIFY_POSITION = "group_position"

    }
}
