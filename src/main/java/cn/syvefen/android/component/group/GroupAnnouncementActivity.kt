/*
 * Edits a group announcement's text and its read flag, then publishes or clears it through
 * GroupAnnouncementPresenter. init takes the group id and an optional AnnouncementInfo from the
 * intent, fills the editor and wires the buttons. The confirm button and the back key both call
 * presenter.haveChanged, which compares the current input against announcementInfo, before
 * choosing a dialog. Confirmed dialogs go through doClearOrPublishWork, and the presenter reports
 * back through setNoticeSuccess or setNoticeFailed, which close the loading dialog. Toggling the
 * checkbox is sent to the presenter at once, separately from publishing.
 */
package cn.syvefen.android.component.group

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardHelper
import cn.syvefen.android.component.cg.groupChat.utils.GroupMsgSender
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.bean.AnnouncementInfo
import cn.syvefen.android.component.group.bean.ModifyGroupInfoBean
import cn.syvefen.android.component.group.callback.ICommonBtnDialogCallBack
import cn.syvefen.android.component.group.helper.GroupUtil
import cn.syvefen.android.component.group.presenter.GroupAnnouncementPresenter
import cn.syvefen.android.component.group.view.GroupAnnouncementView
import cn.syvefen.android.square.publish.newemoji.EmojiTextWatcher
import cn.syvefen.lib.basic.interfaces.SimpleTextWatcher
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.utils.ext.cast2Long
import kotlinx.android.synthetic.main.c_ct_layout_group_announcement.*

class GroupAnnouncementActivity : BaseActivity<GroupAnnouncementPresenter>(), GroupAnnouncementView {
    // Starting text, used only to seed the editor in init.
    private var content: String? = null
    // Read flag as stored on AnnouncementInfo; a value of 0 maps to a selected checkbox (see
    // init).
    private var noticeRead = 0

    private var mGroupId: String? = null
    // The baseline that haveChanged compares against; init sets it to non-null whenever it gets
    // past the group id check, and the !! in confirmPublish and onBackPressed relies on that.
    private var announcementInfo: AnnouncementInfo? = null

    override fun onViewChanged() {
    }

    override fun createPresenter(): GroupAnnouncementPresenter? {
        return GroupAnnouncementPresenter(this)
    }

    override fun bindEvent() {}
    override fun init(savedInstanceState: Bundle?) {
        setContentView(R.layout.c_ct_layout_group_announcement)
        mGroupId = intent.getStringExtra("groupId")
        // A missing or empty group id closes the screen before any view is wired.
        if (mGroupId == null || mGroupId!!.isEmpty()) {
            finish()
            return
        }
        presenter!!.listenKeyBoard()
        announcementInfo = intent.getSerializableExtra(ANNOUNCEMENT_INFO) as AnnouncementInfo?
        if (announcementInfo == null) {
            content = ""
            noticeRead = 1
            announcementInfo = AnnouncementInfo()
            announcementInfo!!.content = content
            announcementInfo!!.mustRead = noticeRead
        } else {
            content = announcementInfo!!.content
            noticeRead = announcementInfo!!.mustRead
        }
        // Stays disabled until the text watcher sees non-empty text of at most 500 characters; the
        // setText in initEditText can enable it at once when existing content is loaded.
        tv_confirm.isEnabled = false
        tv_confirm.text = getString(R.string.complete_only)
        tv_confirm.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        tv_confirm.setBackgroundResource(0) //去掉按钮背景
        tv_confirm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        tv_confirm.setTextColor(CornerStone.getContext().resources.getColorStateList(R.color.c_ct_chatroom_invite_text_color))
        fans_back.setOnClickListener { view: View? -> onBackPressed() }
        text_msg_title.text = CornerStone.getContext().resources.getString(R.string.c_ct_group_announcement)
        text_msg_title.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        text_length.text = String.format(getString(R.string.c_ct_text_size), 0)
        // The checkbox is selected exactly when the stored flag is 0: mustRead 0 gives selected,
        // and 1 gives not selected.
        iv_check.isSelected = noticeRead == 0
        iv_check.setOnClickListener { view: View ->
            view.isSelected = !view.isSelected
            // Each toggle is sent to the presenter immediately, with the id converted by
            // cast2Long; the matching result callbacks below do nothing.
            presenter!!.updateNoticeReadState(cast2Long(mGroupId), view.isSelected)
        }
        tv_confirm.setOnClickListener { view: View? -> confirmPublish() }
        initEditText()
    }

    // 初始化EditText
    private fun initEditText() {
        // The counter shows the raw character count, while 500 minus that count decides the color
        // and the button state. For example, 501 characters gives -1, so the counter turns red and
        // confirm is disabled; 500 gives 0 and enables it again. The enabled state is only changed
        // while the field has text.
        text_content.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                val length = 500 - s.length
                if (!TextUtils.isEmpty(text_content.text)) {
                    val color = if (length >= 0) {
                        resources.getColor(R.color.color_4)
                    } else {
                        Color.parseColor("#e85553")
                    }
                    text_length.setTextColor(color)
                    tv_confirm.isEnabled = length >= 0
                }
                text_length.text = String.format(getString(R.string.c_ct_text_size), s.length)
                // Past 500 characters the cursor is set again to the current selection end; no
                // text is cut.
                if (!TextUtils.isEmpty(text_content.text) && text_content?.text?.length!! > 500) {
                    val selectionEnd = text_content.selectionEnd
                    text_content.setSelection(selectionEnd)
                }
            }
        })
        // Added after the counter watcher, so it runs second on each change.
        text_content.addTextChangedListener(EmojiTextWatcher(text_content, ScreenUtils.dpToPx(1F).toInt(), 255))

        // Triggers the watchers above, so the counter and the confirm button reflect loaded
        // content right away.
        text_content.setText(content)
        text_content.setSelection(text_content.length())
        // After 500 ms the keyboard is shown and the field is focused; the safe call covers the
        // view being gone by then.
        handler.postDelayed({
            KeyboardHelper.showKeyboard(this, true)
            text_content?.requestFocus()
        }, 500)
    }

    //发布公告
    private fun publishNotice() {
        // The fourth argument labels the cancel button and the fifth the confirm button; only
        // confirm publishes.
        GroupUtil.showCommonWarnWithBtnTextDialog(this, getString(R.string.c_ct_publish_announcement_title), 20,
                getString(R.string.c_ct_cancel), getString(R.string.c_ct_publish), object : ICommonBtnDialogCallBack {
            override fun sureClick() {
                //发布
                doClearOrPublishWork(PUBLISH)
            }

            override fun cancelClick() {
            }
        })
    }

    private fun doClearOrPublishWork(type: Int) {
        // The loading dialog is closed by setNoticeSuccess or setNoticeFailed, and also by finish
        // through releaseLoadingDialog.
        GroupUtil.showLoadingDialog(this, getString(R.string.c_ct_publishing), true)
        val groupId = mGroupId
        if (groupId != null) {
            // The type, CLEAR or PUBLISH, is passed through and comes back in setNoticeSuccess;
            // the current text and checkbox state are sent as they are.
            presenter!!.setGroupAnnouncement(groupId, type, text_content.text.toString(), iv_check.isSelected)
        }
    }

    //清空公告
    private fun clearNotice() {
        GroupUtil.showCommonWarnWithBtnTextDialog(this, getString(R.string.c_ct_clear_announcement_title), 20,
                getString(R.string.c_ct_cancel), getString(R.string.c_ct_clear), object : ICommonBtnDialogCallBack {
            override fun sureClick() {
                //清空公告的请求
                doClearOrPublishWork(CLEAR)
            }

            override fun cancelClick() {
            }
        })
    }

    //发表评言
    private fun confirmPublish() {
        // Empty text always leads to the clear dialog, whether or not anything changed. Non-empty
        // unchanged text just closes the screen, and non-empty changed text asks to publish.
        if (presenter!!.haveChanged(text_content.text.toString(), iv_check.isSelected, announcementInfo!!)) {
            KeyboardHelper.showKeyboard(this, false)
            if (TextUtils.isEmpty(text_content.text.toString())) {
                clearNotice()
            } else {
                //发表或编辑评言
                publishNotice()
            }
        } else {
            if (TextUtils.isEmpty(text_content.text.toString())) {
                clearNotice()
            } else {
                finish()
            }
        }
    }

    // The group chat message is sent only for a successful PUBLISH, not for CLEAR. Any server msg
    // is shown as a toast, and the screen closes only on success, so a rejected request keeps the
    // edit open.
    override fun setNoticeSuccess(type: Int, content: String?, data: ModifyGroupInfoBean) {
        if (data.success) {
            if (type == PUBLISH) {
                //群聊中插发群公告的消息。发群公告的时候才发
                GroupMsgSender.sendUpdateNoticeMessage(mGroupId, content)
            }
        }
        GroupUtil.loadingDialog?.dismiss()
        if (data.msg != null) {
            ToastUtils.show(data.msg)
        }
        if (data.success) {
            finish()
        }
    }

    override fun setNoticeFailed() {
        GroupUtil.loadingDialog?.dismiss()
        GroupUtil.showCommonWarnDialog(this, getString(R.string.c_ct_publish_failed), 20, getString(R.string.c_ct_confirm_failed))
    }

    override fun setNoticeReadStateSuccess() {}
    override fun setNoticeReadStateFailed() {}
    // The values -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The bottom margin lifts the menu by
    // the keyboard height, clamped so that a negative height gives 0; the change is applied in a
    // post on menu_layout.
    override fun keyboardChange(isShow: Boolean, keyboardHeight: Int) {
        if (menu_layout != null) {
            menu_layout.post {
                val layoutParams = LinearLayout.LayoutParams(-1, -2)
                layoutParams.bottomMargin = if (keyboardHeight < 0) 0 else keyboardHeight
                menu_layout.layoutParams = layoutParams
            }
        }
    }

    override fun onBackPressed() {
        if (presenter!!.haveChanged(text_content.text.toString(), iv_check.isSelected, announcementInfo!!)) {
            KeyboardHelper.showKeyboard(this, false)
            // Here the exit label is on the cancel button and keep-editing is on the confirm
            // button, so sureClick resumes editing and cancelClick leaves. Unchanged input falls
            // through to the normal back behaviour.
            GroupUtil.showCommonWarnWithBtnTextDialog(this, getString(R.string.c_ct_exit_this_edit), 20,
                    getString(R.string.c_ct_exit), getString(R.string.c_ct_keeping_edit), object : ICommonBtnDialogCallBack {
                override fun sureClick() {
                    //取消退出当前页面
                    text_content.requestFocus()
                    KeyboardHelper.showKeyboard(this@GroupAnnouncementActivity, true)
                }

                override fun cancelClick() {
                    //确定退出当前页面
                    finish()
                }
            })
        } else {
            super.onBackPressed()
        }
    }

    // Every close path, including success and the early exit in init, also releases the shared
    // loading dialog.
    override fun finish() {
        super<BaseActivity>.finish()
        GroupUtil.releaseLoadingDialog()
    }

    // Hides the soft keyboard in case it is still up when the screen is destroyed.
    override fun onDestroy() {
        super.onDestroy()
        KeyboardHelper.showKeyboard(this, false)
    }

    companion object {
        const val ANNOUNCEMENT_INFO = "ANNOUNCEMENT_INFO"
        const val GROUP_NOTICE_READ = "GROUP_NOTICE_READ"
        const val CONTENT = "content"
        const val MAX_SIZE = 500
        /**
         * Request types passed to the presenter and echoed back in setNoticeSuccess.
         */
        const val CLEAR = 1
        const val PUBLISH = 2
    }
}
