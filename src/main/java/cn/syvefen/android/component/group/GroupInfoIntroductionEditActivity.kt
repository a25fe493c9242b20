/*
 * Edits a group's introduction text, either as one step of creating a group or to change the
 * introduction of an existing group. initView reads the original text, a create flag and a group
 * bean from the launching intent, then wires a length-limited input so each text change updates
 * mNewWords and the limit state enables or disables the right title button. A tap on that button
 * first checks a per-user limit flag, then either posts a create request built from the group bean
 * or runs a machine check through GroupViewModel and returns the text as the activity result. Back
 * press compares mNewWords with the original text to decide whether to ask before leaving.
 */
package cn.syvefen.android.component.group

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.annotation.Router
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.syvefen.android.chat.bean.ImGroupBean
import cn.syvefen.android.chatroom.activity.BaseTitleBarActivity
import cn.syvefen.android.chatroom.api.GroupApi
import cn.syvefen.android.chatroom.bean.ClassifyGroupCreateSuccessBean
import cn.syvefen.android.chatroom.bean.LimitCheckModel
import cn.syvefen.android.chatroom.utils.ActivityStackHelper
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.chatroom.view.LimitWordsInputView
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.UpdateGroupInfoEvent
import cn.syvefen.android.component.db.GroupChatDbManager
import cn.syvefen.android.component.group.bean.GroupModifyEnum
import cn.syvefen.android.component.group.helper.GroupUtil
import cn.syvefen.android.component.group.vm.GroupViewModel
import cn.syvefen.android.component.tracks.ChatEventUtilsV2
import cn.syvefen.android.component.tracks.GroupChatEventUtils
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.widget.toast.MateToast

import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.talnodor.rxretrofit.HttpSubscriber

/**
 * 编辑群简介
 */
@Router(path = "/chat/groupIntroductionEdit", alias = ["/im/GroupInfoIntroductionEditActivity"])
class GroupInfoIntroductionEditActivity : BaseTitleBarActivity(), IPageParams {
    /**
     * Assigned in initView, so any use before initView throws.
     */
    private lateinit var mLimitInputView: LimitWordsInputView

    /**
     * 原群简介
     */
    private var mLastWords: String = ""

    /**
     * 编辑后的群简介
     */
    private var mNewWords: String = ""

    /**
     * 是否为创建群
     */
    private var mCreateGroup = false
    /**
     * Only read on the create path; stays null when the extra is missing or is not an ImGroupBean,
     * and the create request then carries the text "null" for classifyId and groupName because
     * toString runs on a null receiver.
     */
    private var mImGroupBean: ImGroupBean? = null
    private var mGroupViewModel: GroupViewModel? = null
    override fun getContentViewId(): Int {
        return R.layout.c_ct_activity_group_data_introduction
    }

    override fun initView() {
        super.initView()
        //初始化ViewModel
        mGroupViewModel = ViewModelProvider(this).get(
            GroupViewModel::class.java
        )
        //获取群简介
        val intent = intent
        if (intent != null) {
            // A missing extra falls back to an empty string, so an untouched empty field counts as
            // unedited in isEdit.
            mLastWords = intent.getStringExtra(GROUP_INFO) ?: ""
            mCreateGroup = intent.getBooleanExtra("create_group", false)
            mImGroupBean =
                intent.getSerializableExtra("key_im_group_bean") as? ImGroupBean
        }
        mLimitInputView = findViewById(R.id.limit_input_view)
        setMainTitle(getString(R.string.c_ct_group_introduction))
        // The key is the encrypted user id plus a fixed suffix; an absent value reads as NORMAL,
        // and any other stored value blocks both creating and updating with a toast.
        val title = setRightBtnTitle("完成", 0) {
            if (ChatMKVUtil.getInt(
                    DataCenter.getUserIdEcpt() + "_user_limit_type",
                    LimitCheckModel.NORMAL
                )
                !=
                LimitCheckModel.NORMAL
            ) {
                MateToast.showToast("功能维护中")
                return@setRightBtnTitle
            }
            createGroupOrUpdateGroupInfo()
        }
        title.setTextColor(title.resources.getColor(R.color.color_s_01))
        // Past 140 words the view reports onTextLimit(true), which disables the done button until
        // the text is short enough again.
        mLimitInputView.setMaxWord(140)
        mLimitInputView.adjustKeyBord(this)
        //设置自定义说明
        mLimitInputView.setHint(
            "填写群简介，让大家更了解你的群",
            15,
            R.color.color_s_06
        )
        mLimitInputView.setOnInputListener(object : LimitWordsInputView.InputListener {
            override fun onTextChanged(word: String) {
                // mNewWords is only written here, so both isEdit and the submitted text reflect
                // the last text the view reported.
                mNewWords = word
            }

            override fun onTextLimit(limit: Boolean) {
                setRightBtnEnable(!limit)
            }
        })

        // Prefills the original introduction so editing starts from the current text.
        mLimitInputView.setContentString(mLastWords)
        mLimitInputView.setAutoShowKeyBord(400L)
    }

    /**
     * 调用接口创建群或更新群简介
     */
    private fun createGroupOrUpdateGroupInfo() {
        // On the create path the click-tracking call runs right after subscribing, before any
        // response arrives, so it is recorded whether or not creation succeeds.
        if (mCreateGroup) {
            mImGroupBean?.groupIntroduction = mNewWords
            // Each tag is followed by a comma, so tags ["a","b"] give labels "a,b," with a
            // trailing comma, and no tags give an empty string.
            val sb = StringBuilder()
            mImGroupBean?.groupTags?.forEach { tag ->
                sb.append(tag)
                sb.append(",")
            }
            val queryMap = mutableMapOf<String, Any?>()
            queryMap["classifyId"] = mImGroupBean?.realGroupClassId.toString()
            queryMap["groupName"] = mImGroupBean?.groupName.toString()
            queryMap["labels"] = sb.toString()
            queryMap["introduction"] = mImGroupBean?.groupIntroduction
            // classifyLevel2 is only sent when a schoolId is present; introduction may still be
            // null, which is why the map is typed Any? and cast unchecked.
            if (null != mImGroupBean?.schoolId) {
                queryMap["classifyLevel2"] = mImGroupBean?.schoolId
            }
            val api = GroupApi
            @Suppress("UNCHECKED_CAST")
            api.createGroupMessageClassify(queryMap as Map<String, Any>)
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(
                    HttpSubscriber.create(object :
                        RingNetCallback<ClassifyGroupCreateSuccessBean?>() {
                        override fun onNext(bean: ClassifyGroupCreateSuccessBean?) {
                            // On success the order is: optional review toast when classifyLevel1Id
                            // is -1, clear the activity stack, save the group name for this group
                            // and user, open the group conversation with the id as a long, finish,
                            // then post an UpdateGroupInfoEvent of type 1.
                            if (bean != null && bean.success) {
                                if (mImGroupBean?.classifyLevel1Id == -1) {
                                    ToastUtils.show(
                                        "建群成功！群组资料正在审核中。 已默认设置为开放群，加群不需要审核。 你可进入群设置中修改～"
                                    )
                                }
                                ActivityStackHelper.clearAndFinishActivity()
                                val groupId = bean.groupId
                                GroupChatDbManager.saveGroupPreName(
                                    groupId,
                                    DataCenter.getUserId(),
                                    mImGroupBean?.groupName
                                )
                                RingRouter.instance().build("/chat/conversationGroup")
                                    .withLong("groupID", groupId.toLong())
                                    .navigate()
                                finish()
                                val info = UpdateGroupInfoEvent()
                                info.type = 1
                                info.groupName = mImGroupBean?.groupName
                                info.groupId = groupId
                                MartianEvent.post(info)
                            } else {
                                // Code 16 sends the user to GroupUtil.nameAuth; any other failure
                                // shows the server description and tracks the refusal only when
                                // that description is non-empty.
                                if (bean != null && bean.code == 16) {
                                    GroupUtil.nameAuth()
                                } else {
                                    val desc = bean?.desc
                                    if (!desc.isNullOrEmpty()) {
                                        MateToast.showToast(desc)
                                        GroupChatEventUtils.trackExpoChatGroup_MachineRefuseToast_Exp(
                                            "3"
                                        )
                                    }
                                }
                            }
                        }
                    })
                )
            // 点击C端：群聊_点击创建群_资料完善_简介填写_下一步
            ChatEventUtilsV2.trackClickChatGroup_CreateGroup_BriefEdit_NextStep(this)
        } else {
            uploadGroupInfo()
        }
    }

    /**
     * 返回监听
     */
    override fun onBackPressed() {
        // The dialog's exit button runs the normal back behaviour, while the keep-editing button
        // only dismisses it, leaving the screen open.
        if (isEdit) {

            //如果有修改，提示用户退出编辑
            val builder = RingThemeDialog.AttributeConfig()
            builder.title = getString(R.string.c_ct_exit_this_edit)
            builder.onlyShowTitle = true
            builder.cancelText = getString(R.string.c_ct_exit)
            builder.confirmText = getString(R.string.c_ct_keeping_edit)
            builder.dismissWhenConfirm = true
            builder.cancelListener = { super.onBackPressed() }
            val manager = RingThemeDialog.build(builder)
            val fm = supportFragmentManager
            manager.showDialog(fm)
        } else {
            super.onBackPressed()
        }
    }

    //数据是否有修改
    private val isEdit: Boolean
        get() = mLastWords != mNewWords

    //上传群信息
    private fun uploadGroupInfo() {
        // The result arrives through LiveData observed with this activity as lifecycle owner;
        // success returns RESULT_OK with the new text under GROUP_INFO, and failure shows the
        // returned description and keeps the screen open.
        mGroupViewModel?.getMachineCheckRes(GroupModifyEnum.GROUP_INTRODUCTION, mNewWords)
        mGroupViewModel?.groupMachineCheckRes?.observe(this) { bean ->
            if (bean.success) {
                val intent = Intent()
                val bundle = Bundle()
                bundle.putString(GROUP_INFO, mNewWords)
                setResult(Activity.RESULT_OK, intent.putExtras(bundle))
                finish()
            } else {
                MateToast.showToast(bean.desc)
                GroupChatEventUtils.trackExpoChatGroup_MachineRefuseToast_Exp("3")
            }
        }
    }

    /**
     * GROUP_INFO is the extra key both for the original text read in initView and for the edited
     * text returned by uploadGroupInfo.
     */
    companion object {
        //群简介
        const val GROUP_INFO = "group_info"
    }

    override fun onStart() {
        super.onStart()
        // Reports a page start to analytics on every onStart, using the page id from id() and the
        // empty map from params().
        RingAnalyticsV2.getInstance().onPageStart(this)
    }

    override fun params(): MutableMap<String, Any> {
        return HashMap()
    }

    override fun id(): String {
        return "ChatGroup_CreateGroup_BriefEdit"
    }
}
