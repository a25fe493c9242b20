/*
 * Renders a shared group-chat card and sends a tap to the matching screen. The init block inflates
 * the layout and caches the child views. bindData(String) parses JSON into a GroupShareModel,
 * forces square-moment defaults and passes it to bindData(model, source), which fills the avatar,
 * name, tags, description and button, then installs a debounced click listener. For group status 0
 * or 3 a tap asks GroupApi for the live status before navigating and logging a typed click event.
 * setPostJson stores the post whose author becomes the inviter id, so it must run before the tap
 * for that id to be non-zero.
 */
package cn.syvefen.android.chatroom.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.api.GroupApi
import cn.syvefen.android.chatroom.bean.ApplySource
import cn.syvefen.android.chatroom.bean.CheckGroupStatusBean
import cn.syvefen.android.chatroom.bean.GroupShareModel
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonView
import cn.syvefen.android.client.component.middle.platform.view.commonview.PostData
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.lastClickTime
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.widget.toast.MateToast
import com.bumptech.glide.Glide
import com.talnodor.rxretrofit.HttpSubscriber

class GroupCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr), CommonView, PostData {
    /**
     * These child views stay null until initViews runs from init, which is why every use below
     * goes through a safe call.
     */
    private var groupAvatar: ImageView? = null
    private var tvGroupName: TextView? = null
    private var tagContainer: GroupTagLayout? = null
    private var tvGroupDesc: TextView? = null
    private var groupButton: TextView? = null
    /**
     * Set only by setPostJson; while it is null, the group-info route sends "0" as the inviter id.
     */
    private var post: Post? = null
    /**
     * Passed by bindData(String) as the source argument; a tap does nothing but show a debug toast
     * while it is null or empty.
     */
    var source: String? = null
    private fun initViews() {
        groupAvatar = findViewById(R.id.groupAvatar)
        tvGroupName = findViewById(R.id.tvGroupName)
        tagContainer = findViewById(R.id.tagContainer)
        tvGroupDesc = findViewById(R.id.tvGroupDesc)
        groupButton = findViewById(R.id.groupButton)
    }

    /**
     * A null model returns before the listener is set, so any listener from an earlier bind stays
     * in place.
     */
    fun bindData(model: GroupShareModel?, source: String? = null) {
        if (model == null) return
        // Skips the image load when GlideUtils reports the hosting activity as finished, leaving
        // the avatar as it was.
        if (!GlideUtils.isActivityFinished(context)) {
            groupAvatar?.let {
                Glide.with(context).load(model.avatarUrl)
                    .placeholder(R.drawable.c_ct_default_msg_avatar)
                    .error(R.drawable.c_ct_default_msg_avatar).into(it)
            }
        }
        tvGroupName?.text = model.groupName
        tagContainer?.let { groupTagLayout ->
            groupTagLayout.addBottomMargin(0)
            groupTagLayout.changeTagBackground(R.drawable.c_ct_bg_group_chat_push_tag)
            groupTagLayout.changeTagTextColor(R.color.white)
            // roomerSize 0 falls back to groupUsrCnt, so roomerSize 0 with groupUsrCnt 12 gives a
            // count of 12; the count is also written back into the model.
            val count = if (model.roomerSize == 0) model.groupUsrCnt else model.roomerSize
            model.groupUsrCnt = count
            groupTagLayout.updateTag(count, model.labelList)
        }
        refreshGroupBtn(model)
        // The listener captures this model and the source parameter, which shadows the source
        // property.
        this.setOnClickListener {
            val curTime = System.currentTimeMillis()
            // Ignores taps within 500 ms of the last accepted one, so taps at 1000 and 1300 ms
            // accept only the first.
            if ((curTime - this.lastClickTime) > 500) {
                this.lastClickTime = curTime
                if (model.groupId == 0L || source.isNullOrEmpty()) {
                    MateToast.showDebugToast("需要source才能执行点击事件！groupId---> ${model.groupId}")
                    return@setOnClickListener
                }
                // Only statuses 0 and 3 need a server check; any other status opens the group
                // square directly, without a tracking event.
                if (model.groupStatus == 3 || model.groupStatus == 0) {
                    checkGroupStatusAndGo(model)
                } else {
                    RingRouter.instance().build("/im/GroupSquareActivity").navigate()
                }
            }
        }
    }

    /**
     * 点击检测群组状态路由
     */
    private fun checkGroupStatusAndGo(model: GroupShareModel) {
        GroupApi.checkGroupStatus2(model.groupId.toString())
            .subscribe(HttpSubscriber.create(object : RingNetCallback<CheckGroupStatusBean>(true) {
                // Tracks type "5" only when the error carries a message.
                override fun onError(code: Int, message: String?) {
                    if (message.isNotEmpty()) {
                        MateToast.showToast(message)
                        trackClickChatGroup_ShareCard_Click("5")
                    }
                }

                override fun onNext(bean: CheckGroupStatusBean?) {
                    bean ?: return
                    val data = bean.data ?: return
                    // For a full group, only userJoinStatus 4 opens the conversation; any other
                    // value only shows the full-group text, if there is one.
                    if (data.groupFullStatus == 1) {
                        if (data.userJoinStatus == 4) {
                            RingRouter.instance().build("/chat/conversationGroup")
                                .withLong("groupID", model.groupId).navigate()
                            trackClickChatGroup_ShareCard_Click("2")
                        } else {
                            //群满
                            if (bean.data?.groupFullStatusDesc.isNotEmpty()) {
                                MateToast.showToast(bean.data?.groupFullStatusDesc)
                                trackClickChatGroup_ShareCard_Click("4")
                            }
                        }
                    } else {
                        //只有0和3状态可进入群组，其他状态均不能进入群组,会有说明文案。
                        if (data.groupStatus == 0 || data.groupStatus == 3) {
                            if (data.userJoinStatus == 4) {
                                RingRouter.instance()
                                    .build("/chat/conversationGroup")
                                    .withLong("groupID", model.groupId).navigate()
                                trackClickChatGroup_ShareCard_Click("2")
                            } else {
                                RingRouter.instance().build("/chat/groupInfo")
                                    .withInt("group_source", model.groupSource).withString(
                                        "group_inviteruserid",
                                        if (post != null && post?.authorId != null) (post?.authorId ?: 0L).toString() else "0"
                                    ).withLong("groupId", model.groupId).navigate()
                                trackClickChatGroup_ShareCard_Click("1")
                            }
                        } else {
                            //其他状态不能进入群组,进入群广场
                            RingRouter.instance().build("/im/GroupSquareActivity")
                                .navigate()
                            // Logs type "3" whether or not a status description is shown.
                            trackClickChatGroup_ShareCard_Click("3")
                            if (bean.data?.groupStatusDesc.isNotEmpty()) {
                                MateToast.showToast(bean.data?.groupStatusDesc)
                            }
                        }
                    }
                }
            }))
    }

    private fun refreshGroupBtn(model: GroupShareModel) {
        val defaultIntro = "快来加入我们吧～"
        // Writes the default into the model, so the fallbacks below only matter if introduction is
        // set to null later.
        if (model.introduction.isNullOrEmpty()) {
            model.introduction = defaultIntro
        }
        when (model.groupStatus) {
            0, 3 -> {
                groupButton?.text = "一起聊天"
                tvGroupDesc?.text = model.introduction ?: defaultIntro
                if (!model.showButton) {
                    groupButton.letGone()
                } else {
                    groupButton.letVisible()
                }
            }
            -1 -> {
                groupButton.letGone()
                tvGroupDesc?.text = model.introduction ?: defaultIntro
            }
            1 -> {
                tvGroupDesc?.text = "群组暂时无法加入"
                groupButton?.text = "查看更多有趣群组"
                if (!model.showButton) {
                    groupButton.letGone()
                } else {
                    groupButton.letVisible()
                }
            }
            2 -> {
                tvGroupDesc?.text = "群组已解散"
                groupButton?.text = "查看更多有趣群组"
                if (!model.showButton) {
                    groupButton.letGone()
                } else {
                    groupButton.letVisible()
                }
            }
            else -> {
                groupButton?.text = "查看更多有趣群组"
                if (!model.showButton) {
                    groupButton.letGone()
                } else {
                    groupButton.letVisible()
                }
            }
        }
    }

    /**
     * Runs after the field initializers; inflate must come before initViews, or findViewById would
     * find no children.
     */
    init {
        inflate(context, R.layout.c_ct_layout_group_card_view, this)
        setBackgroundResource(R.drawable.c_ct_bg_share_group_chat)
        initViews()
    }

    override fun bindData(data: String?) {
        val groupCardModel = GsonTool.jsonToEntity(data, GroupShareModel::class.java)
        groupCardModel.apply {
            // Cards built from JSON always use the square-moment source and show the button.
            groupSource = ApplySource.SQUARE_MOMENT.code
            showButton = true
            roomerSize = groupUsrCnt
        }
        bindData(groupCardModel, source)
    }

    /**
     * Both overrides delegate straight to the CommonView defaults.
     */
    override val view: View
        get() = super<CommonView>.view

    override fun listenerCommonViewLifecycle(state: Int) {
        super<CommonView>.listenerCommonViewLifecycle(state)
    }

    override fun setPostJson(json: String) {
        // Parsed again on every call, replacing the stored post.
        post = GsonTool.jsonToEntity(json, Post::class.java)
    }

    /**
     * 打点 群组分享卡片点击量
     */
    fun trackClickChatGroup_ShareCard_Click(type: String) {
        // The type code is the only event parameter: "1" group info, "2" conversation, "3" square,
        // "4" full, "5" error.
        val evenMap: MutableMap<String?, Any?> = HashMap()
        evenMap["type"] = type
        RingAnalyticsV2.getInstance()
            .onEvent("clk", "ChatGroup_ShareCard_Click", evenMap)
    }
}
