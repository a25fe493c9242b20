/*
 * Shows a group's current announcement and, for members with role 1 or 2, offers an edit button
 * that opens GroupAnnouncementActivity. init checks the group id, sets up the toolbar and uses the
 * user's role to choose whether the edit button or the limit text is visible. initData then
 * requests the announcement, and putDataToView fills the views and keeps the model. The edit
 * handler passes that stored model to the editor, so its content and read flag carry over once
 * loading has finished.
 */
package cn.syvefen.android.component.group

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chat.bean.NoticeInfoModel
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.ext.getMyInfoInGroup
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.api.GroupChatApiService
import cn.syvefen.android.component.group.bean.AnnouncementInfo
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.basic.mvp.IPresenter
import cn.syvefen.lib.utils.ext.cast2Long
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import kotlinx.android.synthetic.main.c_ct_layout_group_announcement_detail.*

class GroupAnnouncementDetailActivity : BaseActivity<IPresenter?>() {
    private var mGroupId: String? = null
    // Set only when a non-null response arrives; until then the edit button opens the editor
    // without AnnouncementInfo, so the editor starts blank.
    private var noticeInfoModel: NoticeInfoModel? = null

    override fun createPresenter(): IPresenter? {
        return null
    }

    override fun bindEvent() {}
    override fun init(savedInstanceState: Bundle?) {
        setContentView(R.layout.c_ct_layout_group_announcement_detail)
        mGroupId = intent.getStringExtra("groupId")
        if (mGroupId == null || mGroupId!!.isEmpty()) {
            finish()
            return
        }
        // Hidden until the role check below decides.
        tv_confirm.visibility = View.GONE
        tv_confirm.setBackgroundResource(0) //去掉按钮背景
        tv_confirm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        tv_confirm.setTextColor(CornerStone.getContext().resources.getColor(R.color.color_s_01))
        tv_confirm.text = CornerStone.getContext().resources.getString(R.string.c_ct_edit_publish)
        fans_back.setOnClickListener { view: View? -> finish() }
        text_msg_title.text = CornerStone.getContext().resources.getString(R.string.c_ct_group_announcement)
        tv_confirm.setOnClickListener { view: View? ->
            val intent = Intent(this@GroupAnnouncementDetailActivity, GroupAnnouncementActivity::class.java)
            intent.putExtra("groupId", mGroupId)
            if (noticeInfoModel != null) {
                val info = AnnouncementInfo()
                info.content = noticeInfoModel!!.notice
                info.mustRead = noticeInfoModel!!.mustRead
                intent.putExtra(GroupAnnouncementActivity.ANNOUNCEMENT_INFO, info)
            }
            startActivity(intent)
            finish()
        }
        // If the user's own group info is unavailable, neither the role-based visibility nor the
        // data request happens, and the page stays empty with the edit button hidden.
        val info = GroupChatDriver.getInstance()?.getMyInfoInGroup()
        if (info != null) {
            // Roles 1 and 2 see the edit button and no limit notice; every other role sees the
            // reverse.
            tv_limit_info.visibility = if (info.role == 1 || info.role == 2) View.GONE else View.VISIBLE
            tv_confirm.visibility = if (info.role != 1 && info.role != 2) View.GONE else View.VISIBLE
            initData(cast2Long(mGroupId))
        }
    }

    private fun initData(groupId: Long) {
        GroupChatApiService.noticeInfo(groupId, object : SimpleHttpCallback<NoticeInfoModel?>() {
            // Only onNext is handled; the response goes straight to putDataToView.
            override fun onNext(model: NoticeInfoModel?) {
                putDataToView(model)
            }
        })
    }

    private fun putDataToView(noticeInfo: NoticeInfoModel?) {
        if (noticeInfo != null) {
            this.noticeInfoModel = noticeInfo
            // Each field is set only when its value is non-empty, so missing parts keep the
            // layout's defaults.
            if (noticeInfo.userModel != null && !TextUtils.isEmpty(noticeInfo.userModel?.avatarName)) {
                HeadHelper.setNewAvatar(findViewById(R.id.avatar), noticeInfo.userModel?.avatarName, noticeInfo.userModel?.avatarColor)
            }
            if (noticeInfo.userModel != null && !TextUtils.isEmpty(noticeInfo.userModel?.signature)) {
                (findViewById<View>(R.id.tv_publisher_name) as TextView).text = noticeInfo.userModel?.signature
            }
            if (!TextUtils.isEmpty(noticeInfo.createTime)) {
                tv_publisher_time.text = noticeInfo.createTime
            }
            // Same convention as the editor's checkbox: mustRead 0 shows the read-required label.
            tv_join_group_need_read.visibility = if (noticeInfo.mustRead == 0) View.VISIBLE else View.GONE
            if (!TextUtils.isEmpty(noticeInfo.notice)) {
                notice_content.text = noticeInfo.notice
            }
            avatar.setOnClickListener { v: View? ->
                if (DataCenter.getUserId() != noticeInfo.operator) {
                    RingRouter.instance().route("/user/userHomeActivity")
                            .withString("KEY_USER_ID_ECPT", DataCenter.genUserIdEcpt(noticeInfo.operator))
                            .withString("KEY_SOURCE", "GroupChat").navigate()
                }
            }
        }
    }
}
