/*
 * Shows a group invitation and, when the IS_INVITER flag is 1, lets the user confirm joining. init
 * reads a GroupInviteModel from the intent and sets up the header. It shows either the join button
 * or the state label, then fills in the avatar and name. A join tap sends unFriendlyJoinConfirm
 * with an UnFriendlyJoinCallback. On success, the callback opens ConversationGroupActivity for the
 * room and closes this screen; otherwise it toasts the server's text.
 */
package cn.syvefen.android.component.group

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.api.GroupChatApiService
import cn.syvefen.android.component.group.bean.GroupInviteModel
import cn.syvefen.android.component.group.bean.UnFriendlyCommonResult
import cn.syvefen.lib.basic.mvp.IPresenter
import cn.syvefen.lib.basic.utils.ToastUtils
import com.bumptech.glide.Glide
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

/**
 * Description 群邀请接受
 *
 */
@Router(path = "/im/chatGroupInviteActivity")
class ChatGroupInviteActivity : BaseActivity<IPresenter?>() {
    /**
     * Null when the intent lacks GROUP_INVITE_MODEL; each use below checks for null first.
     */
    var groupInviteModel: GroupInviteModel? = null

    override fun createPresenter():IPresenter? {
        return null
    }

    override fun init(bundle: Bundle?) {
        setContentView(R.layout.c_ct_act_group_chat_invite)
        groupInviteModel = getIntent().getSerializableExtra(GROUP_INVITE_MODEL) as GroupInviteModel?
        findViewById<ImageView>(R.id.fans_back).setImageResource(R.drawable.c_ct_statuebar_icon_close)
        findViewById<ImageView>(R.id.fans_back).setOnClickListener { v: View? -> finish() }
        findViewById<TextView>(R.id.text_msg_title).setText(getString(R.string.c_ct_group_team_invite))
        findViewById<TextView>(R.id.tv_confirm).setVisibility(View.GONE)
        // A missing extra defaults to 0, which shows the state label. Only 1 shows and wires the
        // join button; other values leave both views as the layout defines them.
        when (getIntent().getIntExtra(IS_INVITER, 0)) {
            0 -> {
                findViewById<TextView>(R.id.tv_group_join).setVisibility(View.GONE)
                findViewById<TextView>(R.id.tv_group_state).setVisibility(View.VISIBLE)
            }

            1 -> {
                findViewById<TextView>(R.id.tv_group_join).setVisibility(View.VISIBLE)
                findViewById<TextView>(R.id.tv_group_state).setVisibility(View.GONE)
                findViewById<TextView>(R.id.tv_group_join).setOnClickListener(View.OnClickListener {
                    // The request needs the room id as a Long, so a missing model or roomId makes
                    // the tap do nothing. The inviter id is passed through
                    // DataCenter.genUserIdEcpt before sending.
                    if (groupInviteModel == null || groupInviteModel!!.roomId == null) return@OnClickListener
                    GroupChatApiService.unFriendlyJoinConfirm(
                        groupInviteModel!!.roomId!!.toLong(),
                        DataCenter.genUserIdEcpt(groupInviteModel!!.inviterUserId),
                        UnFriendlyJoinCallback(this@ChatGroupInviteActivity, groupInviteModel!!)
                    )
                })
            }
        }
        // Without a model, the avatar and name keep their layout defaults.
        if (groupInviteModel == null) return
        if (!TextUtils.isEmpty(groupInviteModel!!.groupAvatar)) {
            Glide.with(this).load(groupInviteModel!!.groupAvatar)
                .into(findViewById<ImageView>(R.id.iv_group_head))
        }
        if (!TextUtils.isEmpty(groupInviteModel!!.roomName)) {
            // Example: roomName "Study" and memberCount 12 give "Study" followed by the
            // member-size string formatted with 12.
            findViewById<TextView>(R.id.tv_group_name).setText(
                StringBuffer().append(groupInviteModel!!.roomName)
                    .append(String.format(getString(R.string.c_ct_group_member_size), groupInviteModel!!.memberCount))
                    .toString()
            )
        }
    }

    /**
     * Carries the activity and the model that was checked at tap time, so the result handler can
     * open the conversation and then finish.
     */
    private class UnFriendlyJoinCallback(
        private val activity: ChatGroupInviteActivity,
        private val model: GroupInviteModel
    ) : SimpleHttpCallback<UnFriendlyCommonResult>() {
        override fun onError(code: Int, message: String?) {
            ToastUtils.show(message)
        }

        override fun onNext(res: UnFriendlyCommonResult?) {
            // A null body, or a failed result with an empty desc, shows nothing.
            if (res == null) return
            if (res.success) {
                // roomId is non-null here because the click guard checked it before sending.
                ConversationGroupActivity.launchForResult(
                    activity,
                    model.roomId!!.toLong()
                )
                activity.finish()
            } else if (!TextUtils.isEmpty(res.desc)) {
                ToastUtils.show(res.desc)
            }
        }
    }

    override fun bindEvent() {
    }

    companion object {
        const val IS_INVITER: String = "IS_INVITER"
        const val GROUP_INVITE_MODEL: String = "GROUP_INVITE_MODEL"
    }
}
