/*
 * Lets the user type a group name while creating a group, checks it through GroupViewModel, and on
 * success moves on to the group tag screen. The activity is its own TextWatcher: each edit stores
 * the text in mGroupName, updates the length counter and enables the next-step button only when
 * the text is not empty. Next step sends mGroupName for the machine check. On success the name is
 * written into the ImGroupBean from the intent and routed with request code 4098; on failure the
 * reason is shown as a toast. ActivityStackHelper holds the activity from a successful check until
 * onDestroy.
 */
package cn.syvefen.android.component.group

import android.content.Intent
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.chat.bean.ImGroupBean
import cn.syvefen.android.chatroom.activity.BaseTitleBarActivity
import cn.syvefen.android.chatroom.utils.ActivityStackHelper
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.bean.GroupModifyEnum
import cn.syvefen.android.component.group.vm.GroupViewModel
import cn.syvefen.android.component.tracks.ChatEventUtilsV2
import cn.syvefen.android.component.tracks.GroupChatEventUtils
import cn.syvefen.lib.basic.utils.KeyboardUtil
import cn.syvefen.lib.widget.toast.MateToast

@Router(
    path = "/chat/editGroupName",
    alias = ["/im/GroupNameEditActivity"]
)
class GroupNameEditActivity : BaseTitleBarActivity(), TextWatcher {
    companion object {
        /**
         * Used only as the limit shown in the counter, e.g. "7/15"; this class does not trim
         * longer text.
         */
        private const val MAX_SIGN_COUNT = 15
    }

    /**
     * Read from the extras in initView and again in onNewIntent; it can be null, and then the
     * route carries a null bean.
     */
    private var mImGroupBean: ImGroupBean? = null

    private var mGroupName = ""
    private lateinit var tvRight: TextView
    private var mGroupViewModel: GroupViewModel? = null

    override fun getContentViewId(): Int {
        return R.layout.c_ct_activity_edit_group_name
    }

    override fun initView() {
        super.initView()
        parseIntentData(intent)
        mGroupViewModel = ViewModelProvider(this)[GroupViewModel::class.java]
        // On success, the bean's name, remark and previous name are all set to the typed text just
        // before navigating.
        mGroupViewModel?.groupMachineCheckRes?.observe(this) {
            if (it.success) {
                RingRouter.instance().build("/im/GroupChatTagActivity")
                    .withBoolean("create_group", true).withSerializable(
                        "key_im_group_bean",
                        (mImGroupBean?.apply {
                            this.groupName = mGroupName
                            this.groupRemark = mGroupName
                            this.preGroupName = mGroupName
                        }),
                    ).navigate(4098, this)
                // Added to the stack helper only after a successful check, and removed in
                // onDestroy.
                ActivityStackHelper.add(this)
            } else {
                MateToast.showToast(it.desc)
                GroupChatEventUtils.trackExpoChatGroup_MachineRefuseToast_Exp("1")
            }
        }
        setMainTitle(getString(R.string.c_ct_create_group_name))
        tvRight = setRightBtnTitle(getString(R.string.c_ct_next_step)) {
            mGroupViewModel?.getMachineCheckRes(GroupModifyEnum.GROUP_NAME, mGroupName)
            ChatEventUtilsV2.trackChatGroup_CreateGroup_NameEdit_NextStep()
        }
        // The button starts disabled because the field starts empty; tvRight must be assigned
        // first because it is lateinit.
        renderRightAction(false)
        // Returns true only for an Enter key event, which consumes it; actions without a key event
        // return false.
        findViewById<EditText>(R.id.modify_sign_content).setOnEditorActionListener { v, actionId, event ->
            event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
        }
        findViewById<EditText>(R.id.modify_sign_content).addTextChangedListener(this)
        // The Handler is bound to the main looper, and the keyboard for the name field is
        // requested 300 ms after setup.
        Handler().postDelayed({
            KeyboardUtil.autoShowKeyboard(findViewById<EditText>(R.id.modify_sign_content))
        }, 300)
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityStackHelper.remove(this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        parseIntentData(intent);
    }

    override fun onResume() {
        super.onResume()
        ChatEventUtilsV2.trackChatGroup_CreateGroup_NameEdit()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * Typing "abc" sets the counter to "3/15" and enables the button; clearing the field disables
     * it again.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        mGroupName = s.toString()
        findViewById<TextView>(R.id.modify_sign_size).text = "${mGroupName.length}/${MAX_SIGN_COUNT}"
        renderRightAction(mGroupName.isNotEmpty())
    }

    override fun afterTextChanged(s: Editable?) {

    }

    private fun parseIntentData(intent: Intent?) {
        mImGroupBean = intent?.extras?.getSerializable("key_im_group_bean") as ImGroupBean?
    }

    /**
     * The enabled state and the text colour change together, so a disabled button also looks
     * disabled.
     */
    private fun renderRightAction(enable: Boolean) {
        tvRight.isEnabled = enable
        if (enable) {
            tvRight.setTextColor(
                ContextCompat.getColor(
                    this, R.color.color_s_01
                )
            )
        } else {
            tvRight.setTextColor(
                ContextCompat.getColor(
                    this, R.color.color_s_19
                )
            )
        }
    }
}
