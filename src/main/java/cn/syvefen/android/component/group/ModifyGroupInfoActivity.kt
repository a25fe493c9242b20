/*
 * Lets the user edit one of three group-chat values on a single text screen: the group name, the
 * group remark, or their own nickname in the group. The JUMP_TYPE extra selects which one. init
 * reads the group id and mode, then fills the title, tip, hint and starting text, and only then
 * wires the listeners. A confirm tap goes to the matching update method, which sends a
 * GroupConfigParamReq through GroupChatApiService.setGroupConfig. On success the method saves the
 * value through GroupChatDbManager, notifies GroupChatDriver with an UpdateGroupInfoEvent and
 * closes the screen. The type, mGroupId and preGroupNikeName set in init are read later by the
 * click handler and the network callbacks.
 */
package cn.syvefen.android.component.group

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.ext.getGroupInfo
import cn.syvefen.android.component.cg.message.BizMessage
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.UpdateGroupInfoEvent
import cn.syvefen.android.component.db.GroupChatDbManager
import cn.syvefen.android.component.group.api.GroupChatApiService
import cn.syvefen.android.component.group.bean.GroupConfigParamReq
import cn.syvefen.android.component.group.bean.ModifyGroupInfoBean
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.lib.basic.mvp.IPresenter
import cn.syvefen.lib.basic.utils.KeyboardUtil
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.utils.ext.cast2Long
import cn.syvefen.lib.utils.ext.formatLength
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

/**
 * 群聊：修改群名称、群备注、我在本群的昵称
 */
class ModifyGroupInfoActivity : BaseActivity<IPresenter>(), IPageParams, TextWatcher {
    /**
     * Selected mode from the JUMP_TYPE extra; only the three MODIFY_ constants select behavior,
     * and any other value, including the default 0, leaves the layout's defaults in place and
     * makes the confirm button do nothing.
     */
    var type = 0
    /**
     * Kept as the intent string: converted with cast2Long for requests, but passed unchanged to
     * GroupChatDbManager and to the events.
     */
    var mGroupId: String? = null
    private var groupName: String? = null
    private var signContent: String? = null
    /**
     * Starting text for the editor; its source depends on the mode chosen in init.
     */
    private var srcSign: String? = null
    /**
     * Stored nickname loaded in init for MODIFY_GROUP_MY_NAME, compared on confirm to skip an
     * unchanged submission.
     */
    private var preGroupNikeName: String? = null
    /**
     * No presenter is used; requests go straight to GroupChatApiService.
     */
    protected override fun createPresenter(): IPresenter? {
        return null
    }

    private fun setListeners() {
        findViewById<View>(R.id.iv_delete).setOnClickListener {
            findViewById<EditText>(R.id.modify_sign_content).setText("")
        }
        findViewById<View>(R.id.modify_sign_back_btn).setOnClickListener { finish() }
        findViewById<EditText>(R.id.modify_sign_content).addTextChangedListener(this)
        // The editor's text is read at tap time, so what is sent is whatever is in the field when
        // confirm is pressed.
        findViewById<View>(R.id.modify_sign_ok_btn).setOnClickListener {
            when (type) {
                MODIFY_GROUP_REMARK -> {
                    signContent =
                        findViewById<EditText>(R.id.modify_sign_content).text.toString()
                    updateGroupRemark(signContent ?: "")
                }
                MODIFY_GROUP_NAME -> {
                    val temp = findViewById<EditText>(R.id.modify_sign_content).text.toString()
                    // Whitespace-only input is sent as an empty name; otherwise the untrimmed text
                    // is sent, so " ab " stays " ab ".
                    signContent =
                        if (!TextUtils.isEmpty(temp.trim())) findViewById<EditText>(
                            R.id.modify_sign_content
                        ).text.toString() else ""
                    updateGroupName(signContent!!)
                }
                MODIFY_GROUP_MY_NAME -> {
                    val nickName =
                        findViewById<EditText>(R.id.modify_sign_content).text.trim().toString()
                    // An unchanged non-empty nickname closes the screen with no request, while an
                    // empty nickname is always submitted.
                    if (!TextUtils.isEmpty(nickName) && nickName == preGroupNikeName) {
                        finish()
                        return@setOnClickListener
                    }
                    updateGroupMyName(nickName)
                }
            }
        }
    }

    private fun updateGroupMyName(nickName: String) {
        val groupConfigParamReq = GroupConfigParamReq()
        groupConfigParamReq.groupId = mGroupId.cast2Long()
        groupConfigParamReq.groupNickName = nickName
        // Each update carries its own request type code: 4 here, 5 for the remark, 6 for the name.
        groupConfigParamReq.type = 4
        GroupChatApiService.setGroupConfig(groupConfigParamReq,
            object : SimpleHttpCallback<ModifyGroupInfoBean>() {
                // A failure only shows the message when there is one; the screen stays open so the
                // user can retry.
                override fun onError(errCode: Int, errorMsg: String?) {
                    if (errorMsg != null) {
                        ToastUtils.show(errorMsg)
                    }
                }

                override fun onNext(t: ModifyGroupInfoBean) {
                    // The server message is shown whether or not the update succeeded; local state
                    // changes only on success.
                    if (!TextUtils.isEmpty(t.msg)) {
                        ToastUtils.show(t.msg)
                    }
                    if (!t.success) {
                        return
                    }
                    val nick =
                        if (TextUtils.isEmpty(nickName)) DataCenter.getUser().signature else nickName
                    updateLocalName(nick, mGroupId.cast2Long())
                }
            })
    }

    private fun updateGroupName(name: String) {
        val groupConfigParamReq = GroupConfigParamReq()
        groupConfigParamReq.groupId = mGroupId.cast2Long()
        groupConfigParamReq.groupName = name
        groupConfigParamReq.type = 6
        GroupChatApiService.setGroupConfig(groupConfigParamReq,
            object : SimpleHttpCallback<ModifyGroupInfoBean>() {
                override fun onError(errCode: Int, errorMsg: String?) {
                    if (errorMsg != null) {
                        ToastUtils.show(errorMsg)
                    }
                }

                override fun onNext(t: ModifyGroupInfoBean) {
                    if (t.success) {
                        // Saves the name locally before announcing it, so listeners reacting to
                        // the event can already read the new value from the database.
                        GroupChatDbManager.saveGroupPreName(mGroupId, DataCenter.getUserId(), name)
                        val update = UpdateGroupInfoEvent()
                        update.type = 1
                        update.groupName = name
                        update.groupId = mGroupId
                        MartianEvent.post(update)
                        GroupChatDriver.getInstance()?.provide(update)
                        // Also updates the driver's cached group info, so code reading it sees the
                        // new name without reloading.
                        GroupChatDriver.getInstance()?.getGroupInfo()?.preGroupName = name
                        GroupChatDriver.getInstance()
                            ?.sendMessage(BizMessage.UPDATE_GROUP_NAME, update)
                        finish()
                    } else {
                        // On failure the server message is shown and the screen stays open.
                        ToastUtils.show(t.msg)
                    }
                }
            })
    }

    private fun updateGroupRemark(remark: String) {
        val groupConfigParamReq = GroupConfigParamReq()
        groupConfigParamReq.groupId = mGroupId.cast2Long()
        groupConfigParamReq.groupRemark = remark
        groupConfigParamReq.type = 5
        GroupChatApiService.setGroupConfig(groupConfigParamReq,
            object : SimpleHttpCallback<ModifyGroupInfoBean>() {
                override fun onError(errCode: Int, errorMsg: String?) {
                    if (errorMsg != null) {
                        ToastUtils.show(errorMsg)
                    }
                }

                override fun onNext(t: ModifyGroupInfoBean) {
                    if (t.success) {
                        if (!TextUtils.isEmpty(t.msg)) {
                            ToastUtils.show(t.msg)
                        }
                        // The cached remark is set before the event is built and sent.
                        GroupChatDriver.getInstance()?.getGroupInfo()?.groupRemark = remark
                        GroupChatDbManager.saveGroupRemarkName(mGroupId, DataCenter.getUserId(), remark)
                        val update = UpdateGroupInfoEvent()
                        update.type = 2
                        // The event carries the cached group name next to the new remark; this is
                        // null when the driver has no group info.
                        update.groupName = GroupChatDriver.getInstance()?.getGroupInfo()?.groupName
                        update.remarkName = remark
                        update.groupId = mGroupId
                        MartianEvent.post(update)
                        GroupChatDriver.getInstance()?.provide(update)
                        GroupChatDriver.getInstance()
                            ?.sendMessage(BizMessage.UPDATE_GROUP_REMARK_TYPE, update)
                        finish()
                    } else {
                        ToastUtils.show(t.msg)
                    }
                }
            })
    }

    private fun updateLocalName(nickName: String, groupId: Long) {
        // Unlike the name and remark updates, this change is not posted on MartianEvent; it only
        // reaches GroupChatDriver, through provide and an UPDATE_MY_GROUP_PRE_NICK_NAME message.
        GroupChatDbManager.savePreGroupUserNickName(mGroupId, nickName)
        val updateGroupInfoEvent = UpdateGroupInfoEvent()
        updateGroupInfoEvent.type = 11
        updateGroupInfoEvent.groupNickName = nickName
        updateGroupInfoEvent.groupId = mGroupId
        GroupChatDriver.getInstance()?.provide(updateGroupInfoEvent)
        GroupChatDriver.getInstance()
            ?.sendMessage(BizMessage.UPDATE_MY_GROUP_PRE_NICK_NAME, updateGroupInfoEvent)
        finish()
    }

    protected override fun bindEvent() {}
    protected override fun init(savedInstanceState: Bundle?) {
        setContentView(R.layout.c_ct_act_modify_group_sign)
        mGroupId = intent.getStringExtra("groupId")
        // Without a group id no request can be built, so the screen closes before the mode is read
        // or any listener is attached.
        if (mGroupId.isNullOrEmpty()) {
            finish()
            return
        }
        type = intent.getIntExtra(JUMP_TYPE, 0)
        // Returns true only for Enter key events, which consumes them; IME actions that arrive
        // with a null event return false.
        findViewById<EditText>(R.id.modify_sign_content).setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            event?.keyCode == KeyEvent.KEYCODE_ENTER
        })
        when (type) {
            MODIFY_GROUP_NAME -> {
                findViewById<TextView>(R.id.modify_sign_title_text)
                    .text = getString(R.string.c_ct_modify_group_chat_sign)
                findViewById<TextView>(R.id.tv_tip).text =
                    getString(R.string.c_ct_modify_group_chat_sign_tip)
                groupName = intent.getStringExtra("IMGroupName")
                srcSign = groupName
                findViewById<EditText>(R.id.modify_sign_content).hint = "填写群名称"
            }

            MODIFY_GROUP_REMARK -> {
                findViewById<TextView>(R.id.modify_sign_title_text)
                    .text = getString(R.string.c_ct_modify_group_chat_remark)
                findViewById<TextView>(R.id.tv_tip).text =
                    getString(R.string.c_ct_modify_group_chat_remark_tip)
                groupName = intent.getStringExtra("IMGroupName")
                // Falls back to the group name from the intent when the driver has no cached
                // remark.
                srcSign = GroupChatDriver.getInstance()?.getGroupInfo()?.groupRemark ?: groupName
                findViewById<EditText>(R.id.modify_sign_content).hint = "备注"
            }

            MODIFY_GROUP_MY_NAME -> {
                findViewById<TextView>(R.id.modify_sign_title_text)
                    .text = getString(R.string.c_ct_modify_group_chat_my_name)
                findViewById<TextView>(R.id.tv_tip).text =
                    getString(R.string.c_ct_modify_group_chat_my_name_tip)
                // A missing stored nickname becomes "", which leaves the editor empty and makes
                // any non-empty entry count as a change.
                preGroupNikeName = GroupChatDbManager.getGroupUserNickName(mGroupId, DataCenter.getUserId()) ?: ""
                srcSign = preGroupNikeName
                findViewById<EditText>(R.id.modify_sign_content).hint = "填写本群的昵称"
            }
        }
        // The text watcher is attached only later, in setListeners, so this setText does not fire
        // onTextChanged; the counter is therefore filled here by hand, so an 8-character value
        // shows "8/15".
        if (!TextUtils.isEmpty(srcSign)) {
            val content = srcSign.formatLength(MAX_SIGN_COUNT)
            findViewById<EditText>(R.id.modify_sign_content).setText(content)
            findViewById<EditText>(R.id.modify_sign_content).setSelection(
                findViewById<EditText>(
                    R.id.modify_sign_content
                ).text.length
            )
            findViewById<TextView>(R.id.modify_sign_size).text =
                content.length.toString() + "/" + MAX_SIGN_COUNT
        }
        setListeners()
        // Handler() binds to the calling thread's looper, here the main thread; the keyboard is
        // requested 300 ms later.
        Handler().postDelayed({
            KeyboardUtil.autoShowKeyboard(
                findViewById<EditText>(R.id.modify_sign_content)
            )
        }, 300)
    }

    /**
     * Refreshes the counter as "length/15" on each edit. Confirm is enabled on any change,
     * including clearing the field, and the delete icon shows only while there is text.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val max = findViewById<TextView>(R.id.modify_sign_size)
        max.text = s!!.length.toString() + "/" + MAX_SIGN_COUNT
        findViewById<TextView>(R.id.modify_sign_ok_btn).isEnabled = true
        if (s.isNotEmpty()) findViewById<View>(R.id.iv_delete).visibility =
            View.VISIBLE else findViewById<View>(
            R.id.iv_delete
        ).visibility = View.GONE
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun afterTextChanged(s: Editable?) {}
    /**
     * The analytics page id is empty and params() returns null.
     */
    override fun id(): String {
        return ""
    }

    override fun params(): Map<String, Any>? {
        return null
    }

    companion object {
        /**
         * Intent extra key that holds one of the mode constants below.
         */
        const val JUMP_TYPE = "JUMP_TYPE"

        /**
         * 群名称
         */
        const val MODIFY_GROUP_NAME = 1

        /**
         * 群备注
         */
        const val MODIFY_GROUP_REMARK = 2

        /** 群我的昵称  */
        const val MODIFY_GROUP_MY_NAME = 3
        /**
         * Denominator of the "n/15" counter and the limit passed to formatLength when pre-filling.
         */
        private const val MAX_SIGN_COUNT = 15
    }
}
